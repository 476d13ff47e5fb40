/*
 * Holds a HighScoreFragment and a position so that run later calls showAskDetail with that
 * position. The constructor is private, so create is the only way to build one.
 */
package com.dalrania.expert.ui.fragment.ask;

final class HighScoreAskDetailRunnable
        implements java.lang.Runnable {

    private final HighScoreFragment fragment;

    private final int position;

    private HighScoreAskDetailRunnable(HighScoreFragment fragment, int position) {

        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {

        fragment.showAskDetail(this.position);
    }

    public static java.lang.Runnable create(HighScoreFragment fragment, int position) {

        return new HighScoreAskDetailRunnable(fragment, position);
    }
}
