package com.dalrania.expert.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseFragment$$ViewBinder;
import com.dalrania.library.view.InterceptViewpager;
import com.dalrania.library.view.badgeView.BadgeRadioButton;

public class MessageFragment$$ViewBinder<T extends com.dalrania.expert.ui.fragment.MessageFragment> extends BaseFragment$$ViewBinder<T> {

  /**
   * The base binder runs first so inherited fields are bound before this fragment's own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewpager' and method 'onPagerSelect'");
    target.viewPager = finder.<InterceptViewpager>castView(view, R.id.pager, "field 'mViewpager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int p0, float p1, int p2) {
      }

      // Swipes reach onPagerSelect here, which keeps the tab checks in step with the page.
      @Override public void onPageSelected(int p0) {
        target.onPagerSelect(p0);
      }

      @Override public void onPageScrollStateChanged(int p0) {
      }
    });
    // The order rb1, rb2, rb3 sets the list index that tab and page code rely on.
    target.tabViews = ButterKnife.Finder.listOf(
        finder.<BadgeRadioButton>findRequiredView(source, R.id.rb1, "field 'mTabViews'"), 
        finder.<BadgeRadioButton>findRequiredView(source, R.id.rb2, "field 'mTabViews'"), 
        finder.<BadgeRadioButton>findRequiredView(source, R.id.rb3, "field 'mTabViews'"));
    target.badgeViews = ButterKnife.Finder.listOf(
        finder.<BadgeRadioButton>findRequiredView(source, R.id.b1, "field 'mBadgeViews'"), 
        finder.<BadgeRadioButton>findRequiredView(source, R.id.b2, "field 'mBadgeViews'"), 
        finder.<BadgeRadioButton>findRequiredView(source, R.id.b3, "field 'mBadgeViews'"));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After unbind, view-touching callbacks must not run.
    target.viewPager = null;
    target.tabViews = null;
    target.badgeViews = null;
  }
}
