/*
 * Runs MultiImageSelectorActivity in single-select mode against a fake MediaStore provider that
 * holds two images. It checks that tapping the first image cell finishes the activity with
 * RESULT_OK and that image's path. FakeMediaProvider keeps the inserted rows in a list and answers
 * queries sorted by date_added, so the order the activity sees depends only on the sort order it
 * asks for.
 */
package com.dalrania.library.widgets.multiImageSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.dalrania.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    /** The MediaStore images table: rows of _data and date_added, sorted on query by date_added. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order, and query sorts a copy. Collections.sort is stable, so
         * rows with equal date_added keep their insertion order, and they come out reversed under
         * DESC.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned uri ends with the 1-based position of the row; for example, the second
            // insert gives EXTERNAL_CONTENT_URI/2.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<ContentValues> sorted = new ArrayList<>(rows);
            // Every row comes from insertImage, which always sets date_added, so getAsLong never
            // yields null here.
            Collections.sort(sorted, (a, b) -> Long.compare(a.getAsLong(MediaStore.Images.Media.DATE_ADDED),
                    b.getAsLong(MediaStore.Images.Media.DATE_ADDED)));
            // The selection and its arguments are ignored, and only a sort order ending in DESC
            // changes the result: DESC puts new.jpg (200) before old.jpg (100).
            if (sortOrder != null && sortOrder.endsWith("DESC")) {
                Collections.reverse(sorted);
            }
            // The cursor has exactly the projected columns, and a column that the row lacks gets
            // null from ContentValues.get.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : sorted) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void insertImage(String path, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void singleModeTapReturnsThatImagePath() {
        // Registers the fake under the authority "media", which is the one
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI uses, so both insertImage and the
        // activity's queries reach it.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        // Granted before the activity starts, so a check for this permission passes without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        insertImage("/sdcard/DCIM/old.jpg", 100);
        insertImage("/sdcard/DCIM/new.jpg", 200);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("show_camera", true).putExtra("max_select_count", 1).putExtra("select_count_mode", 0);
        MultiImageSelectorActivity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.multi_image_selector_activity_grid);
        // Cell 0 is "拍照"; the newest image comes next.
        grid.performItemClick(null, 1, 1);

        // A single pick finishes the activity at once, with no confirm button pressed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Position 1 holds new.jpg only if the activity asked for newest first, that is,
        // date_added 200 before 100; the path comes back as a one-element list under
        // select_result.
        assertEquals(Arrays.asList("/sdcard/DCIM/new.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
