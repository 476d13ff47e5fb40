/*
 * Screen where an expert views or binds the payout account details. On start it asks the presenter
 * for the stored record, and the IMyAlipayInfoAty callbacks fill the three inputs, masking and
 * locking them once a name exists. One toolbar button changes its action with its current text: 提交
 * validates the inputs, signs them and calls the presenter's bind, while the other two labels open
 * password screens. After a successful bind it queries again and disables the inputs. When the
 * screen was opened from a push, finishing it also starts MainActivity.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.AlipayInfoBean;
import com.dalrania.expert.presenter.IMyAlipayInfoPresenter;
import com.dalrania.expert.presenter.impl.MyAlipayInfoPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IMyAlipayInfoAty;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.StringEncrypt;
import com.dalrania.library.utils.StringUtils;
import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.widgets.AlertDialog;

import java.util.List;

public class MyAlipayInfoActivity extends BaseSwipeBackActivity implements IMyAlipayInfoAty {

    @Bind(R.id.tv_alipay_detail) TextView alipayDetailView;
    @Bind(R.id.et_name) EditText nameInput;
    @Bind(R.id.et_code) EditText identityCardInput;
    @Bind(R.id.et_alipay_account) EditText payAccountInput;

    @Bind({R.id.et_name, R.id.et_code, R.id.et_alipay_account})
    List<View> inputViews;

    /**
     * Looked up inside the toolbar in initViewsAndEvents. Its text is the only state the toolbar
     * click handler reads, and it switches between 提交, 设置密码 and 重置密码.
     */
    TextView toolbarActionText;
    @BindString(R.string.tip_phone) String phoneTip;

    IMyAlipayInfoPresenter presenter;

    AlipayInfoBean alipayInfo;

    /**
     * Digest of the submitted fields; encryptPayInfo sets it right before each bind request, which
     * sends it along.
     */
    String encryptedSignature;

    /**
     * Read from the extras in getBundleExtras; when true, finish() also opens MainActivity.
     */
    boolean finishToMain;
    /**
     * Request code for the set-password screen; onActivityResult matches it to relabel the toolbar
     * action.
     */
    public static final int SET_PWD = 10;

    /**
     * Entry point for a push. FLAG_ACTIVITY_NEW_TASK is needed when the given context is not an
     * Activity, and the extra makes finish() go on to MainActivity.
     */
    public static void startAtyForPush(Context context) {
        Bundle extras = new Bundle();
        extras.putBoolean("finishGoMainAty", true);

        Intent intent = new Intent(context, MyAlipayInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Defaults to false, so a normal start closes back to the previous screen only.
        finishToMain = extras.getBoolean("finishGoMainAty", false);
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alipay_info;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        alipayDetailView.setText(Html.fromHtml(getString(R.string.my_alipay_detail)));
        alipayDetailView.setOnClickListener(MyAlipayInfoClickListener.create(this));

        assert mToolbar != null;
        toolbarActionText = (TextView) mToolbar.findViewById(R.id.tv);
        presenter = new MyAlipayInfoPresenter(this);
        // The reply arrives later in queryProfitInfoOK. Until then, the line below fills the name
        // field with the account's expert name.
        presenter.queryProfitInfo(getAccount().expertID);

        fillDefaultName();
    }

    /**
     * Asks before dialing phoneTip. The positive button gets a listener created for this activity,
     * and the negative button gets a shared listener instance.
     */
    final void showCallDialog(View view) {
        new AlertDialog(mContext).builder()
                .setTitle("提示").setMsg("拨打：" + phoneTip)
                .setPositiveButton("拨打", MyAlipayInfoSecondClickListener.create(this))
                .setNegativeButton("取消", MyAlipayInfoStaticClickListener.getInstance())
                .show();
    }

    final void callPhone(View view) {
        Intent intent = new Intent(Intent.ACTION_CALL);  //直接拨电话
        // Builds a tel: URI from phoneTip. ACTION_CALL dials at once without the dialer's confirm
        // step and needs the CALL_PHONE permission.
        intent.setData(Uri.parse("tel:" + phoneTip));
        startActivity(intent);
    }

    static void onIgnoredClick(View view) {
        // ignored
    }

    /**
     * Changes only an empty name field, so typed or queried text survives. A null or empty
     * expertName becomes an empty string, and the cursor moves to the end.
     */
    private void fillDefaultName() {
        if (TextUtils.isEmpty(nameInput.getText())) {
            nameInput.setText(TextUtils.isEmpty(getAccount().expertName) ? "" : getAccount().expertName);
            SystemTool.getEditFocus(nameInput);
            nameInput.setSelection(nameInput.length());
        }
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
        return TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "支付宝信息";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return OnToolBarRightObject.getInstance("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label decides the action. It is set in queryProfitInfoOK,
                // bindAlipayInfoOk and onActivityResult.
                String action = toolbarActionText.getText().toString();

                if (action.equals("重置密码")) {
                    readyGo(MySettingPsdMsgActivity.class);
                } else if (action.equals("设置密码")) {
                    Bundle extras = new Bundle();
                    extras.putString("title", "设置密码");
                    readyGoForResult(MySettingPaswdActivity.class, SET_PWD, extras);
                } else if (action.equals("提交")) {
                    // 校验和提交
                    if (!StringUtils.isChinese(nameInput.getText().toString())
                            || nameInput.getText().toString().length() < 2) {
                        // The name must pass isChinese and have at least 2 characters, so a single
                        // character fails. The first failed check shows a toast, focuses its field
                        // with the cursor at the end, and returns, so nothing is signed or sent.
                        showToastTop("真实姓名格式不正确");
                        SystemTool.getEditFocus(nameInput);
                        nameInput.setSelection(nameInput.length());

                        return;
                    }

                    if (!StringUtils.isIDCard(identityCardInput.getText().toString())) {
                        showToastTop("身份证号码格式不正确");
                        SystemTool.getEditFocus(identityCardInput);
                        identityCardInput.setSelection(identityCardInput.length());

                        return;
                    }

                    // The account passes if it is either an email or a phone number.
                    if (!(StringUtils.isEmail(payAccountInput.getText().toString())
                            || StringUtils.isPhone(payAccountInput.getText().toString()))) {
                        showToastTop("支付宝账号格式不正确");
                        SystemTool.getEditFocus(payAccountInput);
                        payAccountInput.setSelection(payAccountInput.length());

                        return;
                    }

                    // Must run before the bind call because it sets encryptedSignature from the
                    // same trimmed values passed below.
                    encryptPayInfo();

                    presenter.bindAlipayInfo(getAccount().expertID,
                            payAccountInput.getText().toString().trim(),
                            identityCardInput.getText().toString().trim(),
                            nameInput.getText().toString().trim(),
                            encryptedSignature);
                }
            }
        });
    }

    // 对提交字段做 SHA-256 签名
    private void encryptPayInfo() {
        // Joins the fields as key=value pairs split by | in a fixed order, ending with a secretKey
        // pair, and passes the string with the algorithm name SHA-256. The values are trimmed
        // exactly as in the bindAlipayInfo call, so the field order and trimming here must stay in
        // step with that request.
        encryptedSignature = StringEncrypt.Encrypt("expertID=" + getAccount().expertID + "|payAccount=" + payAccountInput.getText().toString().trim()
                + "|payIdentityCard=" + identityCardInput.getText().toString().trim() + "|payIdentityCardName=" + nameInput.getText().toString().trim() + "|secretKey=YOUR_SECRET_KEY", "SHA-256");
    }

    @Override
    public void showMessage(String msg) {
        showToastTop(msg);
    }

    private void fillMaskedInfo(AlipayInfoBean bean) {
        // Values of 2 characters or fewer, or null, return early, which leaves the raw values set
        // in queryProfitInfoOK on screen. For "12345" the middle "234" is replaced by 16
        // asterisks, giving "1****************5".
        if (bean.identityCard == null || bean.identityCard.length() <= 2) return;

        String oldIdentityCard = bean.identityCard;
        String maskedIdentityCard = oldIdentityCard.replace(oldIdentityCard.substring(1, oldIdentityCard.length() - 1), "****************");

        if (bean.payAccount == null || bean.payAccount.length() <= 2) return;

        char[] chars = bean.payAccount.toCharArray();
        if (chars.length > 4) {
            if (bean.payAccount.contains("@")) {
                for (int i = 4; i < bean.payAccount.indexOf("@"); i++) {
                    chars[i] = '*';
                }
            } else {
                for (int i = 3; i < 7; i++) {
                    chars[i] = '*';
                }
            }
        }
        String maskedPayAccount = new String(chars);

        identityCardInput.setText(maskedIdentityCard);
        payAccountInput.setText(maskedPayAccount);
    }

    @Override
    public void queryProfitInfoOK(AlipayInfoBean info) {
        this.alipayInfo = info;

        // The raw values go in first. When a name exists, fillMaskedInfo then overwrites the ID
        // card and account text.
        nameInput.setText(info.name);
        identityCardInput.setText(info.identityCard);
        payAccountInput.setText(info.payAccount);

        // An empty name means nothing is bound yet, so the inputs stay editable and the button
        // submits. Otherwise the inputs are locked, and showButton chooses between the reset and
        // set password labels.
        if (TextUtils.isEmpty(info.name)) {
            toolbarActionText.setText("提交");
        } else {
            // 界面上需要做一些处理 掩码
            fillMaskedInfo(info);
            nameInput.setEnabled(false);
            identityCardInput.setEnabled(false);
            payAccountInput.setEnabled(false);

            if (info.showButton) {
                toolbarActionText.setText("重置密码");
            } else {
                toolbarActionText.setText("设置密码");
            }
        }

        // Runs after the query, so an empty returned name still falls back to the account's expert
        // name.
        fillDefaultName();
    }

    @Override
    public void bindAlipayInfoOk() {
        // Queries again, so queryProfitInfoOK later reloads the masked values and may relabel the
        // button. The label and locking below take effect at once, before that reply arrives.
        presenter.queryProfitInfo(getAccount().expertID);

        showToastTop("上传资料成功");
        toolbarActionText.setText("设置密码");

        // inputViews holds the same three inputs, so this locks all of them.
        ButterKnife.apply(inputViews, new ButterKnife.Action<View>() {
            @Override
            public void apply(View view, int index) {
                view.setEnabled(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the set-password screen changes the label to 重置密码.
        if (requestCode == SET_PWD && resultCode == Activity.RESULT_OK) {
            toolbarActionText.setText("重置密码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is null if the activity is destroyed before initViewsAndEvents ran;
            // otherwise any pending request is cancelled.
            presenter.cancelRequest();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Back and any other call to finish() pass through here, so a screen started from a push
        // opens MainActivity as it closes.
        super.finish();
        if (finishToMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
