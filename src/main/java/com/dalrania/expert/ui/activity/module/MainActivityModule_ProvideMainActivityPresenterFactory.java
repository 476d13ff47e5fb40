/*
 * Builds a MainAtyPresenter for the graph. Each get call takes the activity from the supplied
 * provider, passes it to the module's provider method and rejects a null result. The static create
 * method pairs a module with the activity provider.
 */
package com.dalrania.expert.ui.activity.module;

import com.dalrania.expert.presenter.impl.MainAtyPresenter;
import com.dalrania.expert.ui.activity.MainActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityModule_ProvideMainActivityPresenterFactory
  implements Factory<MainAtyPresenter> {
     private final Provider<MainActivity> activityProvider;
     private final MainActivityModule module;

     public MainActivityModule_ProvideMainActivityPresenterFactory(MainActivityModule paramMainActivityModule, Provider<MainActivity> activityProvider)
     {
         assert (paramMainActivityModule != null);
         this.module = paramMainActivityModule;
         // Like the module check, this assertion runs only when the VM enables assertions.
         assert (activityProvider!=null);
         this.activityProvider=activityProvider;
     }

  public MainAtyPresenter get()
  {
    // Nothing is cached here, so each call makes the module construct a new presenter from the
    // activity the provider currently returns.
    MainAtyPresenter localMainAtyPresenter = this.module.provideMainActivityPresenter(this.activityProvider.get());
    if (localMainAtyPresenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return localMainAtyPresenter;
  }

  public static Factory<MainAtyPresenter> create(MainActivityModule module, Provider<MainActivity> paramProvider) {
      return new MainActivityModule_ProvideMainActivityPresenterFactory(module,paramProvider );
  }
}
