/*
 * Click listener that forwards each click, with its view, to the fragment's
 * onRefreshErrorRetryClick. The constructor is private, so instances come only from create.
 */
package com.dalrania.expert.ui.fragment.ask;

import android.view.View;

final class MyExpertRefreshClickListener
        implements View.OnClickListener {

    private final MyExpertFragment fragment;

    private MyExpertRefreshClickListener(MyExpertFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        fragment.onRefreshErrorRetryClick(view);
    }

    public static View.OnClickListener create(MyExpertFragment fragment) {

        return new MyExpertRefreshClickListener(fragment);
    }
}
