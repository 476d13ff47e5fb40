/*
 * Shared stateless Rx function that returns MyInfoActivity.isNotEmpty for each emitted value,
 * after casting it to String.
 */
package com.dalrania.expert.ui.activity;

import rx.functions.Func1;

final class InfoStringMapper implements Func1 {
  private static final InfoStringMapper instance = new InfoStringMapper();

  private InfoStringMapper() {
  }

  @Override public Object call(Object value) {
    return MyInfoActivity.isNotEmpty((String) value);
  }

  public static Func1 getInstance() {
    return instance;
  }
}
