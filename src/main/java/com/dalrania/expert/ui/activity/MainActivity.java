/*
 * Runs the main tabbed screen: a fragment ViewPager under a bottom tab bar, a network tip bar,
 * badges on three tab buttons, and dialogs for account conflict and account freeze. The injected
 * presenter is started in initViewsAndEvents, and initializeViews and showBadgeView are this
 * screen's IMainAty side. Conflict and freeze flags arrive through launch extras, restored state,
 * new intents or bus events. Each flag shows a dialog that first clears the stored account, and
 * every way out of those dialogs ends in LoginActivity. The contact path goes through a call
 * dialog, which may ask for the call grant, and onRequestPermissionsResult finishes that flow.
 */
package com.dalrania.expert.ui.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindString;

import com.dalrania.expert.R;
import com.dalrania.expert.app.AppComponent;
import com.dalrania.expert.event.BottomMessageBadgeEvent;
import com.dalrania.expert.event.RefreshMyFragmentViewEvent;
import com.dalrania.expert.event.SafeExitEvent;
import com.dalrania.expert.event.UpdateBadgeViewEvent;
import com.dalrania.expert.pojo.push.PushBean;
import com.dalrania.expert.presenter.impl.MainAtyPresenter;
import com.dalrania.expert.ui.activity.component.DaggerMainActivityComponent;
import com.dalrania.expert.ui.activity.module.MainActivityModule;
import com.dalrania.expert.ui.adapter.CommonFrgAdapter;
import com.dalrania.expert.ui.base.BaseActivity;
import com.dalrania.expert.ui.view.IMainAty;
import com.dalrania.expert.utils.C;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.ConflictEvent;
import com.dalrania.library.bean.FreezeEvent;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetStateReceiver;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.view.InterceptViewpager;
import com.dalrania.library.view.badgeView.BadgeRadioButton;
import com.dalrania.library.widgets.AlertDialog;
import com.dalrania.library.widgets.MaterialDialog;
import com.dalrania.library.widgets.bottomTabLayout.WeChatTabLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements IMainAty {
    /**
     * Request code that onRequestPermissionsResult matches; any other code is passed to the
     * superclass.
     */
    private static final int REQUEST_CALL_PHONE = 100;// RequestCode
    /**
     * Static, so the two-second exit window is shared by every instance in the process; the start
     * value of 0 makes the first back press always show the tip.
     */
    private static long lastBackPressTime = 0;// 上次点击返回键的时间
    @Bind(R.id.pager)
    InterceptViewpager viewPager;// 主界面的ViewPager
    @Bind(R.id.tab)
    WeChatTabLayout tabLayout;// 主界面的TabLayout
    @Bind(R.id.netTipContain)
    RelativeLayout netTipContainer;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. startTab is a pager
     * index read back by getBundleExtras or onNewIntent, and -1 leaves the page unchanged.
     */
    public static void startAtyForPush(Context context, int startTab) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra(C.StartTab, startTab);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Bind({R.id.question, R.id.message, R.id.my})
    List<BadgeRadioButton> badgeViews;

    /**
     * While true, dismissing the freeze dialog sends the user to login. The guide and contact
     * buttons clear it so their own navigation runs instead, and nothing sets it back to true.
     */
    public boolean needDismiss = true;
    /**
     * Both flags stop a second copy of the same dialog; the dismiss listeners clear them again.
     */
    private boolean conflictDialogShown;
    private boolean freezeDialogShown;
    private String freezeCaption;
    /**
     * -1 means there is no freeze notification to cancel when the freeze dialog shows.
     */
    private int freezeNotifyId = -1;
    /**
     * Set when the call grant must be requested first; the permission result then performs the
     * deferred return to login.
     */
    private boolean logoutAfterCallRequest;

    @Inject
    MainAtyPresenter presenter;
    @BindString(R.string.tip_phone)
    String phoneNumber;

    @Override
    protected boolean isApplyKitKatStatusBarPrimaryColor() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        netTipContainer.setVisibility(View.GONE);
        BusProvider.getInstance().post(new RefreshMyFragmentViewEvent());
        // Registers for XG push only while nothing is stored under C.XinGeToken, so a reconnect
        // alone does not register again once a token exists.
        if (Hawk.get(C.XinGeToken) == null) {
            XGPushManager.registerPush(this);
        }
    }

    @Override
    protected void onNetworkDisConnected() {
        netTipContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Conflict takes precedence. When its dialog is shown, the freeze check and startTab are
        // skipped, and the pager stays on its current page.
        if (extras.getBoolean(C.Conflict, false) && !conflictDialogShown) {
            //设备异地登录操作
            showConflictDialog();
        } else {
            if (extras.getBoolean(C.Freeze, false) && !freezeDialogShown) {
                //用户被冻结
                freezeNotifyId = extras.getInt(C.FreezeNotifyId);
                freezeCaption = extras.getString("caption");
                showFreezeDialog(null);
            }
            // getInt yields 0 when absent, so extras without a start tab select the first page.
            startTab = extras.getInt(C.StartTab);
        }
    }


    /**
     * -1 means selectStartTab leaves the pager on its current page.
     */
    private int startTab = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        presenter.initialized();
        // Registered here and unregistered in onDestroy, which keeps the receiver's lifetime tied
        // to this activity.
        NetStateReceiver.registerNetworkStateReceiver(mContext);//注册网络监听

        // Shows the conflict or freeze dialog again when the restored state still carries its
        // flag.
        if (savedInstanceState != null && savedInstanceState.getBoolean(C.Conflict, false) && !conflictDialogShown) {
            showConflictDialog();
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean(C.Freeze, false) && !freezeDialogShown) {
            //用户被冻结
            freezeNotifyId = savedInstanceState.getInt(C.FreezeNotifyId);
            freezeCaption = savedInstanceState.getString("caption");
            showFreezeDialog(null);
        }

        selectStartTab();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainActivityComponent
                .builder()
                .appComponent(appComponent)
                .mainActivityModule(new MainActivityModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    public void initializeViews(Class[] classes, String[] titles) {
        viewPager.setNoScroll(false);
        // Sets the offscreen limit to the page count so no fragment is destroyed while swiping;
        // for example, three classes give a limit of 3.
        viewPager.setOffscreenPageLimit(classes.length);
        viewPager.setAdapter(new CommonFrgAdapter(getSupportFragmentManager(), mContext, classes, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void showBadgeView(int index, boolean isCircleView, int number) {
        if (isCircleView) {
            badgeViews.get(index).showCirclePointBadge();
        } else {
            // Counts above 99 are capped in the label, so 150 shows "99+" and 7 shows "7"; 0 still
            // shows "0".
            badgeViews.get(index).showTextBadge(number > 99 ? 99 + "+" : number + "");
        }
    }

    @Subscribe
    public void showBadgeView(BottomMessageBadgeEvent bottomMessageBadge) {
        showBadgeView(bottomMessageBadge.index, bottomMessageBadge.isCircleView, bottomMessageBadge.count);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetStateReceiver.unRegisterNetworkStateReceiver(mContext);
        // Cancels the presenter's pending requests so none of them calls back into this finished
        // activity.
        presenter.cancelRequest();
    }

    public void showUpdateCircleView() {
        // Uses the last child index of the tab bar. With three tabs that is index 2, the my
        // button, which gets a circle point while UpdateBadgeViewEvent is posted.
        showBadgeView(tabLayout.getChildCount() - 1, true, 0);
        BusProvider.getInstance().post(new UpdateBadgeViewEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//点击返回键
            // With the first press at 10000 ms, a second press at 11500 (1500 apart) finishes the
            // screen, but a press at 12500 (2500 apart) shows the tip again and restarts the
            // window. Returning true keeps the back key from reaching the superclass.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                showToast(getString(R.string.double_click_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it and not the launch intent.
        setIntent(intent);
        if (intent.getBooleanExtra(C.Conflict, false) && !conflictDialogShown) {
            //设备异地登录操作
            showConflictDialog();
        }

        if (intent.getBooleanExtra(C.Freeze, false) && !freezeDialogShown) {
            //用户被冻结
            freezeNotifyId = intent.getIntExtra(C.FreezeNotifyId, -1);
            freezeCaption = intent.getStringExtra("caption");
            showFreezeDialog(null);
        }

        // Defaults to -1 here, so a new intent without a start tab keeps the current page.
        startTab = intent.getIntExtra(C.StartTab, -1);
        selectStartTab();
    }

    private void selectStartTab() {
        if (startTab != -1) {
            viewPager.setCurrentItem(startTab);
        }
    }

    @Subscribe
    public void close(SafeExitEvent event) {
        // Skips finish when the activity is already finishing, so a repeated exit event does
        // nothing.
        if (!isFinishing()) {
            finish();
        }
    }


    /**
     * Called from the event bus and directly with null. The event argument is never read. Every
     * 301 answer posts an event, so while a freeze dialog is up the later ones are dropped.
     */
    @Subscribe
    public void showFreezeDialog(FreezeEvent event) {
        if (freezeDialogShown) return;
        //用户状态已经被冻结
        Hawk.put(C.Account, null);
        // Set before the dialog is built, so a bus event arriving while it is up returns at the
        // guard above.
        freezeDialogShown = true;
        MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
        mMaterialDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(dialog -> onFreezeDialogDismiss(dialog))
                .setMessage(!TextUtils.isEmpty(freezeCaption) ? freezeCaption : "很抱歉，你的账户因违规操作被冻结，请联系客服")
                .setTitle("消息提示")
                .setNegativeButton("查看指南", view -> onFreezeGuide(mMaterialDialog, view))
                .setPositiveButton("联系客服", view -> onFreezeContact(mMaterialDialog, view));

        mMaterialDialog.show();

        // Removes the freeze notification that led here, if one was passed in.
        if (freezeNotifyId != -1) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(freezeNotifyId);
        }
    }

    /**
     * Clears the flag so a later freeze can show again, and goes to login unless a button already
     * cleared needDismiss.
     */
    void onFreezeDialogDismiss(DialogInterface dialog) {
        freezeDialogShown = false;
        if (needDismiss)
            returnToLogin();
    }

    /**
     * Starts LoginActivity, then opens the guide page, then finishes this activity, so the guide
     * is shown without coming back to this screen.
     */
    final void onFreezeGuide(MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();
        needDismiss = false;
        //指南
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        CommonWebViewActivity.startAty(mContext,
                "专家指南", C.ExpertGuide, PushBean.Contact);
        finish();
    }

    final void onFreezeContact(MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();
        needDismiss = false;
        //联系客服
        showCallDialog();
    }

    /**
     * Finishes this screen before starting login, so back from the login screen does not return
     * here.
     */
    private void returnToLogin() {
        finish();
        Intent i = new Intent(MainActivity.this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Neither cancelable nor closed by an outside touch, so one of its two buttons must be chosen,
     * and both lead to login.
     */
    private void showCallDialog() {
        new AlertDialog(mContext)
                .builder()
                .setTitle("提示")
                .setMsg("拨打：" + phoneNumber)
                .setCancelable(false)
                .setOutSideTouchable(false)
                .setPositiveButton("拨打", view -> onLogoutDelayed(view))
                .setNegativeButton("取消", view -> onLogout(view))
                .show();
    }

    /**
     * Leaves for login first and places the call 1000 ms later. If the call grant is missing on
     * API 23+, it is requested first and login follows once the request is answered.
     */
    void onLogoutDelayed(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Sends the user to login only after the grant request is answered, so the prompt
            // appears over this activity.
            logoutAfterCallRequest = true;
            onCall();
            return;
        }
        // The Handler is bound to the calling thread's looper, so onCall runs there 1000 ms after
        // this activity has been finished.
        returnToLogin();
        //延时拨打电话
        new Handler().postDelayed(() -> onCall(), 1000);
    }

    void onLogout(View view) {
        returnToLogin();
    }

    /**
     * Clears the stored account, which makes onReceiverConfliceEvent ignore further conflict
     * events until an account is stored again. The dialog cannot be canceled, so the confirm
     * button is the only way out.
     */
    public void showConflictDialog() {
        //已在其他设备登录
        Hawk.put(C.Account, null);
        conflictDialogShown = true;
        MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
        mMaterialDialog.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(dialog -> onConflictDialogDismiss(dialog))
                .setMessage("帐号在别处登录")
                .setTitle("消息提示")
                .setPositiveButton("确定", view -> onConflictConfirm(mMaterialDialog, view));
        mMaterialDialog.show();
    }

    /**
     * Resets the guard so a later conflict can show the dialog again.
     */
    void onConflictDialogDismiss(DialogInterface dialog) {
        conflictDialogShown = false;
    }

    final void onConflictConfirm(MaterialDialog materialDialog, View view) {
        materialDialog.dismiss();
        returnToLogin();
    }

    public void onCall() {
        // Below API 23 the call grant is given at install time, so the call is placed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CALL_PHONE);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                // The deferred login runs first, whether or not the grant was given.
                if (logoutAfterCallRequest) {
                    logoutAfterCallRequest = false;
                    returnToLogin();
                }
                // An interrupted request delivers an empty result array, which is handled here
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    showToast("拨打电话被禁止");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void callPhone() {
        // ACTION_CALL dials at once without a confirmation screen, which is why it needs
        // CALL_PHONE.
        Intent i = new Intent(Intent.ACTION_CALL);
        i.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(i);
    }

    @Subscribe
    public void onReceiverConfliceEvent(ConflictEvent event) {
        // Only acts while an account is stored. It relaunches this activity with the conflict
        // extra, which reaches getBundleExtras in a new instance or onNewIntent in an existing
        // one.
        if (Hawk.get(C.Account) != null) {
            Intent i = new Intent(MainActivity.this, MainActivity.class);
            i.putExtra(C.Conflict, true);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }
}
