/*
 * Connects the main screen to its interactor. initialized gives the view its pager fragments and
 * titles, then starts a badge request. The interactor was built with this presenter as its
 * listener, so it reports back through onSuccess, which sets one badge per returned
 * CirclePointBean.
 */
package com.dalrania.expert.presenter.impl;

import com.dalrania.expert.interactor.IMainAtyInteractor;
import com.dalrania.expert.interactor.impl.MainAtyInteractor;
import com.dalrania.expert.listeners.IBaseMultiLoaded;
import com.dalrania.expert.pojo.model.CirclePointBean;
import com.dalrania.expert.presenter.IMainAtyPresenter;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.ui.view.IMainAty;

import java.util.ArrayList;
import java.util.List;

public class MainAtyPresenter implements IBaseMultiLoaded<List<CirclePointBean>>,IMainAtyPresenter {
    private IMainAty view;
    private IMainAtyInteractor interactor;
    /**
     * Takes the concrete MainActivity but keeps it only as IMainAty.
     */
    public MainAtyPresenter(MainActivity view) {
        this.view = view;
        interactor = new MainAtyInteractor(this);
    }

    /**
     * 初始view视图
     */
    @Override
    public void initialized() {
        view.initializeViews(interactor.getPagerFragments(),interactor.getTitles());
        interactor.getAllCirclePoints();
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }


    /**
     * 获取成功
     */
    @Override
    public void onSuccess(List<CirclePointBean> circlePointBeen) {
        // A null result is treated as an empty list, so no badge changes and the loop cannot
        // throw.
        if (circlePointBeen==null){
            circlePointBeen = new ArrayList<>();
        }
        for (CirclePointBean bean : circlePointBeen){
            // Each bean gives its position (index), its isCircleView flag and its count. A list of
            // three beans calls showBadgeView three times.
            view.showBadgeView(bean.index, bean.isCircleView,bean.count);
        }
    }

    public void onError(String errorMessage) {

    }

    public void onException(String errorMessage) {

    }

    public void onEmpty(String emptyMessage) {

    }
}
