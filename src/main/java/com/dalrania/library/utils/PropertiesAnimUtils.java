/*
 * Animates a single view in or out through its ViewPropertyAnimator, moving scale and alpha
 * together over DURATION milliseconds. Starting a new animate() chain on the same view replaces
 * the running one.
 */
package com.dalrania.library.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Scale-and-fade animations for buttons and hint views that appear and disappear.
 */
public class PropertiesAnimUtils {

    private static final long DURATION = 300;

    /**
     * type 0 makes the view visible and grows it from nothing; type 1 shrinks it away and then sets
     * it GONE. onEnd, when non-null, runs after the animation has finished; an animation cancelled
     * by a newer one on the same view runs neither the GONE step nor onEnd.
     */
    public static void chatSendBtnAnim(final View view, int type, final Runnable onEnd) {
        // Any type other than 0 takes the hide branch. The show branch sets its start values
        // first, so the grow always begins from nothing even if the view was already visible.
        if (type == 0) {
            view.setVisibility(View.VISIBLE);
            view.setScaleX(0f);
            view.setScaleY(0f);
            view.setAlpha(0f);
            // OvershootInterpolator carries the scale briefly past 1 before it settles, giving a
            // pop-in.
            view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION)
                    .setInterpolator(new OvershootInterpolator())
                    .withEndAction(() -> {
                        if (onEnd != null) onEnd.run();
                    });
        } else {
            // The hide starts from the view's current scale and alpha, so a half-shown view
            // shrinks from where it is.
            view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(() -> {
                        view.setVisibility(View.GONE);
                        // Scale and alpha are reset after GONE, so a later plain
                        // setVisibility(VISIBLE) shows the view at full size.
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.setAlpha(1f);
                        if (onEnd != null) onEnd.run();
                    });
        }
    }
}
