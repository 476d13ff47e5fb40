/*
 * Shows the expert's invite code and lets it be copied to the clipboard. On start, the code stored
 * on the account fills the label. QInviteCodePresenter is then created with this activity as its
 * IQInviteAty view and asked for the code of the account's expertID. setInviteCode and
 * showErrorMessage are that interface's callbacks, and the presenter's request is cancelled in
 * onDestroy.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrania.expert.R;
import com.dalrania.expert.presenter.impl.QInviteCodePresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IQInviteAty;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.net.CommonApiUtils;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.SystemTool;

/**
 * The expert's invite code, which other experts enter when they register. Shows the last known
 * code of the stored account at once, then the one the server returns; it can be copied.
 */
public class MyInviteFriendsActivity extends BaseSwipeBackActivity implements IQInviteAty {

    TextView codeText;
    View copyButton;
    QInviteCodePresenter presenter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_invite_friends;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        codeText = (TextView) findViewById(R.id.my_invite_code);
        copyButton = findViewById(R.id.my_invite_copy);
        copyButton.setOnClickListener(v -> copyInviteCode());
        // Both views must be found before this call, because setInviteCode writes the label and
        // the button; a null or empty stored code leaves copy disabled until a code arrives.
        setInviteCode(getAccount().detailInfo.inviteCode);

        presenter = new QInviteCodePresenter(this);
        presenter.queryInviteCode(getAccount().expertID);
    }

    private void copyInviteCode() {
        // Copies whatever the label shows at that moment: the stored code or the last one passed
        // to setInviteCode.
        SystemTool.copyStringToClipBoard(mContext, codeText.getText().toString());
        showToast("复制成功");
    }

    /**
     * Copying is possible only once a code is known.
     */
    @Override
    public void setInviteCode(String code) {
        codeText.setText(code);
        // TextUtils.isEmpty treats null as empty too, so a null code also disables copying.
        copyButton.setEnabled(!TextUtils.isEmpty(code));
    }

    @Override
    public void showErrorMessage(String message, CommonApiUtils.Error apiError) {
        // Only the message is shown; apiError is not used, and the code already on screen stays.
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled first, then the base class tears the activity down.
        presenter.cancelRequest();
        super.onDestroy();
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
        return "邀请好友";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }
}
