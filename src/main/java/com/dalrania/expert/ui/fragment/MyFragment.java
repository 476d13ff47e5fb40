/*
 * Shows the expert's profile, statistics, daily sign-in state and review status, and routes taps
 * on its rows to other screens. Visibility callbacks ask the presenter for expert info.
 * getPersonInfoSuccess, an IMyFrg callback that is also a bus subscriber, updates and stores the
 * account and redraws through refreshInfoView. Sign-in starts from a tap or from an auto_sign_in
 * broadcast, and signSuccess swaps the sign-in rows and queries again. Several rows go through
 * AuthManager before opening a screen, and bus handlers set the settings badge.
 */
package com.dalrania.expert.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.dalrania.expert.R;
import com.dalrania.expert.event.RefreshMyFragmentViewEvent;
import com.dalrania.expert.event.RefreshSystemInfoEvent;
import com.dalrania.expert.event.UpdateBadgeViewEvent;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.pojo.model.AccountBeanBuilder;
import com.dalrania.expert.presenter.IMyFrgPresenter;
import com.dalrania.expert.presenter.impl.MyFrgPresenter;
import com.dalrania.expert.ui.activity.AcceptMineActivity;
import com.dalrania.expert.ui.activity.CommonWebViewActivity;
import com.dalrania.expert.ui.activity.MyAboutUsActivity;
import com.dalrania.expert.ui.activity.MyAnsweredActivity;
import com.dalrania.expert.ui.activity.MyBaseInfoActivity;
import com.dalrania.expert.ui.activity.MyIncomeActivity;
import com.dalrania.expert.ui.activity.MyInfoActivity;
import com.dalrania.expert.ui.activity.MyInviteFriendsActivity;
import com.dalrania.expert.ui.activity.SettingActivity;
import com.dalrania.expert.ui.base.BaseFragment;
import com.dalrania.expert.ui.manager.AuthManager;
import com.dalrania.expert.ui.view.IMyFrg;
import com.dalrania.expert.ui.widget.AlwaysMarqueeTextView;
import com.dalrania.expert.utils.C;
import com.dalrania.expert.utils.customDialog.ToastDialog;
import com.dalrania.library.bean.FreezeEvent;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.view.badgeView.BadgeImageView;
import com.dalrania.library.widgets.AlertDialog;
import com.dalrania.library.widgets.AnimTextView;
import com.dalrania.library.widgets.CircleImageView;
import com.dalrania.library.utils.DensityUtils;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

public class MyFragment extends BaseFragment implements IMyFrg {

    @Bind(R.id.badgeImageView)
    BadgeImageView badgeImageView;
    @Bind(R.id.adoptCount)
    TextView adoptCount;
    @Bind(R.id.adoptPercent)
    TextView adoptPercent;
    @Bind(R.id.profit)
    AnimTextView profit;
    @Bind(R.id.score)
    TextView score;
    @BindString(R.string.tip_phone)
    String tipPhone;
    @Bind(R.id.frg_my_answer_ll)
    LinearLayout myAnswerLayout;
    @Bind(R.id.frg_my_accept_my_ll)
    LinearLayout acceptMyLayout;
    @Bind(R.id.frg_my_accept_my_rate_ll)
    LinearLayout acceptMyRateLayout;

    @Bind(R.id.amt) AlwaysMarqueeTextView amt;
    @Bind(R.id.contentLayout) LinearLayout contentLayout;

