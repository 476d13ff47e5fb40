// Part of the backend stand-in (see BackendServer): logging in and registering (expertUser login, SMS codes, register; car/ city, brand and tag lists).
package com.dalrania.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.dalrania.backend.BackendServer.flag;
import static com.dalrania.backend.BackendServer.text;

class AccountApi {

    static final String FROZEN = "很抱歉，你的账户因违规操作被冻结，请联系客服";

    private final BackendServer server;
    private final Random random = new Random();

    AccountApi(BackendServer server) {
        this.server = server;
        server.routeOpen("expertUser/getLoginShortMessage", this::loginCode);
        server.routeOpen("expertUser/expertLogin", this::login);
        server.routeOpen("expertUser/getRegisterShortMessage", this::registerCode);
        server.routeOpen("expertUser/expertRegisterNext", this::registerNext);
        server.routeOpen("expertUser/expertRegisterNew", this::register);
        server.routeOpen("car/getAllCity", r -> BackendServer.ok(BackendServer.page(
                byInitial("cities"), r.getInt("pageNum", 1), r.getInt("numPerPage", 20))));
        server.routeOpen("car/getAllTag", r -> BackendServer.ok(server.table("tags")));
        server.routeOpen("car/pageQueryCarStandard", this::brands);
    }

    /** The expert row registered with that phone, or null. */
    private JsonObject byPhone(String phone) {
        for (JsonObject expert : server.rows("experts")) {
            if (expert.get("expertPhone").getAsString().equals(phone)) return expert;
        }
        return null;
    }

    /** True when the phone's last SMS code is that code. */
    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(server.smsCodes.get(phone));
    }

    /** An invite code handed out by the backend or one of an expert's own. */
    private boolean inviteCodeValid(String code) {
        for (JsonElement known : server.table("inviteCodes")) if (known.getAsString().equals(code)) return true;
        for (JsonObject expert : server.rows("experts")) if (text(expert, "inviteCode").equals(code)) return true;
        return false;
    }

    /** Rows of a picker table, grouped by their upper-case initial as the pickers expect. */
    private List<JsonObject> byInitial(String table) {
        List<JsonObject> rows = new ArrayList<>(server.rows(table));
        rows.sort(Comparator.comparing(row -> text(row, "initial").toUpperCase()));
        return rows;
    }

    private JsonObject loginCode(BackendServer.Request r) {
        JsonObject expert = byPhone(r.get("expertPhone"));
        if (expert == null) return BackendServer.fail(400, "该手机号未注册");
        if (flag(expert, "frozen")) return BackendServer.fail(406, FROZEN);
        server.sendSms(r.get("expertPhone"));
        return BackendServer.ok(null);
    }

    private JsonObject login(BackendServer.Request r) {
        String phone = r.get("expertPhone");
        JsonObject expert = byPhone(phone);
        if (expert == null) return BackendServer.fail(400, "该手机号未注册");
        if (!codeMatches(phone, r.get("validateCode"))) return BackendServer.fail(400, "验证码错误");
        if (flag(expert, "frozen")) return BackendServer.fail(406, FROZEN);
        expert.addProperty("elsewhere", false);
        JsonObject city = server.find("cities", "cityID", expert.get("cityID").getAsLong());
        JsonObject data = new JsonObject();
        data.addProperty("expertID", expert.get("expertID").getAsInt());
        for (String key : new String[]{"expertName", "expertNickname", "expertIntro", "remark", "carBrandIds", "tagIds", "lifeTime"}) {
            data.addProperty(key, text(expert, key));
        }
        data.addProperty("headImgUrl", server.fileUrl(text(expert, "headImgUrl")));
        data.addProperty("city", city == null ? "" : text(city, "cityName"));
        data.addProperty("sex", expert.get("sex").getAsInt());
        data.addProperty("examineStatus", expert.get("examineStatus").getAsInt());
        return BackendServer.ok(data);
    }

    private JsonObject registerCode(BackendServer.Request r) {
        if (byPhone(r.get("expertPhone")) != null) return BackendServer.fail(400, "该手机号已注册");
        server.sendSms(r.get("expertPhone"));
        return BackendServer.ok(null);
    }

    private JsonObject registerNext(BackendServer.Request r) {
        if (byPhone(r.get("expertPhone")) != null) return BackendServer.fail(400, "该手机号已注册");
        if (!codeMatches(r.get("expertPhone"), r.get("validateCode"))) return BackendServer.fail(400, "验证码错误");
        if (!inviteCodeValid(r.get("invitationCode"))) return BackendServer.fail(400, "邀请码无效");
        return BackendServer.ok(null);
    }

    /** Creates the expert; the answer's validateCode is the phone's SMS code, which expertLogin accepts. */
    private JsonObject register(BackendServer.Request r) {
        String phone = r.get("expertPhone");
        if (byPhone(phone) != null) return BackendServer.fail(400, "该手机号已注册");
        if (!inviteCodeValid(r.get("invitationCode"))) return BackendServer.fail(400, "邀请码无效");
        String inviteCode;
        do {
            inviteCode = String.valueOf(100000 + random.nextInt(900000));
        } while (inviteCodeValid(inviteCode));
        JsonObject expert = new JsonObject();
        int id = server.nextId("experts", "expertID");
        expert.addProperty("expertID", id);
        expert.addProperty("expertPhone", phone);
        expert.addProperty("expertName", r.get("expertName"));
        expert.addProperty("expertNickname", r.get("expertName"));
        expert.addProperty("expertIntro", "");
        expert.addProperty("remark", "");
        expert.addProperty("headImgUrl", r.get("headUrl"));
        expert.addProperty("cityID", r.getInt("cityId", 0));
        expert.addProperty("carBrandIds", r.get("brandIds"));
        expert.addProperty("tagIds", r.get("filedIds"));
        expert.addProperty("lifeTime", "");
        expert.addProperty("sex", 0);
        expert.addProperty("examineStatus", 4);
        expert.addProperty("inviteCode", inviteCode);
        expert.addProperty("elsewhere", false);
        expert.addProperty("frozen", false);
        server.table("experts").add(expert);
        String code = server.smsCodes.containsKey(phone) ? server.smsCodes.get(phone) : server.sendSms(phone);
        JsonObject data = new JsonObject();
        data.addProperty("expertID", id);
        data.addProperty("validateCode", Integer.parseInt(code));
        return BackendServer.ok(data);
    }

    private JsonObject brands(BackendServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject brand : byInitial("brands")) {
            JsonObject row = new JsonObject();
            for (Map.Entry<String, JsonElement> field : brand.entrySet()) row.add(field.getKey(), field.getValue());
            row.addProperty("imageUrl", server.fileUrl(text(brand, "imageUrl")));
            rows.add(row);
        }
        return BackendServer.ok(BackendServer.page(rows, r.getInt("pageNum", 1), r.getInt("numPerPage", 20)));
    }
}
