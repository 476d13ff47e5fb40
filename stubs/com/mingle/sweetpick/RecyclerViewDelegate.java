// Stand-in for com.mingle.sweetpick.RecyclerViewDelegate (SweetSheet library): shows a SweetSheet's menu as a RecyclerView list.
package com.mingle.sweetpick;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mingle.entity.MenuEntity;

import java.util.List;

public class RecyclerViewDelegate {
    private final boolean dragEnable;

    /** dragEnable lets the user drag the sheet down to close it. */
    public RecyclerViewDelegate(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    View createView(Context context, final List<MenuEntity> menus, final SweetSheet sheet) {
        final float density = context.getResources().getDisplayMetrics().density;
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row here is a plain TextView holding only the entry's title. The SweetSheet
                // library's menu rows can also show an icon set on the entry, which this stub has
                // no way to display.
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
                item.setGravity(android.view.Gravity.CENTER_VERTICAL);
                item.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
                item.setTextColor(0xFF333333);
                item.setTextSize(15);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(menus.get(position).title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition();
                        sheet.onItemClick(index, menus.get(index));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return menus.size();
            }
        });
        if (dragEnable) {
            list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                private float downY;

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        downY = e.getRawY();
                    }
                    // A downward drag of more than 16dp takes over from the list.
                    return e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getRawY() - downY > 16 * density;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                    float dy = Math.max(0, e.getRawY() - downY);
                    if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        rv.setTranslationY(dy);
                    } else if (dy > rv.getHeight() / 3f) {
                        sheet.dismiss();
                    } else {
                        rv.animate().translationY(0).start();
                    }
                }
            });
        }
        return list;
    }
}
