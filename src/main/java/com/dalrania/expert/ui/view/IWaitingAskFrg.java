/*
 * Joins the load-more listener and view contracts, and adds one callback that receives an item of
 * type T.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.listeners.IBaseListLoadMoreListener;
import com.dalrania.expert.ui.view.common.IBaseListLoadMoreView;

public interface IWaitingAskFrg<T> extends IBaseListLoadMoreListener<T>, IBaseListLoadMoreView {

    void navigateDetailPage(T item);
}
