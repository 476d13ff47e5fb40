/*
 * Screen with a swipeable pager and two tab buttons. initViewsAndEvents builds and initializes the
 * presenter. initializeViews sets the toolbar menu, fills the pager from the given fragment
 * classes and wires each tab's click to selectPage. Page selections arrive through onPagerSelect
 * and check the matching tab, so the tab state follows the pager. The visibility callbacks do
 * nothing.
 */
package com.dalrania.expert.ui.fragment;

import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.dalrania.expert.R;
import com.dalrania.expert.presenter.ITaskFrgPresenter;
import com.dalrania.expert.presenter.impl.TaskFrgPresenter;
import com.dalrania.expert.ui.adapter.CommonFrgAdapter;
import com.dalrania.expert.ui.base.BaseFragment;
import com.dalrania.expert.ui.view.ITaskFrg;
import com.dalrania.library.base.BaseLazyFragment;
import com.dalrania.library.view.InterceptViewpager;
import com.dalrania.library.view.badgeView.BadgeRadioButton;

import java.util.List;

/**
 * 任务
 */
public class TaskFragment extends BaseFragment implements ITaskFrg {

    ITaskFrgPresenter presenter;

    @Bind(R.id.pager)
    InterceptViewpager pager;

    @Bind({R.id.rb1, R.id.rb2})
    List<BadgeRadioButton> tabViews;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is assigned before initialized() is called, so the field is already set if
        // the presenter calls back into this fragment during initialization.
        presenter = new TaskFrgPresenter(mContext, this);

        presenter.initialized();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_task;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    // 菜单项点击直接消费
    static boolean consumeMenuItem(MenuItem item) {
        // Returns true for every item, so the Toolbar treats each menu click as handled even
        // though nothing else happens.
        return true;
    }

    @Override
    public void initializeViews(Class<BaseLazyFragment>[] classes, String[] titles) {
        setToolBarWithMenu(mToolbar, null, R.menu.menu_task,
                TaskMenuListener.getInstance());
        pager.setNoScroll(false);  // 可左右拖动切换页面
        // A limit equal to the page count keeps every page fragment alive while switching, instead
        // of destroying pages far from the current one.
        pager.setOffscreenPageLimit(classes.length);
        pager.setAdapter(new CommonFrgAdapter(getChildFragmentManager(), mContext, classes, null));
        // ButterKnife.apply runs TaskTabAction on each tab with its list index, which calls
        // bindTabClick. Tab 0 therefore selects page 0, and tab 1 selects page 1.
        ButterKnife.apply(tabViews, TaskTabAction.create(this));
    }

    void selectPage(int index, View v) {
        // Passing false jumps straight to the page without the smooth scroll animation.
        pager.setCurrentItem(index, false);
    }

    void bindTabClick(BadgeRadioButton tabView, final int index) {
        tabView.setOnClickListener(TaskTabClickListener.create(this, index));
    }

    @Override
    public void showBadgeView(int type, boolean isShow, int count) {
        // type is used directly as a tabViews index, so it must be 0 or 1.
        tabViews.get(type).showCirclePointBadge();
    }

    @OnPageChange(value = R.id.pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPagerSelect(int index) {
        // Example: selecting page 1 calls setTabsChecked(false, true), which unchecks rb1 and
        // checks rb2.
        setTabsChecked(index == 0, index == 1);
    }

    /**
     * Expects at least two flags, one per tab, in tabViews order.
     */
    private void setTabsChecked(boolean... checked) {
        tabViews.get(0).setChecked(checked[0]);
        tabViews.get(1).setChecked(checked[1]);
    }

}
