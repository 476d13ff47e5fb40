/*
 * Assigns the avatar, picture, timestamp and loading indicator fields of a sent-image chat holder
 * from its item view. Each lookup throws if the id is missing, and each cast throws if the widget
 * type differs from the field. unbind nulls all four fields.
 */
package com.dalrania.expert.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.widget.ChatImageView;
import com.wang.avi.AVLoadingIndicatorView;

public class FreeAsk_Detail_consavation_img_send$$ViewBinder<T extends FreeAsk_Detail_consavation_img_send> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_userhead, "field 'ivUserhead'");
    target.ivUserhead = finder.castView(view, R.id.iv_userhead, "field 'ivUserhead'");
    view = finder.findRequiredView(source, R.id.iv_sendPicture, "field 'ivSendPicture'");
    target.ivSendPicture = finder.castView(view, R.id.iv_sendPicture, "field 'ivSendPicture'");
    view = finder.findRequiredView(source, R.id.timestamp, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.timestamp, "field 'timestamp'");
    // This fourth field is the one that sets the sent holder apart from the received one. It
    // requires an AVLoadingIndicatorView at loadingView in the layout.
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Nulls all four fields, so reading loadingView after unbind gives null.
   */
  @Override public void unbind(T target) {
    target.ivUserhead = null;
    target.ivSendPicture = null;
    target.timestamp = null;
    target.loadingView = null;
  }
}
