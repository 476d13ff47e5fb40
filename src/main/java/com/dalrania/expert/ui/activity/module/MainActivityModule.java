/*
 * Supplies a Dagger graph at activity scope with the MainActivity given to the constructor and
 * with a MainAtyPresenter built around that same activity.
 */
package com.dalrania.expert.ui.activity.module;

import com.dalrania.expert.presenter.impl.MainAtyPresenter;
import com.dalrania.expert.ui.activity.ActivityScope;
import com.dalrania.expert.ui.activity.MainActivity;

import dagger.Provides;

@dagger.Module
public class MainActivityModule {
    public MainActivity mainActivity;

    public MainActivityModule(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Provides
    @ActivityScope
   MainActivity provideMainActivity(){
        return mainActivity;
    }

    @Provides
    @ActivityScope
    MainAtyPresenter provideMainActivityPresenter(MainActivity mainActivity) {
        return new MainAtyPresenter(mainActivity);
    }
}
