/*
 * Tests MyBaseInfoActivity's load, edit and save cycle against expert 1's server row. Pickers are
 * answered through the Intent Robolectric recorded for a result, carrying a serializable city,
 * brands or tags extra. The work start is set directly on the time popup before its confirm button
 * is clicked. Saving sends ids, which the test reads back from the server row and from the Account
 * held in Hawk. A second open shows the saved ids come back as names, and a plain save keeps them.
 */
package com.dalrania.expert.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.Ui;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.pojo.model.AreaTagItem;
import com.dalrania.expert.pojo.model.CarBrandBean;
import com.dalrania.expert.pojo.model.CitySelectBean;
import com.dalrania.expert.utils.C;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base info (基本信息): loaded from and saved to the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyBaseInfoActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /** Opens the screen as the My tab's base info row does, once the expert's city has loaded. */
    MyBaseInfoActivity open(String city) {
        MyBaseInfoActivity screen = Robolectric.buildActivity(MyBaseInfoActivity.class,
                new Intent().putExtra("expertID", 1)).setup().get();
        // Tag group 0 holds the city, so waiting for it to equal the expected city name means the
        // expert has loaded. Group 1 holds the brands.
        Backend.await(() -> screen.tagGroups.get(0).getTags().equals(Arrays.asList(city)));
        return screen;
    }

    static void pick(MyBaseInfoActivity screen, String extra, Serializable value) {
        // Replies to the picker that the last tap started. Idling the looper lets the screen apply
        // the result before the next tap starts another picker.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(extra, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickWorkStart(MyBaseInfoActivity screen, int year, int month) {
        Ui.tap(screen.timeView);
        // Months here are 1-based and are converted for GregorianCalendar, which counts January as
        // 0. For example, 2015, 3 becomes month index 2, the first of March.
        screen.timePopupWindow.setTime(new GregorianCalendar(year, month - 1, 1).getTime());
        screen.timePopupWindow.getContentView().findViewById(R.id.time_popup_window_confirm).performClick();
    }

    @Test
    public void editsAndSavesTheBaseInfo() {
        backend.login();
        MyBaseInfoActivity screen = open("北京");
        assertEquals("张工", screen.nameEdit.getText().toString());
        assertEquals(Arrays.asList("奥迪", "宝马"), screen.tagGroups.get(1).getTags());

        screen.genderView.performClick();
        Ui.click(Ui.dialog(), "女");
        Ui.tap(screen.addressView);
        CitySelectBean city = new CitySelectBean();
        city.id = 9;
        city.name = "上海";
        // City id 9 named 上海. The save sends the id, so cityID becomes 9.
        pick(screen, "city", city);
        Ui.tap(screen.brandView);
        CarBrandBean brand = new CarBrandBean();
        brand.id = 3;
        brand.name = "奔驰";
        // One brand with id 3 arrives on the server as the string "3" in carBrandIds, and the
        // single tag goes the same way into tagIds.
        pick(screen, "brands", new ArrayList<>(Arrays.asList(brand)));
        Ui.tap(screen.areaView);
        pick(screen, "tags", new ArrayList<>(Arrays.asList(new AreaTagItem(3, "变速箱"))));
        // March 2015 is saved as lifeTime "2015-03".
        pickWorkStart(screen, 2015, 3);
        screen.nameEdit.setText("张大工");
        // Choosing gender 女 above is stored as sex 2.
        Ui.click(screen.getWindow().getDecorView(), "保存");

        // The screen finishes after a successful save, so the server row is read once isFinishing
        // is true.
        Backend.await(screen::isFinishing);
        JsonObject expert = backend.server.expert(1);
        assertEquals("张大工", expert.get("expertName").getAsString());
        assertEquals(2, expert.get("sex").getAsInt());
        assertEquals(9, expert.get("cityID").getAsInt());
        assertEquals("3", expert.get("carBrandIds").getAsString());
        assertEquals("3", expert.get("tagIds").getAsString());
        assertEquals("2015-03", expert.get("lifeTime").getAsString());
        assertEquals("张大工", ((AccountBean) Hawk.get(C.Account)).expertName);

        // Read back as names; saving again without picking keeps them.
        MyBaseInfoActivity again = open("上海");
        assertEquals("女", again.genderView.getText().toString());
        assertEquals(Arrays.asList("奔驰"), again.tagGroups.get(1).getTags());
        Ui.click(again.getWindow().getDecorView(), "保存");
        Backend.await(again::isFinishing);
        // expert still refers to the server's row, so these reads see the second save's values.
        assertEquals("3", expert.get("carBrandIds").getAsString());
        assertEquals(9, expert.get("cityID").getAsInt());
    }

    @Test
    public void nameNeeds2To15CharactersAndWorkStartMayNotBeAhead() {
        backend.login();
        // Removing lifeTime makes the time view start empty, so a rejected pick can be seen to
        // leave it blank.
        backend.server.expert(1).remove("lifeTime");
        MyBaseInfoActivity screen = open("北京");

        // One character and sixteen characters both fall just outside the 2 to 15 range the
        // message names. Each is rejected, and the screen stays open.
        for (String name : new String[]{"张", "一二三四五六七八九十一二三四五六"}) {
            screen.nameEdit.setText(name);
            Ui.click(screen.getWindow().getDecorView(), "保存");
            Backend.await(() -> Ui.shows(screen.getWindow().getDecorView(), "姓名需在2-15个汉字之间"));
            assertFalse(screen.isFinishing());
        }

        // A start year after the current one is rejected: the time view stays empty and nothing
        // reaches the server.
        pickWorkStart(screen, Calendar.getInstance().get(Calendar.YEAR) + 1, 1);
        Backend.await(() -> Ui.shows(screen.getWindow().getDecorView(), "时间选择不正确"));
        assertEquals("", screen.timeView.getText().toString());
        assertTrue(backend.server.expert(1).get("lifeTime") == null);

        // A start this year counts as one year.
        pickWorkStart(screen, Calendar.getInstance().get(Calendar.YEAR), 1);
        assertEquals("1年", screen.timeView.getText().toString());
    }
}
