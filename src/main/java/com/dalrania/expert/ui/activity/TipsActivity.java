/*
 * Tips screen whose only action is a dial button. Tapping dialLayout shows a confirmation dialog,
 * and its positive button calls onCall. On API 23 and above, onCall checks CALL_PHONE first: when
 * the permission is granted it dials at once, and otherwise it requests the permission with
 * CALL_PERMISSION_REQUEST_CODE. The dial then resumes in onRequestPermissionsResult when access is
 * granted, or a toast is shown when it is refused. dialPhone starts an ACTION_CALL intent for
 * phoneNumber, which ButterKnife fills from the tip_phone string before initViewsAndEvents runs.
 */
package com.dalrania.expert.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindString;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.widgets.AlertDialog;

/**
 * 温馨提示页面
 */

public class TipsActivity extends BaseSwipeBackActivity{

    /**
     * 去掉沉浸式状态栏样式
     */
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
        return R.layout.aty_tip;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @BindString(R.string.tip_phone)
    String phoneNumber;

    @Bind(R.id.dialLayout)
    LinearLayout dialLayout;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // dialLayout is bound by ButterKnife before this method is called, so it is already
        // non-null when the listener is set.
        dialLayout.setOnClickListener(v -> {
            showCallConfirm(v);
        });

    }

    /**
     * 显示拨打电话确认对话框
     */
    void showCallConfirm(final View v) {
        // Only the positive button leads to a call; the negative button's handler is empty, so
        // cancelling just closes the dialog.
        new AlertDialog(mContext).builder().setTitle("提示")
                .setMsg("拨打：" + phoneNumber)
                .setPositiveButton("拨打", v1 -> onCall())
                .setNegativeButton("取消", v1 -> {
                }).show();
    }
    /**
     * This must match the case in onRequestPermissionsResult; results carrying any other code are
     * handed to the superclass.
     */
    private static final int CALL_PERMISSION_REQUEST_CODE = 100;
    public void onCall() {// 调用系统打电话功能(使用隐式意图)
        // Below API 23 (M), CALL_PHONE is granted at install time, so the code dials without a
        // runtime check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},CALL_PERMISSION_REQUEST_CODE);
                // Returning here without dialing is deliberate; the call happens later in
                // onRequestPermissionsResult, and only if the user grants the permission.
                return;
            }else{
                dialPhone();
            }
        }else{
            dialPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case CALL_PERMISSION_REQUEST_CODE:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, counts as a denial, just like an explicit refusal.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    dialPhone();
                }else{
                    showToast("拨打电话被禁止");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void dialPhone(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is appended as-is after the tel: scheme; ACTION_CALL starts the call directly
        // rather than opening the dialer, which is why CALL_PHONE is needed.
        intent.setData(Uri.parse("tel:"+phoneNumber));
        startActivity(intent);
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
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "温馨提示";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

}
