/*
 * Turns clicks into calls on a PushFragment: each click passes the clicked view to openHonor.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushFragmentSecondActionClickListener implements View.OnClickListener {
    private final PushFragment fragment;

    private PushFragmentSecondActionClickListener(PushFragment pushFragment) {
        this.fragment = pushFragment;
    }

    /**
     * Each call returns a new listener; with the constructor private, this is the only way to
     * obtain one.
     */
    public static View.OnClickListener newInstance(PushFragment pushFragment) {
        return new PushFragmentSecondActionClickListener(pushFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openHonor(view);
    }
}
