/*
 * Shows a static about screen: the app version in a text view, plus two rows that open the welcome
 * pages and the usage agreement in the shared web view. The network, extras and toolbar-button
 * hooks are empty or return null. The base-class hooks ask for a right-side transition and the
 * toolbar title 关于我们.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.utils.C;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.SystemTool;

public class MyAboutUsActivity extends BaseSwipeBackActivity {
    //--------------------------butterknife binding code start-----------------------------//
    @Bind(R.id.version)
    TextView versionText;
    @Bind(R.id.intro)
    RelativeLayout introLayout;
    @Bind(R.id.know)
    RelativeLayout knowLayout;
    //--------------------------butterknife binding code end-----------------------------//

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

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_about_us;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Reads the version through SystemTool and puts it into the label after the 专家版： prefix.
        versionText.setText(String.format("专家版：%s", SystemTool.getAppVersion(mContext)));
        introLayout.setOnClickListener(view -> navigateToWelcome(view));
        knowLayout.setOnClickListener(view -> openUserAgreement(view));
    }

    /**
     * Opens WelcomeActivity through the base class's readyGo; the clicked view is not used.
     */
    final void navigateToWelcome(View view) {
        readyGo(WelcomeActivity.class);
    }

    /**
     * Passes only a title and C.UseStandard to the web view, unlike the guide call in
     * MainActivity, which also passes PushBean.Contact.
     */
    void openUserAgreement(View view) {
        CommonWebViewActivity.startAty(mContext, "使用协议",
                C.UseStandard);
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        // Turning this on makes the base class use the RIGHT mode returned below for this screen's
        // transition.
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "关于我们";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

}
