/*
 * Builds a Dialog from a layout, anchors it to the bottom of the screen, and adds each choice as a
 * TextView into one container. A one-pixel divider goes before every choice except the first.
 * Positions are derived from the container's child count, so only addSheetItem may add children to
 * it.
 */
package com.dalrania.library.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrania.library.R;

/**
 * A bottom sheet of choices above a "取消" item. Call builder() first. Choosing an item reports its
 * 1-based position in the order added and dismisses the sheet.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.action_sheet_dialog);
        Window window = dialog.getWindow();
        // A transparent window background, bottom gravity and a full-width layout let the layout's
        // own shapes form the sheet along the screen's lower edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemsLayout = (LinearLayout) dialog.findViewById(R.id.action_sheet_dialog_items);
        dialog.findViewById(R.id.action_sheet_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the sheet; no item listener is called.
                dialog.dismiss();
            }
        });
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, final OnSheetItemClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        // A divider precedes every item except the first, so after n items the container holds 2n
        // − 1 children.
        if (itemsLayout.getChildCount() > 0) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            itemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The count is taken after any divider. The first item sees 0 children and gets 1; the
        // second sees an item and a divider, so 2 / 2 + 1 = 2; the third sees 4 children and gets
        // 3.
        final int which = itemsLayout.getChildCount() / 2 + 1;
        TextView item = new TextView(context);
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        item.setTextColor(color.color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismissal.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        // Each choice is 45dp tall, converted with the screen density.
        itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final int color;

        SheetItemColor(String color) {
            // Parsed once when the enum loads; items then use the int directly.
            this.color = Color.parseColor(color);
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which the item's 1-based position in the order added
         */
        void onClick(int which);
    }
}
