/*
 * A text button with two looks, the send text and "已发送", and a send listener layered over an
 * ordinary click listener. setCurrentState swaps the text and schedules the return to send. Both
 * listener setters share one real View listener, with clickListener and onSendClickListener
 * holding the callbacks it forwards to.
 */
package com.dalrania.expert.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * "发送" button of the answer boxes. After a successful send the caller switches it to the done
 * state, which shows "已发送" for a moment and then returns to the send state by itself.
 */
public class SendCommentButton extends TextView {

    public static final int STATE_SEND = 0;
    public static final int STATE_DONE = 1;

    private static final long DONE_DISPLAY_MS = 1500;

    private CharSequence sendText;
    private OnClickListener clickListener;
    private OnSendClickListener onSendClickListener;
    private final Runnable revertToSend = new Runnable() {
        @Override
        public void run() {
            setCurrentState(STATE_SEND);
        }
    };

    public SendCommentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("发送");
        }
        // Saved once, so STATE_SEND restores the layout's text or the default, never a later
        // setText.
        sendText = getText();
        setClickable(true);
    }

    public void setCurrentState(int state) {
        // Any pending return is dropped first, so a new STATE_DONE restarts the full 1500 ms and
        // switching to send early cancels the timer.
        removeCallbacks(revertToSend);
        if (state == STATE_DONE) {
            setText("已发送");
            postDelayed(revertToSend, DONE_DISPLAY_MS);
        } else {
            setText(sendText);
        }
    }

    /**
     * A click listener set earlier (ButterKnife binds one before the screen sets the send
     * listener) keeps being called, before the send listener.
     */
    public void setOnSendClickListener(OnSendClickListener listener) {
        onSendClickListener = listener;
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (onSendClickListener != null) {
                    onSendClickListener.onSendClickListener(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        // Before a send listener exists the listener is installed directly; after that the wrapper
        // stays installed and reads clickListener at click time.
        if (onSendClickListener == null) {
            super.setOnClickListener(listener);
        }
    }

    public interface OnSendClickListener {
        void onSendClickListener(View v);
    }
}
