/*
 * Rx action that binds a ShakeBean to a ShakeActivity.ShakeCardHolder, so each emitted string is
 * passed, with that bean, to uploadAnswerImage.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.expert.pojo.model.ShakeBean;

import rx.functions.Action1;

final class ShakeResultAction implements Action1 {
  private final ShakeActivity.ShakeCardHolder helper;
  private final ShakeBean bean;

  private ShakeResultAction(ShakeActivity.ShakeCardHolder helper, ShakeBean bean) {
    this.helper = helper;
    this.bean = bean;
  }

  @Override public void call(Object s) {
    // The emitted value must be a String, or the cast throws ClassCastException.
    helper.uploadAnswerImage(bean, (String) s);
  }

  public static Action1 create(ShakeActivity.ShakeCardHolder helper, ShakeBean bean) {
    return new ShakeResultAction(helper, bean);
  }
}
