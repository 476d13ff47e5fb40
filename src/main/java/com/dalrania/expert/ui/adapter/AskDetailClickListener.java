/*
 * Click listener tied to one AskDetailBean and its AskDetailAdapter. Each click hands that bean
 * and the clicked view to the adapter's handleItemClick, so the adapter keeps the click logic
 * while every row gets its own instance made through create.
 */
package com.dalrania.expert.ui.adapter;

import android.view.View;

import com.dalrania.expert.pojo.model.AskDetailBean;

final class AskDetailClickListener implements View.OnClickListener {

  private final AskDetailAdapter adapter;

  private final AskDetailBean bean;

  private AskDetailClickListener(AskDetailAdapter adapter, AskDetailBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  public static View.OnClickListener create(AskDetailAdapter adapter, AskDetailBean bean) {
      return createInternal(adapter, bean);
  }

  private static View.OnClickListener createInternal(AskDetailAdapter adapter, AskDetailBean bean) {
      return new AskDetailClickListener(adapter, bean);
  }

  @Override
  public void onClick(View v) {
    adapter.handleItemClick(bean, v);
  }
}
