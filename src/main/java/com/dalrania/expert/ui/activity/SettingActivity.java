/*
 * Settings screen for the signed-in expert, covering the do-not-disturb switch and times, version
 * display and update check, feedback, a hidden debug entry and safe logout. Views come from the
 * generated binder, and all taps reach onTimeViewClick, which dispatches on the view id. Server
 * work goes through the presenter, which reports back through the ISettingAty callbacks:
 * onQueryDisturbSuccess, showMessage, onDisturbSetError and jumpLoginAty. Each request uses the
 * expert ID from the stored account, and any pending request is cancelled in onDestroy.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalrania.expert.R;
import com.dalrania.expert.event.SafeExitEvent;
import com.dalrania.expert.presenter.ISettingAtyPresenter;
import com.dalrania.expert.presenter.impl.SettingAtyPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.ISettingAty;
import com.dalrania.expert.utils.C;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.widgets.LabelView;
import com.dalrania.library.widgets.MaterialDialog;
import com.dalrania.library.widgets.SwitchView;
import com.dalrania.library.widgets.pickerView.TimePopupWindow;
import com.orhanobut.hawk.Hawk;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Date;

/**
 * 设置
 *
 */
public class SettingActivity extends BaseSwipeBackActivity implements ISettingAty {

    /**
     * The number of quick taps on the version row needed to open the debug screen. It also sets
     * the length of clickTimes.
     */
    public static final int DEBUG_SHEET_CLICK_COUNT = 5;//debug入口
    MaterialDialog exitDialog;
    @Bind(R.id.offline_ask)
    SwitchView offlineAsk;
    @Bind(R.id.boardSwitch)
    SwitchView boardSwitch;
    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.endTime)
    TextView endTime;
    @Bind(R.id.timeLayout)
    LinearLayout timeLayout;
    @Bind(R.id.version_id)
    TextView versionId;
    @Bind(R.id.debugClick)
    TextView debugClick;
    TimePopupWindow timePopupWindow;
    @Bind(R.id.update)
    RelativeLayout updateLayout;
    @Bind(R.id.mainContent)
    FrameLayout frameLayout;
    LabelView newLabel;
    boolean newVersion;
    ISettingAtyPresenter presenter;
    /**
     * A sliding window holding the uptime of the last five debug taps, oldest first. It starts as
     * all zeros.
     */
    long[] clickTimes=new long[DEBUG_SHEET_CLICK_COUNT];

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // When the launching intent has no flag, the value defaults to false and no NEW label is
        // shown.
        newVersion = extras.getBoolean(C.NewVersion,false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_settings;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        isInterceptEvent = false;
        presenter=new SettingAtyPresenter(this);
        getBaseApplication().setDialogContext(mContext);
        timePopupWindow=new TimePopupWindow(this, TimePopupWindow.Type.HOURS_MINS);
        // Each user toggle immediately sends the new state to the server through setDisturb.
        boardSwitch.setOnSwitchStateChangeListener(stat -> setDisturb(stat));
        versionId.setText(SystemTool.getAppVersion(mContext));
        // The red NEW label is attached to the update row's top-right corner only when the caller
        // reported a newer version.
        if(newVersion) {
            newLabel = new LabelView(mContext);
            newLabel.setBackgroundColor(0xfffe552e);
            newLabel.setTargetView(updateLayout, 3, LabelView.Gravity.RIGHT_TOP);
            newLabel.setText("NEW");
        }
        // Loads the current do-not-disturb state so that onQueryDisturbSuccess can set the switch.
        presenter.queryDisturb(getAccount().expertID);
    }

    @OnClick({R.id.feedback, R.id.debugClick, R.id.startTime, R.id.endTime, R.id.update, R.id.exitLogin})
    public void onTimeViewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback://意见反馈
                FeedbackAgent agent = new FeedbackAgent(mContext);
                agent.startFeedbackActivity();
                break;
            case R.id.debugClick://debug触发
                // A stored true flag turns off the debug entry. The null check comes first because
                // unboxing a null value would throw.
                if(Hawk.get(C.UnDebugLab)!=null&&(boolean)Hawk.get(C.UnDebugLab)){
                    break;
                }
                // Shift the window left and append this tap's time. Taps at 1000, 1100, 1200, 1300
                // and 1400 ms leave clickTimes[0] at 1000, and 1000 >= 1400 - 500, so the debug
                // screen opens. The initial zeros can only pass this test right after boot.
                System.arraycopy(clickTimes,1,clickTimes,0,clickTimes.length-1);
                clickTimes[clickTimes.length-1]= SystemClock.uptimeMillis();
                if(clickTimes[0]>=(SystemClock.uptimeMillis()-500)){
                    readyGo(DebugActivity.class);
                }
                break;
            case R.id.startTime://勿扰开始
                // The same picker serves both the start and end time, anchored to the tapped view
                // and opened at the current time.
                timePopupWindow.showAtLocation(startTime, Gravity.BOTTOM,0,0,new Date());
                break;
            case R.id.endTime://勿扰结束
                timePopupWindow.showAtLocation(endTime, Gravity.BOTTOM,0,0,new Date());
                break;
            case R.id.update://版本更新
                UmengUpdateAgent.forceUpdate(mContext);

                break;
            case R.id.exitLogin:
                // A new dialog is built on each tap. Choosing yes sends a logout request, and the
                // presenter's jumpLoginAty callback handles navigation afterwards.
                exitDialog = new MaterialDialog(mContext);
                exitDialog.setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setMessage("是否安全退出")
                        .setTitle("消息提示")
                        .setNegativeButton("否", v -> dismissExitDialog(v))
                        .setPositiveButton("是", v -> logout(v));
                exitDialog.show();
                break;
        }
    }
    void dismissExitDialog(View v){
        exitDialog.dismiss();
    }
  void  logout(View v){
      presenter.logout(2, getAccount().expertID);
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
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "设置";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open time picker and only leaves the screen when no picker is
        // showing.
        if(timePopupWindow!=null&&timePopupWindow.isShowing()){
            timePopupWindow.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Dismissing here keeps the exit dialog from staying attached to a window that is being
        // finished.
        if(exitDialog!=null){
            exitDialog.dismiss();
        }
    }

    void setDisturb(boolean stat){
        this.presenter.setDisturb(getAccount().expertID,stat);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void jumpLoginAty() {
        // The stored account is cleared before moving to login, so later screens find no session.
        // The SafeExitEvent lets other bus subscribers react to the logout.
        Hawk.put(C.Account,null);
        readyGoThenKill(LoginActivity.class);
        BusProvider.getInstance().post(new SafeExitEvent());
    }

    @Override
    public void onQueryDisturbSuccess(boolean stat) {
        boardSwitch.setOn(stat,false);
    }

    @Override
    public void onDisturbSetError(String message) {
        showMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending presenter requests so their callbacks do not touch the destroyed views.
        presenter.cancelRequest();
    }
}
