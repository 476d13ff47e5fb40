/*
 * Connects the shake screen's layout to its activity for the view-binding library, working with
 * the base swipe-back binder. bind runs the parent binder, then looks up each required view by
 * resource ID in the source and casts it into a field of the target; unbind runs the parent unbind
 * and then sets the same fields back to null.
 */
package com.dalrania.expert.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrania.expert.R;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity$$ViewBinder;
import com.dalrania.expert.ui.widget.flingswipe.SwipeFlingAdapterView;

/**
 * The type bound T extends ShakeActivity so this binder can assign the activity's package-private
 * view fields on ShakeActivity and on any subclass of it.
 */
public class ShakeActivity$$ViewBinder<T extends ShakeActivity>
        extends BaseSwipeBackActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the base activity's own views before this class fills in the shake
        // screen's fields.
        super.bind(finder, target, source);

        // findRequiredView fails with an error that names the given field description if the ID is
        // missing from the layout, so a layout without any of these views cannot bind.
        target.swipeView = (SwipeFlingAdapterView) finder.castView((View) finder.findRequiredView(source, R.id.frame, "field 'swipeView'"), R.id.frame, "field 'swipeView'");
        target.shakeImageLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shakeImgelayout, "field 'shakeImgelayout'"), R.id.shakeImgelayout, "field 'shakeImgelayout'");
        target.shakeImgUp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shakeImgUp, "field 'shakeImgUp'"), R.id.shakeImgUp, "field 'shakeImgUp'");
        target.shakeImgDown = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shakeImgDown, "field 'shakeImgDown'"), R.id.shakeImgDown, "field 'shakeImgDown'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");

        target.shakeTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shake_tip, "field 'mShakeTip'"), R.id.shake_tip, "field 'mShakeTip'");
        target.shakeTipMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shake_tip_msg, "field 'mShakeTipMsg'"), R.id.shake_tip_msg, "field 'mShakeTipMsg'");
    }

    @Override
    public void unbind(T target) {
        // The parent unbind runs first, and then every field assigned in bind is nulled so the
        // activity no longer holds views after it is unbound.
        super.unbind(target);

        target.swipeView = null;
        target.shakeImageLayout = null;
        target.shakeImgUp = null;
        target.shakeImgDown = null;
        target.recyclerView = null;

        target.shakeTip = null;
        target.shakeTipMsg = null;
    }
}
