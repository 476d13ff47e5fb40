/*
 * Launch screen that records the installed version code, waits two seconds after the window is
 * ready, then routes the user. On that first step, a changed version code clears the
 * firstLunch.xml preferences. A server host that differs from the one stored at the last launch
 * clears the saved account and forces a new login. Otherwise the user goes to WelcomeActivity,
 * MainActivity or LoginActivity depending on checkPageFirstPresent and whether an account is
 * stored. The shared handler carries the delayed step, and onDestroy removes it.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseActivity;
import com.dalrania.expert.utils.C;
import com.dalrania.expert.utils.ToastUtils;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.SystemTool;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

public class SplashActivity extends BaseActivity{

    /**
     * Created on the main thread with the activity, so its delayed task runs on the UI thread.
     */
    Handler handler=new Handler();

    @Override
    protected boolean isApplyKitKatStatusBarPrimaryColor() {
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
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_splash;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setContentView(R.layout.aty_splash);
        // The preferences are wiped only when a stored version code exists and differs from the
        // installed one. A fresh install, where nothing is stored, or the same version just
        // records the current code.
        if(Hawk.get(C.FirstLunch)!=null&&(int)Hawk.get(C.FirstLunch)!=SystemTool.getAppVersionCode(mContext)){
            getSharedPreferences("firstLunch.xml",MODE_PRIVATE).edit().clear().apply();
            Hawk.put(C.FirstLunch,SystemTool.getAppVersionCode(mContext));
            Logger.t(mTag).d("firstLunchFileName clear and create");
        }else{
            Hawk.put(C.FirstLunch,SystemTool.getAppVersionCode(mContext));
            Logger.t(mTag).d("firstLunchFileName create");
        }
        // Posting to the decor view delays the two-second timer until the view is attached and its
        // message queue runs.
        getWindow().getDecorView().post(() -> jumpAfterDelay());
    }
    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
    final void jumpAfterDelay(){
        handler.postDelayed(() -> checkIpAndNavigate(),2000);
    }
    @Override
    protected void onDestroy() {
        // Removing every pending message stops checkIpAndNavigate from starting a screen after
        // this activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    final void checkIpAndNavigate(){
        // In effect true only when a host was stored and it differs from C.HOST. The new host is
        // saved before leaving, so the next launch passes this check.
        if((Hawk.get(C.LastIp)!=null)&&(Hawk.get(C.LastIp)==null||!C.HOST.equals(Hawk.get(C.LastIp)))){
            ToastUtils.show("ip地址已改变，请重新登录");
            Hawk.put(C.Account,null);
            Hawk.put(C.LastIp,C.HOST);
            readyGoThenKill(LoginActivity.class);
            return;
        }
        Hawk.put(C.LastIp,C.HOST);
        // When checkPageFirstPresent returns true, the welcome screen opens with goMainAty set.
        // Otherwise a stored account chooses between the main and login screens.
        if(checkPageFirstPresent()) {
            Bundle bundle=new Bundle();
            bundle.putBoolean("goMainAty",true);
            readyGoThenKill(WelcomeActivity.class,bundle);
        }  else{
            if(getAccount()!=null) {
                readyGoThenKill(MainActivity.class);
            } else{
                readyGoThenKill(LoginActivity.class);
            }
        }
    }
}
