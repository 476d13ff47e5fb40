/*
 * Runnable bound to one MyFragment that calls openAcceptMine each time it runs. The constructor is
 * private, so instances come from create.
 */
package com.dalrania.expert.ui.fragment;

final class MyFragmentOpenAcceptMineRunnable implements Runnable {
  private final MyFragment fragment;

  private MyFragmentOpenAcceptMineRunnable(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MyFragment fragment) {
    return new MyFragmentOpenAcceptMineRunnable(fragment);
  }

  private static Runnable createPrivate(MyFragment fragment) {
    return new MyFragmentOpenAcceptMineRunnable(fragment);
  }

  @Override public void run() {
    fragment.openAcceptMine();
  }
}
