/*
 * Combines the load-more listener and view contracts under one type, adding no methods of its own.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.listeners.IBaseListLoadMoreListener;
import com.dalrania.expert.ui.view.common.IBaseListLoadMoreView;

public interface IMyProfitInfoAty<T> extends IBaseListLoadMoreListener<T>, IBaseListLoadMoreView {
}
