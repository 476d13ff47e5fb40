package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

/**
 * Click listener forwarding to onEmptyRetryClick. The private constructor leaves create as the
 * only factory.
 */
final class HighScoreEmptyRefreshClickListener
        implements View.OnClickListener {

    private final HighScoreFragment fragment;

    private HighScoreEmptyRefreshClickListener(HighScoreFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onEmptyRetryClick(view);
    }

    public static View.OnClickListener create(HighScoreFragment fragment) {

        return new HighScoreEmptyRefreshClickListener(fragment);
    }
}
