/*
 * Shows one system message: the two static starters package the expert and message IDs, and the
 * push variant also sets a flag that reopens MainActivity when the screen finishes.
 * initViewsAndEvents sends one asynchronous detail request and fills the content and time views on
 * success; every error path only shows a toast. The Call is kept in a field so onDestroy can
 * cancel it, and onBackPressed and finish cooperate to make sure the return to the main screen
 * happens on leaving.
 */
package com.dalrania.expert.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrania.expert.R;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.response.SystemMessageDetailResponse;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.net.CommonApiUtils;
import com.dalrania.library.netstatus.NetUtils;

import retrofit.Call;

public class SystemMessageDetailAty extends BaseSwipeBackActivity {

    private int expertId;
    private int messageId;
    private boolean finishGoMainAty;
    @Bind(R.id.appendContent)
    TextView appendContent;
    @Bind(R.id.time)
    TextView timeView;
    private Call<SystemMessageDetailResponse> detailCall;

    /**
     * Used from in-app contexts, so there is no task flag and no return to the main screen.
     */
    public static void startAty(Context context, int expertId, int messageID) {
        Bundle bundle = new Bundle();
        bundle.putInt("expertID", expertId);
        bundle.putInt("messageID", messageID);
        Intent intent = new Intent(context, SystemMessageDetailAty.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when an activity is started
     * from a context that is not an activity. The finishGoMainAty flag makes finish open
     * MainActivity.
     */
    public static void startAtyForPush(Context context, int expertId, int messageID) {
        Bundle bundle = new Bundle();
        bundle.putInt("expertID", expertId);
        bundle.putInt("messageID", messageID);
        bundle.putBoolean("finishGoMainAty", true);
        Intent intent = new Intent(context, SystemMessageDetailAty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing IDs default to -1, and that value is still sent in the request.
        expertId = extras.getInt("expertID", -1);
        messageId = extras.getInt("messageID", -1);
        finishGoMainAty = extras.getBoolean("finishGoMainAty", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_message_aty;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Kept in a field so that onDestroy can cancel the call if the screen closes before the
        // response arrives.
        detailCall = ApiManager.getMessageApi().getSystemMessageDetail(expertId, messageId);
        detailCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                showDetail((SystemMessageDetailResponse) result);
            }

            @Override
            public void onNetWorkError(String message) {
                showToast(message);
            }

            @Override
            public void onInternalError(String message) {
                showToast(message);
            }

            @Override
            public void onServerError(String message) {
                showToast(message);
            }

            @Override
            public void onUnKnowError(String message) {
                showToast(message);
            }

            public void showDetail(SystemMessageDetailResponse result) {
                // The body is shown only when code is 200 and data is present. Any other non-null
                // response with a message shows that message, and a null response is ignored
                // silently.
                if (result != null && result.code == 200 && result.data != null) {
                    appendContent.setText(result.data.msgContent);
                    timeView.setText(result.data.createTime);
                } else if (result != null && !TextUtils.isEmpty(result.message)) {
                    showToast(result.message);
                }
            }
        });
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
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "系统消息详情";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViewsAndEvents has created the
        // call.
        if (detailCall != null) {
            detailCall.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called again only if super.onBackPressed did not already begin finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so a screen opened from a push notification returns the user to
        // MainActivity instead of leaving an empty task.
        if (finishGoMainAty) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
