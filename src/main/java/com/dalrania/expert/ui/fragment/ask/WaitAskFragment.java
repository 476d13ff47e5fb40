/*
 * Shows the logged-in expert's waiting questions as a paged list inside a pull-to-refresh
 * RecyclerView. initViewsAndEvents wires the views, and the first time the fragment becomes
 * visible it asks WaitingAskFrgPresenter for page 1, 20 items at a time. The presenter answers
 * through refreshListData or loadMoreListData, or through one of the exception or empty callbacks.
 * Those callbacks share pageNumber and pageTotal with onLoadingMore, and their retry actions lead
 * back to onRefreshing or onLoadingMore. Item clicks go through AuthManager before a detail
 * activity starts, and bus events toggle a FAB or raise one row's message count.
 */
package com.dalrania.expert.ui.fragment.ask;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.dalrania.expert.R;
import com.dalrania.expert.event.AskFrgHideFabEvent;
import com.dalrania.expert.event.AskFrgShowFabEvent;
import com.dalrania.expert.event.RefreshItemExpertCountEvent;
import com.dalrania.expert.pojo.model.CloudPushBean;
import com.dalrania.expert.pojo.model.WaitingAskBean;
import com.dalrania.expert.presenter.IWaitingAskFrgPresenter;
import com.dalrania.expert.presenter.impl.WaitingAskFrgPresenter;
import com.dalrania.expert.ui.activity.AskChatDetailAty;
import com.dalrania.expert.ui.activity.AskDetailAty;
import com.dalrania.expert.ui.adapter.WaitAskAdapter;
import com.dalrania.expert.ui.base.BaseFragment;
import com.dalrania.expert.ui.manager.AuthManager;
import com.dalrania.expert.ui.view.IWaitingAskFrg;
import com.dalrania.library.adapter.OnItemChildClickListener;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.view.RecyclerDivider;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Acts as the presenter's view, as the adapter's child-click listener and as the RefreshLayout's
 * refresh and load-more delegate.
 */
