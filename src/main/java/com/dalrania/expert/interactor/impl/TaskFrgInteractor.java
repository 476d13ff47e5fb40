/*
 * Supplies the task screen's static setup: two pager fragment classes with matching titles, and a
 * fixed list of circle-point beans. The beans are handed to the loader synchronously. No network
 * request is made, so cancelRequest has nothing to cancel.
 */
package com.dalrania.expert.interactor.impl;

import android.content.Context;

import com.dalrania.expert.interactor.ITaskFrgInteractor;
import com.dalrania.expert.listeners.IBaseMultiLoaded;
import com.dalrania.expert.pojo.model.CirclePointBean;
import com.dalrania.expert.ui.fragment.task.SuperManTodayTaskFragment;
import com.dalrania.expert.ui.fragment.task.TodayTaskFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskFrgInteractor implements ITaskFrgInteractor {

    private Context context;
    /**
     * The constructor accepts a raw IBaseMultiLoaded and assigns it to this generic field
     * unchecked.
     */
    private IBaseMultiLoaded<List<CirclePointBean>> loader;

    public TaskFrgInteractor(Context context, IBaseMultiLoaded loader) {
        this.context = context;
        this.loader = loader;
    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public Class[] getPagerFragments() {
        // Pairs by index with getTitles: TodayTaskFragment takes the first title and
        // SuperManTodayTaskFragment the second.
        return new Class[]{TodayTaskFragment.class, SuperManTodayTaskFragment.class};
    }

    @Override
    public String[] getTitles() {
        return new String[]{"今日任务", "达人任务"};
    }

    @Override
    public void getAllCirclePoints() {

        List<CirclePointBean> beans = new ArrayList<>();

        // The two beans are hard-coded. loader.onSuccess runs on the caller's thread before this
        // method returns.
        Collections.addAll(beans, new CirclePointBean(0, false, 100),
                new CirclePointBean(1, false, 99));
        loader.onSuccess(beans);
    }
}
