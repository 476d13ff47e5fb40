/*
 * Builds a custom-view Toast centred on the screen. ShowSignToast inflates toast_dialog_sign and
 * shows it for the short duration.
 */
package com.dalrania.expert.utils.customDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.dalrania.expert.R;

/**
 * Short popups shown in the middle of the screen that go away by themselves.
 */
public class ToastDialog {

    /**
     * Shows "签到成功" after the daily sign-in.
     */
    public static void ShowSignToast(Context context) {
        // The toast holds the application context rather than the caller, while the passed context
        // still inflates the view, so its theme applies.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(LayoutInflater.from(context).inflate(R.layout.toast_dialog_sign, null));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
