package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

/**
 * Click listener forwarding to onLoadMoreRetryClick. Instances come only from create, as the
 * constructor is private.
 */
final class HighScoreLoadMoreClickListener
        implements View.OnClickListener {

    private final HighScoreFragment fragment;

    private HighScoreLoadMoreClickListener(HighScoreFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onLoadMoreRetryClick(view);
    }

    public static View.OnClickListener create(HighScoreFragment fragment) {

        return new HighScoreLoadMoreClickListener(fragment);
    }
}
