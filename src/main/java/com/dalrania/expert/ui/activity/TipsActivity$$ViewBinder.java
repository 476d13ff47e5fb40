/*
 * ButterKnife binder for TipsActivity: it runs the base binder, then looks up the required
 * dialLayout view and reads the tip_phone string into phoneNumber. Unbind clears only dialLayout.
 */
package com.dalrania.expert.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;

public class TipsActivity$$ViewBinder<T extends TipsActivity> extends BaseSwipeBackActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields inherited from BaseSwipeBackActivity are bound before
    // this class's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.dialLayout, "field 'dialLayout'");
    target.dialLayout = finder.castView(view, R.id.dialLayout, "field 'dialLayout'");
    // The phone number comes from the resources of the source's context rather than from a view,
    // which is why unbind leaves it in place.
    target.phoneNumber = finder.getContext(source).getResources().getString(R.string.tip_phone);
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.dialLayout = null;
  }
}
