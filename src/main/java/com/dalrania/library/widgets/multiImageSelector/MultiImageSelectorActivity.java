/*
 * Runs a grid picker over the device's images. onCreate reads the extras and any saved state, then
 * loads paths from MediaStore once read permission is held, either at once or in the permission
 * callback. Grid taps go through onCellClick, which opens the camera, returns one path, or toggles
 * the path in selected and refreshes the done button. The camera path inserts a MediaStore row
 * first and passes it as the capture output. On the result it either deletes that row or returns
 * its file path. Every exit with a result goes through finishWith.
 */
package com.dalrania.library.widgets.multiImageSelector;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalrania.library.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks local images from the device's MediaStore, newest first, or takes a photo.
 * Extras: "show_camera" (boolean, a first "拍照" cell), "max_select_count" (int),
 * "select_count_mode" (0 single: a tap returns at once; 1 multi: taps toggle and "完成" returns).
 * Result: RESULT_OK with the ArrayList&lt;String&gt; extra "select_result" of file paths.
 */
public class MultiImageSelectorActivity extends FragmentActivity {
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PERMISSION = 101;
    /**
     * These bundle keys carry the pending camera row and the picks through a recreation, such as
     * one while the camera app is in front.
     */
    private static final String KEY_CAMERA_URI = "camera_uri";
    private static final String KEY_SELECTED = "selected";

    private boolean showCamera;
    private int maxCount;
    private boolean multi;
    /**
     * images holds paths in query order. selected holds picks in the order they were tapped, and
     * the result keeps that order.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * selected is an ArrayList because putStringArrayList and putStringArrayListExtra take that
     * type.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /** The MediaStore row the camera is writing into, kept across a restart while it runs. */
    private Uri cameraUri;
    private TextView doneButton;
    private GridView grid;
    private final BaseAdapter adapter = new ImageAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_image_selector_activity);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", false);
        // By default the picker allows one image, in single mode, with no camera cell.
        maxCount = intent.getIntExtra("max_select_count", 1);
        multi = intent.getIntExtra("select_count_mode", 0) == 1;
        // Restoring cameraUri lets a recreated activity still match the camera result, and
        // restoring selected keeps the check marks.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
            ArrayList<String> saved = savedInstanceState.getStringArrayList(KEY_SELECTED);
            if (saved != null) {
                selected.addAll(saved);
            }
        }

        doneButton = (TextView) findViewById(R.id.multi_image_selector_activity_done);
        doneButton.setVisibility(multi ? View.VISIBLE : View.GONE);
        // The done button is refreshed here only when picks were restored. Otherwise it keeps the
        // layout's text and state until the first pick.
        if (!selected.isEmpty()) {
            updateDone();
        }
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        grid = (GridView) findViewById(R.id.multi_image_selector_activity_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });

        // On API 33 and up, reading images needs READ_MEDIA_IMAGES. Older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Only one permission was requested, so only the first result matters. An empty result
            // array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadImages() {
        // Only the file path column is projected, sorted newest first by DATE_ADDED.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        // This also runs when the query returns null, which leaves only the camera cell if it is
        // shown.
        adapter.notifyDataSetChanged();
    }

    private void onCellClick(int position) {
        // Position 0 is the camera cell only when showCamera is set. Otherwise it is the first
        // image.
        if (showCamera && position == 0) {
            openCamera();
            return;
        }
        String path = (String) adapter.getItem(position);
        if (!multi) {
            finishWith(new ArrayList<>(Collections.singletonList(path)));
        } else if (selected.remove(path)) {
            updateDone();
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            updateDone();
        }
    }

    private void updateDone() {
        doneButton.setEnabled(!selected.isEmpty());
        // With 2 of 9 picked the label reads 完成(2/9). notifyDataSetChanged redraws the check
        // marks.
        doneButton.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxCount + ")");
        adapter.notifyDataSetChanged();
    }

    /** The camera writes into a new MediaStore row, whose file path is returned once it is done. */
    private void openCamera() {
        ContentValues values = new ContentValues();
        // The timestamp gives each new photo row a distinct display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Without a row there is nowhere for the photo to go, so the camera is not started.
        if (cameraUri == null) {
            Toast.makeText(this, "无法创建照片文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // This grants the camera app write access to the row's URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // With no camera app, the empty row is deleted so it does not stay in MediaStore.
            discardCameraRow();
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void discardCameraRow() {
        // cameraUri must be non-null here. Every caller runs this only after a row was inserted.
        getContentResolver().delete(cameraUri, null, null);
        cameraUri = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, as are camera results with no pending row.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        // For a cancelled or failed capture, the inserted row is deleted.
        if (resultCode != RESULT_OK) {
            discardCameraRow();
            return;
        }
        // Reads the file path that MediaStore assigned to the row the camera wrote into.
        Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // The photo is returned on its own, even in multi mode, in place of any picks. With no
        // path, the activity stays open.
        if (path != null) {
            finishWith(new ArrayList<>(Collections.singletonList(path)));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // cameraUri may be null. The bundle stores the null, and onCreate reads it back as null.
        outState.putParcelable(KEY_CAMERA_URI, cameraUri);
        outState.putStringArrayList(KEY_SELECTED, selected);
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }

    /** The camera cell (when shown) then one square cell per image. */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The camera cell, when shown, adds one cell before the images.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // The camera cell maps to null and image cells shift down by one. With the camera cell
            // shown, position 3 is images[2].
            return showCamera && position == 0 ? null : images.get(position - (showCamera ? 1 : 0));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.multi_image_selector_activity_item, parent, false);
            }
            // The height is set to the column width on every bind, including recycled views, so
            // each cell is square.
            convertView.getLayoutParams().height = grid.getColumnWidth();
            ImageView image = (ImageView) convertView.findViewById(R.id.multi_image_selector_activity_item_image);
            String path = (String) getItem(position);
            convertView.findViewById(R.id.multi_image_selector_activity_item_camera)
                    .setVisibility(path == null ? View.VISIBLE : View.GONE);
            convertView.findViewById(R.id.multi_image_selector_activity_item_check)
                    .setVisibility(multi && selected.contains(path) ? View.VISIBLE : View.GONE);
            if (path == null) {
                // Clearing the Glide load on a recycled view stops a late image from landing in
                // the camera cell.
                Glide.clear(image);
                image.setImageDrawable(null);
            } else {
                // The image is center-cropped to fill the square cell.
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop().into(image);
            }
            return convertView;
        }
    }
}
