/*
 * Extends the base fragment binder. After the optional toolbar, it binds the pager, the floating
 * button and the three tab buttons into AskFragment, and forwards the pager's page selection to
 * onPagerSelect. Every view here is required, so a layout missing any of these ids makes the bind
 * fail.
 */
package com.dalrania.expert.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseFragment$$ViewBinder;

public class AskFragment$$ViewBinder<T extends AskFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base binding runs first, so mToolbar is set before the required views are looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewpager' and method 'onPagerSelect'");
    target.pager = finder.castView(view, R.id.pager, "field 'mViewpager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPagerSelect(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    view = finder.findRequiredView(source, R.id.fab, "field 'actionButton'");
    target.fab = finder.castView(view, R.id.fab, "field 'actionButton'");

    // The list order rb1, rb2, rb3 fixes the indexes used for page switching, tab checking and
    // badge types.
    target.tabViews = finder.listOf(
      finder.<com.dalrania.library.view.badgeView.BadgeRadioButton>findRequiredView(source, R.id.rb1, "field 'mTabViews'"),
      finder.<com.dalrania.library.view.badgeView.BadgeRadioButton>findRequiredView(source, R.id.rb2, "field 'mTabViews'"),
      finder.<com.dalrania.library.view.badgeView.BadgeRadioButton>findRequiredView(source, R.id.rb3, "field 'mTabViews'"));
  }

  @Override public void unbind(T target) {
    // Base fields are cleared first, then this fragment's views, mirroring the order used in bind.
    super.unbind(target);

    target.pager = null;
    target.fab = null;
    target.tabViews = null;
  }
}
