/*
 * Adapts IndexView's change callback to BrandSelectActivity.scrollToSection, so picking an index
 * entry drives the activity's scrolling; the listener holds only that activity.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.expert.utils.indexView.IndexView;

/**
 * Forwards index changes to {@link BrandSelectActivity}.
 */
final class BrandSelectIndexChangeListener implements IndexView.OnChangedListener{
  private final BrandSelectActivity activity;

  private BrandSelectIndexChangeListener(BrandSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(String s) {
      // The index string is passed unchanged, with no trimming or empty check, so any value the
      // index view reports reaches scrollToSection.
      activity.scrollToSection(s);
  }

  public static IndexView.OnChangedListener create(BrandSelectActivity activity) {
      return new BrandSelectIndexChangeListener(activity);
    }

  private static IndexView.OnChangedListener newInstance(BrandSelectActivity activity) {
      return new BrandSelectIndexChangeListener(activity);
    }
}
