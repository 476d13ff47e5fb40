/*
 * Declares the activity-scoped Dagger component that draws on AppComponent and MainActivityModule,
 * exposing the presenter and an inject method that fills a MainActivity and returns it.
 */
package com.dalrania.expert.ui.activity.component;

import com.dalrania.expert.app.AppComponent;
import com.dalrania.expert.presenter.impl.MainAtyPresenter;
import com.dalrania.expert.ui.activity.ActivityScope;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.ui.activity.module.MainActivityModule;

import dagger.Component;

@ActivityScope
@Component(modules = MainActivityModule.class, dependencies = AppComponent.class)
public interface MainActivityComponent {
    MainAtyPresenter presenter();
    MainActivity inject(MainActivity activity);
}
