package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

/**
 * Click listener forwarding to onEmptyRetryClick. The private constructor leaves create as the
 * only factory.
 */
final class MyExpertEmptyRefreshClickListener
        implements View.OnClickListener {

    private final MyExpertFragment fragment;

    private MyExpertEmptyRefreshClickListener(MyExpertFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onEmptyRetryClick(view);
    }

    public static View.OnClickListener create(MyExpertFragment fragment) {

        return new MyExpertEmptyRefreshClickListener(fragment);
    }
}
