/*
 * Sets up a tabbed pager in the view and then fetches badge data for its tabs. initialized first
 * gives the view the interactor's fragments and titles, then requests the circle points. onSuccess
 * turns each returned entry into one showBadgeView call with the tab index, the circle-style flag
 * and the count. The error, exception and empty callbacks and cancelRequest do nothing.
 */
package com.dalrania.expert.presenter.impl;

import android.content.Context;

import com.dalrania.expert.interactor.IAskFrgInteractor;
import com.dalrania.expert.interactor.impl.AskFrgInteractor;
import com.dalrania.expert.listeners.IBaseMultiLoaded;
import com.dalrania.expert.pojo.model.CirclePointBean;
import com.dalrania.expert.presenter.IAskFrgPresenter;
import com.dalrania.expert.ui.view.IAskFrg;

import java.util.ArrayList;
import java.util.List;

public class AskFrgPresenter
    implements
    IBaseMultiLoaded<List<CirclePointBean>>, IAskFrgPresenter {

    private Context context;
    private IAskFrg view;
    private IAskFrgInteractor interactor;

    public AskFrgPresenter(Context context, IAskFrg view) {

        this.context = context;
        this.view = view;
        this.interactor = new AskFrgInteractor(this.context, this);
    }

    @Override
    public void initialized() {

        this.view.initializeViews(this.interactor.getPagerFragments(), this.interactor.getTitles());
        this.interactor.getAllCirclePoints();
    }

    @Override
    public void onSuccess(List<CirclePointBean> list) {

        // A null result is treated as an empty list, so the loop makes no calls and nothing is
        // thrown.
        if (list == null) {
            list = new ArrayList<>();
        }
        for (CirclePointBean bean : list) {
            int index = bean.index; // 标题索引
            boolean isCircleView = bean.isCircleView;
            int count = bean.count; // 加载气泡数字大小
            // Each entry is applied on its own. If two entries share an index, both calls are made
            // and the later one comes last.
            this.view.showBadgeView(index, isCircleView, count);
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onException(String message) {

    }

    @Override
    public void onEmpty(String message) {

    }

    @Override
    public void cancelRequest() {

    }

}
