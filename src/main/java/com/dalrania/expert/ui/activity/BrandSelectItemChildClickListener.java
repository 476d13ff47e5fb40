/*
 * Adapts the adapter library's item-child click callback to
 * BrandSelectActivity.handleItemChildClick, so taps on views inside list rows are handled by the
 * activity; the listener keeps only that activity reference.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.dalrania.library.adapter.OnItemChildClickListener;

/**
 * Forwards item child clicks to {@link BrandSelectActivity}.
 */
final class BrandSelectItemChildClickListener implements OnItemChildClickListener {
  private final BrandSelectActivity activity;

  private BrandSelectItemChildClickListener(BrandSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
    // The parent group, the tapped child view and the int position go through unchanged; no check
    // on the position happens here, so whatever the adapter reports reaches the activity as is.
    activity.handleItemChildClick(viewGroup, view, i);
  }

  public static OnItemChildClickListener create(BrandSelectActivity activity) {
      return new BrandSelectItemChildClickListener(activity);
    }

  private static OnItemChildClickListener newInstance(BrandSelectActivity activity) {
      return new BrandSelectItemChildClickListener(activity);
    }
}
