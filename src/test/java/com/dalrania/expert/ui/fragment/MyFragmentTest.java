/*
 * Starts MainActivity with the seed's expert logged in, switches the pager to position 2 and finds
 * MyFragment's view there. Tests then drive the tab's rows and check texts, dialogs, toasts and
 * started intents. Some tests change expert 1 on the server before opening the tab. Others change
 * it while the tab is open and then flip the pager away and back, which makes the tab load again.
 * The account Hawk holds under C.Account is read to wait for loads, and written to set a
 * certification status without going through the server.
 */
package com.dalrania.expert.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.dalrania.expert.Ui;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.ui.activity.AcceptMineActivity;
import com.dalrania.expert.ui.activity.CommonWebViewActivity;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.ui.activity.MyAboutUsActivity;
import com.dalrania.expert.ui.activity.MyAnsweredActivity;
import com.dalrania.expert.ui.activity.MyAuthenticationCertificateActivity;
import com.dalrania.expert.ui.activity.MyBaseInfoActivity;
import com.dalrania.expert.ui.activity.MyInfoActivity;
import com.dalrania.expert.ui.activity.MyInviteFriendsActivity;
import com.dalrania.expert.utils.C;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab in MainActivity: profile summary, daily sign-in, contact, the expert guide, its rows and the certification gate. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    MainActivity main;

    /** Starts MainActivity with the seed's expert logged in and shows the My tab. */
    View openMyTab() {
        backend.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) return fragment.getView();
        }
        throw new AssertionError("no My tab");
    }

    JsonObject expert() {
        // This returns the server's own object, so properties added to it change what the server
        // answers from then on.
        return backend.server.expert(1);
    }

    @Test
    public void profileShowsTheExpertsSummaryAndReviewStatus() {
        expert().addProperty("expertName", "李工");
        expert().addProperty("score", 15);
        expert().addProperty("examineStatus", 1);
        View tab = openMyTab();

        Backend.await(() -> "李工".equals(((TextView) tab.findViewById(R.id.name)).getText().toString()));
        assertEquals("15积分", ((TextView) tab.findViewById(R.id.score)).getText().toString());
        // The profit figure arrives in a separate load from the name, so it gets its own wait.
        Backend.await(() -> "399.50".equals(((TextView) tab.findViewById(R.id.profit)).getText().toString()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.amt).getVisibility());
        assertEquals("正在审核中…", ((TextView) tab.findViewById(R.id.amt)).getText().toString());
        // No sign date for today is set, so the sign-in button shows.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_sign_in_need).getVisibility());

        // A failed load of the summary says so when the tab shows again.
        backend.server.route("expertAccount/queryScore", request -> { throw new IllegalStateException(); });
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        pager.setCurrentItem(0, false);
        // Flipping to page 0 and back makes the tab load its summary again, and that load now hits
        // the throwing route.
        pager.setCurrentItem(2, false);
        Backend.await(() -> Ui.shows(main.getWindow().getDecorView(), "程序小哥开小差了"));
    }

    @Test
    public void frozenStatusClosesTheAccount() {
        openMyTab();
        // Waiting for the first load means the status change below is only seen by the refresh
        // that the pager flip starts.
        Backend.await(() -> ((AccountBean) Hawk.get(C.Account)).detailInfo.expertName != null);

        // frozen while the screen is open: the My tab's refresh when it shows again closes the account
        expert().addProperty("examineStatus", 6);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        // A frozen status clears the stored account, and the dialog that shows afterwards carries
        // the frozen wording.
        Backend.await(() -> Hawk.get(C.Account) == null);
        assertTrue(Ui.shows(Ui.dialog(), "冻结"));
    }

    @Test
    public void signsInOnceADay() {
        View tab = openMyTab();

        tab.findViewById(R.id.ll_sign_in_need).performClick();
        Backend.await(() -> tab.findViewById(R.id.rl_sign_in_already).getVisibility() == View.VISIBLE);
        assertEquals("签到成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The server appends today's date to signDates, and this is its only entry.
        assertEquals(today, expert().getAsJsonArray("signDates").get(0).getAsString());

        tab.findViewById(R.id.ll_sign_in_need).performClick();
        Backend.await(() -> Ui.shows(main.getWindow().getDecorView(), "今天已经签到过了"));
        // The second tap only shows the message that sign-in was already done today; no second
        // date is stored.
        assertEquals(1, expert().getAsJsonArray("signDates").size());
    }

    @Test
    public void contactDialsSupportAndGuideOpensItsPage() {
        View tab = openMyTab();

        tab.findViewById(R.id.contact).performClick();
        assertTrue(Ui.shows(Ui.dialog(), "拨打：400-000-0000"));
        Ui.click(Ui.dialog(), "拨打");
        Intent call = shadowOf(main).getNextStartedActivity();
        // Confirming the dialog starts a direct call intent whose tel: number matches the one the
        // dialog shows.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        tab.findViewById(R.id.expertGuide).performClick();
        Intent guide = shadowOf(main).getNextStartedActivity();
        // The guide intent is built into a real CommonWebViewActivity to check its title and the
        // URL its WebView loaded.
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, guide).setup().get();
        assertTrue(Ui.shows(page.getWindow().getDecorView(), "专家指南"));
        assertEquals(C.ExpertGuide, shadowOf((WebView) page.findViewById(R.id.common_web_view)).getLastLoadedUrl());
    }

    @Test
    public void rowsOpenTheirScreensAndAnswersWaitForCertification() {
        View tab = openMyTab();
        // rows and screens are parallel arrays: row i must open screens[i], so both must keep the
        // same length and order.
        int[] rows = {R.id.rl_info, R.id.rl_invite_friends, R.id.rl_about_us, R.id.rl_base_info, R.id.frg_my_answer_ll, R.id.frg_my_accept_my_ll};
        Class<?>[] screens = {MyInfoActivity.class, MyInviteFriendsActivity.class, MyAboutUsActivity.class,
                MyBaseInfoActivity.class, MyAnsweredActivity.class, AcceptMineActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        AccountBean account = Hawk.get(C.Account);
        // Only the stored account is changed. The click below still shows the gate, so the tab
        // reads the status from Hawk when the row is tapped.
        account.examineStatusInt = 4;
        Hawk.put(C.Account, account);
        tab.findViewById(R.id.frg_my_answer_ll).performClick();
        assertTrue(Ui.shows(Ui.dialog(), "认证通过才能答题哦，去完善认证资料"));
        Ui.click(Ui.dialog(), "确定");
        Intent certificates = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAuthenticationCertificateActivity.class.getName(), certificates.getComponent().getClassName());
        assertEquals(1, certificates.getIntExtra("expertID", -1));
    }
}
