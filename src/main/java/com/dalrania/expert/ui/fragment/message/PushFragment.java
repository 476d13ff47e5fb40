/*
 * Shows a paged list of OnLinePushBean rows and is the view that a PushFrgPresenter reports back
 * to. The expert id is cached in expertId on first visibility and reused by each list request,
 * which asks for 20 rows. Refresh, retries and RefreshPushFrgEvent ask for page 1, and load-more
 * asks for the next page until currentPage reaches totalPages. Presenter callbacks update the
 * adapter, end the refresh indicators, and choose between full-screen error or empty states and
 * toasts. Tapping a row or its answer button records it in openedItem, and a later
 * RefreshItemExpertCountEvent of the matching type raises that row's msgCount.
 */
package com.dalrania.expert.ui.fragment.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindString;

import com.dalrania.expert.R;
import com.dalrania.expert.event.MessageCirclePointEvent;
import com.dalrania.expert.event.MessageFrgHideMenuEvent;
import com.dalrania.expert.event.PushFrgShowAllDeleteDialogEvent;
import com.dalrania.expert.event.RefreshItemExpertCountEvent;
import com.dalrania.expert.event.RefreshPushFrgEvent;
import com.dalrania.expert.pojo.model.OnLinePushBean;
import com.dalrania.expert.presenter.IPushFrgPresenter;
import com.dalrania.expert.presenter.impl.PushFrgPresenter;
import com.dalrania.expert.ui.activity.AskChatDetailAty;
import com.dalrania.expert.ui.activity.AskDetailAty;
import com.dalrania.expert.ui.adapter.PushFrgAdapter;
import com.dalrania.expert.ui.base.BaseFragment;
import com.dalrania.expert.ui.view.IPushFrg;
import com.dalrania.library.adapter.OnItemChildClickListener;
import com.dalrania.library.adapter.OnRVItemClickListener;
import com.dalrania.library.adapter.OnRVItemLongClickListener;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;
import com.dalrania.library.widgets.MaterialDialog;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PushFragment extends BaseFragment implements IPushFrg<OnLinePushBean>, OnItemChildClickListener, OnRVItemClickListener, OnRVItemLongClickListener, RefreshLayout.RefreshLayoutDelegate {

    /**
     * The view binder fills this from resources. It is the toast text for network errors when rows
     * are already on screen.
     */
    @BindString(R.string.network_exception)
    String _network_exception;

    /**
     * Each dialog field holds the dialog shown last and is replaced every time that dialog opens.
     * It stays null until the first time, which is why hideDialog checks it.
     */
    MaterialDialog deleteAllDialog;
    MaterialDialog deleteItemDialog;

    @Bind(R.id.recyclerViewRefreshLayout)
    RefreshLayout refreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 当前页码
     */
    int currentPage = 1;
    /**
     * 总共多少页
     */
    int totalPages = 0;

    PushFrgAdapter adapter;
    IPushFrgPresenter presenter;
    /**
     * Stays -1 until onFirstUserVisible finds an account. List requests made before that, or when
     * there is no account, send -1.
     */
    int expertId = -1;

    /**
     * The row whose detail or answer screen was opened last.
     */
    OnLinePushBean openedItem;

    /**
     * 是否添加EventBus订阅者
     *
     * @return
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter and the adapter are created here, so every later callback that touches
        // them depends on this having run first.
        presenter = new PushFrgPresenter(this);
        adapter = new PushFrgAdapter(recyclerView);
        adapter.setOnRVItemClickListener(this);
        adapter.setOnRVItemLongClickListener(this);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.addItemDecoration(new RecyclerDivider(mContext));
        recyclerView.setAdapter(adapter);
        // showLoading covers the recycler view, which getLoadingTargetView returns, until a result
        // arrives.
        showLoading();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_push;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // Paging starts only when an account exists. Otherwise expertId stays -1 and the first
        // load is not started.
        if (getAccount() != null) {
            expertId = getAccount().expertID;
            presenter.initialized();
            onRefreshing(null);
        }
    }

    @Override
    protected void onUserVisible() {
        // Each later visit re-announces whether the list has rows. The flag matches the true that
        // refreshListData posts and the false that showEmpty posts.
        BusProvider.getInstance().post(new MessageFrgHideMenuEvent(adapter.getItemCount() != 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancelRequest();
    }


    @Override
    public void refreshListData(List<OnLinePushBean> datas) {
        restoreView();
        currentPage = 1;
        totalPages = datas.size() > 0 ? datas.get(0).pageTotal : 0;
        adapter.setDatas(datas);
        recyclerView.scrollToPosition(0);
        refreshLayout.endRefreshing();
        //加载有结果时，通知MessageFragment显示菜单
        BusProvider.getInstance().post(new MessageFrgHideMenuEvent(true));
        //刷新消息页面的加圈数据
        BusProvider.getInstance().post(new MessageCirclePointEvent());
    }

    @Override
    public void loadMoreListData(List<OnLinePushBean> datas) {
        // Appends the next page. onLoadingMore already advanced currentPage before it sent the
        // request.
        adapter.addMoreDatas(datas);
        refreshLayout.endLoadingMore();
    }

    @Override
    public void navigateDetailPage(OnLinePushBean result) {

    }

    @Override
    public void showDeleteItemDialog(int position) {
        // The positive-button lambda captures position, so confirming reads whatever row sits at
        // that index when the button is pressed.
        deleteItemDialog = new MaterialDialog(mContext);
        deleteItemDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMessage("删除此条消息？")
                .setTitle("消息提示")
                .setNegativeButton("否", this::dismissDeleteItemDialog)
                .setPositiveButton("是", v -> confirmDeleteItem(position, v));
        deleteItemDialog.show();
    }

    final void dismissDeleteItemDialog(View rootView) {
        deleteItemDialog.dismiss();
    }

    void confirmDeleteItem(int position, View rootView) {
        // Reads the id from getAccount() rather than the cached expertId, so an account must exist
        // when the button is pressed.
        presenter.requestDeleteItem(position, getAccount().expertID, adapter.getDatas().get(position).questionID + "");
    }

    @Override
    public void showDeleteAllItemDialog() {
        // Opened from the PushFrgShowAllDeleteDialogEvent subscriber. Confirming sends only the
        // expert id, so which rows are cleared is left to the presenter.
        deleteAllDialog = new MaterialDialog(mContext);
        deleteAllDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMessage("当前页的消息将被全部清空")
                .setTitle("消息提示")
                .setNegativeButton("否", this::dismissDeleteAllDialog)
                .setPositiveButton("是", this::confirmDeleteAll);
        deleteAllDialog.show();
    }

    final void dismissDeleteAllDialog(View rootView) {
        deleteAllDialog.dismiss();
    }

    final void confirmDeleteAll(View rootView) {
        presenter.requestDeleteAllItem(getAccount().expertID);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void hideDialog(DeleteType type, int position) {
        // ONE dismisses the item dialog and removes the row at position. ALL dismisses the
        // all-rows dialog and empties the adapter. Position matters only for ONE.
        switch(type){
            case ONE:
                if (deleteItemDialog != null)
                    deleteItemDialog.dismiss();
                adapter.removeItem(position);
                break;
            case ALL:
                if (deleteAllDialog != null)
                    deleteAllDialog.dismiss();
                adapter.removeAll();
                break;
        }
        // Once no rows remain, the empty text goes to presenter.onEmpty rather than to showEmpty
        // directly.
        if (adapter.getDatas().size() == 0) {
            presenter.onEmpty("暂无在线推送消息");
        }
        //刷新消息页面的加圈数据
        BusProvider.getInstance().post(new MessageCirclePointEvent());
    }

    /**
     * 通知执行刷新操作
     *
     * @param event
     */
    @Subscribe
    public void refreshData(RefreshPushFrgEvent event) {
        // Uses the cached expertId and sends the same page-1, 20-row request as pull-to-refresh.
        presenter.refreshListData(expertId, 1, 20);
    }

    /**
     * 执行刷新数据的逻辑
     *
     * @param refreshLayout RefreshLayout
     */
    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        presenter.refreshListData(expertId, 1, 20);
    }

    /**
     * 执行加载更多数据的逻辑，已经不可以加载更多时返回false
     *
     * @param refreshLayout RefreshLayout
     */
    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {
        // Returns false when no further page exists, for example with currentPage 2 and totalPages
        // 2. With currentPage 1 and totalPages 3, currentPage becomes 2 and page 2 is requested.
        if (currentPage >= totalPages)
            return false;
        int currentLoadPage = ++currentPage;
        if (presenter != null)
            presenter.loadMoreListData(expertId, currentLoadPage, 20);
        return true;
    }

    @Override
    public void showException(String msg) {
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    @Override
    public void showRefreshException(String msg) {
        showException(msg);
        // With no rows, the error fills the list area and offers a retry. With rows already shown,
        // they stay and the error becomes a toast with a retry action. Both retries restart from
        // page 1.
        if (adapter.getItemCount() == 0) {
            toggleShowError(true, msg, this::retryRefreshFromError);
        } else {
            showToast(msg, "重试", this::retryRefreshFromEmptyView);
        }
    }

    final void retryRefreshFromError(View v) {
        onRefreshing(null);
    }

    final void retryRefreshFromEmptyView(View v) {
        onRefreshing(null);
    }

    @Override
    public void showLoadMoreException(String msg) {
        showException(msg);
        showToast(msg, "重试", this::retryLoadMore);
        // Undoes the increment made by onLoadingMore, so a retry asks for the same page. A failed
        // page 3 drops currentPage from 3 back to 2, and retryLoadMore raises it to 3 again.
        currentPage--;
    }

    private void retryLoadMore(View v) {
        onLoadingMore(null);
    }

    @Override
    public void showNetWorkException(String msg) {
        // Splits the same way as showRefreshException, but the toast shows the bound
        // network_exception string instead of msg.
        showException(null);
        if (adapter.getItemCount() == 0) {
            toggleNetworkError(true, this::retryRefreshFromNetworkError);
        } else {
            showToast(_network_exception, "重试", this::retryRefreshFromRetryButton);
        }
    }

    void retryRefreshFromNetworkError(View v) {
        onRefreshing(null);
    }

    private void retryRefreshFromRetryButton(View v) {
        onRefreshing(null);
    }

    @Override
    public void showEmpty(String msg) {
        // The adapter is cleared after the empty view is shown, so the later itemCount checks in
        // onUserVisible and the error handlers see zero rows. The empty view's retry reloads page
        // 1.
        showException(msg);
        toggleShowEmpty(true, msg, R.mipmap.empty_02, this::retryRefreshFromLoadError);
        adapter.clear();
        //通知MessageFragment隐藏菜单
        BusProvider.getInstance().post(new MessageFrgHideMenuEvent(false));
    }


    private void retryRefreshFromLoadError(View v) {
        onRefreshing(null);
    }

    /**
     * RecyclerView的条目点击事件
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Opens the question detail screen with ToPushOnline and the row position, whereas the
        // answer button opens the chat screen. An unread flag of 1 is then set to 0 and only this
        // row is redrawn.
        List<OnLinePushBean> data = adapter.getDatas();
        OnLinePushBean clickBean = data.get(position);
        // refreshItem acts only on events of type 4 and finds the row opened here.
        openedItem = clickBean;
        AskDetailAty.startAty(mContext, clickBean.questionID, clickBean.nickName + "的提问", RefreshItemExpertCountEvent.ToPushOnline, position);
        //如果是未读将小圈去掉.
        if (clickBean.isRead == 1) {
            clickBean.isRead = 0;
            data.set(position, clickBean);
            //刷新当前条目
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * RecyclerView条目内控件的点击事件
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only the answer button is handled, and clicks on any other child id do nothing. The row
        // is stored in openedItem before the chat screen opens with ToPushOnline and the position.
        switch (childView.getId()) {
            //立即回答
            case R.id.rightNowAnswer:
                openedItem = adapter.getDatas().get(position);
                AskChatDetailAty.startAty(mContext, adapter.getDatas().get(position).userID,
                                          getAccount().expertID, adapter.getDatas().get(position).questionID,
                                          adapter.getDatas().get(position).nickName + "的提问", RefreshItemExpertCountEvent.ToPushOnline, position);
                break;
        }
    }

    /**
     * RecyclerView的条目长按事件
     */
    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
        // Long-pressing a row asks for confirmation before that row is deleted.
        showDeleteItemDialog(position);
        return true;
    }

    @Subscribe
    public void showDeleteAllDialog(PushFrgShowAllDeleteDialogEvent event) {
        showDeleteAllItemDialog();
    }

    @Subscribe
    public void refreshItem(RefreshItemExpertCountEvent event) {
        // Only type 4 events change this list, and the opened row is looked up in the current
        // rows.
        if (event.type == RefreshItemExpertCountEvent.ToPushOnline) {
            List<OnLinePushBean> datas = adapter.getDatas();
            // indexOf gives -1 when openedItem is null or not among the current rows, and the
            // event is then ignored.
            int position = datas.indexOf(openedItem);
            if (position < 0)
                return;
            OnLinePushBean newData = datas.get(position);
            // Each matching event adds one to the row's msgCount, so 2 becomes 3, and only that
            // row is redrawn.
            newData.msgCount = newData.msgCount + 1;
            datas.set(position, newData);
            adapter.notifyItemChanged(position);
        }
    }
}
