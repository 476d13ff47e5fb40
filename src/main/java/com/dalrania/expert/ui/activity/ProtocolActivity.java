/*
 * Shows a web page inside the app: initViewsAndEvents finds the WebView in activity_protocol and
 * loads C.UseStandard into it once. The toolbar title is fixed, and there is no right-hand toolbar
 * action and no loading target view.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.utils.C;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;

/**
 * The registration protocol (the usage agreement page), opened from the register screen.
 */
public class ProtocolActivity extends BaseSwipeBackActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_protocol;
    }

    /**
     * Null: no view is handed to the base class as the target for loading states.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        WebView webView = (WebView) findViewById(R.id.protocol_web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Loaded only here, and the network callbacks are empty, so a page that failed offline is
        // not reloaded when the connection returns.
        webView.loadUrl(C.UseStandard);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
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
        return true;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        // Paired with toggleOverridePendingTransition returning true, which asks the base class to
        // use this RIGHT transition.
        return TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "注册协议";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }
}
