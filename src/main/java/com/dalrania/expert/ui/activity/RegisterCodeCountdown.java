/*
 * Drives the countdown of RegisterActivity's code button. Each update writes MAX_CIRCLE_VAL minus
 * the current time, followed by "s", into codeTxt.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.widgets.CircleProgressBar;

class RegisterCodeCountdown implements CircleProgressBar.IUpdate {
   final RegisterActivity activity;

   RegisterCodeCountdown(RegisterActivity activity) {
      this.activity = activity;
   }

   public void onUpdate(int currentTime) {
      activity.codeTxt.setText(String.format("%ds", RegisterActivity.MAX_CIRCLE_VAL - currentTime));
   }

   public void onEnd() {
      // Nothing is reset or animated if any of the three views is null; otherwise circleLayout is
      // animated with hideCodeButton as the callback for codeBtn.
      if(null != activity.circleProgress && null != activity.circleLayout && null != activity.codeBtn) {
         activity.circleProgress.setProgress(0.0F);
         PropertiesAnimUtils.chatSendBtnAnim(activity.circleLayout, 1, this::hideCodeButton);
      }
   }

   final void hideCodeButton() {
      PropertiesAnimUtils.chatSendBtnAnim(activity.codeBtn, 0, null);
   }
}
