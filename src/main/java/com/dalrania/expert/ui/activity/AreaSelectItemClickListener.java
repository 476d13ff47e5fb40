/*
 * Bridges FreeAskChoiceAdapter item clicks to AreaSelectActivity.onChoiceItemClick, passing the
 * clicked view, its position and its AreaTagItem through unchanged.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

import com.dalrania.expert.pojo.model.AreaTagItem;
import com.dalrania.expert.ui.adapter.FreeAskChoiceAdapter;

final class AreaSelectItemClickListener implements FreeAskChoiceAdapter.ViewItemClickListener {
  private final AreaSelectActivity activity;

  private AreaSelectItemClickListener(AreaSelectActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(View v, int position, AreaTagItem item) {
    activity.onChoiceItemClick(v, position, item);
  }

  /**
   * The constructor is private, so this is the only way to build one, and callers see only the
   * adapter's listener interface.
   */
  public static FreeAskChoiceAdapter.ViewItemClickListener create(AreaSelectActivity activity) {
    return new AreaSelectItemClickListener(activity);
  }
}
