/*
 * Contract for swapping a view's on-screen slot with another layout and restoring the original.
 */
package com.dalrania.library.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {

    View getCurrentLayout();

    void restoreView();

    void showLayout(View view);

    View inflate(int layoutId);

    Context getContext();

    View getView();
}
