/*
 * Extends the refresh callback with one that appends another page.
 */
package com.dalrania.expert.listeners;

import java.util.List;

public interface IBaseListLoadMoreListener<T> extends IBaseListRefreshListener<T> {

    void loadMoreListData(List<T> bean);
}
