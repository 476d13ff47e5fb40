package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

/**
 * Click listener forwarding to onNetworkRetryClick. Instances come only from create, as the
 * constructor is private.
 */
final class HighScoreNetErrorRetryClickListener
        implements View.OnClickListener {

    private final HighScoreFragment fragment;

    private HighScoreNetErrorRetryClickListener(HighScoreFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onNetworkRetryClick(view);
    }

    public static View.OnClickListener create(HighScoreFragment fragment) {

        return new HighScoreNetErrorRetryClickListener(fragment);
    }
}
