/*
 * Click listener that captures an AreaTagItem, its list position and the FreeAskChoiceAdapter. On
 * each click it forwards all three, plus the clicked view, to dispatchItemClick.
 */
package com.dalrania.expert.ui.adapter;

import android.view.View;

import com.dalrania.expert.pojo.model.AreaTagItem;

final class FreeAskChoiceClickListener implements View.OnClickListener {

  private final FreeAskChoiceAdapter adapter;

  /**
   * Holds the position as it was when the listener was built, and keeps that value even if the
   * list later shifts.
   */
  private final int position;

  private final AreaTagItem item;

  private FreeAskChoiceClickListener(FreeAskChoiceAdapter adapter, int position, AreaTagItem item) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  public static View.OnClickListener create(FreeAskChoiceAdapter adapter, int position, AreaTagItem item) {
    return createInternal(adapter, position, item);
  }

  private static View.OnClickListener createInternal(FreeAskChoiceAdapter adapter, int position, AreaTagItem item) {
    return new FreeAskChoiceClickListener(adapter, position, item);
  }

  @Override
  public void onClick(View v) {
    adapter.dispatchItemClick(position, item, v);
  }

}
