/*
 * Joins the load-more listener and view contracts, and adds five callbacks, the same set that
 * IFollowMeFrg and ISystemNotifyFrg declare.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.listeners.IBaseListLoadMoreListener;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.expert.ui.view.common.IBaseListLoadMoreView;

public interface IPushFrg<T> extends IBaseListLoadMoreListener<T>, IBaseListLoadMoreView {
    void navigateDetailPage(T item);

    /**
     * Takes only a position; the matching delete-all dialog method takes no arguments.
     */
    void showDeleteItemDialog(int position);

    void hideDialog(DeleteType dialogType, int position);

    void showDeleteAllItemDialog();

    void showMessage(String message);
}
