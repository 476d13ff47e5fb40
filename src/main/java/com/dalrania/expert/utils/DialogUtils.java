/*
 * Each method builds its dialog through that dialog's Builder, shows it, and then turns off
 * dismissal by touches outside the dialog. The shown dialog is returned so that the caller can
 * fill it in, listen to it or dismiss it.
 */
package com.dalrania.expert.utils;

import android.app.Activity;

import com.dalrania.expert.utils.Dialog.DownLoadDialog;
import com.dalrania.expert.utils.Dialog.MyIncomeInputMoneyDialog;
import com.dalrania.expert.utils.Dialog.MyIncomeInputPasswordDialog;

/**
 * 显示dialog工具类
 */
public class DialogUtils {

    /**
     * 下载dialog
     *
     * @param activity
     * @return DownLoadDialog
     */
    public static DownLoadDialog showDownLoadDialog(Activity activity) {
        DownLoadDialog dialog = new DownLoadDialog.Builder(activity).create();
        dialog.show();
        // Called after show, so the dialog is already on screen when outside-touch cancelling is
        // turned off.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static MyIncomeInputMoneyDialog showIncomeInputMoneyDialog(Activity activity) {

        MyIncomeInputMoneyDialog dialog = new MyIncomeInputMoneyDialog.Builder(activity).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static MyIncomeInputPasswordDialog showIncomeInputPasswordDialog(Activity activity) {
        MyIncomeInputPasswordDialog dialog = new MyIncomeInputPasswordDialog.Builder(activity).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
