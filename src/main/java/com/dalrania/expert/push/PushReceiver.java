/*
 * onTextMessage parses each message with read. Text markers post events or flip the C.UnDebugLab
 * flag. JSON messages whose type is in OPENED post a notification. Tapping it sends a broadcast
 * back to this same receiver with ACTION_OPEN. onReceive catches that broadcast before the XG base
 * class sees it, re-parses the saved content and lets open start the matching screen. The only
 * state shared between calls is the static notification id counter.
 */
package com.dalrania.expert.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalrania.expert.R;
import com.dalrania.expert.event.RefreshPushFrgEvent;
import com.dalrania.expert.pojo.model.CloudPushBean;
import com.dalrania.expert.pojo.push.PushBean;
import com.dalrania.expert.ui.activity.AskChatDetailAty;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.ui.activity.MyAlipayInfoActivity;
import com.dalrania.expert.ui.activity.MyAuthenticationCertificateActivity;
import com.dalrania.expert.ui.activity.MyIncomeActivity;
import com.dalrania.expert.ui.activity.MyProfitInfoActivity;
import com.dalrania.expert.ui.activity.SystemMessageDetailAty;
import com.dalrania.expert.utils.C;
import com.dalrania.library.bean.ConflictEvent;
import com.dalrania.library.net.GsonUtils;
import com.dalrania.library.net.RetrofitUtils;
import com.dalrania.library.utils.BusProvider;
import com.orhanobut.hawk.Hawk;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.util.Arrays;
import java.util.List;

/**
 * The push receiver: keeps the XG token (sent as the IMEI header) and hands each pushed PushBean to the
 * screen or event the app has for its type; other types are ignored. A message whose content is not JSON
 * is a text marker (PushBean.curPenetrateString). Types that open a screen show a notification first;
 * the screen opens on its tap. A new online question also reloads the online-push list.
 */
public class PushReceiver extends XGPushBaseReceiver {

    /** A tap on one of the notifications below: the message content and the notification's id. */
    static final String ACTION_OPEN = "com.dalrania.expert.push.OPEN";
    /**
     * Carries the notification id into the tap broadcast, so the freeze screen receives it as
     * C.FreezeNotifyId.
     */
    private static final String EXTRA_NOTIFY_ID = "notifyId";

    /**
     * Types that get a notification; keep it in step with the cases in open, since a listed type
     * that open does not handle shows a notification whose tap starts nothing.
     */
    private static final List<Integer> OPENED = Arrays.asList(PushBean.EXPERT_APPROVE, PushBean.EXPERT_NOT_APPROVE,
            PushBean.CAR_OWNER_QUESTION, PushBean.ADOPT, PushBean.ON_LINE_QUESTION, PushBean.APPLY_FOR_DEPOSIT_START,
            PushBean.APPLY_FOR_DEPOSIT_FAILURE, PushBean.APPLY_FOR_DEPOSIT_SUCCESS, PushBean.SYSTEM_MESSAGE,
            PushBean.Account_freeze, PushBean.Reset_AliPay);

