package com.dalrania.expert;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** Finds what the user sees by its text: in a view tree, or in the dialog shown last. */
public final class Ui {

    private Ui() {
    }

    /** The first shown TextView (or Button) in the tree with that text (or, unless exact, containing it), else null. */
    public static TextView find(View root, String text, boolean exact) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean shows(View root, String text) {
        return find(root, text, false) != null;
    }

    /** Taps the shown view whose text is exactly that. */
    public static void click(View root, String text) {
        TextView view = find(root, text, true);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    /** The content of the dialog shown last, if it is showing. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }
}
