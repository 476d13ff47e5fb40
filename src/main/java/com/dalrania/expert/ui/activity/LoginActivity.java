/*
 * Runs a phone-plus-verification-code login screen. The user enters a phone number, requests a
 * code, then logs in through an ILoginAtyPresenter, which reports back through the ILoginAty
 * methods. The presenter is created only when no account is stored; otherwise the screen passes
 * straight to MainActivity. On entry, Hawk storage is wiped except for the push token, after the
 * remembered phone has been restored into the input. Event-bus subscribers close the screen or
 * auto-login after registration, and onDestroy cancels the countdown animator, pending requests
 * and the network receiver.
 */
package com.dalrania.expert.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrania.expert.R;
import com.dalrania.expert.event.CloseLoginEvent;
import com.dalrania.expert.event.RegisterCompleteEvent;
import com.dalrania.expert.pojo.push.PushBean;
import com.dalrania.expert.presenter.ILoginAtyPresenter;
import com.dalrania.expert.presenter.impl.LoginAtyPresenter;
import com.dalrania.expert.ui.base.BaseActivity;
import com.dalrania.expert.ui.view.ILoginAty;
import com.dalrania.expert.utils.C;
import com.dalrania.expert.utils.TextWatcher;
import com.dalrania.expert.utils.ToastUtils;
import com.dalrania.expert.utils.WhiteName;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.net.RetrofitUtils;
import com.dalrania.library.netstatus.NetStateReceiver;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.utils.StringUtils;
import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.widgets.AlertDialog;
import com.dalrania.library.widgets.CircleProgressBar;
import com.dalrania.library.widgets.MaterialDialog;
import com.dalrania.library.widgets.matreialEditText.MaterialEditText;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class LoginActivity extends BaseActivity implements ILoginAty{
    /**
     * This code is passed to requestPermissions and matched in onRequestPermissionsResult to pick
     * out the reply to the call permission.
     */
    private static final int CALL_PERMISSION_REQUEST_CODE = 100;

    @Bind(R.id.code_btn) TextView codeBtn;
    @Bind(R.id.login_btn) TextView loginButton;
    @Bind(R.id.forget_txt) TextView forgetText;
    @Bind(R.id.register_btn) TextView registerButton;
    @Bind(R.id.circleProgress) CircleProgressBar progressBar;
    @Bind(R.id.code_txt) TextView codeText;
    @Bind(R.id.circleLayout) FrameLayout circleLayout;

    ObjectAnimator animator;

    @Bind({R.id.phone_input, R.id.code_input}) List<MaterialEditText> editTextList;

    ILoginAtyPresenter presenter;

    /**
     * Serves both as the countdown length in seconds and as the progress bar's maximum.
     */
    public static final int MAX_CIRCLE_VAL = 60;
    /**
     * The code must be exactly this many characters before the login button is enabled.
     */
    public static final int CODE_LENGTH = 6;

    @BindString(R.string.tip_phone) String phoneTip;

    /**
     * Both inputs are read before the switch, even for the two navigation buttons. The code and
     * login branches send whatever text is present, relying on the TextWatcher to have enabled
     * those buttons only for valid input.
     */
    @OnClick({R.id.code_btn, R.id.login_btn, R.id.forget_txt, R.id.register_btn}) public void onClick(View v){
        String phone = editTextList.get(0).getText().toString();

        String xTagValue = Hawk.get(C.XinGeToken);

        String code = editTextList.get(1).getText().toString();

        switch (v.getId()){
            case R.id.code_btn :
                presenter.getLoginCode(phone);
                break;

            case R.id.login_btn :
                presenter.login(1, phone, xTagValue, code);
                break;

            case R.id.forget_txt :
                readyGo(TipsActivity.class);
                break;

            case R.id.register_btn :
                readyGo(RegisterActivity.class);
                break;
        }
    }

    @Override protected int getContentViewLayoutID() {
        return R.layout.aty_login;
    }

    @Override protected void getBundleExtras(Bundle extras) {}

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Subscribe public void closeLoginAty(CloseLoginEvent closeLoginEvent){
        finish();
    }

    @Override protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override protected boolean isApplyKitKatStatusBarPrimaryColor() {
        return false;
    }

    @Override protected boolean isBindEventBusHere() {
        return true;
    }

    @Override protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override protected TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.BOTTOM;
    }

    @Override protected void initViewsAndEvents(Bundle savedInstanceState) {
        NetStateReceiver.registerNetworkStateReceiver(mContext);

        // A stored account skips the form entirely, and presenter stays null on that path, which
        // is why onDestroy null-checks it.
        if (getAccount() != null) {
            readyGoThenKill(MainActivity.class);
        }else {
            presenter = new LoginAtyPresenter(this);

            //设置所有EditText的TextWatcher
            ButterKnife.apply(editTextList, new ButterKnife.Setter<MaterialEditText, TextWatcher>() {
                @Override public void set(@NonNull MaterialEditText view, TextWatcher value, int index) {
                    view.addTextChangedListener(value);
                }
            }, new TextWatcher() {
                // This runs on every edit of either field. The code button needs a valid phone,
                // and login needs that plus a code of exactly CODE_LENGTH characters, so a valid
                // phone with a 5-character code leaves login disabled.
                @Override public void onChange(String str) {
                    codeBtn.setEnabled(StringUtils.isPhone(editTextList.get(0).getText()));
                    loginButton.setEnabled(codeBtn.isEnabled() && editTextList.get(1).getText().length() == CODE_LENGTH);
                }
            });

            // Assertions are normally off on Android, so this line states the expectation of a
            // toolbar rather than enforcing it.
            assert mToolbar != null;
            mToolbar.setTitle("登录");
            mToolbar.setTitleTextAppearance(mContext, R.style.MenuTextStyle);
            setSupportActionBar(mToolbar);

            if (getSupportActionBar() != null){
                getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }

            // The remembered phone is read before Hawk.deleteAll() below wipes it. jumpMainAty stores
            // it again after a successful login.
            editTextList.get(0).setText(Hawk.get(C.HasInputAccount) != null ? Hawk.<String>get(C.HasInputAccount) : "");
            // Places the cursor after the restored number.
            editTextList.get(0).setSelection(editTextList.get(0).length());

            /*Must save Token before Hawk clear the whole data.*/
            String token = Hawk.get(C.XinGeToken);
            // Hawk.deleteAll() removes every stored key, so anything else that should survive must be
            // read before this line and written back after it.
            Hawk.deleteAll();
            // A null or empty token is not written back, so onNetworkConnected finds no token and
            // registers for push again.
            if (!TextUtils.isEmpty(token)){
                Hawk.put(C.XinGeToken, token);
            }

            RetrofitUtils.init();
        }
    }

    @Override protected void onNetworkConnected(NetUtils.NetType type) {
        // Push registration happens only while no token is stored, so a token kept across the wipe
        // in initViewsAndEvents prevents a second registration.
        if (Hawk.get(C.XinGeToken) == null) {
            XGPushManager.registerPush(this);
        }
    }

    @Override protected void onNetworkDisConnected() {}

    @Override protected String getToolbarTitle() {
        return null;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    /**
     * 注册完成后填入手机号和验证码并自动登录
     * @param registerCompleteEvent
     */
    @Subscribe public void registerComplete(RegisterCompleteEvent registerCompleteEvent){
        // Setting the text fires the TextWatcher, which updates both buttons. Login then starts at
        // once with the same arguments the login button would send.
        editTextList.get(0).setText(registerCompleteEvent.expertPhone);
        editTextList.get(1).setText(registerCompleteEvent.validateCode);
        editTextList.get(0).setSelection(editTextList.get(0).length());

        String phone = editTextList.get(0).getText().toString();
        String code = editTextList.get(1).getText().toString();

        String xGeToken = Hawk.get(C.XinGeToken);
        presenter.login(1, phone, xGeToken, code);
    }

    @Override public void playGetCodeAnim() {
        // Passes hideCircleLayout as the callback to the animation on codeBtn.
        PropertiesAnimUtils.chatSendBtnAnim(codeBtn, 1, () -> hideCircleLayout());

        // The maximum and direction are set before the animator is created so the 60-unit progress
        // maps onto the full circle.
        progressBar.setMax(MAX_CIRCLE_VAL);
        progressBar.setDirection(false);

        // The progress runs from 0 up to 60 over 60000 ms, one unit per second. LoginCodeCountdown
        // shows the remaining seconds, e.g. 15 shows "45s".
        animator = progressBar.setProgressWithAnimation((float) MAX_CIRCLE_VAL, 0L, 60000L, new LoginCodeCountdown(this));
        // The animator is kept in a field so onDestroy can cancel it if the screen closes
        // mid-countdown.
        animator.start();

        SystemTool.getEditFocus(editTextList.get(1));
    }

    @SuppressWarnings("unused") final void hideCircleLayout(){
        PropertiesAnimUtils.chatSendBtnAnim(circleLayout, 0, null);
    }

    @Override public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override public void jumpMainAty() {
        String phone = editTextList.get(0).getText().toString();

        String token = Hawk.get(C.XinGeToken);
        // The push tag is set only when a token exists and WhiteName returns a tag for this phone.
        // The phone is then saved under HasInputAccount, where initViewsAndEvents reads it on the
        // next visit before its wipe.
        if (token != null) {
            if (WhiteName.getMatchTag(phone) != null){
                XGPushManager.setTag(getApplicationContext(), WhiteName.getMatchTag(phone));
            }
        }

        Hawk.put(C.HasInputAccount, phone);
        readyGoThenKill(MainActivity.class);
    }

    @Override public void showFrozenNotify(String msg) {
        SystemTool.hideKeyboardSafe(this);

        //清除本地登陆信息
        Hawk.put(C.Account, null);

        MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
        mMaterialDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMessage(TextUtils.isEmpty(msg) ? "很抱歉，你的账户因违规操作被冻结，请联系客服" : msg)
                .setTitle("消息提示")
                .setNegativeButton("查看指南", v -> openExpertGuide(mMaterialDialog, v))
                .setPositiveButton("联系客服", v -> dismissAndCall(mMaterialDialog, v));

        mMaterialDialog.show();
    }

    @SuppressWarnings("unused") final void openExpertGuide(MaterialDialog dialog, View v){
        // Both dialog handlers dismiss the dialog before acting, so it does not stay on screen
        // over the guide page or the call dialog.
        dialog.dismiss();
        CommonWebViewActivity.startAty(mContext, "专家指南", C.ExpertGuide, PushBean.Contact);
    }

    @SuppressWarnings("unused") final void dismissAndCall(MaterialDialog dialog, View v){
        dialog.dismiss();

        showCallDialog();
    }

    private void showCallDialog() {
        // The number dialed is phoneTip, the same string shown in the message. The dialog cannot
        // be dismissed by back or an outside touch, only by its two buttons.
        new AlertDialog(mContext).builder()
                .setTitle("提示")
                .setMsg("拨打：" + phoneTip)
                .setCancelable(false)
                .setOutSideTouchable(false)
                .setPositiveButton("拨打", v -> postDelayedAction(v))
                .setNegativeButton("取消", v -> ignoreView(v))
                .show();
    }

    @SuppressWarnings({"RedundantArrayCreation", "unused"}) final void postDelayedAction(View v){
        // The Handler is created on the thread handling the click, so onCall later runs there, one
        // second after the tap.
        new Handler().postDelayed(this::onCall, 1000);
    }

    /**
     * Does nothing; the cancel button only needs a listener, with no further action.
     */
    static void ignoreView(View view){}

    public void onCall() {
        // Below API 23 the permission is granted at install time, so the call goes straight out.
        // From 23 on, the permission is requested at runtime and the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_REQUEST_CODE);
            } else {
                makeCall();
            }
        } else {
            makeCall();
        }
    }

    private void makeCall() {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneTip));

        startActivity(intent);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case CALL_PERMISSION_REQUEST_CODE://拨打电话权限
                // An empty grantResults, which happens when the request is interrupted, is handled
                // the same way as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                } else {
                    showToast("拨打电话被禁止");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override protected void onDestroy() {
        // Each cleanup is guarded: the animator exists only if playGetCodeAnim ran, and the
        // presenter only on the no-account path.
        super.onDestroy();

        if (animator != null) {
            animator.cancel();
        }

        if (presenter != null){
            presenter.cancelRequest();
        }

        // Pairs with the register call at the top of initViewsAndEvents, which runs on both paths,
        // so it is not guarded.
        NetStateReceiver.unRegisterNetworkStateReceiver(mContext);
    }
}
