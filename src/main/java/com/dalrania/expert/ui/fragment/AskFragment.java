/*
 * Question-and-answer screen holding a pager of child fragments behind three tab buttons and a
 * floating button. initViewsAndEvents creates both presenters and starts the ask presenter. The
 * IAskFrg callback initializeViews then receives the fragment classes, builds the adapter and
 * wires the tab clicks and the floating button. Tabs and pager stay in step both ways: a tab click
 * sets the pager page, and a page selection re-checks the matching tab. Event-bus events fade the
 * floating button in and out. When the screen first becomes visible with a stored account, the
 * expert's details are queried and the result is reposted on the bus.
 */
package com.dalrania.expert.ui.fragment;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.dalrania.expert.R;
import com.dalrania.expert.event.AskFrgHideFabEvent;
import com.dalrania.expert.event.AskFrgShowFabEvent;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.presenter.IAskFrgPresenter;
import com.dalrania.expert.presenter.IMyFrgPresenter;
import com.dalrania.expert.presenter.impl.AskFrgPresenter;
import com.dalrania.expert.presenter.impl.MyFrgPresenter;
import com.dalrania.expert.ui.activity.ShakeActivity;
import com.dalrania.expert.ui.adapter.CommonFrgAdapter;
import com.dalrania.expert.ui.base.BaseFragment;
import com.dalrania.expert.ui.manager.AuthManager;
import com.dalrania.expert.ui.view.IAskFrg;
import com.dalrania.library.base.BaseLazyFragment;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.utils.DelayClickListener;
import com.dalrania.library.view.InterceptViewpager;
import com.dalrania.library.view.badgeView.BadgeRadioButton;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * description:  问答界面
 */
public class AskFragment extends BaseFragment implements IAskFrg {

    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind({R.id.rb1, R.id.rb2, R.id.rb3})
    List<BadgeRadioButton> tabViews;
    @Bind(R.id.pager)
    InterceptViewpager pager;

    /**
     * Both presenters stay null until initViewsAndEvents runs.
     */
    IAskFrgPresenter askPresenter;
    IMyFrgPresenter myPresenter;

    @Override
    protected void onFirstUserVisible() {
        // No expert query is made when no account is stored.
        if (getAccount() != null) {
            myPresenter.queryExpertInfo(getAccount().expertID);
        }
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
        // onFirstUserVisible calls myPresenter, so it relies on this method having run first.
        myPresenter = new MyFrgPresenter(this);

        askPresenter = new AskFrgPresenter(mContext, this);
        askPresenter.initialized();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_ask;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opts into event-bus registration, which the @Subscribe fade handlers below need.
        return true;
    }

    @Override
    public void initializeViews(Class<BaseLazyFragment>[] fragments, String[] titles) {
        pager.setNoScroll(false);
        // With 3 fragments, a limit of 3 is above the 2 neighbours any page can have, so every
        // page stays loaded and switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(fragments.length);
        CommonFrgAdapter adapter = new CommonFrgAdapter(getChildFragmentManager(),
                mContext, fragments, null);
        pager.setAdapter(adapter);

        //绑定顶部按钮切换界面
        ButterKnife.apply(tabViews, (view, index) -> bindTabClick(view, index));

        // Taps go through DelayClickListener's onNoRepeatClick, and the shake screen is started
        // from the callback passed to showAuthDialogForItem.
        fab.setOnClickListener(new DelayClickListener() {

            @Override
            protected void onNoRepeatClick(View v) {
                AuthManager.getInstance().init(mContext).showAuthDialogForItem(() -> startShakeActivity());
            }

            void startShakeActivity() {
                startActivity(new Intent(getActivity(), ShakeActivity.class));
            }
        });
    }

    void switchPage(int p, View view) {
        // Passing false skips the scroll animation; the resulting page selection reaches
        // onPagerSelect, which updates the tab checks.
        pager.setCurrentItem(p, false);
    }

    void bindTabClick(BadgeRadioButton tv, int index) {
        tv.setOnClickListener(v -> switchPage(index, v));
    }

    @Override
    public void showBadgeView(int type, boolean canSee, int num) {
        // type indexes the tab list, so only 0 to 2 are valid and larger values throw
        // IndexOutOfBoundsException.
        tabViews.get(type).showCirclePointBadge();
    }

    @OnPageChange(value = R.id.pager,
            callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPagerSelect(int position) {
        // Exactly one tab is checked for positions 0 to 2; for example, position 1 gives false,
        // true, false.
        updateTabChecked(position == 0, position == 1, position == 2);
    }

    private void updateTabChecked(boolean b0, boolean b1, boolean b2) {
        tabViews.get(0).setChecked(b0);
        tabViews.get(1).setChecked(b1);
        tabViews.get(2).setChecked(b2);
    }

    @Subscribe
    public void hideFAB(AskFrgHideFabEvent event) {
        // Fades to transparent over 600 ms while decelerating, changing only alpha, so the layout
        // does not shift.
        fab.animate().alpha(0.0f).setDuration(600)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    @Subscribe
    public void showFAB(AskFrgShowFabEvent event) {
        // Reverses hideFAB, returning to full opacity over the same 600 ms while accelerating.
        fab.animate().alpha(1.0f).setDuration(600)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }

    @Override
    public void signSuccess() {

    }

    @Override
    public void getPersonInfoSuccess(AccountBean.PersonDetailInfo info) {
        // Passes the expert details requested in onFirstUserVisible on to other bus subscribers
        // instead of showing them here.
        BusProvider.getInstance().post(info);
    }

    @Override
    public void showMessage(String msg) {

    }
    interface ShakeCallback { void startShakeActivity(); }
}