    /**
     * Static and only ever increased, so ids stay distinct while the process lives; it starts
     * again at 0 after a restart.
     */
    private static int nextNotifyId;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tap intent targets this class with its own action, so it is handled here and never
        // reaches XGPushBaseReceiver.onReceive; EXTRA_CONTENT is inherited, since this class does
        // not declare it.
        if (ACTION_OPEN.equals(intent.getAction())) {
            // The id defaults to -1 when the extra is missing.
            open(context, read(intent.getStringExtra(EXTRA_CONTENT)), intent.getIntExtra(EXTRA_NOTIFY_ID, -1));
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onRegisterResult(Context context, String token) {
        // The stored token is what the request headers read on the next client build.
        Hawk.put(C.XinGeToken, token);
        // The API client keeps the headers it was built with; the next request builds it with the token.
        RetrofitUtils.init();
    }

    @Override
    public void onTextMessage(Context context, String content) {
        // read never returns null: non-JSON content gives a marker bean instead.
        PushBean bean = read(content);
        // Null content gives a marker whose curPenetrateString is also null, so it falls through
        // to the type checks below with the bean's default type.
        if (bean.curPenetrateString != null) {
            // Markers not listed here are dropped by the return after the switch.
            switch (bean.curPenetrateString) {
                case PushBean.CONFLICT_STR:
                    BusProvider.getInstance().post(new ConflictEvent());
                    break;
                case PushBean.DEBUG_LAB:
                    // The values are inverted relative to the names: DEBUG_LAB stores false under
                    // C.UnDebugLab and UN_DEBUG_LAB stores true.
                    Hawk.put(C.UnDebugLab, false);
                    break;
                case PushBean.UN_DEBUG_LAB:
                    Hawk.put(C.UnDebugLab, true);
                    break;
                case PushBean.Delete_Message_By_CRM:
                    // The marker bean itself is posted, so subscribers get a PushBean whose only
                    // field set by read is curPenetrateString.
                    BusProvider.getInstance().post(bean);
                    break;
            }
            return;
        }
        // A new online question is posted on the bus twice, before and apart from any
        // notification. The first post is a TYPE_MESSAGE_ASK CloudPushBean whose content is the
        // questionID. The second is a refresh event for the online-push list.
        if (bean.type == PushBean.ON_LINE_QUESTION) {
            CloudPushBean question = new CloudPushBean();
            question.userId = bean.userID;
            question.type = CloudPushBean.TYPE_MESSAGE_ASK;
            question.content = bean.questionID;
            BusProvider.getInstance().post(question);
            BusProvider.getInstance().post(new RefreshPushFrgEvent());
        }
        if (OPENED.contains(bean.type)) {
            // One id serves as the notification id, the PendingIntent request code and the extra.
            // Each notification therefore gets its own PendingIntent instead of
            // FLAG_UPDATE_CURRENT overwriting the previous one's extras. For example, the first
            // push uses 0 and the second uses 1.
            int id = nextNotifyId++;
            // The raw content is stored rather than the parsed bean, so the tap re-parses it
            // through read.
            Intent tap = new Intent(context, PushReceiver.class).setAction(ACTION_OPEN)
                    .putExtra(EXTRA_CONTENT, content).putExtra(EXTRA_NOTIFY_ID, id);
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(bean.caption)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getBroadcast(context, id, tap, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        }
    }

    /**
     * Types with no case here fall through the switch and start nothing.
     */
    private static void open(Context context, PushBean bean, int notifyId) {
        switch (bean.type) {
            case PushBean.EXPERT_APPROVE:
            case PushBean.EXPERT_NOT_APPROVE:
                MyAuthenticationCertificateActivity.startAtyForPush(context, bean.expertID);
                break;
            case PushBean.CAR_OWNER_QUESTION:
                // No title: the chat shows its default one until the question's owner is loaded.
                AskChatDetailAty.startAtyForPush(context, bean.userID, bean.expertID, bean.questionID, null);
                break;
            case PushBean.ON_LINE_QUESTION:
                MainActivity.startAtyForPush(context, 1); // 消息 tab, whose first page lists online pushes
                break;
            case PushBean.ADOPT:
                MyIncomeActivity.startAtyForPush(context, bean.expertID);
                break;
            case PushBean.APPLY_FOR_DEPOSIT_START:
            case PushBean.APPLY_FOR_DEPOSIT_FAILURE:
            case PushBean.APPLY_FOR_DEPOSIT_SUCCESS:
                MyProfitInfoActivity.startAtyForPush(context, bean.expertID, bean.tradeType);
                break;
            case PushBean.SYSTEM_MESSAGE:
                SystemMessageDetailAty.startAtyForPush(context, bean.expertID, bean.messageID);
                break;
            case PushBean.Reset_AliPay:
                MyAlipayInfoActivity.startAtyForPush(context);
                break;
            case PushBean.Account_freeze:
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // Activity; the notification id and caption travel along as extras.
                context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(C.Freeze, true).putExtra(C.FreezeNotifyId, notifyId)
                        .putExtra(PushBean.CAPTION, bean.caption));
                break;
        }
    }

    private static PushBean read(String content) {
        // Only content whose first non-blank character is '{' is parsed as JSON; leading spaces
        // are allowed because of the trim, and anything else becomes a marker.
        if (content != null && content.trim().startsWith("{")) {
            return GsonUtils.newInstance().fromJson(content, PushBean.class);
        }
        PushBean marker = new PushBean();
        marker.curPenetrateString = content;
        return marker;
    }
}
