/*
 * Click handler that sends the clicked view to navigateToWelcome on its stored MyAboutUsActivity;
 * create is the only factory.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MyAboutUsClickListener implements View.OnClickListener {
  private final MyAboutUsActivity activity;

  private MyAboutUsClickListener(MyAboutUsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.navigateToWelcome(view);
  }

  public static View.OnClickListener create(MyAboutUsActivity activity) {
    return new MyAboutUsClickListener(activity);
  }
}
