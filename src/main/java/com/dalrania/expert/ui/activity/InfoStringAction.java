/*
 * Rx action that passes each emitted string to MyInfoActivity.startImgUpload.
 */
package com.dalrania.expert.ui.activity;

import rx.functions.Action1;

final class InfoStringAction implements Action1 {
  private final MyInfoActivity activity;

  private InfoStringAction(MyInfoActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object value) {
    // A non-String value fails this cast with ClassCastException.
    activity.startImgUpload((String) value);
  }

  public static Action1 create(MyInfoActivity activity) {
    return new InfoStringAction(activity);
  }
}
