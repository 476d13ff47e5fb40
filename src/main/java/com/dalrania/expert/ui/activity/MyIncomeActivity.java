/*
 * Shows the expert's income totals and runs the withdrawal flow to an Alipay account. On every
 * resume, the two presenters fetch the profit totals and the Alipay binding, which come back
 * through refreshView and obtainAlipayCode and are kept in fields. The apply button checks those
 * fields and then asks the income presenter whether the pay password is locked. passLock opens the
 * amount dialog, which leads to the password dialog, which signs the request and calls drawMoney.
 * drawMoneySuccess opens the result screen and reloads the totals.
 */
package com.dalrania.expert.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.ProfitTotalBean;
import com.dalrania.expert.presenter.IMyAlipayInfoPresenter;
import com.dalrania.expert.presenter.IMyIncomeAtyPresenter;
import com.dalrania.expert.presenter.impl.MyAlipayInfoPresenter;
import com.dalrania.expert.presenter.impl.MyIncomeAtyPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IMyIncomeAty;
import com.dalrania.expert.utils.C;
import com.dalrania.expert.utils.Dialog.MyIncomeInputMoneyDialog;
import com.dalrania.expert.utils.Dialog.MyIncomeInputPasswordDialog;
import com.dalrania.expert.utils.Dialog.OnClickEventListener;
import com.dalrania.expert.utils.DialogUtils;
import com.dalrania.expert.utils.ToastUtils;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.StringEncrypt;
import com.dalrania.library.widgets.MaterialDialog;

