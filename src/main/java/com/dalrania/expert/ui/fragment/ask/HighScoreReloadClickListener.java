/*
 * Click listener that forwards each click, with its view, to the fragment's onErrorRetryClick. The
 * constructor is private, so instances come only from create.
 */
package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

final class HighScoreReloadClickListener
        implements View.OnClickListener {

    private final HighScoreFragment fragment;

    private HighScoreReloadClickListener(HighScoreFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onErrorRetryClick(view);
    }

    public static View.OnClickListener create(HighScoreFragment fragment) {

        return new HighScoreReloadClickListener(fragment);
    }
}
