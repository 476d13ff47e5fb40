/*
 * Joins the load-more listener and view contracts, adding a dialog-hiding callback keyed by
 * DeleteType and position, and a message callback.
 */
package com.dalrania.expert.ui.view;

import com.dalrania.expert.listeners.IBaseListLoadMoreListener;
import com.dalrania.expert.ui.fragment.message.DeleteType;
import com.dalrania.expert.ui.view.common.IBaseListLoadMoreView;

public interface ILikeMeAty<T> extends IBaseListLoadMoreListener<T>, IBaseListLoadMoreView {
    void hideDialog(DeleteType dialogType, int position);

    void showMessage(String message);
}
