package com.dalrania.expert.presenter;

import com.dalrania.expert.pojo.model.AcceptMineBean;
import com.dalrania.expert.presenter.common.ICommonPresenter;

import java.util.List;

public interface IAcceptMinePresenter extends ICommonPresenter {

    /**
     * All four arguments are ints, so callers must keep the order.
     */
    void queryAcceptMine(int expertId, int pageSize, int pageIndex, int requestCode);

    void onSuccess(List<AcceptMineBean> data, int total);

    void onFailed(String msg, int errorCode);

}
