/*
 * Joins the list-refresh listener and view contracts, and adds one navigation callback that takes
 * no arguments.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.listeners.IBaseListRefreshListener;
import com.dalrania.expert.ui.view.common.IBaseListRefreshView;

public interface IAskDetailAty<T> extends IBaseListRefreshListener<T>, IBaseListRefreshView {
    void jumpToCommunicateDetailAty();
}
