/*
 * Shows a SoundSwitchView as a full-width white panel at the bottom of the window. The caller's
 * result listener is attached before the view starts. Listening starts only after the dialog is on
 * screen. Cancelling the dialog is routed through the view's own close control, so every way of
 * closing ends the same way.
 */
package com.dalrania.expert.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.dalrania.expert.R;
import com.dalrania.expert.utils.SoundSwitchView;

/**
 * Bottom panel for dictating an answer: it hosts a SoundSwitchView and starts listening as soon
 * as it is shown. The listener decides when to dismiss it (ShakeActivity does so in onFinish).
 */
public class SoundSwitchDialog extends Dialog {

    private static final float PANEL_HEIGHT_DP = 300f;

    private final SoundSwitchView soundSwitchView;

    public SoundSwitchDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        soundSwitchView = new SoundSwitchView(context);
        // Converts the fixed panel height from dp to pixels; at density 2.0 this gives 600 px, and
        // the cast truncates any fraction.
        int height = (int) (PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        setContentView(soundSwitchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // The window spans the screen width and wraps its height, which is the fixed pixel height
        // given to setContentView above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back or an outside tap acts like the close button: recognition is cancelled and the
        // listener hears onFinish.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Reuses whatever the close control does instead of repeating that cleanup here.
                soundSwitchView.findViewById(R.id.close).performClick();
            }
        });
    }

    public void showDialog(SoundSwitchView.ResultListener listener) {
        // Set before start() so the listener is already in place when listening begins.
        soundSwitchView.setResultListener(listener);
        show();
        // Runs after show(), once the panel is attached to its window.
        soundSwitchView.start();
    }
}
