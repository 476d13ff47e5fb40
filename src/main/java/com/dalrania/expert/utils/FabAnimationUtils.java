/*
 * Shows and hides a view, typically a floating action button, with a scale and fade. Platform
 * levels from Ice Cream Sandwich up animate scale and alpha through ViewCompat on a hardware
 * layer, and older levels play the fab_in or fab_out animation resources. Both paths use a 200 ms
 * default and a fast-out-slow-in interpolator, and both report start and end through an optional
 * ScaleCallback.
 */
package com.dalrania.expert.utils;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.dalrania.expert.R;

public class FabAnimationUtils {

    private static final long DEFAULT_DURATION_MS = 200L;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public FabAnimationUtils() {
    }

    public static void scaleIn(final View view) {
        scaleIn(view, DEFAULT_DURATION_MS, null);
    }

    /**
     * The view is made visible before animating so that the scale-in can be seen. Animating to
     * scale 1 and alpha 1 assumes the view was previously shrunk or faded, for example by
     * scaleOut.
     */
    public static void scaleIn(final View view, final long duration, final FabAnimationUtils.ScaleCallback callback) {
        view.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            ViewCompat.animate(view).scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(duration).setInterpolator(INTERPOLATOR).withLayer().setListener(new ViewPropertyAnimatorListener() {
                public void onAnimationStart(View view) {
                    if (callback != null) {
                        callback.onAnimationStart();
                    }

                }

                // Cancelling does nothing here, so on a cancelled animation the callback's
                // onAnimationEnd is not called.
                public void onAnimationCancel(View view) {
                }

                public void onAnimationEnd(View view) {
                    view.setVisibility(View.VISIBLE);
                    if (callback != null) {
                        callback.onAnimationEnd();
                    }

                }
            }).start();
        } else {
            // On the older path the duration and interpolator set in code replace those in fab_in.
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.fab_in);
            anim.setDuration(duration);
            anim.setInterpolator(INTERPOLATOR);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    if (callback != null) {
                        callback.onAnimationStart();
                    }

                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                    if (callback != null) {
                        callback.onAnimationEnd();
                    }

                }
            });
            view.startAnimation(anim);
        }
    }

    public static void scaleOut(final View view) {
        scaleOut(view, DEFAULT_DURATION_MS, (FabAnimationUtils.ScaleCallback) null);
    }

    public static void scaleOut(final View view, FabAnimationUtils.ScaleCallback callback) {
        scaleOut(view, DEFAULT_DURATION_MS, callback);
    }

    /**
     * Unlike scaleIn, the view is not made visible first, so scaling out an already hidden view
     * shows nothing.
     */
    public static void scaleOut(final View view, final long duration, final FabAnimationUtils.ScaleCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            ViewCompat.animate(view).scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setInterpolator(INTERPOLATOR).setDuration(duration).withLayer().setListener(new ViewPropertyAnimatorListener() {
                public void onAnimationStart(View view) {
                    if (callback != null) {
                        callback.onAnimationStart();
                    }

                }

                public void onAnimationCancel(View view) {
                }

                public void onAnimationEnd(View view) {
                    // INVISIBLE keeps the view's layout space, so nearby views do not shift when
                    // it disappears.
                    view.setVisibility(View.INVISIBLE);
                    if (callback != null) {
                        callback.onAnimationEnd();
                    }

                }
            }).start();
        } else {
            // The resource animation changes only how the view is drawn; the INVISIBLE set at the
            // end is what keeps it hidden afterwards.
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.fab_out);
            anim.setInterpolator(INTERPOLATOR);
            anim.setDuration(duration);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    if (callback != null) {
                        callback.onAnimationStart();
                    }

                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.INVISIBLE);
                    if (callback != null) {
                        callback.onAnimationEnd();
                    }

                }
            });
            view.startAnimation(anim);
        }
    }

    /**
     * Called from inside the animation listeners; either method may be left unimplemented when its
     * event is not needed.
     */
    public interface ScaleCallback {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
