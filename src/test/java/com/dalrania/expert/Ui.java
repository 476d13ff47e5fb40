/*
 * Test helpers that find on-screen text by walking a view tree depth first, tap what they find,
 * get the content of the latest dialog, and write a small JPEG laid out like the image picker's
 * result. find is the core walk, and shows and click build on it; click climbs to a clickable
 * ancestor before tapping. tap and photo use the Robolectric main looper and shadow environment,
 * so they only work inside a Robolectric test.
 */
package com.dalrania.expert;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Finds what the user sees by its text: in a view tree, or in the dialog shown last. */
public final class Ui {

    private Ui() {
    }

    /** The first shown TextView (or Button) in the tree with that text (or, unless exact, containing it), else null. */
    public static TextView find(View root, String text, boolean exact) {
        // A hidden or gone node ends the walk for its whole subtree, so text under an invisible
        // parent is never found, even if the child itself is VISIBLE.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            // A parent is checked before its children and the first match wins. For example,
            // searching "OK" without exact matches a view showing "OK now", while exact matches
            // only "OK".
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
        // This is never exact, so any visible text that contains the string counts.
        return find(root, text, false) != null;
    }

    /** Taps the shown view whose text is exactly that (or the clickable view around it). */
    public static void click(View root, String text) {
        View view = find(root, text, true);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Taps a view bound with ButterKnife's @OnClick. Its DebouncingOnClickListener drops every tap
     * until a runnable posted on the main looper re-enables taps, so the looper is run after the tap.
     * (A test that ended mid-debounce leaves taps off; the Backend rule turns them back on.)
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the dialog shown last, if it is showing. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog was ever shown and when the last one was dismissed, so
        // a caller can assert that a dialog closed.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** A photo on the device's storage, as the image picker returns it ("select_result"). */
    public static ArrayList<String> photo(String name) throws IOException {
        // getExternalFilesDir needs external storage to be mounted, so the state is set before the
        // path is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The fixed 64 by 64 red bitmap gives a real JPEG file at that path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A one-element ArrayList of paths, the same shape as the picker's select_result extra.
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        return picked;
    }
}
