/*
 * Click handler holding one AcceptMineActivity that passes each click's view to its onReloadClick;
 * the private constructor leaves create as the only factory.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;

final class AcceptMineViewClickListener implements View.OnClickListener {
  private final AcceptMineActivity activity;

  private AcceptMineViewClickListener(AcceptMineActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onReloadClick(view);
  }

  public static View.OnClickListener create(AcceptMineActivity activity) {
    return new AcceptMineViewClickListener(activity);
  }
}
