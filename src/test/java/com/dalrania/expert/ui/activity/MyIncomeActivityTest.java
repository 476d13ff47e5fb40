/*
 * Tests MyIncomeActivity against expert 1's trades on the server: the totals, the withdrawal
 * through an amount dialog and then a password dialog, the checks that stop it, and the invite
 * entry. bindAlipayAndPassword writes pay fields and an MD5 of the password straight into the
 * server row. The screen sees them only after it reloads, which the tests trigger by pausing and
 * resuming the controller. Dialogs are driven through ShadowDialog's latest dialog, so each type
 * call acts on whichever dialog opened last.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.library.utils.StringEncrypt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The income screen (behind the certification gate of the My tab): the totals of expert 1's trades, the
 * withdrawal with its amount and password dialogs, and the way to invite friends.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeActivityTest {

    @Rule
    public final Backend backend = new Backend();

    private JsonObject expert() {
        return backend.server.expert(1);
    }

    /** Expert 1 with an Alipay account and the pay password 123456. */
    private void bindAlipayAndPassword() {
        expert().addProperty("payAccount", "13800138000");
        expert().addProperty("payName", "张工");
        expert().addProperty("payIdentityCard", "110105199003071239");
        // Stored in the hashed form StringEncrypt's MD5 gives, while the tests type the plain
        // 123456 into the dialog.
        expert().addProperty("payPassword", StringEncrypt.Encrypt("123456", "MD5"));
    }

    private ActivityController<MyIncomeActivity> open() {
        ActivityController<MyIncomeActivity> controller = Robolectric.buildActivity(MyIncomeActivity.class,
                new Intent().putExtra("expertID", 1)).setup();
        MyIncomeActivity income = controller.get();
        // An empty payAccount counts as unbound. The row must have a payAccount property here,
        // because get on a missing one gives null.
        boolean bound = !expert().get("payAccount").getAsString().isEmpty();
        Backend.await(() -> income.profitTotal != null && (income.alipayCode != null || !bound));
        if (!bound) Backend.settle(); // the unbound answer sets nothing to wait for; a late one would undo a later binding
        return controller;
    }

    /**
     * Fills the EditText with id input and clicks the button with id sure. Both lookups use the
     * latest dialog, so they must belong to the most recent one.
     */
    private static void type(int input, String value, int sure) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(input)).setText(value);
        Shown.click(ShadowDialog.getLatestDialog().findViewById(sure));
    }

    @Test
    public void incomeShowsTheTotals() {
        backend.login();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class,
                new Intent().putExtra("expertID", 1)).setup().get();
        // The balance 399.50 is the cumulative 699.50 less the 300.00 already drawn. The 699.50
        // itself is 499.50 from answers plus 200.00 in rewards.
        Backend.await(() -> Shown.text(income, R.id.tv_all_profit).equals("399.50"));
        assertEquals("699.50", Shown.text(income, R.id.tv_cumulative_profit));
        assertEquals("300.00", Shown.text(income, R.id.tv_cumulative_draw));
        assertEquals("答题收益：499.50元", Shown.text(income, R.id.tv_answer_profit));
        assertEquals("奖励收益：200.00元", Shown.text(income, R.id.tv_chehu_reward));
    }

    @Test
    public void withdrawalGoesThroughBothDialogsAndLowersTheTotals() {
        backend.login();
        bindAlipayAndPassword();
        MyIncomeActivity income = open().get();

        Shown.click(income.findViewById(R.id.btn_apply_for));
        Backend.await(() -> Shown.dialog("可提现余额：399.50元"));
        // Drawing 300 of 399.50 leaves 99.50 and raises the drawn total from 300.00 to 600.00, as
        // asserted below.
        type(R.id.my_income_money_input, "300", R.id.my_income_money_sure);
        // The password dialog names the bound account with its middle digits masked.
        assertTrue(Shown.dialog("提现到支付宝：1380****000"));
        type(R.id.my_income_password_input, "123456", R.id.my_income_password_sure);

        Backend.await(() -> Shown.text(income, R.id.tv_all_profit).equals("99.50"));
        assertEquals(MyApplyResultActivity.class.getName(),
                shadowOf(income).getNextStartedActivity().getComponent().getClassName());
        assertEquals("600.00", Shown.text(income, R.id.tv_cumulative_draw));
    }

    @Test
    public void withdrawalNeedsAlipayPasswordBalanceAndNoLock() {
        backend.login();
        ActivityController<MyIncomeActivity> controller = open();
        MyIncomeActivity income = controller.get();
        Shown.click(income.findViewById(R.id.btn_apply_for));
        // With no pay account bound, the screen asks for one, and the dialog's positive button
        // starts MyAlipayInfoActivity for a result.
        assertTrue(Shown.dialog("支付宝信息未设置"));
        Shown.click(ShadowDialog.getLatestDialog().findViewById(com.dalrania.library.R.id.material_dialog_positive));
        assertEquals(MyAlipayInfoActivity.class.getName(),
                shadowOf(income).getNextStartedActivityForResult().intent.getComponent().getClassName());

        bindAlipayAndPassword();
        // Binding everything except the password, which is left empty, leads to the no-password
        // prompt.
        expert().addProperty("payPassword", "");
        // Pausing and resuming makes the screen load the expert again and pick up the row changed
        // above.
        controller.pause().resume();
        Backend.await(() -> income.alipayCode != null);
        Shown.click(income.findViewById(R.id.btn_apply_for));
        assertTrue(Shown.dialog("未设置提现密码"));

        bindAlipayAndPassword();
        expert().addProperty("payPasswordTries", 5);
        // alipayCode was already set by the previous load, so clearing it gives the await a change
        // to wait for.
        income.alipayCode = null;
        controller.pause().resume();
        Backend.await(() -> income.alipayCode != null);
        Shown.click(income.findViewById(R.id.btn_apply_for));
        Backend.await(() -> Shown.text(income, "提现密码错误次数过多，已被锁定，请重置提现密码"));

        // Replacing trades with an empty array makes every total 0.00, so applying then reports
        // too little balance.
        backend.server.db.add("trades", new JsonArray());
        controller.pause().resume();
        Backend.await(() -> Shown.text(income, R.id.tv_all_profit).equals("0.00"));
        Shown.click(income.findViewById(R.id.btn_apply_for));
        assertTrue(Shown.text(income, "你的余额不足"));
    }

    @Test
    public void amountAndPasswordAreCheckedAndWrongPasswordsLock() {
        backend.login();
        bindAlipayAndPassword();
        MyIncomeActivity income = open().get();
        Shown.click(income.findViewById(R.id.btn_apply_for));
        Backend.await(() -> Shown.dialog("可提现余额：399.50元"));

        // 400 exceeds the 399.50 balance, and 250 is not a whole hundred. 100 passes and opens the
        // password dialog, where a five-digit password is rejected as too short.
        type(R.id.my_income_money_input, "400", R.id.my_income_money_sure);
        assertTrue(Shown.toast("余额不足"));
        type(R.id.my_income_money_input, "250", R.id.my_income_money_sure);
        assertTrue(Shown.toast("请输入整百数"));
        type(R.id.my_income_money_input, "100", R.id.my_income_money_sure);
        type(R.id.my_income_password_input, "12345", R.id.my_income_password_sure);
        assertTrue(Shown.toast("输入的密码太短了！！"));

        // With 3 wrong tries recorded, one more leaves 1 chance. That matches the lock at 5 tries
        // in the test above. The next wrong password locks the account, and the balance stays
        // 399.50 since nothing was drawn.
        expert().addProperty("payPasswordTries", 3);
        type(R.id.my_income_password_input, "654321", R.id.my_income_password_sure);
        Backend.await(() -> Shown.text(income, "提现密码错误，还可输入1次"));
        Shown.click(income.findViewById(R.id.btn_apply_for));
        Backend.await(() -> Shown.dialog("可提现余额：399.50元"));
        type(R.id.my_income_money_input, "100", R.id.my_income_money_sure);
        type(R.id.my_income_password_input, "654321", R.id.my_income_password_sure);
        Backend.await(() -> Shown.text(income, "提现密码错误次数过多，已被锁定，请重置提现密码"));
        assertEquals("399.50", Shown.text(income, R.id.tv_all_profit));
    }

    @Test
    public void inviteFriendsOpensItsScreen() {
        backend.login();
        MyIncomeActivity income = open().get();
        // Building MyInviteFriendsActivity from the very Intent the row started checks that the
        // screen opens from that entry and shows its title.
        Shown.click(income.findViewById(R.id.rl_invite_friends));
        Intent next = shadowOf(income).getNextStartedActivity();
        assertEquals(MyInviteFriendsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Shown.text(Robolectric.buildActivity(MyInviteFriendsActivity.class, next).setup().get(), "邀请好友"));
    }
}
