/*
 * First registration step: the user enters a phone number, requests an SMS code, enters that code
 * and an invitation code, and the presenter checks them before jumpRegisterSecondAty opens the
 * next step. One text watcher on all three inputs enables the code button for a valid phone
 * number, and the next button when the code and invitation code also have the right lengths. After
 * a code is sent, the presenter calls playGetCodeAnim, which runs a 60-second countdown ring.
 * finishAty closes this screen when a RegisterFinishEvent is posted.
 */
package com.dalrania.expert.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrania.expert.R;
import com.dalrania.expert.event.RegisterFinishEvent;
import com.dalrania.expert.presenter.IRegisterAtyPresenter;
import com.dalrania.expert.presenter.impl.RegisterAtyPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IRegisterAty;
import com.dalrania.expert.utils.TextWatcher;
import com.dalrania.expert.utils.ToastUtils;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.utils.StringUtils;
import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.widgets.CircleProgressBar;
import com.dalrania.library.widgets.matreialEditText.MaterialEditText;
import com.squareup.otto.Subscribe;

import java.util.List;

public class RegisterActivity extends BaseSwipeBackActivity implements IRegisterAty {

    @Bind(R.id.code_btn)
    TextView codeBtn;
    @Bind(R.id.circleProgress)
    CircleProgressBar circleProgress;
    @Bind(R.id.code_txt)
    TextView codeTxt;
    @Bind(R.id.circleLayout)
    FrameLayout circleLayout;

    /**
     * Tapping this copies its text to the clipboard.
     */
    @Bind(R.id.qqGroup)
    TextView qqGroup;
    @Bind(R.id.next_btn)
    TextView nextBtn;
    @Bind(R.id.protocol)
    TextView protocol;

    public static final int INVITE_CODE_LENGTH = 6;
    public static final int VALID_CODE_LENGTH = 6;
    /**
     * 验证码发送时间
     */
    public static final int MAX_CIRCLE_VAL = 60;
    /**
     * Null until the first code is sent; onDestroy cancels it if set.
     */
    ObjectAnimator progressAnimator;
    /**
     * The order of ids defines the indexes used throughout: 0 phone, 1 code, 2 invite code.
     */
    @Bind({R.id.phone_input, R.id.code_input, R.id.invite_code_input})
    List<MaterialEditText> editTextList;
    IRegisterAtyPresenter presenter;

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
        // Unlike the password screen this returns true; finishAty is the subscriber this screen
        // relies on.
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_register;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        presenter = new RegisterAtyPresenter(this);
        // ButterKnife.apply calls set once for each list element with its index; the index is not
        // used here.
        ButterKnife.Setter<MaterialEditText, TextWatcher> setter = new ButterKnife.Setter<MaterialEditText, TextWatcher>() {
            @Override
            public void set(MaterialEditText view, TextWatcher value, int index) {
                addTextWatcher(view, value, index);
            }

            public void addTextWatcher(MaterialEditText view, TextWatcher value, int index) {
                view.addTextChangedListener(value);
            }
        };
        // One watcher instance is shared by all three fields, so a change in any of them
        // re-evaluates both buttons.
        TextWatcher setCallback = new TextWatcher() {
            @Override
            public void onChange(String str) {
                // The code button depends only on the phone number passing StringUtils.isPhone.
                codeBtn.setEnabled(StringUtils.isPhone(editTextList.get(0).getText()));
                // codeBtn was set just above, so it reflects the current phone number. With a
                // valid phone, a code of "12345" keeps next disabled, while "123456" plus a
                // six-character invite code enables it.
                nextBtn.setEnabled(codeBtn.isEnabled()
                        && editTextList.get(1).getText().length() == VALID_CODE_LENGTH
                        && editTextList.get(2).getText().length() == INVITE_CODE_LENGTH);
            }
        };

        // Attaches setCallback to each of the three inputs.
        ButterKnife.apply(editTextList, setter, setCallback);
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
        return "注册";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @OnClick({R.id.code_btn, R.id.qqGroup, R.id.next_btn, R.id.protocol})
    public void onClick(View v) {
        // All three values are read for every click, though only the next button uses them.
        String phone = editTextList.get(0).getText().toString();
        String code = editTextList.get(1).getText().toString();
        String inviteCode = editTextList.get(2).getText().toString();
        switch (v.getId()) {
            case R.id.code_btn:
                // Sends the current phone number; a successful send comes back through
                // playGetCodeAnim.
                presenter.getValidCode(editTextList.get(0).getText().toString());
                break;
            case R.id.qqGroup:
                SystemTool.copyStringToClipBoard(mContext, qqGroup.getText().toString());
                ToastUtils.show("复制成功");
                break;
            case R.id.next_btn:
                // The presenter takes phone, invite code, code, an order that differs from the
                // list order.
                presenter.goNext(phone, inviteCode, code);
                break;
            case R.id.protocol:
                readyGo(ProtocolActivity.class);
                break;
        }
    }

    /**
     * 设置验证码成功
     */
    @Override
    public void playGetCodeAnim() {
        // Focus moves to the code input before the countdown starts.
        SystemTool.getEditFocus(editTextList.get(1));
        PropertiesAnimUtils.chatSendBtnAnim(codeBtn, 1, this::hideCircleLayout);
        circleProgress.setMax(MAX_CIRCLE_VAL);
        // 圆圈增长方向　逆时针
        circleProgress.setDirection(false);
        // Progress runs from 60 down to 0 over 60 × 1000 = 60000 ms, counterclockwise.
        progressAnimator = circleProgress.setProgressWithAnimation(MAX_CIRCLE_VAL, 0, MAX_CIRCLE_VAL * 1000, new RegisterCodeCountdown(this));
        progressAnimator.start();
    }

    /**
     * Callback passed to chatSendBtnAnim from playGetCodeAnim.
     */
    final void hideCircleLayout() {
        PropertiesAnimUtils.chatSendBtnAnim(circleLayout, 0, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }

    @Subscribe
    public void finishAty(RegisterFinishEvent event) {
        // The check skips calling finish a second time when the activity is already finishing.
        if (!isFinishing())
            finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void jumpRegisterSecondAty() {
        // Only the phone number and invitation code are passed on; the SMS code is not.
        Bundle bundle = new Bundle();
        bundle.putString("phone", editTextList.get(0).getText().toString());
        bundle.putString("invitationCode", editTextList.get(2).getText().toString());
        // This screen is not finished here; it stays open underneath until a RegisterFinishEvent
        // closes it.
        readyGo(RegisterSecondAty.class, bundle);
    }
}
