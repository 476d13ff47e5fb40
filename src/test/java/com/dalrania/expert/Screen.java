/*
 * Static helpers that tests use to read and drive list screens under Robolectric. texts() joins
 * ViewTexts' visible strings. row() scrolls and runs the looper so that a row is bound before it
 * is returned, and rowTexts() repeats that for every row. badge() reads a row view's private badge
 * state by reflection, and confirm() checks and accepts the latest dialog.
 */
package com.dalrania.expert;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a list screen shows and how a user works it: texts, rows, badges, the confirm dialog. */
public final class Screen {

    private Screen() {
    }

    /** The visible non-empty texts under the view, each after " | ". */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Empty strings are skipped: texts "A", "" and "B" give " | A | B".
        for (String text : ViewTexts.visible(view)) if (!text.isEmpty()) texts.append(" | ").append(text);
        return texts.toString();
    }

    /** The list under root, or null while a loading, empty or error view stands in for it. */
    public static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    public static int rows(View root) {
        RecyclerView list = list(root);
        // -1 keeps "no list on screen" apart from an empty list, which gives 0.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at that position, scrolled into view. */
    public static View row(View root, int position) {
        RecyclerView list = list(root);
        list.scrollToPosition(position);
        // Running the looper lets the scroll lay out and bind the row; until then
        // findViewHolderForAdapterPosition has no holder for it.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of every row, each scrolled into view in turn. */
    public static String rowTexts(View root) {
        StringBuilder texts = new StringBuilder();
        // rows(root) is read again on each pass, and each row is scrolled to before its texts are
        // read.
        for (int i = 0; i < rows(root); i++) texts.append(texts(row(root, i)));
        return texts.toString();
    }

    /** The row badge's state: null when hidden, "•" for the dot, else its text. */
    public static String badge(View view) {
        try {
            // getDeclaredField looks only at the view's own class, so a badge field declared in a
            // superclass or absent fails with an AssertionError.
            Field field = view.getClass().getDeclaredField("badge");
            field.setAccessible(true);
            Object badge = field.get(view);
            Field shown = badge.getClass().getDeclaredField("shown");
            Field text = badge.getClass().getDeclaredField("text");
            shown.setAccessible(true);
            text.setAccessible(true);
            // Hidden gives null; shown with null text gives "•"; shown with text "3" gives "3".
            return !shown.getBoolean(badge) ? null : text.get(badge) == null ? "•" : (String) text.get(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Checks the message of the dialog shown last and presses its positive button ("是"). */
    public static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A wrong message fails here, before the button is pressed.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.material_dialog_message)).getText().toString());
        dialog.findViewById(R.id.material_dialog_positive).performClick();
    }
}
