/*
 * Shows a paged, pull-to-refresh list of system and like notifications and lets the user open a
 * row, delete one, or clear entries. The fragment is the view side of a presenter: it sends
 * refresh, load-more and delete requests, and the presenter answers through refreshListData,
 * loadMoreListData, hideDialog, showEmpty or one of the exception methods. page and totalPages are
 * shared by the refresh result, onLoadingMore and the load-more error path to keep paging in step.
 * Bus subscriptions let other code trigger a reload or the delete-all dialog, and the fragment
 * posts menu-visibility and unread-marker events after data changes.
 */
package com.dalrania.expert.ui.fragment.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindString;

import com.dalrania.expert.R;
import com.dalrania.expert.event.MessageCirclePointEvent;
import com.dalrania.expert.event.MessageFrgHideMenuEvent;
import com.dalrania.expert.event.RefreshSystemInfoEvent;
import com.dalrania.expert.event.SystemNotifyFrgShowAllDeleteDialogEvent;
import com.dalrania.expert.pojo.model.SystemNotifyBean;
import com.dalrania.expert.pojo.push.PushBean;
import com.dalrania.expert.presenter.ISystemNotifyFrgPresenter;
import com.dalrania.expert.presenter.impl.SystemNotifyFrgPresenter;
import com.dalrania.expert.ui.activity.LikeMeActivity;
import com.dalrania.expert.ui.activity.SystemMessageDetailAty;
import com.dalrania.expert.ui.adapter.SystemNotifyAdapter;
import com.dalrania.expert.ui.base.BaseFragment;
import com.dalrania.expert.ui.view.ISystemNotifyFrg;
import com.dalrania.library.adapter.OnRVItemClickListener;
import com.dalrania.library.adapter.OnRVItemLongClickListener;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;
import com.dalrania.library.widgets.MaterialDialog;
import com.squareup.otto.Subscribe;

import java.util.List;

public class SystemNotificationFragment extends BaseFragment implements ISystemNotifyFrg<SystemNotifyBean>, OnRVItemClickListener, OnRVItemLongClickListener, RefreshLayout.RefreshLayoutDelegate {

    /**
     * Last page requested; reset to 1 by each refresh result, raised before a load-more and
     * lowered again if that load fails.
     */
    int page = 1;
    /**
     * Page count read from the first item of a refresh result; 0 when the result is empty, which
     * blocks every load-more.
     */
    int totalPages = 0;

    ISystemNotifyFrgPresenter presenter;

    SystemNotifyAdapter adapter;

    @BindString(R.string.network_exception)
    String networkExceptionMessage;

    @Bind(R.id.recyclerViewRefreshLayout)
    RefreshLayout refreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onFirstUserVisible() {
        presenter.initialized();
        // onRefreshing does not read its argument, so null just starts the first-page request.
        onRefreshing(null);
    }

    @Override
    protected void onUserVisible() {
        // Tells the menu whether the list has any rows each time the page becomes visible again.
        BusProvider.getInstance().post(new MessageFrgHideMenuEvent(adapter.getItemCount() != 0));
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the presenter to cancel its request once the views are gone.
        presenter.cancelRequest();
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter and adapter are created here; every method that uses them relies on this
        // having run first.
        presenter = new SystemNotifyFrgPresenter(this);
        adapter = new SystemNotifyAdapter(recyclerView);
        adapter.setOnRVItemClickListener(this);
        adapter.setOnRVItemLongClickListener(this);

        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerDivider(mContext));
        recyclerView.setAdapter(adapter);

