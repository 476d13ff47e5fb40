/*
 * Confirmation screen with a single done button whose handler finishes the activity. It reads no
 * extras, makes no requests, ignores network changes and shows no toolbar action. The base class
 * calls the hooks overridden here to get the layout, title and the RIGHT transition mode.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;

/**
 * Shown after a withdrawal request was accepted; "完成" closes it, back on the income screen.
 */
public class MyApplyResultActivity extends BaseSwipeBackActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_apply_result;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        findViewById(R.id.my_apply_result_done).setOnClickListener(MyApplyResultAccessClickListener.create(this));
    }

    /**
     * Only finishes, returning to whichever screen started this one; no result is set.
     */
    void onApplyResultClick(View view) {
        finish();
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

    @Override
    protected String getToolbarTitle() {
        return "提现申请";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        // Null means no right-hand toolbar item, as in CommonWebViewActivity when no contact is
        // given.
        return null;
    }
}
