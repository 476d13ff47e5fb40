// Stand-in for the Tencent XG push SDK's receiver base (not served by any registry): the push service's
// broadcasts, a registration result with the token or a message with its content, reach the app's receiver
// (declared in its manifest with these actions) as the two callbacks below.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The XG SDK calls onRegisterResult with an error code and a result object, and onTextMessage with
 * a message object; this stub passes on only the token and content strings.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /** Sent by {@link XGPushManager#registerPush} with the device's token in {@link #EXTRA_TOKEN}. */
    public static final String ACTION_REGISTER_RESULT = "com.tencent.android.tpush.action.REGISTER_RESULT";
    /** Sent by the push service for each message, its text in {@link #EXTRA_CONTENT}. */
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REGISTER_RESULT.equals(intent.getAction())) {
            onRegisterResult(context, intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, intent.getStringExtra(EXTRA_CONTENT));
        }
    }

    /** Registration succeeded: token addresses this device's messages. */
    public abstract void onRegisterResult(Context context, String token);

    /** A message the server pushed to this device. */
    public abstract void onTextMessage(Context context, String content);
}
