/*
 * Walks the second registration step under Robolectric. After typing a nickname, the test clicks
 * each field on RegisterSecondAty, builds the picker that was started for a result with open(),
 * acts in it, and hands the picker's result back with back(). open() stores the request intent in
 * a field that back() then reads, so each back() must follow the open() of the same picker. The
 * head photo is a JPEG written to external files and returned as the image selector's result. The
 * run ends by checking the expert the server stored, that its head image is served, and the
 * certification dialog shown after logging in.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.pojo.model.CitySelectBean;
import com.dalrania.expert.ui.manager.AuthManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import static com.dalrania.expert.ui.activity.LoginActivityTest.click;
import static com.dalrania.expert.ui.activity.LoginActivityTest.shows;
import static com.dalrania.expert.ui.activity.LoginActivityTest.started;
import static com.dalrania.expert.ui.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register step 2: nickname, head photo uploaded to the backend's file store, city, brands and service
 * areas from their pickers, then the registration; and the pickers' limit of 3 brands.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterSecondAtyTest {

    /**
     * The phone is sent in the start intent and later compared with the stored expert and with the
     * server's SMS code for it.
     */
    static final String PHONE = "13900139000";

    @Rule
    public final Backend backend = new Backend();

    private Intent request;

    @After
    public void noLocation() {
        // The first test sets this system property, and clearing it keeps the located city from
        // carrying into other tests in the same JVM.
        System.clearProperty(LocationClient.CITY_PROPERTY);
    }

    /** Builds the screen the activity started for a result. */
    private <T extends Activity> T open(Activity from, Class<T> expected) {
        // Robolectric hands out started-for-result intents oldest first and removes each one it
        // returns, so calls must follow the order in which the pickers were started.
        request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(expected, request).setup().get();
    }

    /** Hands the finished picker's result back to the activity that opened it. */
    private void back(Activity to, Activity picker) {
        // A picker sets its result and finishes when confirmed, so a picker still running has no
        // result to hand back.
        assertTrue(picker.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void clickRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // Idling after the scroll lays out the holder, and idling after the click lets the click's
        // effects run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(Activity picker) {
        picker.findViewById(R.id.toolbar).findViewById(R.id.tv).performClick();
    }

    @Test
    public void stepTwoRegistersWithPhotoCityBrandsAndAreas() throws Exception {
        RegisterSecondAty register = Robolectric.buildActivity(RegisterSecondAty.class,
                new Intent().putExtra("phone", PHONE).putExtra("invitationCode", "888888")).setup().get();
        type(register, R.id.nick_input, "李工");

        // Mounting external storage makes getExternalFilesDir return a directory to write the
        // photo into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "head.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(register, R.id.uploadHead);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The image selector is not built; its "select_result" list is handed straight back, as if
        // the photo had been picked.
        open(register, com.dalrania.library.widgets.multiImageSelector.MultiImageSelectorActivity.class);
        shadowOf(register).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Backend.await(() -> register.uploadStatus == RegisterSecondAty.STATUS.Success);

        System.setProperty(LocationClient.CITY_PROPERTY, "北京");
        // Marking city 9 as hot adds it to the hot section, which the next checks expect to start
        // at position 0.
        backend.server.find("cities", "cityID", 9).addProperty("hotCity", 1);
        click(register, R.id.city_text);
        CitySelectActivity city = open(register, CitySelectActivity.class);
        Backend.await(() -> city.adapter.getItemCount() == 13 && "北京".equals(city.locationText.getText().toString()));
        assertEquals("上海", ((CitySelectBean) city.adapter.getItem(0)).name);
        assertEquals(0, city.adapter.getPositionForSection('热'));
        // Clicking the located city picks it, and the stored expert's cityID of 2 below comes from
        // this choice.
        click(city, R.id.location_text);
        back(register, city);

        click(register, R.id.brand_text);
        BrandSelectActivity brands = open(register, BrandSelectActivity.class);
        Backend.await(() -> brands.adapter.getItemCount() == 10);
        // Picking the first three brands is what yields carBrandIds "1,2,3" in the stored expert.
        for (int i = 0; i < 3; i++) clickRow(brands.recyclerView, i, R.id.item_click);
        confirm(brands);
        back(register, brands);

        click(register, R.id.area_text);
        AreaSelectActivity areas = open(register, AreaSelectActivity.class);
        Backend.await(() -> areas.choiceAdapter != null);
        // Position 0 of the title list is clicked twice, fetching its holder again each time; the
        // stored tagIds come out as "1,2".
        clickRow(areas.titleRecyclerView, 0, R.id.textView);
        clickRow(areas.titleRecyclerView, 0, R.id.textView);
        confirm(areas);
        back(register, areas);

        assertTrue(register.registerBtn.isEnabled());
        // the pickers and permission requests started so far are done with; started() then waits for the next
        while (shadowOf(register).getNextStartedActivity() != null) {
        }
        click(register, R.id.register_btn);
        Intent done = started(register);
        assertEquals(RegisterCompleteAty.class.getName(), done.getComponent().getClassName());
        assertEquals(PHONE, done.getStringExtra("phone"));
        // The start intent carries the validate code as an int, so it is turned into a string to
        // match the server's stored SMS code.
        assertEquals(backend.server.smsCodes.get(PHONE), "" + done.getIntExtra("validateCode", 0));
        JsonObject expert = backend.server.expert(done.getIntExtra("expertID", 0));
        assertEquals(PHONE, expert.get("expertPhone").getAsString());
        assertEquals("李工", expert.get("expertNickname").getAsString());
        assertEquals(2, expert.get("cityID").getAsInt());
        assertEquals("1,2,3", expert.get("carBrandIds").getAsString());
        assertEquals("1,2", expert.get("tagIds").getAsString());
        // Fetching the stored head image path through the server's file URL and getting status 200
        // shows that the upload reached the file store.
        HttpURLConnection head = (HttpURLConnection) new URL(
                backend.server.fileUrl(expert.get("headImgUrl").getAsString())).openConnection();
        assertEquals(200, head.getResponseCode());

        // the new expert logs in at once; the certification gate then asks for the materials
        RegisterCompleteAty complete = Robolectric.buildActivity(RegisterCompleteAty.class, done).setup().get();
        click(complete, R.id.register_btn);
        assertEquals(MainActivity.class.getName(), started(complete).getComponent().getClassName());
        // A newly registered expert is not yet certified, so the gate shows its dialog instead of
        // running the empty action.
        AuthManager.getInstance().init(complete).showAuthDialogForItem(() -> { });
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "认证通过才能答题哦，去完善认证资料"));
    }

    @Test
    public void moreThanThreeBrandsAreRefused() {
        BrandSelectActivity brands = Robolectric.buildActivity(BrandSelectActivity.class).setup().get();
        Backend.await(() -> brands.adapter.getItemCount() == 10);
        // The fourth click is the one refused, leaving three tags in brandTags and three entries
        // in the adapter's selection.
        for (int i = 0; i < 4; i++) clickRow(brands.recyclerView, i, R.id.item_click);
        assertTrue(shows(brands.getWindow().getDecorView(), "最多选择3个"));
        assertEquals(3, brands.brandTags.getChildCount());
        assertEquals(3, brands.adapter.getSelectList().size());
    }
}
