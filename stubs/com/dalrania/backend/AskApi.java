// Part of the backend stand-in (see BackendServer): the question lists and the question detail (question/),
// and the three profile numbers the Ask tab loads (expertHomePage/selectHomePageInfo, expertUser/isCheckSign,
// expertAccount/queryScore).
package com.dalrania.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dalrania.backend.BackendServer.flag;

class AskApi {

    private final BackendServer server;

    AskApi(BackendServer server) {
        this.server = server;
        server.route("question/getWaitReplyList", r -> list(r, q -> !answeredBy(q, r.expertId())));
        server.route("question/getSpecialityList", r -> list(r, q -> speciality(server.expert(r.expertId()), q)));
        server.route("question/getTallScoreList", this::tallScoreList);
        server.route("question/getQuestionDetails", this::questionDetails);
        server.route("expertHomePage/selectHomePageInfo", this::homePageInfo);
        server.route("expertUser/isCheckSign", this::isCheckSign);
        server.route("expertAccount/queryScore", this::queryScore);
    }

    private interface Filter {
        boolean keep(JsonObject question);
    }

    /** The questions that pass, newest first. */
    private List<JsonObject> questions(Filter filter) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject question : server.rows("questions")) if (filter.keep(question)) kept.add(question);
        kept.sort((a, b) -> time(b).compareTo(time(a)));
        return kept;
    }

    private JsonObject list(BackendServer.Request r, Filter filter) {
        return BackendServer.ok(page(questions(filter), r));
    }

    /** A page of list rows: the question with its owner, brand, tag and the number of answering experts. */
    private JsonObject page(List<JsonObject> questions, BackendServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject question : questions) {
            JsonObject owner = server.find("owners", "userID", num(question, "userID"));
            JsonObject row = new JsonObject();
            row.addProperty("questionID", num(question, "questionID"));
            row.addProperty("userID", num(question, "userID"));
            row.addProperty("nickName", owner == null ? null : str(owner, "nickName"));
            row.addProperty("gender", owner == null ? 0 : num(owner, "gender"));
            row.addProperty("avatarUrl", owner == null ? null : url(str(owner, "avatarUrl")));
            row.addProperty("stdName", name("brands", "stdID", num(question, "stdID"), "stdName"));
            row.addProperty("tagName", name("tags", "tagID", num(question, "tagID"), "tagName"));
            row.addProperty("questionContent", str(question, "questionContent"));
            row.addProperty("awardScore", num(question, "awardScore"));
            row.addProperty("createTime", str(question, "createTime"));
            row.addProperty("msgCount", threads(num(question, "questionID")).size());
            rows.add(row);
        }
        return BackendServer.page(rows, r.getInt("pageNum", 1), r.getInt("numPerPage", 20));
    }

    /** Questions with a reward; the paging block sits under data.page beside the reward multiple. */
    private JsonObject tallScoreList(BackendServer.Request r) {
        JsonObject data = new JsonObject();
        data.add("page", page(questions(q -> num(q, "awardScore") > 0), r));
        data.addProperty("rewardMultiple", server.db.has("rewardMultiple") ? server.db.get("rewardMultiple").getAsString() : "1");
        return BackendServer.ok(data);
    }

    private boolean speciality(JsonObject expert, JsonObject question) {
        return expert != null && (ids(expert, "carBrandIds").contains(String.valueOf(num(question, "stdID")))
                || ids(expert, "tagIds").contains(String.valueOf(num(question, "tagID"))));
    }

    private boolean answeredBy(JsonObject question, int expertId) {
        return threads(num(question, "questionID")).containsKey(expertId);
    }

    /** The answers of one question by answering expert, in the order the experts first answered; each thread in time order. */
    private Map<Integer, List<JsonObject>> threads(long questionId) {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject answer : server.rows("answers")) if (num(answer, "questionID") == questionId) answers.add(answer);
        answers.sort((a, b) -> time(a).compareTo(time(b)));
        Map<Integer, List<JsonObject>> threads = new LinkedHashMap<>();
        for (JsonObject answer : answers) {
            int expertId = (int) num(answer, "expertID");
            if (!threads.containsKey(expertId) && flag(answer, "fromOwner")) continue;
            threads.computeIfAbsent(expertId, k -> new ArrayList<>()).add(answer);
        }
        return threads;
    }

    private JsonObject questionDetails(BackendServer.Request r) {
        JsonObject question = server.find("questions", "questionID", r.getInt("questionID", 0));
        if (question == null) return BackendServer.fail(400, "问题不存在");
        long questionId = num(question, "questionID");
        JsonObject owner = server.find("owners", "userID", num(question, "userID"));
        Map<Integer, List<JsonObject>> threads = threads(questionId);
        JsonObject data = new JsonObject();
        data.addProperty("questionID", questionId);
        data.addProperty("userID", num(question, "userID"));
        data.addProperty("nickName", owner == null ? null : str(owner, "nickName"));
        data.addProperty("awardScore", num(question, "awardScore"));
        data.addProperty("traceAnswer", str(question, "traceAnswer"));
        data.addProperty("stdName", name("brands", "stdID", num(question, "stdID"), "stdName"));
        data.addProperty("tagName", name("tags", "tagID", num(question, "tagID"), "tagName"));
        data.addProperty("questionContent", str(question, "questionContent"));
        data.addProperty("questionImage", url(str(question, "imageUrl")));
        data.addProperty("createTime", str(question, "createTime"));
        data.addProperty("isAnswer", threads.containsKey(r.expertId()) ? 1 : 0);
        int questionStatus = 0;
        JsonArray details = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> thread : threads.entrySet()) {
            JsonObject expert = server.expert(thread.getKey());
            JsonObject detail = new JsonObject();
            detail.addProperty("expertID", thread.getKey());
            detail.addProperty("expertName", expert == null ? null : str(expert, "expertName"));
            detail.addProperty("headImgUrl", expert == null ? null : url(str(expert, "headImgUrl")));
            detail.addProperty("duty", expert == null ? null : str(expert, "duty"));
            detail.addProperty("dataTotal", thread.getValue().size());
            detail.addProperty("createTime", str(thread.getValue().get(0), "createTime"));
            int adopted = 0;
            JsonArray messages = new JsonArray();
            for (JsonObject answer : thread.getValue()) {
                if (flag(answer, "adopted")) adopted = 1;
                JsonObject message = new JsonObject();
                message.addProperty("answerID", num(answer, "answerID"));
                message.addProperty("authors", flag(answer, "fromOwner") ? 0 : 1);
                message.addProperty("createTime", str(answer, "createTime"));
                switch ((int) num(answer, "contentType")) {
                    case 2:
                        message.addProperty("imageUrl", url(str(answer, "image")));
                        break;
                    case 3:
                        message.addProperty("answerContent", "[语音]");
                        break;
                    default:
                        message.addProperty("answerContent", str(answer, "content"));
                }
                messages.add(message);
            }
            detail.addProperty("isAdopt", adopted);
            if (adopted == 1) questionStatus = 1;
            detail.add("details", messages);
            details.add(detail);
        }
        data.addProperty("questionStatus", questionStatus);
        data.add("details", details);
        return BackendServer.ok(data);
    }

    private JsonObject homePageInfo(BackendServer.Request r) {
        JsonObject expert = server.expert(r.expertId());
        if (expert == null) return BackendServer.fail(400, "专家不存在");
        int answered = 0;
        int adopted = 0;
        for (JsonObject question : server.rows("questions")) {
            List<JsonObject> thread = threads(num(question, "questionID")).get(r.expertId());
            if (thread == null) continue;
            answered++;
            for (JsonObject answer : thread) {
                if (flag(answer, "adopted")) {
                    adopted++;
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("expertName", str(expert, "expertName"));
        data.addProperty("headUril", url(str(expert, "headImgUrl")));
        data.addProperty("inviteCode", str(expert, "inviteCode"));
        data.addProperty("isAuth", num(expert, "examineStatus"));
        data.addProperty("answerCount", answered);
        data.addProperty("adoptCount", adopted);
        data.addProperty("fercent", (answered == 0 ? 0 : Math.round(adopted * 100f / answered)) + "%");
        data.addProperty("profitCount", MoneyApi.money(server.money.balance(r.expertId())));
        data.addProperty("expertExp", num(expert, "expertExp"));
        data.addProperty("expertGrade", expert.has("expertGrade") ? str(expert, "expertGrade") : "初级专家");
        return BackendServer.ok(data);
    }

    /** Signed in today: the expert row's signDates ("yyyy-MM-dd") holds today's date. */
    private JsonObject isCheckSign(BackendServer.Request r) {
        JsonObject expert = server.expert(r.expertId());
        if (expert == null) return BackendServer.fail(400, "专家不存在");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean signed = false;
        if (expert.has("signDates")) for (JsonElement date : expert.getAsJsonArray("signDates")) signed |= today.equals(date.getAsString());
        return BackendServer.ok(new JsonPrimitive(signed));
    }

    /** The expert row's score (0 when unset), as the text the app shows. */
    private JsonObject queryScore(BackendServer.Request r) {
        JsonObject expert = server.expert(r.expertId());
        if (expert == null) return BackendServer.fail(400, "专家不存在");
        double score = expert.has("score") ? expert.get("score").getAsDouble() : 0;
        return BackendServer.ok(new JsonPrimitive(score == Math.rint(score) ? String.valueOf((long) score) : String.valueOf(score)));
    }

    // ---- row helpers ----

    /** The http URL of a stored file; none when the row has no file. */
    private String url(String key) {
        return key == null || key.isEmpty() ? null : server.fileUrl(key);
    }

    private String name(String table, String key, long id, String field) {
        JsonObject row = server.find(table, key, id);
        return row == null ? null : str(row, field);
    }

    private static String time(JsonObject row) {
        String time = str(row, "createTime");
        return time == null ? "" : time;
    }

    private static List<String> ids(JsonObject row, String key) {
        String value = str(row, key);
        return value == null ? new ArrayList<>() : Arrays.asList(value.split(","));
    }

    private static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long num(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }
}
