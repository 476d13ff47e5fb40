/*
 * Click listener that captures an AreaTagItem, its position and the FreeAskHasChoiceAdapter. On
 * each click it calls that adapter's removeItem with them and the clicked view.
 */
package com.dalrania.expert.ui.adapter;

import android.view.View;

import com.dalrania.expert.pojo.model.AreaTagItem;

final class FreeAskHasChoiceClickListener implements View.OnClickListener {

  private final FreeAskHasChoiceAdapter adapter;

  /**
   * Fixed when the listener is built and never updated, so it can differ from the item's current
   * index once earlier items are removed.
   */
  private final int position;

  private final AreaTagItem item;

  private FreeAskHasChoiceClickListener(FreeAskHasChoiceAdapter adapter, int position, AreaTagItem item) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  public static View.OnClickListener create(FreeAskHasChoiceAdapter adapter, int position, AreaTagItem item) {
    return createInternal(adapter, position, item);
  }

  private static View.OnClickListener createInternal(FreeAskHasChoiceAdapter adapter, int position, AreaTagItem item) {
    return new FreeAskHasChoiceClickListener(adapter, position, item);
  }

  @Override
  public void onClick(View v) {
    adapter.removeItem(position, item, v);
  }

}