        // The loading state covers recyclerView, the target returned by getLoadingTargetView.
        showLoading();
    }


    /**
     * 收到后台删除消息的推送时重新加载第一页数据
     */
    @Subscribe
    public void refreshList(PushBean pushBean) {
        // TextUtils.equals returns false for a null field, so any other push is ignored.
        if (TextUtils.equals(pushBean.curPenetrateString, "Delete_Message_By_CRM")) {
            // Same first-page request as onRefreshing: page 1, 20 items per page.
            presenter.refreshListData(getAccount().expertID, 1, 20);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_system_notify;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    public void refreshListData(List<SystemNotifyBean> datas) {
        restoreView();

        page = 1;
        // Example: a first item with pageTotal 3 gives totalPages 3, allowing load-more of pages 2
        // and 3; an empty list gives 0.
        totalPages = datas.size() > 0 ? datas.get(0).pageTotal : 0;
        adapter.setDatas(datas);
        // Jumps back to the top because the whole list was replaced.
        recyclerView.scrollToPosition(0);
        refreshLayout.endRefreshing();

        // Posts true whatever the list size; showEmpty is the path that posts false.
        BusProvider.getInstance().post(new MessageFrgHideMenuEvent(true));
        BusProvider.getInstance().post(new MessageCirclePointEvent());
    }

    @Subscribe
    public void refresh(RefreshSystemInfoEvent event) {
        onRefreshing(null);
    }

    @Override
    public void loadMoreListData(List<SystemNotifyBean> datas) {
        // Appends the next page and stops the load-more indicator.
        adapter.addMoreDatas(datas);
        refreshLayout.endLoadingMore();
    }

    @Override
    public void navigateDetailPage(SystemNotifyBean bean) {
    }

    @Override
    public void showDeleteItemDialog(int position) {

        // The dialog depends on the row's msgType: 0 asks to delete this row, 1 asks to clear all
        // like messages, any other value shows nothing.
        switch (adapter.getItem(position).msgType) {
            case 0:     //系统消息的弹框
                deleteItemDialog = new MaterialDialog(mContext);
                deleteItemDialog.setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setMessage("删除此条消息？")
                        .setTitle("消息提示")
                        .setNegativeButton("否", SystemNotificationClickListener.newInstance(this))
                        .setPositiveButton("是", SystemNotificationIndexedClickListener.newInstance(this, position));

                deleteItemDialog.show();
                break;

            case 1:     //点赞消息的弹窗
                deleteLikeDialog = new MaterialDialog(mContext);
                deleteLikeDialog.setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setMessage("当前点赞消息将被全部清空")
                        .setTitle("消息提示")
                        .setNegativeButton("否", SystemNotificationRefreshClickListener.newInstance(this))
                        .setPositiveButton("是", SystemNotifyDeleteAllLikesListener.forFragment(this));

                deleteLikeDialog.show();
                break;
        }
    }

    MaterialDialog deleteItemDialog;

    void dismissDeleteItemDialog(View view) {
        deleteItemDialog.dismiss();
    }

    /**
     * 删除对应位置的消息
     */
    void deleteItem(final int position, View view) {
        // Turns msgID into text by string concatenation; position must still index adapter data or
        // the list lookup throws.
        presenter.requestDeleteItem(position, getAccount().expertID, adapter.getDatas().get(position).msgID + "");
    }

    MaterialDialog deleteLikeDialog;

    void dismissDeleteLikeDialog(View view) {
        deleteLikeDialog.dismiss();
    }

    void confirmDeleteAllLikes(View view) {

        // Clears like messages by expert id alone; no position is needed.
        presenter.requestDeleteAllItemForClickLike(getAccount().expertID);
    }

    @Override
    public void showDeleteAllItemDialog() {

        // A new dialog is built on each call and kept in deleteAllDialog so hideDialog and
        // dismissDeleteAllDialog can close it.
        deleteAllDialog = new MaterialDialog(mContext);
        deleteAllDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMessage("当前页的消息将被全部清空")
                .setTitle("消息提示")
                .setNegativeButton("否", SystemNotifyDismissDeleteAllDialogListener.forFragment(this))
                .setPositiveButton("是", SystemNotifyDeleteAllConfirmListener.forFragment(this));

        deleteAllDialog.show();
    }

    MaterialDialog deleteAllDialog;

    void dismissDeleteAllDialog(View view) {
        deleteAllDialog.dismiss();
    }


    void confirmDeleteAll(View view) {
        presenter.requestDeleteAllItem(getAccount().expertID);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideDialog(DeleteType type, int position) {

        // ONE closes whichever single-delete dialogs exist and removes that row; ALL closes the
        // delete-all dialog and empties the adapter.
        switch (type) {
            case ONE:
                if (deleteItemDialog != null) {
                    deleteItemDialog.dismiss();
                }
                if (deleteLikeDialog != null) {
                    deleteLikeDialog.dismiss();
                }

                adapter.removeItem(position);
                break;

            case ALL:
                if (deleteAllDialog != null) {
                    deleteAllDialog.dismiss();
                }

                adapter.removeAll();
                break;
        }

        // After either removal an empty list is reported to the presenter, for example when the
        // last row is deleted.
        if (adapter.getDatas().size() == 0) {
            presenter.onEmpty("暂无系统消息");
        }

        // Posted after every removal so the unread marker can update.
        BusProvider.getInstance().post(new MessageCirclePointEvent());
    }


    /**
     * 正常情况下的刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {

        // Every refresh asks for page 1 with 20 items, whichever path called it.
        presenter.refreshListData(getAccount().expertID, 1, 20);
    }

    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {
        // Requests only while pages remain: with totalPages 3 and page 3 it returns false; true
        // means a request was sent.
        if (page < totalPages) {
            page++;
            presenter.loadMoreListData(getAccount().expertID, page, 20);
            return true;
        }
        return false;
    }


    @Override
    public void showException(String message) {

        // Stops both indicators; the message is not read here.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();

    }

    @Override
    public void showRefreshException(String message) {
        /**加载异常，采用两种模式
         * 1.如果本地存在数据，使用TOAST方式
         * 2.本地没有数据缓存，直接使用错误状态
         */

        showException(message);
        // With no rows the error state replaces the list; with rows a toast with a retry action
        // keeps them visible.
        if (adapter.getItemCount() == 0) {
            toggleShowError(true, message, SystemNotifyRetryOnErrorListener.forFragment(this));
        } else {
            showToast(message, "重试", SystemNotifyRetryOnToastListener.forFragment(this));
        }

    }

    /**
     * The retry handlers for error, toast, empty and network states each restart from page 1
     * through onRefreshing.
     */
    void retryRefreshOnError(View view) {
        onRefreshing(null);
    }

    void retryRefreshOnToast(View view) {
        onRefreshing(null);
    }

    @Override
    public void showLoadMoreException(String message) {
        showException(message);
        showToast(message, "重试", SystemNotifyRetryLoadMoreListener.forFragment(this));
        // Undoes the increment from onLoadingMore: a failed page 2 sets page back to 1, so a retry
        // asks for page 2 again.
        page--;
    }


    void retryLoadMore(View view) {
        // Goes through onLoadingMore, so the page < totalPages check runs again before any
        // request.
        onLoadingMore(null);
    }


    /**
     * 网络异常
     *
     * @param message
     */
    @Override
    public void showNetWorkException(String message) {
        // Passes null because showException does not read its argument.
        showException(null);

        /**
         * 首先判定是否加载过数据
         */
        if (adapter.getItemCount() == 0) {
            // With no rows the network error state is shown; otherwise the toast uses
            // networkExceptionMessage rather than the message argument.
            toggleNetworkError(true, SystemNotificationFirstClickListener.newInstance(this));
        } else {
            showToast(networkExceptionMessage, "重试", SystemNotificationSecondClickListener.newInstance(this));
        }

    }

    void retryRefreshOnEmpty(View view) {
        onRefreshing(null);
    }

    void retryRefreshOnNetworkError(View view) {
        onRefreshing(null);
    }

    @Override
    public void showEmpty(String message) {
        showException(message);
        toggleShowEmpty(true, message, R.mipmap.empty_02, SystemNotificationThirdClickListener.newInstance(this));

        // The adapter is cleared after the empty state is shown, and the menu event then reports
        // no rows.
        adapter.clear();
        BusProvider.getInstance().post(new MessageFrgHideMenuEvent(false));
    }

    void retryRefreshOnDefault(View view) {
        onRefreshing(null);
    }

    /**
     * 1.系统消息点击之后跳转至系统消息详情中
     * 2.点赞消息直接跳转至点赞列表
     *
     * @param parent
     * @param itemView
     * @param position
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

        SystemNotifyBean bean = adapter.getItem(position);

        switch (adapter.getItem(position).msgType) {
            case 0:  //点击系统消息之后跳转至系统消息详情页面
                SystemMessageDetailAty.startAty(mContext, getAccount().expertID, bean.msgID);
                // Fields on the row's own bean change before notifyItemChanged, so the row redraws
                // with them; types other than 0 and 1 only redraw.
                bean.isRead = 0;
                break;

            case 1:  //点击点赞消息之后跳转至点赞列表页面
                readyGo(LikeMeActivity.class);
                bean.applaudCount = 0;
                break;
        }

        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
        showDeleteItemDialog(position);
        // Returns true to consume the long press.
        return true;
    }

    @Subscribe
    public void showDeleteAllDialog(SystemNotifyFrgShowAllDeleteDialogEvent event) {
        // Lets other code open the delete-all dialog through the bus.
        showDeleteAllItemDialog();
    }
}
