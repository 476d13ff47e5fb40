/*
 * Dialog that asks for a withdrawal amount. The Builder sets the layout and wires cancel to
 * dismiss and confirm to onSureClick, which reads the trimmed input and passes it to the
 * registered listener. The private constructor leaves the Builder as the only way to get an
 * instance, so the content view is already set when setTargetVal looks up its text view.
 */
package com.dalrania.expert.utils.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrania.expert.R;

/**
 * Asks for the amount to withdraw. Confirm hands the typed amount to the listener, which checks it
 * and dismisses the dialog; cancel closes it.
 */
public class MyIncomeInputMoneyDialog extends Dialog {

    /**
     * Confirm calls this listener without a null check, so it has to be set between create and
     * show.
     */
    private OnClickEventListener listener;

    /**
     * Every instance uses the add_dialog style.
     */
    private MyIncomeInputMoneyDialog(Context context) {
        super(context, R.style.add_dialog);
    }

    /**
     * Shows the available balance, e.g. "可提现余额：350.5元".
     */
    public void setTargetVal(String available) {
        ((TextView) findViewById(R.id.my_income_money_available)).setText(String.format("可提现余额：%s元", available));
    }

    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }

    private void onSureClick() {
        // Trimming removes surrounding spaces, so "  12.5 " arrives as "12.5", and an empty field
        // arrives as "".
        listener.sureClick(((EditText) findViewById(R.id.my_income_money_input)).getText().toString().trim());
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Builds the dialog without showing it.
         */
        public MyIncomeInputMoneyDialog create() {
            final MyIncomeInputMoneyDialog dialog = new MyIncomeInputMoneyDialog(activity);
            dialog.setContentView(R.layout.my_income_input_money_dialog);
            // Cancel only dismisses; the listener is not told.
            dialog.findViewById(R.id.my_income_money_cancel).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.my_income_money_sure).setOnClickListener(v -> dialog.onSureClick());
            return dialog;
        }
    }
}
