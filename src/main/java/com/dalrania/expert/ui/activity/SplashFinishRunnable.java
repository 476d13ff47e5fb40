/*
 * Runnable that calls checkIpAndNavigate on the SplashActivity given to create each time it runs.
 */
package com.dalrania.expert.ui.activity;

final class SplashFinishRunnable implements Runnable {
  private final SplashActivity activity;

  private SplashFinishRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.checkIpAndNavigate();
  }

  public static Runnable create(SplashActivity activity) {
    return new SplashFinishRunnable(activity);
  }
}
