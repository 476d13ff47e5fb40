package com.dalrania.expert.app;

/**
 * Application-wide component that MainActivityComponent depends on. It provides nothing yet, so
 * App builds it by hand (no Dagger processor runs on this project).
 */
public interface AppComponent {
}
