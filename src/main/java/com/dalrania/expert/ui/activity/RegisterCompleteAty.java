/*
 * Shows the screen that follows registration and offers two ways on: continue to the
 * authentication certificate screen with the phone, expert id and validation code received as
 * extras, or log in straight away. Login sends an asynchronous request. A successful response is
 * turned into an AccountBean, stored in Hawk, and leads to MainActivity after push tagging and a
 * CloseLoginEvent. A failure response with a message, or any network, internal, server or unknown
 * error, finishes the screen and posts a RegisterCompleteEvent with the phone and code.
 */
package com.dalrania.expert.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.event.CloseLoginEvent;
import com.dalrania.expert.event.RegisterCompleteEvent;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.pojo.model.AccountBeanBuilder;
import com.dalrania.expert.pojo.response.AccountResponse;
import com.dalrania.expert.ui.base.BaseActivity;
import com.dalrania.expert.utils.C;
import com.dalrania.expert.utils.WhiteName;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.net.CommonApiUtils;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BusProvider;
import com.orhanobut.hawk.Hawk;
import com.tencent.android.tpush.XGPushManager;

import java.util.Arrays;

import retrofit.Call;

public class RegisterCompleteAty extends BaseActivity {

    @Bind(R.id.go)
    FrameLayout       goContainer;
    @Bind(R.id.register_btn)
    TextView          registerBtn;
    /**
     * Holds the pending login request created in login.
     */
    private Call<AccountResponse> loginCall;
    private String                phone;

    private int expertId;
    private int validateCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_register_complete;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt yields 0 for a missing key, so an absent expertID or validateCode becomes
        // 0 rather than failing.
        phone = extras.getString("phone");
        expertId = extras.getInt("expertID");
        validateCode = extras.getInt("validateCode");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // The container opens the authentication screen, and the register button starts a login
        // with the stored values.
        goContainer.setOnClickListener(this::goToAuthentication);
        registerBtn.setOnClickListener(this::onRegisterClick);
        assert mToolbar != null;
        mToolbar.setTitle("注册完成");
        mToolbar.setTitleTextAppearance(mContext, R.style.MenuTextStyle);
        setSupportActionBar(mToolbar);//toolbar作为actionbar
        // Both up flags are cleared so the toolbar shows no up arrow on this screen.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Passes the three values on under the same keys they arrived with, then leaves this screen
     * through readyGoThenKill.
     */
    final void goToAuthentication(View view) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("expertID", expertId);
        mBundle.putInt("validateCode", validateCode);
        mBundle.putString("phone", phone);
        readyGoThenKill(MyAuthenticationCertificateActivity.class, mBundle);

    }

    void onRegisterClick(View v) {
        // Login type 1 is sent with the code turned into text by concatenation, so a validateCode
        // of 4821 is sent as "4821".
        login(1, phone, (String) Hawk.get(C.XinGeToken), "" + validateCode);
    }

    /**
     * Finishes the screen, then posts the phone and the code as text on the bus for whichever
     * subscriber handles a registration that did not log in.
     */
    private void finishWithEvent() {
        finish();
        BusProvider.getInstance().post(new RegisterCompleteEvent(phone, "" + validateCode));
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatStatusBarPrimaryColor() {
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
    /**
     * The xgToken argument and a second token read from Hawk under the literal key "xinGeToken"
     * are both sent with the request. The call is enqueued, so the result arrives later in one of
     * the callbacks below.
     */
    public void login(int loginType, final String phoneNumber, String xgToken, String validateCode) {
        final String xgToken1 = (String) Hawk.get("xinGeToken");
        loginCall = ApiManager.getLoginRegisterApi().
                login(loginType, phoneNumber, xgToken, validateCode, xgToken1);
        loginCall.enqueue(new CommonApiUtils.ApiCallback<AccountResponse>() {
            @Override
            public void onSuccess(AccountResponse response) {
                AccountResponse accountResponse = (AccountResponse) response;
                // A response counts as a login only when it is non-null, has code 200 and carries
                // data; anything else falls through to the message check.
                if (accountResponse != null && accountResponse.code == 200 && accountResponse.data != null) {
                    // The comma-separated id strings become lists, so carBrandIds "3,7" becomes
                    // ["3", "7"]. The phone number comes from the request, not from the response.
                    AccountBean mAccount = new AccountBeanBuilder()
                            .setExpertID(accountResponse.data.expertID)
                            .setExpertName(accountResponse.data.expertName)
                            .setExpertNickname(accountResponse.data.expertNickname)
                            .setExpertIntro(accountResponse.data.expertIntro)
                            .setRemark(accountResponse.data.remark)
                            .setHeadImgUrl(accountResponse.data.headImgUrl)
                            .setCity(accountResponse.data.city)
                            .setCarBrandIds(Arrays.asList(accountResponse.data.carBrandIds.split(",")))
                            .setTagIds(Arrays.asList(accountResponse.data.tagIds.split(",")))
                            .setLifeTime(accountResponse.data.lifeTime)
                            .setSex(accountResponse.data.sex)
                            .setExamineStatusInt(accountResponse.data.examineStatus)
                            .setExamineStatus(accountResponse.data.examineStatus)
                            .setPhoneNumber(phoneNumber)
                            .createAccountBean();
                    Hawk.put(C.Account, mAccount);
                    jumpMainAty();
                }else if(accountResponse != null && !TextUtils.isEmpty(accountResponse.message)){
                    Toast.makeText(mContext,accountResponse.message,Toast.LENGTH_SHORT).show();
                    finishWithEvent();

                }
            }

            // Each error callback ignores msg and takes the same exit as a failed response: finish
            // and post the registration event.
            @Override
            public void onNetWorkError(String msg) {
               finishWithEvent();

            }

            @Override
            public void onInternalError(String msg) {
                finishWithEvent();

            }

            @Override
            public void onServerError(String msg) {
                finishWithEvent();

            }

            @Override
            public void onUnKnowError(String msg) {
                finishWithEvent();

            }

        });
    }

    public void jumpMainAty() {
        // The device gets a push tag only when a token is stored and the phone matches a tag from
        // WhiteName.
        if (null != Hawk.get(C.XinGeToken) && WhiteName.getMatchTag(phone) != null) {
            XGPushManager.setTag(getApplicationContext(), WhiteName.getMatchTag(phone));
        }

        // Records the phone under HasInputAccount, then tells the login screens to close before
        // switching to MainActivity.
        Hawk.put(C.HasInputAccount, phone);
        BusProvider.getInstance().post(new CloseLoginEvent());
        readyGoThenKill(MainActivity.class);
    }
}
