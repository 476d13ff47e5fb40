package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

/**
 * Click listener forwarding to the fragment's onRefreshRetryClick. It is built only through
 * create.
 */
final class MyExpertRetryRefreshClickListener
        implements View.OnClickListener {

    private final MyExpertFragment fragment;

    private MyExpertRetryRefreshClickListener(MyExpertFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onRefreshRetryClick(view);
    }

    public static View.OnClickListener create(MyExpertFragment fragment) {

        return new MyExpertRetryRefreshClickListener(fragment);
    }
}
