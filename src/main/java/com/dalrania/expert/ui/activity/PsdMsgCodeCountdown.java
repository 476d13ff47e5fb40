/*
 * Drives the countdown of MySettingPsdMsgActivity's code button. Each update writes the seconds
 * left into codeTxt, and the end resets circleProgress and animates circleLayout, then codeBtn.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.widgets.CircleProgressBar;

class PsdMsgCodeCountdown implements CircleProgressBar.IUpdate {
   final MySettingPsdMsgActivity activity;

   PsdMsgCodeCountdown(MySettingPsdMsgActivity activity) {
      this.activity = activity;
   }

   public void onUpdate(int time) {
      // The label is MAX_CIRCLE_VAL minus time plus "s"; if MAX_CIRCLE_VAL were 60, a time of 15
      // would show "45s".
      activity.codeTxt.setText(String.format("%ds", MySettingPsdMsgActivity.MAX_CIRCLE_VAL - time));
   }

   public void onEnd() {
      if(null != activity.circleProgress && null != activity.circleLayout && null != activity.codeBtn) {
         activity.circleProgress.setProgress(0.0F);
         PropertiesAnimUtils.chatSendBtnAnim(activity.circleLayout, 1, this::hideCodeButton);
      }
   }

   final void hideCodeButton() {
      PropertiesAnimUtils.chatSendBtnAnim(activity.codeBtn, 0, null);
   }
}
