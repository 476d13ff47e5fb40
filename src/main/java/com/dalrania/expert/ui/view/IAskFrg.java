/*
 * Merges the IMyFrg callbacks with the view-pager view contract and adds nothing else.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.ui.view.common.IViewPagerView;

public interface IAskFrg extends IMyFrg, IViewPagerView {
}
