/*
 * Joins the list-refresh listener and view contracts, and adds one callback that takes a city name
 * as a String.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.listeners.IBaseListRefreshListener;
import com.dalrania.expert.ui.view.common.IBaseListRefreshView;

public interface ICitySelectAty<T> extends IBaseListRefreshListener<T>, IBaseListRefreshView {
    void getLocationCity(String city);
}