    Bundle newVersionBundle;
    @Bind(R.id.contact) RelativeLayout contact;
    @Bind(R.id.ll_profit) LinearLayout profitLayout;
    AnimationDrawable signAnimation;
    IMyFrgPresenter presenter;

    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.auth)
    ImageView auth;
    @Bind(R.id.rank)
    TextView rank;
    @Bind(R.id.expr)
    TextView expr;
    @Bind(R.id.answerCount)
    TextView answerCount;

    @Bind(R.id.rl_base_info)
    RelativeLayout rlBaseInfo;
    @Bind(R.id.expertGuide)
    RelativeLayout expertGuide;

    @Bind(R.id.rl_info)
    RelativeLayout rlInfo;
    @Bind(R.id.iv_sign_in)
    ImageView ivSignIn;
    @Bind(R.id.rl_sign_in_already)
    RelativeLayout rlSignInAlready;
    @Bind(R.id.ll_sign_in_need)
    LinearLayout llSignInNeed;

    @Bind(R.id.rl_invite_friends)
    RelativeLayout rlInviteFriends;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;


    /**
     * Signs in only while the need-sign-in row is visible, so an account the last refresh marked
     * as signed is not signed again. The null check covers a broadcast arriving while the views
     * are not bound.
     */
    private BroadcastReceiver signInReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if ("auto_sign_in".equals(action)) {
                if (llSignInNeed != null && llSignInNeed.getVisibility() == View.VISIBLE) {
                    signIn();
                }
            }
        }
    };


    /**
     * The cached account is drawn first so stored values show at once, and the query then
     * refreshes them. Unlike onUserVisible, this path does not check getAccount() for null.
     */
    @Override
    protected void onFirstUserVisible() {
        refreshInfoView();
        presenter.queryExpertInfo(getAccount().expertID);
    }

    @Override
    protected void onUserVisible() {
        // Re-queries on every later return to view so sign-in state and statistics stay current;
        // with no account nothing is requested.
        if (getAccount() != null) {
            presenter.queryExpertInfo(getAccount().expertID);
        }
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
        // The presenter is created before any handler that can call signIn exists. The receiver
        // registered here is removed in onDestroyView, so each view creation pairs with one
        // unregister.
        presenter = new MyFrgPresenter(this);
        registerSignInReceiver();


        llSignInNeed.setOnClickListener((v) -> onSignInClick(v));
        badgeImageView.setOnClickListener(v -> onSettingClick(v)); //设置
        rlBaseInfo.setOnClickListener(v -> onBaseInfoClick(v));
        rlInfo.setOnClickListener(v -> onMyInfoClick(v));
        rlInviteFriends.setOnClickListener(v -> onInviteFriendsClick(v));
        rlAboutUs.setOnClickListener(v -> onAboutUsClick(v));
        expertGuide.setOnClickListener(v -> onExpertGuideClick(v));
        contact.setOnClickListener(v -> onContactClick(v));
        // The cast requires the iv_sign_in image to be an animation drawable; otherwise view setup
        // fails here with a ClassCastException.
        signAnimation = (AnimationDrawable) ivSignIn.getDrawable();
        signAnimation.start();
        myAnswerLayout.setOnClickListener(v -> onMyAnsweredAuthClick(v));
        acceptMyLayout.setOnClickListener(v -> onAcceptMyAuthClick(v));
        // Here acceptMyRateLayout opens AcceptMineActivity, and profitLayout opens
        // MyIncomeActivity.
        acceptMyRateLayout.setOnClickListener(v -> onAcceptMyRateAuthClick(v));
        profitLayout.setOnClickListener(v -> onIncomeAuthClick(v));

        // amt is only visible for statuses other than 2 and 5 (see refreshInfoView); its tap
        // reaches the auth dialog with no follow-up action.
        amt.setOnClickListener((v) -> onProfitAuthClick(v));

    }

    final void onSignInClick(View view) {
        signIn();
    }

    final void onSettingClick(View v) {
        // newVersionBundle stays null until an UpdateBadgeViewEvent arrives, so the settings
        // screen gets no extras unless that event was received.
        readyGo(SettingActivity.class, newVersionBundle);
    }

    final void onBaseInfoClick(View v) {
        Bundle bundle = new Bundle();
        // The expert id travels under the key expertID; openIncome uses the same key.
        bundle.putInt("expertID", getAccount().expertID);
        readyGo(MyBaseInfoActivity.class, bundle);
    }

    final void onMyInfoClick(View view) {
        readyGo(MyInfoActivity.class);
    }

    final void onInviteFriendsClick(View view) {
        readyGo(MyInviteFriendsActivity.class);
    }

    final void onAboutUsClick(View view) {
        readyGo(MyAboutUsActivity.class);

    }

    final void onExpertGuideClick(View v) {
        CommonWebViewActivity.startAty(mContext, "专家指南", C.ExpertGuide);
    }

    final void onContactClick(View v) {
        // Only the positive button acts; the negative button is given a no-op handler.
        new AlertDialog(mContext).builder()
                .setTitle("提示")
                .setMsg("拨打：" + tipPhone)
                .setPositiveButton("拨打", this::dialPhone)
                .setNegativeButton("取消", MyFragment::onEmptyClick).show();
    }

    final void dialPhone(View view) {
        // ACTION_CALL places the call directly instead of opening the dialer, and Android requires
        // the CALL_PHONE permission for it; without that permission startActivity throws a
        // SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + tipPhone);
        intent.setData(data);
        startActivity(intent);
    }

    static void onEmptyClick(View view) {
    }

    final void onMyAnsweredAuthClick(View view) {
        // The open step is handed to AuthManager as a callback, so whether and when
        // MyAnsweredActivity opens is decided there. The next three row handlers follow the same
        // pattern.
        AuthManager.getInstance().init(mContext).showAuthDialogForItem(() -> openMyAnswered());
    }

    final void openMyAnswered() {
        readyGo(MyAnsweredActivity.class);
    }

    final void onAcceptMyAuthClick(View view) {
        AuthManager.getInstance().init(mContext).showAuthDialogForItem(() -> openAcceptMine());
    }

    final void openAcceptMine() {
        readyGo(AcceptMineActivity.class);
    }

    private void onAcceptMyRateAuthClick(View view) {
        AuthManager.getInstance().init(mContext).showAuthDialogForItem(() -> openAcceptMineFromRate());
    }

    /**
     * Opens the same screen as openAcceptMine, as the callback for the rate row.
     */
    final void openAcceptMineFromRate() {
        readyGo(AcceptMineActivity.class);
    }

    private void onIncomeAuthClick(View view) {
        AuthManager.getInstance().init(mContext).showAuthDialogForItem(() -> openIncome());
    }

    final void openIncome() {
        Bundle bundle = new Bundle();
        bundle.putInt("expertID", getAccount().expertID);
        readyGo(MyIncomeActivity.class, bundle);
    }

    private void onProfitAuthClick(View view) {
        // No callback is passed, so nothing is opened from this tap here; only the second argument
        // differs from the row handlers.
        AuthManager.getInstance().init(mContext).showAuthDialogForItem(null, true);
    }


    private void registerSignInReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("auto_sign_in");
        // The receiver is registered on mContext, so the context holds it until
        // unregisterSignInReceiver runs.
        mContext.registerReceiver(signInReceiver, filter);
    }


    private void unregisterSignInReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must run once per registerSignInReceiver.
        mContext.unregisterReceiver(signInReceiver);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView so no broadcast reaches the receiver during teardown.
        unregisterSignInReceiver();
        super.onDestroyView();
    }

    private void signIn() {
        // Guards against a call before initViewsAndEvents has created the presenter; the account
        // itself is not null-checked.
        if (presenter != null)
            presenter.signIn(getAccount().expertID);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_my;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void refreshView(RefreshMyFragmentViewEvent event) {
    }

    @Subscribe
    public void onUpdate(UpdateBadgeViewEvent event) {
        // If the views are not bound, neither the dot nor the bundle is set, so the two stay in
        // step.
        if (badgeImageView != null) {
            badgeImageView.showCirclePointBadge();
            newVersionBundle = new Bundle();
            newVersionBundle.putBoolean(C.NewVersion, true);
        }
    }

    @Override
    public void signSuccess() {
        // The rows are swapped at once, before the re-query returns; a GONE view takes no clicks,
        // so the sign-in row cannot be tapped again meanwhile.
        llSignInNeed.setVisibility(View.GONE);
        rlSignInAlready.setVisibility(View.VISIBLE);
        ToastDialog.ShowSignToast(mContext);

        //刷新页面获取最新的数据
        presenter.queryExpertInfo(getAccount().expertID);

        //请求刷新系统通知
        BusProvider.getInstance().post(new RefreshSystemInfoEvent());


    }

    /**
     * Being both the IMyFrg callback and a bus subscriber for PersonDetailInfo, this can run from
     * either source.
     */
    @Subscribe
    @Override
    public void getPersonInfoSuccess(AccountBean.PersonDetailInfo detailInfo) {
        AccountBean account = getAccount();
        account.headImgUrl = detailInfo.headUril;
        // While C.tempAuth is set the stored status is forced to 2, which refreshInfoView handles
        // like 5: the auth icon shows and the status text is hidden.
        account.examineStatusInt = C.tempAuth ? 2 : detailInfo.isAuth;
        account.examineStatus = AccountBeanBuilder.getAuth(account.examineStatusInt);
        account.expertName = detailInfo.expertName;
        account.detailInfo = detailInfo;
        // The account is updated and stored before refreshInfoView and checkFrozenStatus run,
        // because both read it back through getAccount().
        Hawk.put(C.Account, account);

        refreshInfoView();

        checkFrozenStatus();
    }

    private void checkFrozenStatus() {
        AccountBean account = getAccount();
        // Status 6 is the only value that posts a FreezeEvent; any other status does nothing here.
        if (account.examineStatusInt == 6) {
            BusProvider.getInstance().post(new FreezeEvent());
        }
    }

    private void refreshInfoView() {
        AccountBean account = getAccount();
        //个人信息
        name.setText(account.expertName);
        // Rank shows when there is no detail yet, so the default grade text is visible, or when
        // the detail has a non-empty grade; a detail with an empty grade hides it.
        rank.setVisibility(account.detailInfo == null || !TextUtils.isEmpty(account.detailInfo.expertGrade) ? View.VISIBLE : View.GONE);
        rank.setText(account.detailInfo != null ? account.detailInfo.expertGrade : "初级专家");
        expr.setText(account.detailInfo != null ? "当前经验值：" + account.detailInfo.expertExp : "当前经验值");

        //统计
        answerCount.setText(account.detailInfo != null ? String.format("%d", account.detailInfo.answerCount) : "0");
        // %d needs an integral value; with no detail each count falls back to the literal 0.
        adoptCount.setText(account.detailInfo != null ? String.format("%d", account.detailInfo.adoptCount) : "0");
        adoptPercent.setText(account.detailInfo != null ? account.detailInfo.fercent : "0%");
        profit.setText(account.detailInfo != null ? account.detailInfo.profitCount : "0.0");
        // With no detail the score is blank. An empty score becomes 0 plus the points suffix, and
        // a score of 120 becomes 120 plus the suffix.
        score.setText(account.detailInfo != null ? (TextUtils.isEmpty(account.detailInfo.score) ? "0积分" : account.detailInfo.score + "积分") : "");
        //签到信息
        if (account.detailInfo != null) {
            llSignInNeed.setVisibility(account.detailInfo.isSign ? View.GONE : View.VISIBLE);
            rlSignInAlready.setVisibility(account.detailInfo.isSign ? View.VISIBLE : View.GONE);
            Picasso.with(mContext)
                    .load(account.detailInfo.headUril)
                    .placeholder(R.mipmap.ic_expert)
                    .error(R.mipmap.ic_expert)
                    .into(head);
        }

        // Status 2 or 5 hides amt and shows the auth icon, with a 14 dp top margin converted to
        // pixels; any other status shows examineStatus in amt instead.
        boolean hasExamineStatusInt = getAccount().examineStatusInt == 2 || getAccount().examineStatusInt == 5;
        if (hasExamineStatusInt) {
            // The cast needs contentLayout's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.setMargins(0, DensityUtils.dip2px(mContext, 14), 0, 0);
            contentLayout.setLayoutParams(lp);
            amt.setVisibility(View.GONE);
            auth.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // The margin is reset explicitly because this method runs on every refresh; a change
            // from status 2 to 1 would otherwise keep the earlier 14 dp margin.
            lp.setMargins(0, 0, 0, 0);
            contentLayout.setLayoutParams(lp);
            amt.setVisibility(View.VISIBLE);
            amt.setText(getAccount().examineStatus);
            auth.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

}
