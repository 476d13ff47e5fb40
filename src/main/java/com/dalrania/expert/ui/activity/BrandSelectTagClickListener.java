package com.dalrania.expert.ui.activity;

import com.dalrania.library.widgets.TagGroup;

/**
 * Forwards tag clicks to {@link BrandSelectActivity}.
 */
final class BrandSelectTagClickListener implements TagGroup.OnTagClickListener {
  private final BrandSelectActivity activity;

  private BrandSelectTagClickListener(BrandSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTagClick(String s) {
      // Tag text goes to scrollToBrand unchanged, with no trimming or empty check, so
      // repeated taps on one tag each call it.
      activity.scrollToBrand(s);
  }

  public static TagGroup.OnTagClickListener create(BrandSelectActivity activity) {
      return new BrandSelectTagClickListener(activity);
    }

  private static TagGroup.OnTagClickListener newInstance(BrandSelectActivity activity) {
      return new BrandSelectTagClickListener(activity);
    }
}
