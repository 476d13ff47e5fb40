package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.AcceptMineBean;
import com.dalrania.expert.presenter.common.ICommonPresenter;

import java.util.List;

public interface IAcceptMinePresenter extends ICommonPresenter {

    /**
     * All four arguments are ints, so callers must keep the order uid, type, count, position.
     */
    void queryAcceptMine(int uid, int type, int count, int position);

    void onSuccess(List<AcceptMineBean> data, int total);

    void onFailed(String msg, int errorCode);

}
