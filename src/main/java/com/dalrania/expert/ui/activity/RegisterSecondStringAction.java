/*
 * Rx action that passes each emitted string to RegisterSecondAty.requestImageUpload.
 */
package com.dalrania.expert.ui.activity;

import rx.functions.Action1;

final class RegisterSecondStringAction implements Action1 {
  private final RegisterSecondAty activity;

  private RegisterSecondStringAction(RegisterSecondAty activity) {
    this.activity = activity;
  }

  @Override public void call(Object value) {
    // A non-String value fails this cast with ClassCastException.
    activity.requestImageUpload((String) value);
  }

  public static Action1 create(RegisterSecondAty activity) {
    return new RegisterSecondStringAction(activity);
  }
}
