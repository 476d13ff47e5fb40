/*
 * Collects a six-digit withdrawal password twice through a PasswordInputView. When both entries
 * match, it sends them to the presenter as MD5 hashes together with a SHA-256 signature. The title
 * extra both labels the toolbar and picks the request: one title value leads to a reset that also
 * sends the authcode extra, and the other to a first-time set. Success comes back through
 * setAlipayPasswordOk, which returns RESULT_OK to the caller and closes the screen.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.presenter.impl.MySettingPaswdPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IMySettingPasswordAty;
import com.dalrania.expert.ui.widget.PasswordInputView;
import com.dalrania.expert.utils.ToastUtils;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.StringEncrypt;

public class MySettingPaswdActivity extends BaseSwipeBackActivity implements IMySettingPasswordAty {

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
        // title later decides between the reset and set requests. A title that matches neither
        // value sends no request.
        title = extras.getString("title");
        mToolbar.setTitle(title);
        authCode = extras.getString("authcode");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_setting_pwd;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.password_text)
    PasswordInputView passwordInput;
    /**
     * While firstPassword is null, the first entry has not been taken yet.
     */
    String firstPassword;
    String secondPassword;

    String authCode;
    String title;
    String sign;
    MySettingPaswdPresenter presenter;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        passwordInput.setOnFillInListener(new PasswordInputView.OnFillInListener() {
            @Override
            public void fillIn(int length) {
                // Only a full six-character entry is handled. The field cleared by setText("") is
                // shorter, so it is ignored.
                if (length == 6) {
                    if (firstPassword == null) {
                        // On the first full entry, keep it, switch the prompt to ask for
                        // confirmation, and clear the field for the second entry.
                        firstPassword = passwordInput.getText().toString();
                        titleView.setText("请再次输入确认");
                        passwordInput.setText("");
                    } else {
                        secondPassword = passwordInput.getText().toString();
                        // On a mismatch, both entries are dropped and the prompt returns to the
                        // first-entry text, so the user starts over.
                        if (!firstPassword.equals(secondPassword)) {
                            showToastTop("两次密码输入不一致");
                            secondPassword = null;
                            firstPassword = null;
                            titleView.setText("请输入提现密码");
                            passwordInput.setText("");
                        } else {
                            // sign must be rebuilt from the current passwords before the request,
                            // because the presenter call passes the sign field.
                            buildSign();
                            if ("重置密码".equals(title)) {
                                presenter.resetAlipayPassword(authCode, getAccount().expertID, StringEncrypt.Encrypt(firstPassword, "MD5"), StringEncrypt.Encrypt(secondPassword, "MD5"), sign);
                            } else if ("设置密码".equals(title)) {
                                presenter.setAlipayPassword(getAccount().expertID, StringEncrypt.Encrypt(firstPassword, "MD5"), StringEncrypt.Encrypt(secondPassword, "MD5"), sign);
                            }
                        }
                    }
                }
            }
        });

        // The listener reads presenter only when the user completes an entry, which happens after
        // this assignment.
        presenter = new MySettingPaswdPresenter(this);
    }

    /**
     * Joins key=value pairs with '|' in a fixed key order, hashing each password with MD5 as in
     * the request. It ends with the secretKey pair and stores the SHA-256 of the whole string in
     * sign. For a reset, the authCode pair comes first.
     */
    private void buildSign() {
        String ret = null;
        if ("重置密码".equals(title)) {
            ret = "authCode=" + authCode + "|expertID=" + getAccount().expertID + "|payPassword=" + StringEncrypt.Encrypt(firstPassword, "MD5") + "|payPasswordConfirm=" + StringEncrypt.Encrypt(secondPassword, "MD5") + "|secretKey=YOUR_SECRET_KEY";

        } else if ("设置密码".equals(title)) {
            ret = "expertID=" + getAccount().expertID + "|payPassword=" + StringEncrypt.Encrypt(firstPassword, "MD5") + "|payPasswordConfirm=" + StringEncrypt.Encrypt(secondPassword, "MD5") + "|secretKey=YOUR_SECRET_KEY";
        }
        sign = StringEncrypt.Encrypt(ret, "SHA-256");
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
        return "44";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    public void showMessage(String msg) {
        showToastTop(msg);
    }

    @Override
    public void setAlipayPasswordOk() {
        ToastUtils.show("设置成功");
        // RESULT_OK tells the starting activity that the password was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending with the presenter.
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }
}
