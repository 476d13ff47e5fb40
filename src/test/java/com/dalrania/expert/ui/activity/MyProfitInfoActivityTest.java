/*
 * Drives MyProfitInfoActivity as MyIncomeActivity opens it, against the Backend rule's server, and
 * reads rows through the RecyclerView's view holders. openFromIncome builds the income screen,
 * clicks one of its entries and builds the bills screen from the intent that entry started. This
 * way the bills screen gets exactly the extras the income screen sends. Tests switch the bill type
 * through menu items and page by scrolling to the bottom. One test wraps the trades endpoint in a
 * route whose failures it turns on and off through a shared array.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrania.backend.BackendServer;
import com.dalrania.expert.Backend;
import com.dalrania.expert.R;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bills of expert 1 (26 trades of the seed): all, income, withdrawals, 20 a page with load more. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitInfoActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /** The bills screen as the income screen's entry opens it. */
    private MyProfitInfoActivity openFromIncome(int entry) {
        // The income screen is opened for expert 1, the seed's expert whose 26 trades the tests
        // count.
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class,
                new Intent().putExtra("expertID", 1)).setup().get();
        Shown.click(income.findViewById(entry));
        // Building from the started intent, rather than a new one, keeps whatever bill type the
        // chosen entry put into it.
        return Robolectric.buildActivity(MyProfitInfoActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
    }

    private static int count(MyProfitInfoActivity bills) {
        return bills.recyclerView.getAdapter().getItemCount();
    }

    /** Row text as shown ("title amount status"), its amount's colour appended: "提现 -100.00 (处理中) green". */
    private static String row(MyProfitInfoActivity bills, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled there and the main looper is idled for 100 ms first.
        bills.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = bills.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        TextView money = (TextView) item.findViewById(R.id.tv_money);
        int green = bills.getResources().getColor(R.color.text_green);
        return ((TextView) item.findViewById(R.id.tv_title)).getText() + " " + money.getText() + " "
                + ((TextView) item.findViewById(R.id.tv_status)).getText()
                + (money.getCurrentTextColor() == green ? " green" : " orange");
    }

    @Test
    public void billsShowAllIncomeAndWithdrawalsPageByPage() {
        backend.login();
        MyProfitInfoActivity bills = openFromIncome(R.id.ll_with_draw);
        // The withdrawal entry shows only withdrawals, and the seed has 4 of them.
        Backend.await(() -> count(bills) == 4);
        assertEquals("提现 -100.00 (处理中) green", row(bills, 0));
        assertEquals("提现 -200.00 (提现失败) green", row(bills, 1));
        assertEquals("提现 -100.00 (提现成功) green", row(bills, 3));

        shadowOf(bills).clickMenuItem(R.id.profit);
        Backend.await(() -> count(bills) == 20);
        // Income rows have an empty status, which leaves two spaces between the amount and the
        // colour.
        assertEquals("答题收益 +30.00  orange", row(bills, 0));

        shadowOf(bills).clickMenuItem(R.id.all);
        // Waiting for row 1 to be a withdrawal as well keeps the earlier income list, which also
        // has 20 rows, from satisfying the wait.
        Backend.await(() -> count(bills) == 20 && row(bills, 1).startsWith("提现"));
        bills.recyclerView.scrollBy(0, 100000);
        // Load more adds the second page, 6 rows, for all 26 trades.
        Backend.await(() -> count(bills) == 26);
        assertEquals("提现 -100.00 (提现成功) green", row(bills, 22));
        assertEquals("奖励收益 +50.00  green", row(bills, 25));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedLoadsSayWhyAndTheNextTryAsksForTheSamePage() throws Exception {
        // The server's private endpoints map is read by reflection to keep the original trades
        // handler, so the new route can fall through to it.
        Field endpoints = BackendServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        BackendServer.Endpoint trades = ((Map<String, BackendServer.Endpoint>) endpoints.get(backend.server))
                .get("profitFlow/pageQueryTrade");
        // A one-element array lets the lambda see later changes. Text makes the route fail with
        // status 500 and that message, while null passes the request to the original handler.
        String[] failure = {"服务器繁忙"};
        backend.server.route("profitFlow/pageQueryTrade",
                request -> failure[0] != null ? BackendServer.fail(500, failure[0]) : trades.answer(request));
        backend.login();
        MyProfitInfoActivity bills = openFromIncome(R.id.ll_all);
        Backend.await(() -> Shown.text(bills, "服务器繁忙"));

        failure[0] = null;
        // Clicking the parent of the message view retries the load that failed.
        Shown.click((View) bills.findViewById(R.id.message_info).getParent());
        Backend.await(() -> count(bills) == 20);

        // This time the first page is already shown, so only the load-more request fails.
        failure[0] = "请稍后再试";
        bills.recyclerView.scrollBy(0, 100000);
        Backend.await(() -> Shown.text(bills, "请稍后再试"));
        failure[0] = null;
        bills.recyclerView.scrollBy(0, -500);
        bills.recyclerView.scrollBy(0, 100000);
        // Reaching 26 rather than 40 shows that the retry asked for the second page again, not the
        // third.
        Backend.await(() -> count(bills) == 26);
    }

    @Test
    public void noBillsShowTheEmptyTextOfTheType() {
        // JsonObject.add replaces the existing "trades" member, so expert 1 has no trades at all.
        backend.server.db.add("trades", new JsonArray());
        backend.login();
        MyProfitInfoActivity bills = openFromIncome(R.id.ll_all);
        Backend.await(() -> Shown.text(bills, "还木有收益信息，\n 快去解答问题获得收益吧!"));
        shadowOf(bills).clickMenuItem(R.id.withdraw);
        // The withdrawal type has its own empty text, which differs from the all-bills one above.
        Backend.await(() -> Shown.text(bills, "还木有提现信息, \n 快去赚钱等到提现的日子满载而归吧!"));
        assertEquals(0, count(bills));
    }
}
