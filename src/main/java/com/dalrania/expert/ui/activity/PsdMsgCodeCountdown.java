package com.dalrania.expert.ui.activity;

import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.widgets.CircleProgressBar;

class PsdMsgCodeCountdown implements CircleProgressBar.IUpdate {
   final MySettingPsdMsgActivity this$0;

   PsdMsgCodeCountdown(MySettingPsdMsgActivity activity) {
      this.this$0 = activity;
   }

   public void onUpdate(int time) {
      this.this$0.codeTxt.setText(String.format("%ds", Integer.valueOf(30 - time)));
   }

   public void onEnd() {
      if(null != this.this$0.circleProgress && null != this.this$0.circleLayout && null != this.this$0.codeBtn) {
         this.this$0.circleProgress.setProgress(0.0F);
         PropertiesAnimUtils.chatSendBtnAnim(this.this$0.circleLayout, 1, this::hideCodeButton);
      }
   }

   final void hideCodeButton() {
      PropertiesAnimUtils.chatSendBtnAnim(this.this$0.codeBtn, 0, null);
   }
}
