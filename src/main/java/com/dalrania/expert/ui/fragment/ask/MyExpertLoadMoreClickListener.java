package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

/**
 * Click listener forwarding to onLoadMoreRetryClick. Instances come only from create, as the
 * constructor is private.
 */
final class MyExpertLoadMoreClickListener
        implements View.OnClickListener {

    private final MyExpertFragment fragment;

    private MyExpertLoadMoreClickListener(MyExpertFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onLoadMoreRetryClick(view);
    }

    public static View.OnClickListener create(MyExpertFragment fragment) {

        return new MyExpertLoadMoreClickListener(fragment);
    }
}
