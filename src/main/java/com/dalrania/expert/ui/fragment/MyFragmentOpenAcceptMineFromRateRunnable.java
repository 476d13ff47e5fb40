/*
 * Runnable bound to one MyFragment that calls openAcceptMineFromRate each time it runs. It takes
 * no arguments, so anything the call needs must already be in the fragment.
 */
package com.dalrania.expert.ui.fragment;

final class MyFragmentOpenAcceptMineFromRateRunnable implements Runnable {
  private final MyFragment fragment;

  private MyFragmentOpenAcceptMineFromRateRunnable(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MyFragment fragment) {
    return new MyFragmentOpenAcceptMineFromRateRunnable(fragment);
  }

  private static Runnable createPrivate(MyFragment fragment) {
    return new MyFragmentOpenAcceptMineFromRateRunnable(fragment);
  }

  @Override public void run() {
    fragment.openAcceptMineFromRate();
  }
}
