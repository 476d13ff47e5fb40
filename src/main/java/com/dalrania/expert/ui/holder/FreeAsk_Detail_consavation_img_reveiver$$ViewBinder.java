/*
 * Assigns the avatar, picture and timestamp fields of a received-image chat holder from its item
 * view. findRequiredView throws on a missing id and castView throws on a mismatched type, and
 * unbind nulls all three fields.
 */
package com.dalrania.expert.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.widget.ChatImageView;

public class FreeAsk_Detail_consavation_img_reveiver$$ViewBinder<T extends FreeAsk_Detail_consavation_img_reveiver> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_userhead, "field 'ivUserhead'");
    target.ivUserhead = finder.castView(view, R.id.iv_userhead, "field 'ivUserhead'");
    view = finder.findRequiredView(source, R.id.iv_sendPicture, "field 'ivSendPicture'");
    target.ivSendPicture = finder.castView(view, R.id.iv_sendPicture, "field 'ivSendPicture'");
    view = finder.findRequiredView(source, R.id.timestamp, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.timestamp, "field 'timestamp'");
  }

  /**
   * Clears the three fields so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivUserhead = null;
    target.ivSendPicture = null;
    target.timestamp = null;
  }
}
