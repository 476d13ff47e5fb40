/*
 * Builds grey, centred TextViews on first request and keeps them, so the layout receives the same
 * views each time. The state callbacks only rewrite the header's text.
 */
package com.dalrania.library.view.refreshLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain text header ("下拉刷新" / "释放刷新" / "正在刷新...") and footer ("加载中..."), built in code.
 */
public class NormalRefreshViewHolder extends RefreshViewHolder {
    private TextView headerView;
    private TextView footerView;

    public NormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        // The header is created lazily and cached. setRefreshViewHolder measures and adds whatever
        // this returns, so only this cached instance is the one on screen.
        if (headerView == null) {
            headerView = createTextView("下拉刷新");
        }
        return headerView;
    }

    @Override
    public View getLoadMoreFooterView() {
        if (footerView == null) {
            footerView = createTextView("加载中...");
        }
        return footerView;
    }

    @Override
    public void changeToIdle() {
        // The state callbacks expect the header to exist; RefreshLayout creates it through
        // getRefreshHeaderView in setRefreshViewHolder before any drag.
        headerView.setText("下拉刷新");
    }

    @Override
    public void changeToReleaseRefresh() {
        headerView.setText("释放刷新");
    }

    @Override
    public void changeToRefreshing() {
        headerView.setText("正在刷新...");
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(context);
        // 15dp of vertical padding, converted to pixels; it also sets the header height that a
        // pull must reach.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setText(text);
        return textView;
    }
}
