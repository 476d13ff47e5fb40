/*
 * Adds nothing to the view-pager view contract; it only gives that type another name.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.ui.view.common.IViewPagerView;

public interface ITaskFrg extends IViewPagerView {


}
