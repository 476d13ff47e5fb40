/*
 * Click listener that fixes one string and its AskDetailAdapter when made through create. On every
 * click it passes that string and the clicked view to the adapter's onImgClick.
 */
package com.dalrania.expert.ui.adapter;

import android.view.View;

final class AskDetailStringClickListener implements View.OnClickListener {

  private final AskDetailAdapter adapter;

  private final String text;

  private AskDetailStringClickListener(AskDetailAdapter adapter, String text) {
    this.adapter = adapter;
    this.text = text;
  }

  public static View.OnClickListener create(AskDetailAdapter adapter, String text) {
    return createInternal(adapter, text);
  }

  private static View.OnClickListener createInternal(AskDetailAdapter adapter, String text) {
    return new AskDetailStringClickListener(adapter, text);
  }

  @Override
  public void onClick(View v) {
    adapter.onImgClick(text, v);
  }

}
