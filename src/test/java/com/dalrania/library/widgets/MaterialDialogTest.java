/*
 * Shows a MaterialDialog that has a title, a message, two buttons and the ignore check box, then
 * drives it through the views of the latest dialog Robolectric saw. Clicking the positive button
 * and then the negative one must run the two listeners in that order, and clicking the ignore view
 * must turn isIgnore from false to true.
 */
package com.dalrania.library.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dalrania.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaterialDialogTest {

    @Test
    public void buttonsRunTheirListenersAndIsIgnoreFollowsTheCheckBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        MaterialDialog dialog = new MaterialDialog(activity);
        dialog.setTitle("发现新版本").setMessage("更新内容").setCancelable(true)
                .setPositiveButton("下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks.add("下载");
                    }
                })
                .setNegativeButton("下次", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks.add("下次");
                    }
                })
                .setIgnoreViewEnable().show();
        // The views are looked up on the android Dialog that show() opened, since that is where
        // performClick can reach them.
        Dialog shown = ShadowDialog.getLatestDialog();

        // The clicks happen in this order, so the recorded list shows that each button ran its own
        // listener and not a shared one.
        shown.findViewById(R.id.material_dialog_positive).performClick();
        shown.findViewById(R.id.material_dialog_negative).performClick();
        assertEquals(Arrays.asList("下载", "下次"), clicks);

        // isIgnore starts false even though the ignore view was enabled, so enabling the view
        // alone does not tick it.
        assertFalse(dialog.isIgnore());
        shown.findViewById(R.id.material_dialog_ignore).performClick();
        assertTrue(dialog.isIgnore());
    }
}
