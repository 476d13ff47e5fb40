/*
 * Stateless Rx function that returns RegisterSecondAty.isNotEmpty for each emitted string; one
 * shared instance serves every caller.
 */
package com.dalrania.expert.ui.activity;

import rx.functions.Func1;

final class RegisterSecondStringMapper implements Func1 {
  private static final RegisterSecondStringMapper instance = new RegisterSecondStringMapper();

  private RegisterSecondStringMapper() {
  }

  @Override public Object call(Object value) {
    return RegisterSecondAty.isNotEmpty((String) value);
  }

  public static Func1 getInstance() {
    return instance;
  }
}
