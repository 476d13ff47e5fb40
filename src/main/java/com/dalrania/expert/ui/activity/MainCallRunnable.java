/*
 * Runnable that calls onCall on its stored MainActivity each time it runs; built only through
 * create.
 */
package com.dalrania.expert.ui.activity;

final class MainCallRunnable implements Runnable {
  private final MainActivity activity;

  private MainCallRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.onCall();
  }

  public static Runnable create(MainActivity activity) {
    return new MainCallRunnable(activity);
  }
}
