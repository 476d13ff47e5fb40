/*
 * Builds status screens (network error, error, empty, loading) from the message and loading
 * layouts and hands each to an IVaryViewHelper, which swaps it into the target view's place;
 * restore puts the original view back. Every show method inflates a fresh layout, so repeated
 * calls create new views each time. The frame animation started by the no-argument showLoading is
 * kept in a field so restore can stop it.
 */
package com.dalrania.library.loading;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrania.library.R;
import com.dalrania.library.utils.CommonUtils;

public class VaryViewHelperController {

    private AnimationDrawable loadingAnimation;
    private IVaryViewHelper helper;

    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        this.helper = helper;
    }

    /**
     * Text and icon are fixed; a non-null listener is set on the whole layout, not on a child
     * inside it.
     */
    public void showNetworkError(View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.message);
        TextView msg = (TextView) layout.findViewById(R.id.message_info);
        msg.setText(helper.getContext().getResources().getString(R.string.common_no_network_msg));
        ImageView icon = (ImageView) layout.findViewById(R.id.message_icon);
        icon.setImageResource(R.mipmap.net_error);
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    public void showError(String msg, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.message);
        TextView txtMsg = (TextView) layout.findViewById(R.id.message_info);
        // When CommonUtils.isEmpty reports msg empty, the generic error string is shown instead.
        if (!CommonUtils.isEmpty(msg))
            txtMsg.setText(msg);
        else
            txtMsg.setText(helper.getContext().getResources().getString(R.string.common_error_msg));

        ImageView icon = (ImageView) layout.findViewById(R.id.message_icon);
        icon.setImageResource(R.mipmap.empty_03);
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    public void showEmpty(String msg, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.message);
        TextView txtMsg = (TextView) layout.findViewById(R.id.message_info);
        if (!CommonUtils.isEmpty(msg))
            txtMsg.setText(msg);
        else
            txtMsg.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));


        ImageView icon = (ImageView) layout.findViewById(R.id.message_icon);
        icon.setImageResource(R.mipmap.empty_02);
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    /**
     * Same as the two-argument showEmpty but with a caller-chosen icon in place of the default
     * empty image.
     */
    public void showEmpty(String msg, @DrawableRes int drawableId, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.message);
        TextView txtMsg = (TextView) layout.findViewById(R.id.message_info);
        if (!CommonUtils.isEmpty(msg))
            txtMsg.setText(msg);
        else
            txtMsg.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));


        ImageView icon = (ImageView) layout.findViewById(R.id.message_icon);
        icon.setImageResource(drawableId);
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    /**
     * 显示正在加载数据界面
     */
    @Deprecated
    public void showLoading(String msg) {
        // This variant starts no animation and leaves loadingAnimation untouched; an empty msg
        // keeps the layout's own loading_msg text.
        View layout = helper.inflate(R.layout.loading);
        if (!CommonUtils.isEmpty(msg)) {
            TextView msgView = (TextView) layout.findViewById(R.id.loading_msg);
            msgView.setText(msg);
        }
        helper.showLayout(layout);

    }

    public void showLoading() {
        View layout = helper.inflate(R.layout.loading);
        ImageView img = (ImageView) layout.findViewById(R.id.img_loading);
        // The cast requires the img_loading drawable in the loading layout to be an
        // AnimationDrawable; it is stored so restore can stop it.
        loadingAnimation = (AnimationDrawable) img.getDrawable();
        loadingAnimation.start();
        helper.showLayout(layout);

    }

    public void restore() {
        // Null until the first no-argument showLoading; stopping before restoring halts the
        // animation of the loading view being removed.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        helper.restoreView();
    }
}
