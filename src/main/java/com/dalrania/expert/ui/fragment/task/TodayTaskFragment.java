/*
 * A static task page: the fragment only supplies today_task_fragment as its layout. Every
 * lifecycle and visibility hook is empty, so nothing is loaded or refreshed when the page is
 * shown.
 */
package com.dalrania.expert.ui.fragment.task;

import android.view.View;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseFragment;

/**
 * 今日任务 page of the task tab. No tasks are served yet, so its layout just says so.
 */
public class TodayTaskFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.today_task_fragment;
    }

    /**
     * No loading target view is given to the base fragment.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
