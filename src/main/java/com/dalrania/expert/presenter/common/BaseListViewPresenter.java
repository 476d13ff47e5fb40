/*
 * Caches a presenter's list in Hawk storage, keyed by mTag, which holds the presenter's simple
 * class name. Subclasses call onCache after a successful refresh and onRecovery at start-up to
 * show the stored list again. Some subclasses also call onClearCache when a result is empty.
 */
package com.dalrania.expert.presenter.common;

import android.support.annotation.NonNull;

import com.dalrania.expert.listeners.IBaseListRefreshListener;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * listview 刷新数据presenter基类 <br>
 * 相应的要实现 {@link IBaseListRefreshPresenter}{@link IBaseListLoadMorePresenter}<br>
 */
public abstract class BaseListViewPresenter<L> {

    protected String mTag = null;

    public BaseListViewPresenter() {
        // The key is the class name, so every instance of one subclass shares one cache entry
        // unless a subclass changes mTag afterwards.
        mTag = getClass().getSimpleName();
    }

    /**
     * 列表数据缓存
     *
     * @param list
     */
    protected void onCache(List<L> list) {
        Hawk.put(mTag, list);
    }

    /**
     * 清除缓存
     */
    protected void onClearCache() {
        Hawk.put(mTag, null);
    }

    /**
     * 恢复缓存的数据
     */
    protected void onRecovery(@NonNull IBaseListRefreshListener<L> listRefreshListener) {
        if (Hawk.get(mTag) != null)
            listRefreshListener.refreshListData(Hawk.get(mTag));
    }
}