public class WaitAskFragment extends BaseFragment implements IWaitingAskFrg<WaitingAskBean>, OnItemChildClickListener, RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.recyclerViewRefreshLayout)
    RefreshLayout refreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.totalLayout)
    LinearLayout totalLayout;

    @Bind(R.id.totalCount)
    TextView totalCount;

    /**
     * The adapter and the presenter stay null until initViewsAndEvents creates them.
     */
    WaitAskAdapter adapter;

    IWaitingAskFrgPresenter presenter;

    @BindString(R.string.network_exception)
    String networkExceptionText;

    /**
     * pageNumber is the last page asked for, counting from 1. pageTotal comes from the latest
     * refresh, and 0 means no further page can be loaded.
     */
    int pageNumber = 1;
    int pageTotal = 0;
    private OSSBucket ossBucket;

    /**
     * The presenter is initialized before the first request. null is passed because onRefreshing
     * ignores its argument.
     */
    @Override
    protected void onFirstUserVisible() {
        presenter.initialized();
        onRefreshing(null);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * The presenter's requests are cancelled here because its callbacks touch views that are
     * released once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancelRequest();
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    /**
     * The presenter and the adapter must exist before the listeners that use them are attached.
     * showLoading at the end stays up until the first result arrives.
     */
    @Override
    protected void initViewsAndEvents() {
        presenter = new WaitingAskFrgPresenter(this);
        adapter = new WaitAskAdapter(recyclerView);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);
        refreshLayout.setInterceptCallback(new RefreshLayout.OnIntercept() {
            @Override
            public void onIntercept(boolean intercept) {
                // While the refresh layout is intercepting touches the total bar is hidden.
                // Afterwards it comes back only if the list has rows.
                if (intercept) {
                    totalLayout.setVisibility(View.GONE);
                } else {
                    totalLayout.setVisibility(adapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerDivider(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any non-idle state, whether dragging or settling, hides the FAB, and returning
                // to idle shows it again.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    BusProvider.getInstance().post(new AskFrgHideFabEvent());
                } else {
                    BusProvider.getInstance().post(new AskFrgShowFabEvent());
                }
            }
        });
        showLoading();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frg_wait_ask;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * A refresh always restarts paging at page 1 and replaces every row.
     */
    @Override
    public void refreshListData(List<WaitingAskBean> datas) {
        restoreView();
        pageNumber = 1;
        // Each bean carries the paging totals, so they are read from the first row. For example, a
        // first row with pageTotal 3 allows two load-more calls, while an empty list gives 0 and
        // blocks load-more entirely.
        pageTotal = datas.size() > 0 ? datas.get(0).pageTotal : 0;
        adapter.setDatas(datas);
        recyclerView.scrollToPosition(0);
        refreshLayout.endRefreshing();
        // dataTotal from the first row becomes the displayed count, and an empty list shows "0".
        totalCount.setText(String.format("%d", datas.size() > 0 ? adapter.getItem(0).dataTotal : 0));
    }

    /**
     * pageNumber was already advanced in onLoadingMore, so the new rows are simply appended.
     */
    @Override
    public void loadMoreListData(List<WaitingAskBean> datas) {
        adapter.addMoreDatas(datas);
        refreshLayout.endLoadingMore();
    }

    @Override
    public void navigateDetailPage(WaitingAskBean waitingAskBean) {

    }

    /**
     * The argument is ignored. Without an account nothing is requested, and otherwise page 1 of 20
     * items is fetched.
     */
    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        if (getAccount() != null)
            presenter.refreshListData(getAccount().expertID, 1, 20);
    }

    /**
     * Returning false means no load is started. For example, with pageTotal 3 and pageNumber 3 it
     * returns false, and with pageNumber 1 it moves to 2 and requests page 2.
     */
    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {
        if (pageNumber >= pageTotal) {
            return false;
        } else {
            pageNumber++;
            presenter.loadMoreListData(getAccount().expertID, pageNumber, 20);
            return true;
        }
    }

    /**
     * Both indicators are stopped, because the same failure path serves refresh and load-more.
     */
    @Override
    public void showException(String exceptionText) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    /**
     * With no rows the full-screen error view offers a refresh. With rows present the list is kept
     * and a toast offers the retry instead.
     */
    @Override
    public void showRefreshException(String exceptionText) {
        showException(exceptionText);
        if (adapter.getItemCount() == 0) {
            toggleShowError(true, exceptionText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefreshClick(view);
                }
            });
        } else {
            showToast(exceptionText, "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReloadClick(view);
                }
            });
        }
    }

    final void onRefreshClick(View view) {
        onRefreshing(null);
    }

    final void onReloadClick(View view) {
        onRefreshing(null);
    }

    /**
     * pageNumber is stepped back after a failure so that a retry asks for the same page again. For
     * example, if page 2 fails, pageNumber returns to 1 and the retry moves it back to 2.
     */
    @Override
    public void showLoadMoreException(String exceptionText) {
        showException(exceptionText);
        showToast(exceptionText, "重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoadMoreClick(view);
            }
        });
        pageNumber--;
    }

    /**
     * The retry goes through onLoadingMore, so it is subject to the same page-limit check.
     */
    private void onLoadMoreClick(View view) {
        onLoadingMore(null);
    }

    /**
     * The toast uses the bound networkExceptionText rather than the passed text, and the network
     * error view is used only when the list is empty.
     */
    @Override
    public void showNetWorkException(String exceptionText) {
        showException(null);
        if (adapter.getItemCount() == 0) {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRetryRefreshClick(view);
                }
            });
        } else {
            showToast(networkExceptionText, "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEmptyRefreshClick(view);
                }
            });
        }
    }

    private void onRetryRefreshClick(View view) {
        onRefreshing(null);
    }

    private void onEmptyRefreshClick(View view) {
        onRefreshing(null);
    }

    /**
     * The empty view's click action starts a new refresh.
     */
    @Override
    public void showEmpty(String emptyText) {
        showException(emptyText);
        toggleShowEmpty(true, emptyText, R.mipmap.empty_02, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNetErrorRetryClick(view);
            }
        });
    }

    private void onNetErrorRetryClick(View view) {
        onRefreshing(null);
    }

    /**
     * The position is captured as final for the runnables. Each action is handed to
     * showAuthDialogForItem instead of starting directly, and clicks on any other child id are
     * ignored.
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View view, final int position) {
        switch (view.getId()) {
            case R.id.contentLayout:
                AuthManager.getInstance()
                        .init(mContext)
                        .showAuthDialogForItem(new Runnable() {
                            @Override
                            public void run() {
                                startAskDetail(position);
                            }
                        });
                break;
            case R.id.rightNowAnswer:
                AuthManager.getInstance()
                        .init(mContext)
                        .showAuthDialogForItem(new Runnable() {
                            @Override
                            public void run() {
                                startChatDetail(position);
                            }
                        });
                break;
        }
    }

    /**
     * The row is read from the adapter when this method runs, not at click time. ToWaitAsk and the
     * position are the values refreshItem later filters on and indexes by.
     */
    private void startChatDetail(int position) {
        AskChatDetailAty.startAty(mContext,
                adapter.getDatas().get(position).userID,
                getAccount().expertID,
                adapter.getDatas().get(position).questionID,
                adapter.getDatas().get(position).nickName + "的提问",
                RefreshItemExpertCountEvent.ToWaitAsk,
                position);
    }


    private void startAskDetail(int position) {
        WaitingAskBean bean = adapter.getDatas().get(position);
        AskDetailAty.startAty(mContext,
                bean.questionID,
                bean.nickName + "的提问",
                RefreshItemExpertCountEvent.ToWaitAsk,
                position);
    }

    /**
     * Only ToWaitAsk events are handled. The bean at targetPosition has its msgCount raised by one
     * (for example 2 becomes 3), and only that row is redrawn.
     */
    @Subscribe
    public void refreshItem(RefreshItemExpertCountEvent event) {
        if (event.type == RefreshItemExpertCountEvent.ToWaitAsk) {
            List<WaitingAskBean> datas = adapter.getDatas();
            WaitingAskBean bean = datas.get(event.targetPosition);
            bean.msgCount++;
            datas.set(event.targetPosition, bean);
            adapter.notifyItemChanged(event.targetPosition);
        }
    }

    /**
     * Any CloudPushBean shows a toast with no action button and leaves the list unchanged.
     */
    @Subscribe
    public void onReceiverPush(CloudPushBean cloudPushBean) {
        showToast("有新推送", null, null);
    }
}
