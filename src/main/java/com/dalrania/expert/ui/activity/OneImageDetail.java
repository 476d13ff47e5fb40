/*
 * Full-screen viewer that opens one image by growing it out of the screen position of the view
 * that was tapped, and shrinks it back on exit. start packs the source view's screen position and
 * size into the intent and suppresses the window transition. onCreate hands those values to a
 * SmoothImageView and loads the path with Picasso, from disk or from the network, finishing if
 * loading fails. A single tap or a back press runs the reverse transform, and the activity
 * finishes when that transform reports mode 2.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrania.expert.ui.widget.SmoothImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class OneImageDetail extends Activity {

    private int originX;
    private int originY;
    private int imageWidth;
    private int imageHeight;
    private SmoothImageView imageView;
    private String imagePath;
    private boolean isLocalFile;

    public static void start(Activity activity, View v, String imagePath) {
        Intent intent = new Intent(activity, OneImageDetail.class);
        intent.putExtra("path", imagePath);
        int[] locations = new int[2];
        // locations receives [x, y] in screen pixels; a view at (40, 300) sends locationX 40 and
        // locationY 300.
        v.getLocationOnScreen(locations);
        intent.putExtra("locationX", locations[0]);
        intent.putExtra("locationY", locations[1]);
        intent.putExtra("width", v.getWidth());
        intent.putExtra("height", v.getHeight());
        activity.startActivity(intent);
        // (0, 0) turns off the system window animation, so only SmoothImageView's own transform is
        // visible.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.imagePath = getIntent().getStringExtra("path");
        isLocalFile = imagePath.startsWith("http") ? false : true;
        // A default of 0 applies when the activity is started without the extras that start()
        // writes.
        originX = getIntent().getIntExtra("locationX", 0);
        originY = getIntent().getIntExtra("locationY", 0);
        imageWidth = getIntent().getIntExtra("width", 0);
        imageHeight = getIntent().getIntExtra("height", 0);
        imageView = new SmoothImageView(this);
        imageView.setOriginalInfo(imageWidth, imageHeight, originX, originY);
        // The origin geometry must be set before transformIn, which starts from it.
        imageView.transformIn();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //detect single tap
        final GestureDetector singleTapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                exitWithAnimation();
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return singleTapDetector.onTouchEvent(event);
            }
        });
        setContentView(imageView);
        // Success needs no action; on error the viewer finishes instead of staying open with no
        // image.
        final Callback callback = new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                finish();
            }
        };
        if (isLocalFile) {
            Picasso.with(this)
                    .load(new File(this.imagePath))
                    .into(imageView, callback);
        } else
            Picasso.with(this)
                    .load(this.imagePath)
                    .into(imageView, callback);
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    private void exitWithAnimation() {
        // The listener is set only here, so completion of the opening transform never finishes the
        // activity.
        imageView.setOnTransformListener(new SmoothImageView.TransformListener() {
            @Override
            public void onTransformComplete(int mode) {
                // Only a reported mode of 2 finishes the activity; any other completion leaves it
                // open.
                if (mode == 2)
                    finish();
            }
        });
        imageView.transformOut();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exit animation is suppressed only when the activity is actually finishing, not on an
        // ordinary pause.
        if (isFinishing())
            overridePendingTransition(0, 0);
    }
}
