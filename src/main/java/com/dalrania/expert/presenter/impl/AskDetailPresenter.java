/*
 * Forwards paged refresh requests to its interactor and passes the refresh results to the view. It
 * extends the caching base class, but none of its methods touches the cache. So nothing is
 * restored in initialized and nothing is stored on success.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IAskDetailAtyInteractor;
import com.dalrania.expert.interactor.impl.AskDetailInteractor;
import com.dalrania.expert.pojo.model.AskDetailBean;
import com.dalrania.expert.presenter.IAskDetailAtyPresenter;
import com.dalrania.expert.presenter.common.BaseListViewPresenter;
import com.dalrania.expert.ui.view.IAskDetailAty;

import java.util.List;

public class AskDetailPresenter extends BaseListViewPresenter<AskDetailBean>
    implements IAskDetailAtyPresenter<AskDetailBean> {

    private IAskDetailAty<AskDetailBean> view;
    private IAskDetailAtyInteractor interactor;

    public AskDetailPresenter(IAskDetailAty<AskDetailBean> view) {

        this.view = view;
        // The interactor gets this presenter as the target for onRefreshSuccess,
        // onRefreshException, onNetWorkException and onEmpty.
        this.interactor = new AskDetailInteractor(this);
    }

    @Override
    public void refreshListData(int pageNum, int pageSize) {

        this.interactor.refreshListData(pageNum, pageSize);
    }

    @Override
    public void onRefreshSuccess(List<AskDetailBean> list) {

        this.view.refreshListData(list);
    }

    @Override
    public void onRefreshException(String msg) {

        this.view.showRefreshException(msg);
    }

    @Override
    public void onNetWorkException(String msg) {

        this.view.showNetWorkException(msg);
    }

    @Override
    public void onEmpty(String msg) {

        this.view.showEmpty(msg);
    }

    /**
     * There is no start-up work; the view must call refreshListData to get any data.
     */
    @Override
    public void initialized() {

    }

    @Override
    public void cancelRequest() {

        this.interactor.cancelRequest();
    }

}
