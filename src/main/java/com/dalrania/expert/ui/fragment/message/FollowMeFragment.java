/*
 * Shows a paged list of AskMeBean rows for the signed-in expert and is the view that a
 * FollowMeFrgPresenter reports back to. Pull-to-refresh, every retry action and FollowFrgEvent ask
 * for page 1 with 20 rows. Load-more asks for the next page until currentPage reaches totalPages.
 * The presenter answers through refreshListData, loadMoreListData, hideDialog and the show* error
 * and empty callbacks. These end the refresh indicators and choose between a full-screen state and
 * a toast. Changes to the list are announced on the bus with MessageFrgHideMenuEvent and
 * MessageCirclePointEvent.
 */
package com.dalrania.expert.ui.fragment.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindString;

import com.dalrania.expert.R;
import com.dalrania.expert.event.FollowFrgEvent;
import com.dalrania.expert.event.FollowMeFrgShowAllDeleteDialogEvent;
import com.dalrania.expert.event.MessageCirclePointEvent;
import com.dalrania.expert.event.MessageFrgHideMenuEvent;
import com.dalrania.expert.pojo.model.AskMeBean;
import com.dalrania.expert.presenter.IFollowMeFrgPresenter;
import com.dalrania.expert.presenter.impl.FollowMeFrgPresenter;
import com.dalrania.expert.ui.activity.AskChatDetailAty;
import com.dalrania.expert.ui.adapter.FollowMeAdapter;
import com.dalrania.expert.ui.base.BaseFragment;
import com.dalrania.expert.ui.view.IFollowMeFrg;
import com.dalrania.library.adapter.OnRVItemClickListener;
import com.dalrania.library.adapter.OnRVItemLongClickListener;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;
import com.dalrania.library.widgets.MaterialDialog;
import com.squareup.otto.Subscribe;

import java.util.List;

public class FollowMeFragment extends BaseFragment implements IFollowMeFrg<AskMeBean>, OnRVItemClickListener, OnRVItemLongClickListener, RefreshLayout.RefreshLayoutDelegate {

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

    FollowMeAdapter adapter;
    IFollowMeFrgPresenter presenter;

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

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
    protected void initViewsAndEvents() {
        // The presenter and the adapter are created here, so every later callback that touches
        // them depends on this having run first.
        presenter = new FollowMeFrgPresenter(this);
        adapter = new FollowMeAdapter(recyclerView);
        adapter.setOnRVItemClickListener(this);
        adapter.setOnRVItemLongClickListener(this);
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
        return R.layout.frg_follow_me;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is initialized before the first page-1 request. getAccount() must be
        // non-null here because expertID is read from it without a check.
        presenter.initialized();
        onRefreshing(null);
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
    public void refreshListData(List<AskMeBean> datas) {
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
    public void loadMoreListData(List<AskMeBean> datas) {
        // Appends the next page. onLoadingMore already advanced currentPage before it sent the
        // request.
        adapter.addMoreDatas(datas);
        refreshLayout.endLoadingMore();
    }


    @Override
    public void navigateDetailPage(AskMeBean result) {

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
        // questionID becomes a string by concatenation and is sent together with the position and
        // the expert id.
        presenter.requestDeleteItem(position, getAccount().expertID, adapter.getDatas().get(position).questionID + "");
    }

    @Override
    public void showDeleteAllItemDialog() {
        // Opened from the FollowMeFrgShowAllDeleteDialogEvent subscriber. Confirming sends only
        // the expert id, so which rows are cleared is left to the presenter.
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
        switch (type) {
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
            presenter.onEmpty("暂无追问我的消息");
        }
        //刷新消息页面的加圈数据
        BusProvider.getInstance().post(new MessageCirclePointEvent());
    }

    @Override
    public void showException(String msg) {
        // Stops both the refresh and the load-more indicators, whichever was running. msg is
        // ignored, which is why showNetWorkException can pass null.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    /**
     * 通知执行刷新操作
     *
     * @param event
     */
    @Subscribe
    public void refreshData(FollowFrgEvent event) {
        // Sends the same page-1, 20-row request as pull-to-refresh. currentPage is reset only when
        // refreshListData receives the answer.
        presenter.refreshListData(getAccount().expertID, 1, 20);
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

    void retryLoadMore(View v) {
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

    void retryRefreshFromRetryButton(View v) {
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
        BusProvider.getInstance().post(new MessageFrgHideMenuEvent(false));
    }


    void retryRefreshFromLoadError(View v) {
        onRefreshing(null);
    }

    /**
     * RecyclerView的条目点击事件
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Opens the chat detail for the row's user and question, passing -1 for the last two
        // arguments. An unread flag of 1 is then cleared in place, so only this row is redrawn.
        List<AskMeBean> data = adapter.getDatas();
        AskMeBean clickBean = data.get(position);
        AskChatDetailAty.startAty(mContext, clickBean.userID, getAccount().expertID, clickBean.questionID, clickBean.nickName + "的提问", -1, -1);
        //如果是未读将小圈去掉.
        if (clickBean.isRead == 1) {
            clickBean.isRead = 0;
            data.set(position, clickBean);
            //刷新当前条目
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * RecyclerView的条目长按事件
     */
    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
        showDeleteItemDialog(position);
        return true;
    }

    @Subscribe
    public void showDeleteAllDialog(FollowMeFrgShowAllDeleteDialogEvent event) {
        showDeleteAllItemDialog();
    }

    @Override
    public void onRefreshing(final RefreshLayout refreshLayout) {
        // 执行刷新数据的逻辑
        presenter.refreshListData(getAccount().expertID, 1, 20);
    }

    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {
        // 执行加载更多数据的逻辑
        if (currentPage >= totalPages) {
            return false;
        }
        int currentLoadPage = ++currentPage;
        presenter.loadMoreListData(getAccount().expertID, currentLoadPage, 20);
        return true;
    }
}
