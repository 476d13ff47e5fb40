/*
 * Screen that asks the logged-in expert for the verification code sent for their account and, if
 * it matches the code the presenter delivered, moves on to the password screen. initViewsAndEvents
 * creates the presenter and requests a code straight away. The presenter answers through
 * setAuthCodeOk, which stores the code, starts a 30-second countdown ring and focuses the input.
 * The toolbar's next action stays disabled until the input has six characters, then compares it
 * with the stored code. onDestroy cancels the countdown and the presenter's request.
 */
package com.dalrania.expert.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalrania.expert.R;
import com.dalrania.expert.presenter.IMySettingPaswdPresenter;
import com.dalrania.expert.presenter.impl.MySettingPaswdPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IMySettingPsdMsgAty;
import com.dalrania.expert.utils.TextWatcher;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.widgets.CircleProgressBar;

public class MySettingPsdMsgActivity extends BaseSwipeBackActivity implements IMySettingPsdMsgAty {

    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.code_btn)
    TextView codeBtn;
    @Bind(R.id.circleProgress)
    CircleProgressBar circleProgress;
    @Bind(R.id.code_txt)
    TextView codeTxt;
    @Bind(R.id.circleLayout)
    FrameLayout circleLayout;
    @Bind(R.id.tv_expert_name)
    TextView tvExpertName;

    /**
     * Length the text watcher requires before the toolbar's next action is enabled.
     */
    public static final int INVITE_CODE_LENGTH = 6;
    public static final int VALID_CODE_LENGTH = 6;
    /**
     * 验证码发送时间
     */
    public static final int MAX_CIRCLE_VAL = 30;
    /**
     * Countdown animator kept so onDestroy can cancel it; null until the first code arrives.
     */
    ObjectAnimator progressAnimator;
    /**
     * Last code delivered by the presenter; while it is still null, the next action always shows
     * the error toast.
     */
    String authCode;
    IMySettingPaswdPresenter presenter;

    @Override
    protected void onNetworkConnected(NetUtils.NetType networkType) {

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
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_setting_psd_msg;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        presenter = new MySettingPaswdPresenter(this);
        tvExpertName.setText(getAccount().phoneNumber);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onChange(String str) {
                // Only the length is checked here: five or seven characters disable the action,
                // exactly six enables it.
                boolean isValid = str.length() == INVITE_CODE_LENGTH;
                //enable next button
                assert mToolbar != null;
                mToolbar.findViewById(R.id.tv).setEnabled(isValid);
            }
        });
        assert mToolbar != null;
        // Starts disabled because the field is empty when the screen opens.
        mToolbar.findViewById(R.id.tv).setEnabled(false);
        // A code is requested as soon as the screen opens, keyed by the account's expert id.
        presenter.setAuthCode(getAccount().expertID);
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
        return "重置密码";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return OnToolBarRightObject.getInstance("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a tap before any code has arrived; the comparison uses the
                // untrimmed text.
                if (authCode != null && authCode.equals(etCode.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "重置密码");
                    bundle.putString("authcode", etCode.getText().toString().trim());
                    readyGo(MySettingPaswdActivity.class, bundle);
                    // This screen is finished after starting the password screen, so going back
                    // does not return to it.
                    finish();
                } else {
                    showToastTop("验证码不正确");
                }
            }
        });
    }

    /**
     * 设置验证码成功
     */
    @Override
    public void setAuthCodeOk(String code) {
        authCode = code;
        // hideCircleLayout is passed to chatSendBtnAnim as the callback for the code button's
        // animation.
        PropertiesAnimUtils.chatSendBtnAnim(codeBtn, 1, this::hideCircleLayout);
        circleProgress.setMax(MAX_CIRCLE_VAL);
        // 圆圈增长方向　逆时针
        circleProgress.setDirection(false);
        // Progress runs from 30 down to 0 over 30 × 1000 = 30000 ms, counterclockwise;
        // PsdMsgCodeCountdown receives this activity.
        progressAnimator = circleProgress.setProgressWithAnimation(MAX_CIRCLE_VAL, 0, MAX_CIRCLE_VAL * 1000, new PsdMsgCodeCountdown(this));
        progressAnimator.start();
        SystemTool.getEditFocus(etCode);
    }

    /**
     * Package-private and final; it is reached only through the method reference passed in
     * setAuthCodeOk.
     */
    final void hideCircleLayout() {
        PropertiesAnimUtils.chatSendBtnAnim(circleLayout, 0, null);
    }

    @OnClick(R.id.code_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_btn:
                // A resend goes through the same presenter call used at start, so a success again
                // lands in setAuthCodeOk and replaces progressAnimator.
                presenter.setAuthCode(getAccount().expertID);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator stays null if no code was ever delivered.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (presenter != null) {
            // Stops the presenter's outstanding request when the screen is destroyed.
            presenter.cancelRequest();
        }
    }

    @Override
    public void showMessage(String message) {
        showToastTop(message);
    }
}
