package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

/**
 * Click listener forwarding to onNetworkRetryClick. Instances come only from create, as the
 * constructor is private.
 */
final class MyExpertNetErrorRetryClickListener
        implements View.OnClickListener {

    private final MyExpertFragment fragment;

    private MyExpertNetErrorRetryClickListener(MyExpertFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onNetworkRetryClick(view);
    }

    public static View.OnClickListener create(MyExpertFragment fragment) {

        return new MyExpertNetErrorRetryClickListener(fragment);
    }
}
