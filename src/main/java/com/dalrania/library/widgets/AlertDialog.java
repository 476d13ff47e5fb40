/*
 * Wraps a Dialog built from a layout and keeps references to its title, message, buttons and
 * divider. The setters fill and reveal those views, and show() decides whether the divider appears
 * based on which buttons were set.
 */
package com.dalrania.library.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalrania.library.R;

/**
 * An iOS-style confirm dialog. Call builder() first; a button runs its listener and then dismisses
 * the dialog.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private Button positiveButton;
    private Button negativeButton;
    private View buttonDivider;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog);
        // The transparent window background leaves only the layout's own drawn shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = (TextView) dialog.findViewById(R.id.alert_dialog_title);
        msgView = (TextView) dialog.findViewById(R.id.alert_dialog_msg);
        positiveButton = (Button) dialog.findViewById(R.id.alert_dialog_positive);
        negativeButton = (Button) dialog.findViewById(R.id.alert_dialog_negative);
        buttonDivider = dialog.findViewById(R.id.alert_dialog_button_divider);
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleView.setText(title);
        // Made visible once set, whatever the layout's starting visibility.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setOutSideTouchable(boolean touchable) {
        // Passes through to setCanceledOnTouchOutside: true lets a tap outside the dialog cancel
        // it.
        dialog.setCanceledOnTouchOutside(touchable);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        // Calling again replaces the text and the click handler on the same button.
        return setButton(positiveButton, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negativeButton, text, listener);
    }

    public void show() {
        // The divider between the buttons is shown only when both were set, so a single button
        // stands alone.
        boolean both = positiveButton.getVisibility() == View.VISIBLE
                && negativeButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private AlertDialog setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener receives the button as its view and runs before the dialog
                // closes.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
}
