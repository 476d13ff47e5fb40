/*
 * Drives the push receiver the way the push service would: it sends a broadcast of
 * ACTION_PUSH_MESSAGE with JSON content, then runs the main looper so the receiver can post bus
 * events or show a notification. push collects the ConflictEvent, PushBean and CloudPushBean posts
 * made during one delivery. tap fires the single shown notification's content intent and returns
 * the activity it starts. The Backend rule supplies the server and login, and Hawk holds the token
 * and debug flag that the assertions read.
 */
package com.dalrania.expert.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalrania.backend.BackendServer;
import com.dalrania.expert.Backend;
import com.dalrania.expert.pojo.model.CloudPushBean;
import com.dalrania.expert.pojo.push.PushBean;
import com.dalrania.expert.ui.activity.AskChatDetailAty;
import com.dalrania.expert.ui.activity.LoginActivity;
import com.dalrania.expert.ui.activity.MainActivity;
import com.dalrania.expert.ui.activity.MyAlipayInfoActivity;
import com.dalrania.expert.ui.activity.MyAuthenticationCertificateActivity;
import com.dalrania.expert.ui.activity.MyIncomeActivity;
import com.dalrania.expert.ui.activity.MyProfitInfoActivity;
import com.dalrania.expert.ui.activity.SystemMessageDetailAty;
import com.dalrania.expert.utils.C;
import com.dalrania.library.bean.ConflictEvent;
import com.dalrania.library.utils.BusProvider;
import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: registration keeps the token for the IMEI header; each pushed type reaches its screen or event. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadowed by Robolectric, so getAllNotifications lists what the receiver posted.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The push service delivers a message; returns what was posted to the bus meanwhile. */
    private List<Object> push(String content) {
        // Clearing first lets tap demand exactly one notification, coming from this delivery
        // alone.
        notifications.cancelAll();
        List<Object> posted = new ArrayList<>();
        // An Otto subscriber needs @Subscribe methods on a registered object. An anonymous one
        // keeps the capture local to this call, and it is unregistered before returning.
        Object listener = new Object() {
            @Subscribe public void on(ConflictEvent e) { posted.add(e); }
            @Subscribe public void on(PushBean e) { posted.add(e); }
            @Subscribe public void on(CloudPushBean e) { posted.add(e); }
        };
        BusProvider.getInstance().register(listener);
        // setPackage makes the broadcast explicit to this app. Single quotes in the test JSON
        // become double quotes, so {'type':17} is sent as {"type":17}, which lets the tables be
        // written without escapes.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content.replace('\'', '"')));
        // Delivery and any bus posts happen on the main looper, so the looper is idled before the
        // listener is removed.
        shadowOf(Looper.getMainLooper()).idle();
        BusProvider.getInstance().unregister(listener);
        return posted;
    }

    /** Taps the one notification shown (none opens a screen before) and returns the screen it starts. */
    private Intent tap() throws Exception {
        // A screen started before the tap would mean the push opened something by itself.
        assertNull(shadowOf(app).getNextStartedActivity());
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        // contentIntent is a PendingIntent, and send() runs it as a tap on the notification would.
        shown.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void registeringStoresTheTokenAndLaterRequestsCarryIt() {
        // The login screen's call once the network is up (its NetStateReceiver is static, held by earlier tests' app).
        XGPushManager.registerPush(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // registerPush finishes through the looper; after that, the token is expected in Hawk
        // under C.XinGeToken.
        shadowOf(Looper.getMainLooper()).idle();
        String token = Hawk.get(C.XinGeToken);
        assertNotNull(token);

        List<String> imei = new ArrayList<>();
        // The route records the imei header of the detail request and answers 404, which is enough
        // to show the header was sent.
        backend.server.route("message/findMessageById", request -> {
            imei.add(request.headers.get("imei"));
            return BackendServer.fail(404, "消息不存在");
        });
        backend.login();
        Robolectric.buildActivity(SystemMessageDetailAty.class,
                new Intent().putExtra("expertID", 1).putExtra("messageID", 9)).setup();
        // The request runs off the main thread, so the test waits until the route has recorded it.
        Backend.await(() -> !imei.isEmpty());
        assertEquals(token, imei.get(0));
    }

    @Test
    public void systemMessageOpensItsDetailOnTheNotificationTap() throws Exception {
        push("{'type':12,'expertID':1,'messageID':9,'caption':'系统消息'}");
        Intent started = tap();
        assertEquals(SystemMessageDetailAty.class.getName(), started.getComponent().getClassName());
        assertEquals(9, started.getIntExtra("messageID", -1));
        // A detail screen opened from the notification must carry finishGoMainAty set to true.
        assertTrue(started.getBooleanExtra("finishGoMainAty", false));
    }

    @Test
    public void eachTypeOpensItsEntryPointOnTheTap() throws Exception {
        // Each row holds the push JSON, the expected activity, one extra's key and that extra's
        // expected value. For example, types 8, 9 and 10 all open MyProfitInfoActivity with
        // tradeType 2, and type 7 opens MainActivity with start tab 1.
        Object[][] routes = {
                {"{'type':1,'expertID':1}", MyAuthenticationCertificateActivity.class, "expertID", 1},
                {"{'type':2,'expertID':1}", MyAuthenticationCertificateActivity.class, "expertID", 1},
                {"{'type':4,'expertID':1,'userID':3,'questionID':5}", AskChatDetailAty.class, "questionID", 5},
                {"{'type':5,'expertID':1}", MyIncomeActivity.class, "expertID", 1},
                {"{'type':7,'userID':3,'questionID':5}", MainActivity.class, C.StartTab, 1},
                {"{'type':8,'expertID':1,'tradeType':2}", MyProfitInfoActivity.class, "tradeType", 2},
                {"{'type':9,'expertID':1,'tradeType':2}", MyProfitInfoActivity.class, "tradeType", 2},
                {"{'type':10,'expertID':1,'tradeType':2}", MyProfitInfoActivity.class, "tradeType", 2},
                {"{'type':17}", MyAlipayInfoActivity.class, "finishGoMainAty", true},
                {"{'type':14,'caption':'已冻结'}", MainActivity.class, C.Freeze, true},
        };
        for (Object[] route : routes) {
            // push cancels earlier notifications and tap takes the started activity off the queue,
            // so one row does not leak into the next.
            push((String) route[0]);
            Intent started = tap();
            // The JSON is used as the assertion message, so a failing row names itself.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            assertEquals((String) route[0], route[3], started.getExtras().get((String) route[2]));
        }
    }

    @Test
    public void markersAndOnlineQuestionsReachTheirEventsAndUnknownTypesAreIgnored() {
        backend.login();
        // Plain marker strings, not JSON, are turned straight into bus events or Hawk writes.
        assertTrue(push("Conflict").get(0) instanceof ConflictEvent);
        assertEquals(PushBean.Delete_Message_By_CRM, ((PushBean) push("Delete_Message_By_CRM").get(0)).curPenetrateString);
        // Type 7 both opens MainActivity on a tap and posts a CloudPushBean whose content is the
        // questionID, here 5.
        assertEquals(5, ((CloudPushBean) push("{'type':7,'userID':3,'questionID':5}").get(0)).content);
        push("UnDebugLab");
        // UnDebugLab and DebugLab set the same Hawk flag, to true and then to false.
        assertEquals(true, Hawk.get(C.UnDebugLab));
        push("DebugLab");
        assertEquals(false, Hawk.get(C.UnDebugLab));

        // Types 99 and 13 must each post no event and show no notification.
        for (String ignored : new String[]{"{'type':99,'caption':'?'}", "{'type':13,'caption':'?'}"}) {
            assertTrue(ignored, push(ignored).isEmpty());
            assertTrue(ignored, shadowOf(notifications).getAllNotifications().isEmpty());
        }
        // None of the pushes above may have started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