//我的收益
public class MyIncomeActivity extends BaseSwipeBackActivity implements IMyIncomeAty {
    /**
     * Request code used when sending the user to MyAlipayInfoActivity to set up the account or the
     * withdraw password.
     */
    public static final int ALIPAGE = 10096;
    /**
     * Entry point for contexts outside an activity. FLAG_ACTIVITY_NEW_TASK is required to start
     * from such a context, and finishGoMainAty is set so that closing this screen opens
     * MainActivity.
     */
    public static void startAtyForPush(Context mContext, int expertID) {
        Bundle bundle = new Bundle();
        bundle.putInt("expertID", expertID);
        bundle.putBoolean("finishGoMainAty", true);
        Intent intent = new Intent(mContext, MyIncomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }



    @Bind(R.id.ll_all)
    LinearLayout allLayout;

    @Bind(R.id.ll_with_draw)
    LinearLayout withDrawLayout;

    @Bind(R.id.ll_profit)
    LinearLayout profitLayout;

    @Bind(R.id.tv_all_profit)
    TextView allProfitText;

    @Bind(R.id.tv_cumulative_profit)
    TextView cumulativeProfitText;

    @Bind(R.id.tv_cumulative_draw)
    TextView cumulativeDrawText;


    @Bind(R.id.tv_answer_profit)
    TextView answerProfitText;

    @Bind(R.id.tv_chehu_reward)
    TextView chehuRewardText;

    @Bind(R.id.btn_apply_for)
    Button applyButton;

    IMyIncomeAtyPresenter incomePresenter;

    IMyAlipayInfoPresenter alipayPresenter;

    int expertId;
    private boolean alipayBound;
    boolean finishToMain;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The expert id falls back to -1, and the main-screen flag falls back to false, when the
        // launching intent did not carry them.
        expertId = extras.getInt("expertID", -1);
        finishToMain = extras.getBoolean("finishGoMainAty", false);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The overridden finish starts MainActivity when finishToMain is set, so finish is called
        // here only if the base back handling has not already closed the screen. Calling it a
        // second time would open MainActivity twice.
        if (!isFinishing()) {
            finish();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_income;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Both presenters receive this activity as their view, and onResume calls them without a
        // null check.
        incomePresenter = new MyIncomeAtyPresenter(this);
        alipayPresenter = new MyAlipayInfoPresenter(this);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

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
        return "我的收益";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        // The toolbar bill button opens the same list as the all-income row, at tab index 0.
        return OnToolBarRightObject.getInstance("账单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到我的账单
                MyProfitInfoActivity.startAty(mContext, getAccount().expertID, 0);
            }
        });
    }

    @Override
    public void refreshView(ProfitTotalBean bean) {
        // The bean is kept because the apply button, drawMoney and the signature all read
        // totalProfit from it. The text views show the strings unchanged, so passLock later parses
        // the balance back out of allProfitText.
        profitTotal = bean;
        allProfitText.setText(bean.totalProfit);
        cumulativeProfitText.setText(bean.cumulativeProfit);
        cumulativeDrawText.setText(bean.cumulativeDraw);
        answerProfitText.setText(String.format("答题收益：%s元", bean.answerProfit));
        chehuRewardText.setText(String.format("奖励收益：%s元", bean.chehuReward));
    }

    @Override
    public void obtainAlipayCode(String code, boolean isBinded) {
        // Both values gate withdrawal: the code must be non-empty and the bound flag true before
        // the apply button goes further.
        alipayCode = code;
        alipayBound = isBinded;
    }

    @Override
    public void drawMoneySuccess() {
        // After a successful withdrawal the totals are fetched again, so the balance shown here is
        // current when the user comes back.
        readyGo(MyApplyResultActivity.class);
        incomePresenter.getTotalProfit(getAccount().expertID);
    }

    @Override
    public void passLock() {
        //显示输入金额对话框
        moneyDialog = DialogUtils.showIncomeInputMoneyDialog(this);
        moneyDialog.setTargetVal(allProfitText.getText().toString());
        moneyDialog.setOnClickEventListener(new OnClickEventListener() {
            @Override
            public void sureClick(String value) {
                try {
                    if (!TextUtils.isEmpty(value)) {
                        int amount = Integer.parseInt(value);
                        // The amount must be a whole number, because parseInt rejects decimals and
                        // the catch swallows the error. It must also be no more than the shown
                        // balance and one of 100 to 500 in steps of 100. With a balance of 450.5,
                        // 300 passes, 250 fails the multiple-of-100 test, and 600 is stopped by
                        // the balance check first.
                        if (amount > Float.parseFloat(allProfitText.getText().toString()))
                            ToastUtils.show("余额不足");
                        else if (amount < 100 || amount > 500 || amount % 100 != 0)
                            ToastUtils.show("请输入整百数");
                        else {
                            // The amount is saved in a field because the password callback and
                            // encryptSign read it after this dialog has closed.
                            drawAmount = amount;//保存金额
                            moneyDialog.dismiss();
                            //显示输入密码对话框
                            passwordDialog = DialogUtils.showIncomeInputPasswordDialog(MyIncomeActivity.this);
                            //将支付宝号掩码显示
                            String alipay;
                            // Hides characters 4 to 7 of codes that are 11 or more characters
                            // long: for abcdefghijk, the substring efgh becomes **** and gives
                            // abcd****ijk. Shorter codes are shown in full.
                            if (alipayCode.length() >= 11)
                                alipay = alipayCode.replace(alipayCode.substring(4, 8), "****");
                            else
                                alipay = alipayCode;
                            passwordDialog.setAlipayCode(alipay);
                            passwordDialog.setOnClickEventListener(new OnClickEventListener() {
                                @Override
                                public void sureClick(String value) {
                                    payPassword = value;
                                    // A password shorter than six characters only shows a warning
                                    // and leaves the dialog open.
                                    if (payPassword.length() < 6) {
                                        ToastUtils.show("输入的密码太短了！！");
                                    } else {
                                        //密码加密加签操作
                                        encryptSign();
                                        // encryptSign must run first, because it reads payPassword
                                        // and drawAmount and writes sign. The password is sent
                                        // through the same MD5 step that feeds the signature.
                                        incomePresenter.drawMoney(profitTotal.totalProfit, drawAmount, getAccount().expertID, StringEncrypt.Encrypt(payPassword, "MD5"), sign);
                                        passwordDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs on every finish, including the back path, so a screen opened through
        // startAtyForPush continues to MainActivity when it closes.
        if (finishToMain) startActivity(new Intent(this, MainActivity.class));
    }

    String alipayCode;
    ProfitTotalBean profitTotal;
    int drawAmount;
    String payPassword;
    String sign;
    MyIncomeInputMoneyDialog moneyDialog;
    MyIncomeInputPasswordDialog passwordDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than once during setup keeps the totals and the Alipay state
        // current after returning from the bill, result or Alipay setup screens. Without a
        // logged-in account, nothing is requested.
        if (getAccount() != null) {
            incomePresenter.getTotalProfit(getAccount().expertID);//查询总收益
            alipayPresenter.queryProfitInfo(getAccount().expertID);//支付宝信息
        }
    }

    private void encryptSign() {
        //sign
        StringBuilder builder = new StringBuilder();
        // Joins the amount, drawMoneyAmount, expertID, payPassword and secretKey pairs with a pipe
        // in this fixed order, then hashes the result with SHA-256. Changing any name, the order
        // or a separator changes the resulting sign.
        builder.append("amount=").append(profitTotal.totalProfit).append("|");
        builder.append("drawMoneyAmount=").append(drawAmount).append("|");
        builder.append("expertID=").append(getAccount().expertID).append("|");
        builder.append("payPassword=").append(StringEncrypt.Encrypt(payPassword, "MD5")).append("|");
        builder.append("secretKey=").append("YOUR_SECRET_KEY");
        sign = StringEncrypt.Encrypt(String.valueOf(builder), "SHA-256");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops outstanding income requests when the screen is destroyed.
        if (incomePresenter != null) incomePresenter.cancelRequest();
    }

    @OnClick({R.id.ll_all, R.id.ll_profit, R.id.ll_with_draw, R.id.rl_chehu_reward, R.id.rl_invite_friends, R.id.btn_apply_for})
    public void onClick(View view) {
        // The three income rows open MyProfitInfoActivity at tabs 0, 1 and 2. The reward row opens
        // a web page, and the invite row opens a separate screen.
        switch (view.getId()) {
            case R.id.ll_all:
                //全部收益
                MyProfitInfoActivity.startAty(mContext, getAccount().expertID, 0);
                break;
            case R.id.ll_profit:
                //收益
                MyProfitInfoActivity.startAty(mContext, getAccount().expertID, 1);
                break;
            case R.id.ll_with_draw:
                //提现
                MyProfitInfoActivity.startAty(mContext, getAccount().expertID, 2);
                break;
            case R.id.rl_chehu_reward:
                //奖励计算标准
                CommonWebViewActivity.startAty(mContext, "计算标准", C.CalculateGuide);
                break;
            case R.id.rl_invite_friends:
                //邀请好友
                readyGo(MyInviteFriendsActivity.class);
                break;
            case R.id.btn_apply_for:
                //申请提现
                if (!TextUtils.isEmpty(alipayCode) && alipayBound) {
                    if (profitTotal != null) {
                        // totalProfit is trimmed and parsed, and balances under 0.1, such as
                        // "0.05", are refused. Otherwise the password-lock check is requested, and
                        // the amount dialog opens only from passLock.
                        if (Float.valueOf(profitTotal.totalProfit.trim()) < 0.1)
                            showToast("你的余额不足");
                        else incomePresenter.checkPassIsLock(getAccount().expertID);
                    } else showToast("数据加载失败");
                }else if (TextUtils.isEmpty(alipayCode)||!alipayBound) {
                    MaterialDialog dialog = new MaterialDialog(mContext);
                    dialog.setCancelable(true).setCanceledOnTouchOutside(true).setMessage(TextUtils.isEmpty(alipayCode) ? "支付宝信息未设置" : "未设置提现密码").
                            setTitle("消息提示").setNegativeButton("取消", v -> dialog.dismiss()).
                            setPositiveButton("设置", v -> {
                                dialog.dismiss();
                                // On return, onResume reloads the Alipay state, so the next press
                                // of the apply button sees the new setup.
                                readyGoForResult(MyAlipayInfoActivity.class, ALIPAGE);
                            });
                    dialog.show();
                }
                break;
        }
    }
}
