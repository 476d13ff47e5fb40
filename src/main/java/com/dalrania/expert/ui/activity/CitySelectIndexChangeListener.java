/*
 * Adapts CityIndexView's change callback to CitySelectActivity.scrollToSection, so picking an
 * index entry drives the activity's scrolling; the listener holds only that activity.
 */
package com.dalrania.expert.ui.activity;

import com.dalrania.expert.utils.indexView.CityIndexView;

/**
 * Forwards index changes to {@link CitySelectActivity}.
 */
final class CitySelectIndexChangeListener implements CityIndexView.OnChangedListener {
  private final CitySelectActivity activity;

  private CitySelectIndexChangeListener(CitySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(String item) {
    // The index string is passed unchanged, with no trimming or empty check, so any value the
    // index view reports reaches scrollToSection.
    activity.scrollToSection(item);
  }

  public static CityIndexView.OnChangedListener create(CitySelectActivity activity) {
      return new CitySelectIndexChangeListener(activity);
    }

  private static CityIndexView.OnChangedListener newInstance(CitySelectActivity activity) {
      return new CitySelectIndexChangeListener(activity);
    }
}
