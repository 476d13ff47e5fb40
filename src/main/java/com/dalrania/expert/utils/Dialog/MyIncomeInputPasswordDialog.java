/*
 * Dialog that asks for the pay password. The Builder sets the layout and wires cancel to dismiss
 * and confirm to onSureClick, which passes the raw input to the registered listener. Because the
 * constructor is private, create is the only path, so the content view exists before setAlipayCode
 * looks up its text view.
 */
package com.dalrania.expert.utils.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrania.expert.R;

/**
 * Asks for the pay password before a withdrawal. Confirm hands the typed password to the
 * listener, which checks it and dismisses the dialog; cancel closes it.
 */
public class MyIncomeInputPasswordDialog extends Dialog {

    /**
     * Confirm calls this listener without a null check, so it has to be set between create and
     * show.
     */
    private OnClickEventListener listener;

    private MyIncomeInputPasswordDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    /**
     * Shows the (masked) Alipay account the money goes to.
     */
    public void setAlipayCode(String alipayCode) {
        ((TextView) findViewById(R.id.my_income_password_alipay)).setText(String.format("提现到支付宝：%s", alipayCode));
    }

    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }

    private void onSureClick() {
        // Unlike the amount dialog, the input is not trimmed, so spaces in the password reach the
        // listener as typed.
        listener.sureClick(((EditText) findViewById(R.id.my_income_password_input)).getText().toString());
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Builds the dialog without showing it.
         */
        public MyIncomeInputPasswordDialog create() {
            final MyIncomeInputPasswordDialog dialog = new MyIncomeInputPasswordDialog(activity);
            dialog.setContentView(R.layout.my_income_input_password_dialog);
            // Cancel only dismisses; the listener receives nothing.
            dialog.findViewById(R.id.my_income_password_cancel).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.my_income_password_sure).setOnClickListener(v -> dialog.onSureClick());
            return dialog;
        }
    }
}
