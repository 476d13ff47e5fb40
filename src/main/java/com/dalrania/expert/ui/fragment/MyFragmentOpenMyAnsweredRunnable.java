/*
 * Runnable bound to one MyFragment that calls openMyAnswered each time it runs. The constructor is
 * private, so instances come from create.
 */
package com.dalrania.expert.ui.fragment;

final class MyFragmentOpenMyAnsweredRunnable implements Runnable {
  private final MyFragment fragment;

  private MyFragmentOpenMyAnsweredRunnable(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MyFragment fragment) {
    return new MyFragmentOpenMyAnsweredRunnable(fragment);
  }

  private static Runnable createPrivate(MyFragment fragment) {
    return new MyFragmentOpenMyAnsweredRunnable(fragment);
  }

  @Override public void run() {
    fragment.openMyAnswered();
  }
}
