/*
 * Hands the graph the MainActivity held by a MainActivityModule and refuses to return null, so
 * anything injected with this binding receives a real activity.
 */
package com.dalrania.expert.ui.activity.module;

import com.dalrania.expert.ui.activity.MainActivity;

import dagger.internal.Factory;

public final class MainActivityModule_ProvideMainActivityFactory
  implements Factory<MainActivity> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideMainActivityFactory(MainActivityModule paramMainActivityModule)
  {
    // Java assertions run only when the VM enables them, so a null module can pass here and fail
    // later with a NullPointerException in get.
    assert (paramMainActivityModule != null);
    this.module = paramMainActivityModule;
  }

  public MainActivity get()
  {
    MainActivity localMainActivity = this.module.provideMainActivity();
    // Turns a null from the module into an immediate failure at injection time.
    if (localMainActivity == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return localMainActivity;
  }

  public static Factory<MainActivity> create(MainActivityModule paramMainActivityModule)
  {
    return new MainActivityModule_ProvideMainActivityFactory(paramMainActivityModule);
  }
}
