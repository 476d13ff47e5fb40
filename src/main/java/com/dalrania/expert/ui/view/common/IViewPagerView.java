package com.dalrania.expert.ui.view.common;

import com.dalrania.library.base.BaseLazyFragment;

/**
 * A screen made of pager pages with a tab for each.
 */
public interface IViewPagerView {

    /**
     * @param classes the page fragments, in tab order
     * @param titles  the tab titles, or null
     */
    void initializeViews(Class<BaseLazyFragment>[] classes, String[] titles);

    /**
     * Shows a dot (isCircle) or the count on the tab at index.
     */
    void showBadgeView(int index, boolean isCircle, int count);
}
