/*
 * Turns clicks into calls on a PushFragment: each click forwards the clicked view to openWelfare.
 */
package com.dalrania.expert.ui.fragment.message;

import android.view.View;

final class PushFragmentThirdActionClickListener implements View.OnClickListener {
    private final PushFragment fragment;

    private PushFragmentThirdActionClickListener(PushFragment pushFragment) {
        this.fragment = pushFragment;
    }

    /**
     * Each call builds a new listener that keeps a strong reference to the fragment until the view
     * lets go of it.
     */
    public static View.OnClickListener newInstance(PushFragment pushFragment) {
        return new PushFragmentThirdActionClickListener(pushFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openWelfare(view);
    }
}
