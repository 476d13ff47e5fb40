/*
 * Dagger members injector for MainActivity. It runs the BaseActivity injector first and then sets
 * presenter from its provider, asking the provider once per injectMembers call; create only wraps
 * the constructor.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.expert.presenter.impl.MainAtyPresenter;
import com.dalrania.expert.ui.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<MainAtyPresenter> presenterProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector, Provider<MainAtyPresenter> presenterProvider) {
    // These checks run only with assertions enabled; otherwise a null injector passes here and
    // fails later in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before the subclass field, so the superclass's dependencies are in
    // place first.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> baseInjector, Provider<MainAtyPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
