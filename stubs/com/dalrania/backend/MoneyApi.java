// Part of the backend stand-in (see BackendServer): income, withdrawal, bills, Alipay and the pay password (expertAccount/, profitFlow/, expertProfitTotal/).
package com.dalrania.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static com.dalrania.backend.BackendServer.fail;
import static com.dalrania.backend.BackendServer.ok;
import static com.dalrania.backend.BackendServer.sha256;
import static com.dalrania.backend.BackendServer.text;

/**
 * State: the expert row's payAccount, payName, payIdentityCard (the Alipay binding, "" while unbound),
 * payPassword (the MD5 the app sends, "" while unset) and payPasswordTries (wrong passwords since the last
 * good one; LOCK_TRIES of them lock withdrawals until the password is reset by SMS code), and the table
 * "trades": {tradeID, expertID, tradeType, tradeName, amount, handleStatus, createTime}. tradeType 1 is
 * answer income, 3 a reward, 5 a withdrawal (handleStatus 1 processing, 2 paid, -1 failed: its money is
 * back in the balance). Every total, the balance included, is computed from the trades.
 */
class MoneyApi {

    static final int ANSWER_INCOME = 1;
    static final int REWARD = 3;
    static final int WITHDRAWAL = 5;
    static final int LOCK_TRIES = 5;
    /** The key the app signs with (its StringEncrypt format: "name=value|...|secretKey=KEY"). */
    static final String SECRET_KEY = "YOUR_SECRET_KEY";

    private final BackendServer server;

    MoneyApi(BackendServer server) {
        this.server = server;
        server.route("expertProfitTotal/expertProfitTotal", this::profitTotal);
        server.route("expertAccount/queryIdentityCardAndAlipay", this::alipayInfo);
        server.route("expertAccount/checkPassIsLock", this::checkLock);
        server.route("expertAccount/drawMoney", this::drawMoney);
        server.route("profitFlow/pageQueryTrade", this::pageTrades);
        server.route("expertAccount/bindAlipay", this::bindAlipay);
        server.route("expertAccount/setAlipayPassword", this::setPassword);
        server.route("expertAccount/sendAuthCode", this::sendAuthCode);
        server.route("expertAccount/resetAlipayPassword", this::resetPassword);
    }

    private JsonObject profitTotal(BackendServer.Request request) {
        JsonObject expert = server.expert(request.expertId());
        if (expert == null) return fail(400, "专家不存在");
        JsonObject data = new JsonObject();
        data.addProperty("expertID", request.expertId());
        data.addProperty("totalProfit", money(balance(request.expertId())));
        data.addProperty("cumulativeProfit", money(sum(request.expertId(), ANSWER_INCOME).add(sum(request.expertId(), REWARD))));
        data.addProperty("cumulativeDraw", money(sum(request.expertId(), WITHDRAWAL)));
        data.addProperty("answerProfit", money(sum(request.expertId(), ANSWER_INCOME)));
        data.addProperty("chehuReward", money(sum(request.expertId(), REWARD)));
        return ok(data);
    }

    private JsonObject alipayInfo(BackendServer.Request request) {
        JsonObject expert = server.expert(request.expertId());
        if (expert == null) return fail(400, "专家不存在");
        JsonObject data = new JsonObject();
        if (bound(expert)) {
            data.addProperty("payAccount", text(expert, "payAccount"));
            data.addProperty("name", text(expert, "payName"));
            data.addProperty("identityCard", text(expert, "payIdentityCard"));
        }
        data.addProperty("showButton", !text(expert, "payPassword").isEmpty());
        return ok(data);
    }

    private JsonObject checkLock(BackendServer.Request request) {
        JsonObject expert = server.expert(request.expertId());
        if (expert == null) return fail(400, "专家不存在");
        JsonObject answer = ok(new JsonPrimitive(locked(expert) ? 1 : 0));
        if (locked(expert)) answer.addProperty("message", "提现密码错误次数过多，已被锁定，请重置提现密码");
        return answer;
    }

    private JsonObject drawMoney(BackendServer.Request request) {
        JsonObject expert = server.expert(request.expertId());
        if (expert == null) return fail(400, "专家不存在");
        if (!signed(request, "amount", "drawMoneyAmount", "expertID", "payPassword")) return fail(400, "签名校验失败");
        if (!bound(expert)) return fail(400, "支付宝信息未设置");
        if (text(expert, "payPassword").isEmpty()) return fail(400, "未设置提现密码");
        if (locked(expert)) return fail(400, "提现密码错误次数过多，已被锁定，请重置提现密码");
        if (!text(expert, "payPassword").equals(request.get("payPassword"))) {
            int tries = tries(expert) + 1;
            expert.addProperty("payPasswordTries", tries);
            return tries >= LOCK_TRIES ? fail(400, "提现密码错误次数过多，已被锁定，请重置提现密码")
                    : fail(400, "提现密码错误，还可输入" + (LOCK_TRIES - tries) + "次");
        }
        expert.addProperty("payPasswordTries", 0);
        int amount = request.getInt("drawMoneyAmount", 0);
        if (amount < 100 || amount > 500 || amount % 100 != 0) return fail(400, "请输入整百数");
        if (balance(request.expertId()).compareTo(new BigDecimal(amount)) < 0) return fail(400, "余额不足");
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeID", server.nextId("trades", "tradeID"));
        trade.addProperty("expertID", request.expertId());
        trade.addProperty("tradeType", WITHDRAWAL);
        trade.addProperty("tradeName", "提现");
        trade.addProperty("amount", money(new BigDecimal(amount)));
        trade.addProperty("handleStatus", 1);
        trade.addProperty("createTime", BackendServer.now());
        server.table("trades").add(trade);
        return ok(null);
    }

