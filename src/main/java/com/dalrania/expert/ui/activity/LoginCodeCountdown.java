/*
 * Callback for the login screen's circular countdown. Each update writes the seconds left into
 * codeText. At the end it resets the progress and runs PropertiesAnimUtils.chatSendBtnAnim on the
 * circle layout. When that finishes, it runs the same animation on the code button. It reads
 * LoginActivity's view fields directly, so they must stay visible to this package.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.widgets.CircleProgressBar;

/**
 * This holds the activity strongly and reads its bound views on every callback.
 */
class LoginCodeCountdown implements CircleProgressBar.IUpdate{
        final LoginActivity activity;

        LoginCodeCountdown(LoginActivity loginActivity) {
            activity = loginActivity;
        }

        @Override public void onUpdate(int updateVal) {
            if (activity.codeText != null){
                // updateVal rises to 60, so the label counts down the seconds left.
                activity.codeText.setText(String.format("%ds", LoginActivity.MAX_CIRCLE_VAL - updateVal));
            }
            }

        @Override public void onEnd() {
            //因为下面三个对象在销毁时可能为null，所以要加上这个判断
            if (activity.progressBar != null && activity.circleLayout != null && activity.codeBtn != null) {
                //将 CircleProgressBar 的进度恢复为 0
                activity.progressBar.setProgress(0f);

                //执行CircleProgressBar 动画后的工作
                PropertiesAnimUtils.chatSendBtnAnim(activity.circleLayout, 1, () -> enableCodeButton());
            }
        }

        /**
         * This restores the code button after the circle layout animation.
         */
        final void enableCodeButton(){
            // Passes no end action, so nothing runs after the button animation.
            PropertiesAnimUtils.chatSendBtnAnim(activity.codeBtn, 0, null);
        }
    }
