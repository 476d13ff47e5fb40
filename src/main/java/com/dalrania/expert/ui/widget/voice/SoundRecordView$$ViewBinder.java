/*
 * Connects SoundRecordView's four view fields to the views in its layout by id. bind looks up each
 * required view and casts it to the field's type, and unbind sets the same fields back to null so
 * the widget no longer holds them.
 */
package com.dalrania.expert.ui.widget.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;

public class SoundRecordView$$ViewBinder<T extends SoundRecordView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the field when the id is missing from
    // the layout, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.img_mic, "field 'imgMic'");
    target.micView = finder.castView(view, R.id.img_mic, "field 'imgMic'");
    view = finder.findRequiredView(source, R.id.img_vol, "field 'imgVol'");
    target.volumeView = finder.castView(view, R.id.img_vol, "field 'imgVol'");
    view = finder.findRequiredView(source, R.id.img_lock, "field 'imgLock'");
    target.lockView = finder.castView(view, R.id.img_lock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.state_text, "field 'stateText'");
    target.stateText = finder.castView(view, R.id.state_text, "field 'stateText'");
  }

  @Override public void unbind(T target) {
    target.micView = null;
    target.volumeView = null;
    target.lockView = null;
    target.stateText = null;
  }
}
