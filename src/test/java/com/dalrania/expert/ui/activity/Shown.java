/*
 * Static helpers for Robolectric tests that ask what is on screen. Text checks walk a view tree
 * depth-first through find. Toast checks read Robolectric's record of the latest toast. Dialog
 * checks search the view that Ui.dialog returns.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrania.expert.Ui;

import org.robolectric.shadows.ShadowToast;

/** What the user sees: texts on a screen (snackbars included), the latest toast and dialog. */
final class Shown {

    private Shown() {
    }

    /** Clicks and runs what the click posts (ButterKnife takes no click until its re-enabling has run). */
    static void click(View view) {
        Ui.tap(view);
    }

    /** Whether a shown TextView of the activity's window has that text. */
    static boolean text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static String text(Activity activity, int id) {
        // Casts without checking: an id naming no view throws a NullPointerException, and one
        // naming a non-TextView throws a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean toast(String text) {
        // Compares starting from the expected text, so a null latest-toast text (no toast shown)
        // gives false instead of throwing.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Whether the latest dialog is showing and has that text. */
    static boolean dialog(String text) {
        return find(Ui.dialog(), text);
    }

    /** Hidden views count too: a snackbar's text is found while its bar still animates in. */
    private static boolean find(View view, String text) {
        // Matching is exact equality, so a TextView whose text only contains the wanted text does
        // not count; the search stops at the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