    /** tradeType 0 all, 1 income (answer income and rewards), 2 withdrawals; newest first. */
    private JsonObject pageTrades(BackendServer.Request request) {
        int type = request.getInt("tradeType", 0);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject trade : server.rows("trades")) {
            if (trade.get("expertID").getAsInt() != request.expertId()) continue;
            boolean withdrawal = trade.get("tradeType").getAsInt() == WITHDRAWAL;
            if (type == 1 && withdrawal || type == 2 && !withdrawal) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", trade.get("tradeID").getAsInt());
            row.addProperty("expertID", request.expertId());
            row.addProperty("tradeType", trade.get("tradeType").getAsInt());
            row.addProperty("tradeName", text(trade, "tradeName"));
            row.addProperty("totalAmount", text(trade, "amount"));
            row.addProperty("dayTime", text(trade, "createTime"));
            row.addProperty("handleStatus", trade.has("handleStatus") ? trade.get("handleStatus").getAsInt() : 0);
            page.add(row);
        }
        page.sort((a, b) -> {
            int byTime = b.get("dayTime").getAsString().compareTo(a.get("dayTime").getAsString());
            return byTime != 0 ? byTime : b.get("id").getAsInt() - a.get("id").getAsInt();
        });
        return ok(BackendServer.page(page, request.getInt("pageNum", 1), request.getInt("numPerPage", 20)));
    }

    private JsonObject bindAlipay(BackendServer.Request request) {
        JsonObject expert = server.expert(request.expertId());
        if (expert == null) return fail(400, "专家不存在");
        if (!signed(request, "expertID", "payAccount", "payIdentityCard", "payIdentityCardName")) return fail(400, "签名校验失败");
        if (bound(expert)) return fail(400, "支付宝信息已绑定");
        String account = request.get("payAccount"), card = request.get("payIdentityCard"), name = request.get("payIdentityCardName");
        if (empty(account) || empty(card) || empty(name)) return fail(400, "支付宝信息不完整");
        expert.addProperty("payAccount", account);
        expert.addProperty("payIdentityCard", card);
        expert.addProperty("payName", name);
        return fail(200, "绑定成功");
    }

    private JsonObject setPassword(BackendServer.Request request) {
        JsonObject expert = server.expert(request.expertId());
        if (expert == null) return fail(400, "专家不存在");
        if (!signed(request, "expertID", "payPassword", "payPasswordConfirm")) return fail(400, "签名校验失败");
        if (!text(expert, "payPassword").isEmpty()) return fail(400, "提现密码已设置，请重置密码");
        return storePassword(expert, request);
    }

    private JsonObject sendAuthCode(BackendServer.Request request) {
        JsonObject expert = server.expert(request.expertId());
        if (expert == null) return fail(400, "专家不存在");
        return ok(new JsonPrimitive(server.sendSms(text(expert, "expertPhone"))));
    }

    private JsonObject resetPassword(BackendServer.Request request) {
        JsonObject expert = server.expert(request.expertId());
        if (expert == null) return fail(400, "专家不存在");
        if (!signed(request, "authCode", "expertID", "payPassword", "payPasswordConfirm")) return fail(400, "签名校验失败");
        String phone = text(expert, "expertPhone");
        if (empty(request.get("authCode")) || !request.get("authCode").equals(server.smsCodes.get(phone))) {
            return fail(400, "验证码不正确");
        }
        JsonObject answer = storePassword(expert, request);
        if (answer.get("code").getAsInt() == 200) server.smsCodes.remove(phone);
        return answer;
    }

    private static JsonObject storePassword(JsonObject expert, BackendServer.Request request) {
        String password = request.get("payPassword");
        if (empty(password)) return fail(400, "请输入提现密码");
        if (!password.equals(request.get("payPasswordConfirm"))) return fail(400, "两次密码输入不一致");
        expert.addProperty("payPassword", password);
        expert.addProperty("payPasswordTries", 0);
        return ok(null);
    }

    // ---- state ----

    /** Income less the withdrawals not failed. */
    BigDecimal balance(int expertId) {
        return sum(expertId, ANSWER_INCOME).add(sum(expertId, REWARD)).subtract(sum(expertId, WITHDRAWAL));
    }

    /** The amounts of the expert's trades of that type (failed withdrawals left out). */
    private BigDecimal sum(int expertId, int tradeType) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject trade : server.rows("trades")) {
            if (trade.get("expertID").getAsInt() != expertId || trade.get("tradeType").getAsInt() != tradeType) continue;
            if (trade.has("handleStatus") && trade.get("handleStatus").getAsInt() == -1) continue;
            total = total.add(new BigDecimal(trade.get("amount").getAsString()));
        }
        return total;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean bound(JsonObject expert) {
        return !text(expert, "payAccount").isEmpty();
    }

    private static boolean locked(JsonObject expert) {
        return tries(expert) >= LOCK_TRIES;
    }

    private static int tries(JsonObject expert) {
        return expert.has("payPasswordTries") ? expert.get("payPasswordTries").getAsInt() : 0;
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The signature parameter is the SHA-256 (lower-case hex) of "name=value|..." over those names and the key. */
    private static boolean signed(BackendServer.Request request, String... names) {
        StringBuilder signed = new StringBuilder();
        for (String name : names) signed.append(name).append('=').append(request.get(name)).append('|');
        signed.append("secretKey=").append(SECRET_KEY);
        return sha256(signed.toString()).equals(request.get("signature"));
    }
}
