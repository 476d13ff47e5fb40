/*
 * Turns clicks into calls on a PushFragment: each click passes the clicked view straight to
 * openOffensive.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushFragmentActionClickListener implements View.OnClickListener {
    private final PushFragment fragment;

    private PushFragmentActionClickListener(PushFragment pushFragment) {
        this.fragment = pushFragment;
    }

    /**
     * Each call returns a new listener holding the given fragment; the private constructor makes
     * this the only way to build one.
     */
    public static View.OnClickListener newInstance(PushFragment pushFragment) {
        return new PushFragmentActionClickListener(pushFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openOffensive(view);
    }
}
