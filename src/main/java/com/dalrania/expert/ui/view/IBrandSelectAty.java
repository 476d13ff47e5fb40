/*
 * Combines the generic list-refresh listener and list-refresh view contracts under one type,
 * adding no methods of its own.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.listeners.IBaseListRefreshListener;
import com.dalrania.expert.ui.view.common.IBaseListRefreshView;

public interface IBrandSelectAty<T> extends IBaseListRefreshListener<T>, IBaseListRefreshView {
}
