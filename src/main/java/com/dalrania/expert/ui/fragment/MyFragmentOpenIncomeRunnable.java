/*
 * Runnable bound to one MyFragment that calls openIncome each time it runs. The constructor is
 * private, so instances come from create.
 */
package com.dalrania.expert.ui.fragment;

final class MyFragmentOpenIncomeRunnable implements Runnable {
  private final MyFragment fragment;

  private MyFragmentOpenIncomeRunnable(MyFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MyFragment fragment) {
    return new MyFragmentOpenIncomeRunnable(fragment);
  }

  private static Runnable createPrivate(MyFragment fragment) {
    return new MyFragmentOpenIncomeRunnable(fragment);
  }

  @Override public void run() {
    fragment.openIncome();
  }
}
