/*
 * Hosts a WebView for a URL passed in the intent, with a progress bar driven by the chrome client
 * and a floating button that reloads the page. The URL is copied in getBundleExtras before
 * initViewsAndEvents loads it. The title and the optional contact text are read straight from the
 * intent by the toolbar callbacks. With a contact text, the toolbar action goes through a
 * confirmation dialog, then a CALL_PHONE permission check, and finally an ACTION_CALL intent to
 * R.string.tip_phone.
 */
package com.dalrania.expert.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.widgets.AlertDialog;

/**
 * Shows a web page (guides, agreements) under a title. The floating button reloads it. Opened with
 * a contact text, the toolbar also offers calling customer service (R.string.tip_phone).
 */
public class CommonWebViewActivity extends BaseSwipeBackActivity {

    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String CONTACT = "contact";
    /**
     * onRequestPermissionsResult matches this code to tell the call request apart from others,
     * which are passed to the superclass.
     */
    private static final int CALL_PERMISSION_REQUEST_CODE = 100;

    WebView webView;
    ProgressBar progressBar;
    /**
     * Set from the extras before initViewsAndEvents loads it.
     */
    String url;

    public static void startAty(Context context, String title, String url) {
        // Passing a null contact means the toolbar shows no right-hand action.
        startAty(context, title, url, null);
    }

    /**
     * @param contact text of the toolbar action that calls customer service, e.g. PushBean.Contact;
     *                null for none
     */
    public static void startAty(Context context, String title, String url, String contact) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(CONTACT, contact);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Only the URL is copied here; TITLE and CONTACT stay in the intent for the toolbar
        // callbacks.
        url = extras.getString(URL);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        progressBar = (ProgressBar) findViewById(R.id.common_web_view_progress);
        webView = (WebView) findViewById(R.id.common_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a later load, such as a reload,
                // reports progress below 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        findViewById(R.id.common_web_view_refresh).setOnClickListener(CommonWebViewClickListener.create(this));
        webView.loadUrl(url);
    }

    void onFabWebViewRefreshClicked(View view) {
        // Reloads the page currently shown, which may differ from url after link navigation.
        webView.reload();
    }

    /**
     * Reachable only from the toolbar action, which exists only when a contact text was given;
     * cancelling does nothing.
     */
    void showCallConfirm(View view) {
        new AlertDialog(mContext).builder().setTitle("提示")
                .setMsg("拨打：" + getString(R.string.tip_phone))
                .setPositiveButton("拨打", v -> onCall())
                .setNegativeButton("取消", v -> {
                }).show();
    }

    void onCall() {
        // CALL_PHONE is a runtime permission from API 23; the call then goes on in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST_CODE);
        } else {
            dialPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CALL_PERMISSION_REQUEST_CODE) {
            // An empty results array, as when the request is cancelled, counts as denied and shows
            // the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialPhone();
            } else {
                showToast("拨打电话被禁止");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ACTION_CALL places the call without showing the dialer, which is why CALL_PHONE must be
     * granted first.
     */
    private void dialPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + getString(R.string.tip_phone)));
        startActivity(intent);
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
        return TransitionMode.RIGHT;
    }

    /**
     * Read from the intent, since the toolbar is set up when the layout is set.
     */
    @Override
    protected String getToolbarTitle() {
        return getIntent().getStringExtra(TITLE);
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        String contact = getIntent().getStringExtra(CONTACT);
        // A null contact means no toolbar action; any non-null text, even an empty one, creates
        // one.
        return contact == null ? null : OnToolBarRightObject.getInstance(contact, this::showCallConfirm);
    }
}
