// Stand-in for com.mingle.sweetpick.SweetSheet (SweetSheet library): a bottom menu sliding up over a FrameLayout.
package com.mingle.sweetpick;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mingle.entity.MenuEntity;

import java.util.List;

public class SweetSheet {

    public interface OnMenuItemClickListener {
        /** Returns true to close the sheet. */
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    private final FrameLayout parent;
    private List<MenuEntity> menus;
    private RecyclerViewDelegate delegate;
    private DimEffect effect;
    private OnMenuItemClickListener listener;
    private FrameLayout veil;
    private View sheet;

    public SweetSheet(FrameLayout parent) {
        this.parent = parent;
    }

    public void setMenuList(List<MenuEntity> menus) {
        this.menus = menus;
    }

    public void setDelegate(RecyclerViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setBackgroundEffect(DimEffect effect) {
        this.effect = effect;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShow() {
        return veil != null;
    }

    /** Slides the menu up from the bottom of the parent over a veil; a tap on the veil closes it. */
    public void show() {
        if (isShow()) {
            return;
        }
        veil = new FrameLayout(parent.getContext());
        veil.setBackgroundColor(effect != null ? effect.veilColor() : 0);
        veil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sheet = delegate.createView(parent.getContext(), menus, this);
        veil.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        parent.addView(veil, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        veil.setAlpha(0);
        veil.animate().alpha(1).setDuration(200).start();
        sheet.setVisibility(View.INVISIBLE);
        sheet.post(new Runnable() {
            @Override
            public void run() {
                sheet.setTranslationY(sheet.getHeight());
                sheet.setVisibility(View.VISIBLE);
                sheet.animate().translationY(0).setDuration(250).start();
            }
        });
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        final FrameLayout closing = veil;
        veil = null;
        sheet.animate().translationY(sheet.getHeight()).setDuration(200).start();
        closing.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                parent.removeView(closing);
            }
        }).start();
    }

    void onItemClick(int position, MenuEntity menu) {
        if (listener != null && listener.onItemClick(position, menu)) {
            dismiss();
        }
    }
}
