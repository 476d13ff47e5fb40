/*
 * Same empty task page as TodayTaskFragment, with only getContentViewLayoutID overridden to
 * inflate super_man_today_task_fragment.
 */
package com.dalrania.expert.ui.fragment.task;

import com.dalrania.expert.R;

/**
 * 达人任务 page of the task tab; like {@link TodayTaskFragment} with its own text.
 */
public class SuperManTodayTaskFragment extends TodayTaskFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.super_man_today_task_fragment;
    }
}
