/*
 * Gates actions behind the expert's certification review status, read from Hawk storage. One
 * eagerly created instance keeps a Context and an account set by init. showAuthDialogForItem
 * re-reads the account and runs the action for statuses 2 and 5. Otherwise it either opens the
 * certificate activity or shows one of three MaterialDialogs. The dialog buttons are wired through
 * small listener classes that call back into the static dismiss methods or the instance open
 * methods. init must run first, since every dialog and activity start uses the stored context.
 */
package com.dalrania.expert.ui.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.ui.activity.MyAuthenticationCertificateActivity;
import com.dalrania.expert.utils.C;
import com.dalrania.library.widgets.MaterialDialog;
import com.orhanobut.hawk.Hawk;

/*
 * auth management
 */
public class AuthManager {

    /**
     * Created at class load, so getInstance never returns null, and every caller shares this one
     * object.
     */
    private static AuthManager sInstance = new AuthManager();

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return sInstance;
    }

    /**
     * Set only by init; every dialog and startActivity call uses it, so it is null until init has
     * run.
     */
    private Context context;
    /**
     * Snapshot of the stored account taken at init. The open-certificate methods read expertID
     * from this field, not from the account re-read in showAuthDialogForItem.
     */
    private AccountBean account;

    public AuthManager init(@NonNull Context context) {
        this.context = context;
        this.account = Hawk.get(C.Account);
        return this;
    }

    /**
     * Runs the action when the account's certification is accepted; otherwise either opens the
     * certificate page directly (when a single true flag is passed) or shows a status dialog.
     */
    public void showAuthDialogForItem(Runnable action, boolean... enable) {
        // Re-read on each call, so status changes stored after init are seen here even though the
        // field stays as it was.
        AccountBean account = Hawk.get(C.Account);

        if (account.examineStatusInt == 2 || account.examineStatusInt == 5) {
            action.run();
            return;
        }

        // Only the exact form showAuthDialogForItem(action, true) takes this branch; no flag,
        // false, or two or more flags fall through to the dialogs. Example: status 3 with {true}
        // opens the certificate page at once, while status 3 with no flag shows the rejected
        // dialog.
        if (enable.length == 1 && enable[0]) {
            switch (account.examineStatusInt) {
                case 1:
                case 3:
                case 4:
                    Bundle bundle = new Bundle();
                    // Uses the freshly read account's expertID, unlike the dialog buttons, which
                    // use the one cached by init.
                    bundle.putInt("expertID", account.expertID);
                    Intent intent = new Intent(context, MyAuthenticationCertificateActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
            }
        } else {
            // Statuses outside 1, 3 and 4 match no case here or in the branch above, so the call
            // ends without running the action or showing anything.
            switch (account.examineStatusInt) {
                case 3://被驳回
                    showRejectedDialog();
                    break;
                case 1://未审核
                    showReviewingDialog();
                    break;
                case 4:
                    showIncompleteDialog();
                    break;

            }
        }
    }


    private void showRejectedDialog() {
        // Rejected status: Cancel only dismisses, while OK dismisses and opens the certificate
        // page via openCertificateFromRejected.
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
                .setMessage("认证资料审核失败  , 请重新上传")
                .setTitle("消息提示")
                .setNegativeButton("取消", DismissRejectedListener.create(dialog))
                .setPositiveButton("确定", OpenCertificateRejectedListener.create(this, dialog));
        dialog.show();
    }

    /**
     * Static so its listener needs no manager reference, only the dialog.
     */
    static void dismissRejectedDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Runs on the rejected dialog's OK button. It dismisses first, then starts the certificate
     * activity with the expertID cached at init.
     */
    final void openCertificateFromRejected(MaterialDialog dialog, View view) {
        dialog.dismiss();

        Bundle bundle = new Bundle();
        bundle.putInt("expertID", account.expertID);
        Intent intent = new Intent(context, MyAuthenticationCertificateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Under review (status 1): a single OK button that only closes the dialog, so this dialog
     * offers no route to the certificate page.
     */
    private void showReviewingDialog() {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
                .setMessage("认证资料正在审核中，请耐心等待")
                .setTitle("消息提示")
                .setPositiveButton("确定", DismissReviewingListener.create(dialog));
        dialog.show();
    }

    static void dismissReviewingDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Status 4 uses the same two-button shape as the rejected dialog, with OK leading to
     * openCertificateFromIncomplete.
     */
    private void showIncompleteDialog() {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
                .setMessage("认证通过才能答题哦，去完善认证资料")
                .setTitle("消息提示")
                .setNegativeButton("取消", DismissPassListener.create(dialog))
                .setPositiveButton("确定", OpenCertificateIncompleteListener.create(this, dialog));
        dialog.show();
    }

    static void dismissIncompleteDialog(MaterialDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Same steps as openCertificateFromRejected, reached from the incomplete dialog's OK button.
     */
    final void openCertificateFromIncomplete(MaterialDialog dialog, View view) {
        dialog.dismiss();

        final Bundle bundle = new Bundle();
        bundle.putInt("expertID", account.expertID);
        Intent intent = new Intent(context, MyAuthenticationCertificateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
