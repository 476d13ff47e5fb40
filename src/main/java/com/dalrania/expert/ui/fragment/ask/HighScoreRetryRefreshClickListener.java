package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

/**
 * Click listener forwarding to the fragment's onRefreshRetryClick. It is built only through
 * create.
 */
final class HighScoreRetryRefreshClickListener
        implements View.OnClickListener {

    private final HighScoreFragment fragment;

    private HighScoreRetryRefreshClickListener(HighScoreFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onRefreshRetryClick(view);
    }

    public static View.OnClickListener create(HighScoreFragment fragment) {

        return new HighScoreRetryRefreshClickListener(fragment);
    }
}
