// Stand-in for the Umeng feedback SDK (not served by any registry): no feedback server, so the screen is a toast with
// the welcome text and a note that feedback is unavailable.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class FeedbackAgent {

    private static final String TAG = "FeedbackAgent";

    private final Context context;
    /** Kept for the app, as the SDK keeps them, whichever agent set them. */
    private static boolean audioFeedback = true;
    private static boolean feedbackPush = true;
    private static String welcomeInfo;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void closeAudioFeedback() {
        audioFeedback = false;
    }

    public void closeFeedbackPush() {
        feedbackPush = false;
    }

    public void setWelcomeInfo(String welcomeInfo) {
        FeedbackAgent.welcomeInfo = welcomeInfo;
    }

    /** Would fetch replies; there is no feedback server here. */
    public void sync() {
        Log.d(TAG, "sync (audio=" + audioFeedback + ", push=" + feedbackPush + ", welcome=" + welcomeInfo
                + "): no feedback server");
    }

    public void startFeedbackActivity() {
        Toast.makeText(context, (welcomeInfo == null ? "" : welcomeInfo + "\n") + "意见反馈暂不可用", Toast.LENGTH_SHORT).show();
    }
}
