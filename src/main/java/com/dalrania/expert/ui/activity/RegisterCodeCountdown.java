package com.dalrania.expert.ui.activity;

import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.widgets.CircleProgressBar;

class RegisterCodeCountdown implements CircleProgressBar.IUpdate {
   final RegisterActivity this$0;

   RegisterCodeCountdown(RegisterActivity activity) {
      this.this$0 = activity;
   }

   public void onUpdate(int currentTime) {
      this.this$0.codeTxt.setText(String.format("%ds", Integer.valueOf(60 - currentTime)));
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
