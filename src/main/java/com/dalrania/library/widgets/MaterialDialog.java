/*
 * Wraps a Dialog whose content is the material_dialog layout. The title, message, check box and
 * both buttons are looked up once in the constructor and filled in through chained setters before
 * show(). The title, check box and buttons become visible only when their setter runs, so parts a
 * caller never sets keep the layout's own visibility. Both buttons go through setButton.
 */
package com.dalrania.library.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrania.library.R;

/**
 * A Material-style message dialog with up to two buttons, built on a Dialog with its own layout so
 * that every setter chains. A button only runs its listener: the listener dismisses the dialog when
 * it should close. The dismiss listener, as with any Dialog, runs after dismiss() returns.
 */
public class MaterialDialog {
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final CheckBox ignoreView;
    private final Button positiveButton;
    private final Button negativeButton;

    public MaterialDialog(Context context) {
        dialog = new Dialog(context);
        // This must come before setContentView, because Android accepts window feature requests
        // only before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.material_dialog);
        // A transparent window background means only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = (TextView) dialog.findViewById(R.id.material_dialog_title);
        messageView = (TextView) dialog.findViewById(R.id.material_dialog_message);
        ignoreView = (CheckBox) dialog.findViewById(R.id.material_dialog_ignore);
        positiveButton = (Button) dialog.findViewById(R.id.material_dialog_positive);
        negativeButton = (Button) dialog.findViewById(R.id.material_dialog_negative);
    }

    public MaterialDialog setTitle(String title) {
        titleView.setText(title);
        // The title becomes visible only here, so it appears only after a title has been set.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public MaterialDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positiveButton, text, listener);
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negativeButton, text, listener);
    }

    /**
     * Shows the "忽略此版本" check box, read back with isIgnore.
     */
    public MaterialDialog setIgnoreViewEnable() {
        ignoreView.setVisibility(View.VISIBLE);
        return this;
    }

    public boolean isIgnore() {
        // Reads the current checked state, so it gives the user's choice when called from a button
        // listener before dismiss().
        return ignoreView.isChecked();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Setting a button also makes it visible. The listener replaces any earlier one on that
     * button.
     */
    private MaterialDialog setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }
}
