/*
 * Turns clicks into calls on a PushFragment: each click hands the clicked view to
 * retryRefreshFromEmptyView.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushFragmentClickListener implements View.OnClickListener {
    private final PushFragment fragment;

    private PushFragmentClickListener(PushFragment pushFragment) {
        this.fragment = pushFragment;
    }

    /**
     * Every call builds a separate listener that keeps a strong reference to the fragment for as
     * long as the view holds it.
     */
    public static View.OnClickListener newInstance(PushFragment pushFragment) {
        return new PushFragmentClickListener(pushFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.retryRefreshFromEmptyView(view);
    }
}
