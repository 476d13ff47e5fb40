/*
 * Dialog that shows a download progress bar. The Builder inflates dialog_simple into a dialog
 * styled add_dialog. The caller then pushes progress through setPercent, which finds the bar on
 * its first call and caches it for the later ones.
 */
package com.dalrania.expert.utils.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalrania.expert.R;

public class DownLoadDialog extends Dialog {

    /**
     * Null until the first setPercent call, then reused.
     */
    ProgressBar progressBar;

    public DownLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A dialog made with this constructor has no content view, so one must be set before
     * setPercent can find the bar.
     */
    public DownLoadDialog(Context context) {
        super(context);
    }

    /**
     * The first call looks up R.id.progress, so the content view must already be set, as create()
     * does. Max is set before progress so that current is not clamped to the old max.
     */
    public void setPercent(int current,int count) {
       if (progressBar==null){
           progressBar = (ProgressBar)findViewById(R.id.progress);
       }
        // Example: setPercent(30, 120) fills a quarter of the bar.
        progressBar.setMax(count);
        progressBar.setProgress(current);
    }


    /**
     * Holds only the context, which create needs for both the inflater and the dialog.
     */
    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Inflates dialog_simple into a dialog with the add_dialog style and returns it without
         * showing it.
         */
        public DownLoadDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the theme constructor so that the style applies from the start.
            DownLoadDialog dialog = new DownLoadDialog(context,R.style.add_dialog);
            View layout = inflater.inflate(R.layout.dialog_simple, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            return dialog;
        }

    }


}
