/*
 * Drives the message screen's tabs and their badges. initialized gives the view its fragments and
 * titles and starts a badge request. The interactor it is registered with reports back through
 * onSuccess, which sets one badge per bean. getCirclePoints repeats only the badge request, so
 * counts can be refreshed without rebuilding the pages.
 */
package com.dalrania.expert.presenter.impl;

import android.content.Context;

import com.dalrania.expert.interactor.IMessageFrgInteractor;
import com.dalrania.expert.interactor.impl.MessageFrgInteractor;
import com.dalrania.expert.listeners.IBaseMultiLoaded;
import com.dalrania.expert.pojo.model.CirclePointBean;
import com.dalrania.expert.presenter.IMessageFrgPresenter;
import com.dalrania.expert.ui.view.IMessageFrg;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息分页面
 */
public class MessageFrgPresenter implements IBaseMultiLoaded<List<CirclePointBean>>,IMessageFrgPresenter {
    private Context context;
    private IMessageFrg view;
    private IMessageFrgInteractor interactor;

    /**
     * The context is stored and handed to MessageFrgInteractor, along with this presenter as its
     * listener.
     */
    public MessageFrgPresenter(Context context,IMessageFrg view) {
        this.context = context;
        this.view = view;
        interactor = new MessageFrgInteractor(this.context,this);
    }

    @Override
    public void initialized() {
        view.initializeViews(interactor.getPagerFragments(),interactor.getTitles());
        interactor.getAllCirclePoints();
    }

    @Override
    public void cancelRequest() {
        interactor.cancelRequest();
    }


    @Override
    public void onSuccess(List<CirclePointBean> circlePointBeen) {
        // A null result counts as an empty list, so no badge is redrawn.
        if (circlePointBeen == null){
            circlePointBeen = new ArrayList<>();
        }
        for (CirclePointBean bean : circlePointBeen){
            view.showBadgeView(bean.index, bean.isCircleView,bean.count);
        }
    }

    public void onError(String errorMessage) {

    }

    public void onException(String errorMessage) {

    }

    public void onEmpty(String emptyMessage) {

    }

    /** 重新获取角标数量 */
    public void getCirclePoints(){
        // Unlike initialized, this does not call initializeViews, so repeated calls rebuild no
        // pages.
        interactor.getAllCirclePoints();
    }
}
