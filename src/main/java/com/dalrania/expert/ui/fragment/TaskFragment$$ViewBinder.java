/*
 * Binds TaskFragment's views after the base binder has run. It finds the required pager view,
 * stores it in pager, and routes its page-selected events to onPagerSelect. It then gathers the
 * rb1 and rb2 buttons into tabViews. unbind calls the base unbind first and then clears both
 * fields.
 */
package com.dalrania.expert.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseFragment$$ViewBinder;
import com.dalrania.library.view.InterceptViewpager;
import com.dalrania.library.view.badgeView.BadgeRadioButton;

public class TaskFragment$$ViewBinder<T extends TaskFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The same found view serves two uses: it becomes the pager field, and it gets the page
    // listener attached to it below.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewpager' and method 'onPagerSelect'");
    target.pager = finder.castView(view, R.id.pager, "field 'mViewpager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        target.onPagerSelect(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    // List order fixes the tab indexes: rb1 is index 0 and rb2 is index 1. These match the pager
    // positions that onPagerSelect, setTabsChecked and showBadgeView rely on.
    target.tabViews = ButterKnife.Finder.listOf(
        finder.<BadgeRadioButton>findRequiredView(source, R.id.rb1, "field 'mTabViews'"), 
        finder.<BadgeRadioButton>findRequiredView(source, R.id.rb2, "field 'mTabViews'")
        );
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.pager = null;
    target.tabViews = null;
  }
}
