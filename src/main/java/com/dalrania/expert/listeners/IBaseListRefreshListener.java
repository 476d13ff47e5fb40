/*
 * Single callback that receives a reloaded list of items of type T.
 */
package com.dalrania.expert.listeners;

import java.util.List;

public interface IBaseListRefreshListener<T>{

    void refreshListData(List<T> bean);

}
