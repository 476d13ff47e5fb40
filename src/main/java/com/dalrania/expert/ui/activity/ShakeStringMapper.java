/*
 * Shared stateless Rx function that returns ShakeActivity.ShakeCardHolder.isNotEmpty for each
 * emitted value, after casting it to String.
 */
package com.dalrania.expert.ui.activity;

import rx.functions.Func1;

final class ShakeStringMapper implements Func1 {
  private static final ShakeStringMapper instance = new ShakeStringMapper();

  private ShakeStringMapper() {
  }

  @Override public Object call(Object value) {
    return ShakeActivity.ShakeCardHolder.isNotEmpty((String) value);
  }

  public static Func1 getInstance() {
    return instance;
  }
}
