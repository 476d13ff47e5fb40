/*
 * Runnable that calls jumpAfterDelay on the SplashActivity given to create each time it runs.
 */
package com.dalrania.expert.ui.activity;

final class SplashStartRunnable implements Runnable {
  private final SplashActivity activity;

  private SplashStartRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.jumpAfterDelay();
  }

  public static Runnable create(SplashActivity activity) {
    return new SplashStartRunnable(activity);
  }
}
