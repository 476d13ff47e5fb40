/*
 * Reads what a screen shows, for assertions: the texts of visible TextViews in pre-order, whether
 * a dialog belongs to a given activity, and the strings a view paints on its own canvas. All three
 * methods are static and keep no state.
 */
package com.dalrania.expert;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows, for tests. */
public final class ViewTexts {

    private ViewTexts() {
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> visible(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible node gives an empty list for its whole subtree, which matches what a user
        // could read.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visible(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Whether a dialog was made for that activity (tests share the event bus, so older screens may show dialogs too). */
    public static boolean isOver(Dialog dialog, Activity activity) {
        // Assumes the dialog's context is a ContextWrapper around the activity. Unwrapping it once
        // and comparing by identity tells one activity's dialog apart from another's.
        return dialog != null && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity;
    }

    /** The texts a view draws itself (badges are drawn, not child views). */
    public static List<String> drawn(View view) {
        List<String> texts = new ArrayList<>();
        // The anonymous Canvas records every drawText(String, float, float, Paint) call instead of
        // painting, and other drawText overloads are not captured. The 100 by 100 bitmap only
        // gives the canvas something to draw on.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
