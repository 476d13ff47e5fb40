/*
 * Wires MainActivity's dependencies from MainActivityModule: it builds cached providers for the
 * activity and its MainAtyPresenter, then a members injector that sets that presenter on a
 * MainActivity. Callers must set both the module and the app component on Builder before build.
 * After that, inject and presenter only read what initialize built once.
 */
package com.dalrania.expert.ui.activity.component;

import com.dalrania.expert.app.AppComponent;
import com.dalrania.expert.presenter.impl.MainAtyPresenter;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.ui.activity.MainActivity_MembersInjector;
import com.dalrania.expert.ui.activity.module.MainActivityModule;
import com.dalrania.expert.ui.activity.module.MainActivityModule_ProvideMainActivityFactory;
import com.dalrania.expert.ui.activity.module.MainActivityModule_ProvideMainActivityPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<MainActivity> mainActivityProvider;

  private Provider<MainAtyPresenter> mainActivityPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider caches the first result, so the module supplies the activity once per
    // component.
    this.mainActivityProvider =
        ScopedProvider.create(MainActivityModule_ProvideMainActivityFactory.create(
            builder.mainActivityModule));

    // Must run after mainActivityProvider is set, since the factory takes it as input; caching
    // here makes presenter() and inject hand out the same presenter.
    this.mainActivityPresenterProvider =
        ScopedProvider.create(
            MainActivityModule_ProvideMainActivityPresenterFactory.create(
                builder.mainActivityModule, mainActivityProvider));

    // MembersInjectors.noOp stands for the supertype, so only MainActivity's own injected members
    // receive values.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            MembersInjectors.noOp(), mainActivityPresenterProvider);
  }

  @Override
  public MainActivity inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  @Override
  public MainAtyPresenter presenter() {
    return mainActivityPresenterProvider.get();
  }

  public static final class Builder {
    private MainActivityModule mainActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either setter was skipped; each setter already rejects null
     * with NullPointerException.
     */
    public MainActivityComponent build() {
      if (mainActivityModule == null) {
        throw new IllegalStateException("mainActivityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      if (mainActivityModule == null) {
        throw new NullPointerException("mainActivityModule");
      }
      this.mainActivityModule = mainActivityModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
