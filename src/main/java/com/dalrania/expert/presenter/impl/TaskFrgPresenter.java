/*
 * Drives a tabbed task screen and its badges. initialized first gives the view the pager fragments
 * and titles built by the interactor, and then asks the interactor for all circle points. The
 * interactor calls back onSuccess with one bean per badge, and each bean is shown by its index,
 * style flag and count. The error, exception and empty callbacks and cancelRequest do nothing, so
 * a failed badge request leaves the badges as they were.
 */
package com.dalrania.expert.presenter.impl;

import android.content.Context;

import com.dalrania.expert.interactor.ITaskFrgInteractor;
import com.dalrania.expert.interactor.impl.TaskFrgInteractor;
import com.dalrania.expert.listeners.IBaseMultiLoaded;
import com.dalrania.expert.pojo.model.CirclePointBean;
import com.dalrania.expert.presenter.ITaskFrgPresenter;
import com.dalrania.expert.ui.view.ITaskFrg;

import java.util.ArrayList;
import java.util.List;

public class TaskFrgPresenter implements IBaseMultiLoaded<List<CirclePointBean>>, ITaskFrgPresenter {

    private ITaskFrg view;
    private Context context;
    private ITaskFrgInteractor interactor;

    public TaskFrgPresenter(Context context, ITaskFrg view) {
        this.context = context;
        this.view = view;
        this.interactor = new TaskFrgInteractor(this.context, this);
    }

    @Override
    public void initialized() {

        // The pager is built before the circle-point request, so the badges requested next have
        // views to attach to.
        view.initializeViews(interactor.getPagerFragments(), interactor.getTitles());

        interactor.getAllCirclePoints();
    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public void onSuccess(List<CirclePointBean> response) {
        // A null response is treated as an empty list, so no badge is drawn and no
        // NullPointerException is thrown.
        if (response == null)
            response = new ArrayList<>();

        for (CirclePointBean bean : response)
            view.showBadgeView(bean.index, bean.isCircleView, bean.count);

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
}
