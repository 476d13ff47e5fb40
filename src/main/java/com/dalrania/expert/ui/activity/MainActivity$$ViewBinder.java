/*
 * Binds MainActivity's view fields to views looked up by id in the source, after the base binder
 * has bound its own fields, and nulls them again on unbind. Each lookup is required, so a missing
 * id makes the bind fail with the quoted field name in the message.
 */
package com.dalrania.expert.ui.activity;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseActivity$$ViewBinder;
import com.dalrania.library.view.badgeView.BadgeRadioButton;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.netTipContain, "field 'netTipContainer'");
    target.netTipContainer = finder.castView(view, R.id.netTipContain, "field 'netTipContainer'");
    // The list keeps the order question, message, my, and MainActivity's showBadgeView indexes it
    // by that position, so index 0 is question and index 2 is my.
    target.badgeViews = finder.listOf(
        finder.<BadgeRadioButton>findRequiredView(source, R.id.question, "field 'badgeViews'"), 
        finder.<BadgeRadioButton>findRequiredView(source, R.id.message, "field 'badgeViews'"), 
        finder.<BadgeRadioButton>findRequiredView(source, R.id.my, "field 'badgeViews'"));
    // phoneNumber comes from a string resource rather than a view, so unbind leaves it set.
    Context context = finder.getContext(source);
    target.phoneNumber = context.getResources().getString(R.string.tip_phone);
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.viewPager = null;
    target.tabLayout = null;
    target.netTipContainer = null;
    target.badgeViews = null;
  }
}
