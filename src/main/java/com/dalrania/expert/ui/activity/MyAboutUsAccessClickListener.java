/*
 * Holds a MyAboutUsActivity and forwards each click's view to its openUserAgreement; build it
 * through create, since the constructor is private.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class MyAboutUsAccessClickListener implements View.OnClickListener {
  private final MyAboutUsActivity activity;

  private MyAboutUsAccessClickListener(MyAboutUsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.openUserAgreement(view);
  }

  public static View.OnClickListener create(MyAboutUsActivity activity) {
    return new MyAboutUsAccessClickListener(activity);
  }
}
