package com.dalrania.expert.ui.fragment;

import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.dalrania.expert.R;
import com.dalrania.expert.event.FollowMeFrgShowAllDeleteDialogEvent;
import com.dalrania.expert.event.MessageCirclePointEvent;
import com.dalrania.expert.event.MessageFrgHideMenuEvent;
import com.dalrania.expert.event.PushFrgShowAllDeleteDialogEvent;
import com.dalrania.expert.event.SystemNotifyFrgShowAllDeleteDialogEvent;
import com.dalrania.expert.presenter.impl.MessageFrgPresenter;
import com.dalrania.expert.ui.adapter.CommonFrgAdapter;
import com.dalrania.expert.ui.base.BaseFragment;
import com.dalrania.expert.ui.view.IMessageFrg;
import com.dalrania.library.base.BaseLazyFragment;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.view.InterceptViewpager;
import com.dalrania.library.view.badgeView.BadgeRadioButton;
import com.dalrania.library.utils.DensityUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 消息
 */
public class MessageFragment extends BaseFragment implements IMessageFrg {
    @Bind(R.id.pager)
    InterceptViewpager viewPager;
    @Bind({R.id.rb1, R.id.rb2, R.id.rb3})
    List<BadgeRadioButton> tabViews;

    @Bind({R.id.b1, R.id.b2, R.id.b3})
    List<BadgeRadioButton> badgeViews;

    MessageFrgPresenter presenter;

    /**
     * The presenter is created here and drives initializeViews and showBadgeView through
     * IMessageFrg.
     */
    @Override protected void initViewsAndEvents() {
        presenter = new MessageFrgPresenter(mContext, this);
        presenter.initialized();
    }

    @Override protected int getContentViewLayoutID() {
        return R.layout.frg_msg;
    }

    @Override protected void onFirstUserVisible() {
        presenter.getCirclePoints();
    }

    /**
     * Badge counts are fetched again every time the fragment becomes visible, not just the first
     * time.
     */
    @Override protected void onUserVisible() {
        presenter.getCirclePoints();
    }

    @Override protected void onUserInvisible() {
    }

    @Override protected boolean isBindEventBusHere() {
        return true;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Subscribe
    public void getCirclePoint(MessageCirclePointEvent event) {
        presenter.getCirclePoints();
    }

    @Override
    public void initializeViews(Class<BaseLazyFragment>[] fragments, final String[] titles) {
        setToolBarWithMenu(mToolbar, null, R.menu.menu_msg, this::showAllDeleteDialog);
        viewPager.setNoScroll(false);
        // A limit equal to the page count keeps every page fragment alive, so events posted to a
        // page's subscribers can reach it.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new CommonFrgAdapter(this.getChildFragmentManager(), mContext, fragments, null));
        ButterKnife.apply(tabViews, this::bindTabClick);
    }


    @Override public void onDestroyView() {
        super.onDestroyView();
        presenter.cancelRequest();
    }

    /**
     * Events are posted only when the network is available. Page 0 is push, 1 is follow-me and 2
     * is system-notify. Any other index posts nothing. The click is always consumed.
     */
    boolean showAllDeleteDialog(MenuItem item) {
        if (SystemTool.checkNet(mContext)) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    BusProvider.getInstance().post(new PushFrgShowAllDeleteDialogEvent());
                    break;
                case 1:
                    BusProvider.getInstance().post(new FollowMeFrgShowAllDeleteDialogEvent());
                    break;
                case 2:
                    BusProvider.getInstance().post(new SystemNotifyFrgShowAllDeleteDialogEvent());
                    break;
            }
        }
        return true;
    }

    void switchPage(int page, View v) {
        viewPager.setCurrentItem(page, false);
    }

    void bindTabClick(BadgeRadioButton tab, int position) {
        tab.setOnClickListener(view -> switchPage(position, view));
    }


    @Subscribe public void hideMenu(MessageFrgHideMenuEvent event) {
        assert mToolbar != null;
        // R.id.set must exist in menu_msg, otherwise findItem returns null.
        mToolbar.getMenu().findItem(R.id.set).setEnabled(event.isShow);
    }

    @Override public void showBadgeView(int position, boolean on, int num) {
        // Counts are capped as text, so 150 shows "99+" and 7 shows "7". When on is false or num
        // is 0, the text badge is shown, even if it reads "0".
        String text = num > 99 ? "99+" : num + "";
        if (on && num > 0) {
            badgeViews.get(position).showCirclePointBadge();
        } else {
            badgeViews.get(position).showTextBadge(text);
        }
        // Only the third badge changes height: 40dp when on, 50dp otherwise.
        if (position == 2) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) badgeViews.get(position).getLayoutParams();
            params.height = DensityUtils.dip2px(mContext, on ? 40.0F : 50.0F);
            badgeViews.get(position).setLayoutParams(params);
        }
    }

    @OnPageChange(value = R.id.pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPagerSelect(int position) {
        this.setTabChecked(position == 0, position == 1, position == 2);
    }

    /**
     * This expects at least three flags. Exactly one tab ends up checked.
     */
    private void setTabChecked(boolean... checks) {
        tabViews.get(0).setChecked(checks[0]);
        tabViews.get(1).setChecked(checks[1]);
        tabViews.get(2).setChecked(checks[2]);
    }

    private void setTabBgColor(boolean... colors) {
        tabViews.get(0).setBgColor(colors[0] ? Color.RED : Color.WHITE);
        tabViews.get(1).setBgColor(colors[1] ? Color.RED : Color.WHITE);
        tabViews.get(2).setBgColor(colors[2] ? Color.RED : Color.WHITE);
    }
}
