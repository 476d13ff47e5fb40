/*
 * Wraps an AskFragment.ShakeCallback in a Runnable, so running it calls startShakeActivity on that
 * callback. The constructor is private, so instances come from create.
 */
package com.dalrania.expert.ui.fragment;

final class AskPageRunnable implements Runnable {
  private final AskFragment.ShakeCallback callback;

  private AskPageRunnable(AskFragment.ShakeCallback callback) {
    this.callback = callback;
  }

  public static Runnable create(AskFragment.ShakeCallback callback) {
    return new AskPageRunnable(callback);
  }

  private static Runnable createPrivate(AskFragment.ShakeCallback callback) {
    return new AskPageRunnable(callback);
  }

  @Override public void run() {
    callback.startShakeActivity();
  }
}
