// Part of the backend stand-in (see BackendServer): unread counts, online pushes, follow-ups, system messages and likes (message/, applaud/, question/...OnlineCarry, ...PumpMe).
package com.dalrania.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.dalrania.backend.BackendServer.flag;
import static com.dalrania.backend.BackendServer.text;

/**
 * Tables (isRead as the app reads it: 1 unread, 0 read):
 * <ul>
 * <li>pushes: msgID, expertID, questionID, createTime, isRead -- questions pushed to an expert online.</li>
 * <li>follow-ups are the answers rows with fromOwner=true: one list row per question (its latest follow-up),
 * unread until the expert answers after it; pumpDeletes (expertID, answerID) hides a follow-up deleted from
 * the list until the owner follows up again.</li>
 * <li>messages: msgID, expertID, msgContent, createTime, isRead -- system messages; reading the detail marks
 * it read.</li>
 * <li>applauds: msgID, expertID, userID, questionID, answerID, applaudTitle, createTime, isRead -- owners'
 * likes of an answer; a page of the likes list marks its rows read once sent.</li>
 * </ul>
 * allNoReadCount counts the unread pushes, follow-ups and likes; unread system messages show only as a dot.
 */
class MessageApi {

    private final BackendServer server;

    MessageApi(BackendServer server) {
        this.server = server;
        server.route("message/getMessageNoReadCount", this::unreadCounts);
        server.route("question/getOnlineCarryQuestion", this::pushes);
        server.route("question/deleteOnlineCarryQuestion", r -> deleteByIds(r, "pushes", "questionID", r.get("questionIds")));
        server.route("question/deleteAllOnlineCarryQuestion", r -> deleteByIds(r, "pushes", "questionID", null));
        server.route("question/getTraceQuestionList", this::followUpList);
        server.route("question/deletePumpMeQuestionByIds", r -> deleteFollowUps(r, r.get("questionIds")));
        server.route("question/deleteAllPumpMeQuestion", r -> deleteFollowUps(r, null));
        server.route("message/pageQueryMessageById", this::systemMessages);
        server.route("message/deleteMessageByIds", r -> deleteByIds(r, "messages", "msgID", r.get("messageIds")));
        server.route("message/deleteAllSystemMessage", r -> deleteByIds(r, "messages", "msgID", null));
        server.route("message/findMessageById", this::messageDetail);
        server.route("applaud/getApplaudMeList", this::likes);
        server.route("applaud/deleteApplaudByID", this::deleteLike);
        server.route("applaud/deleteAllApplaud", r -> deleteByIds(r, "applauds", "msgID", null));
    }

    private JsonObject unreadCounts(BackendServer.Request request) {
        int expertId = request.expertId();
        int carry = unread(mine("pushes", expertId));
        int pump = unread(followUps(expertId));
        int message = unread(mine("messages", expertId));
        int applaud = unread(mine("applauds", expertId));
        JsonObject data = new JsonObject();
        data.addProperty("allNoReadCount", carry + pump + applaud);
        data.addProperty("messageNoReadCount", message);
        data.addProperty("pumpNoReadCount", pump);
        data.addProperty("carryNoReadCount", carry);
        data.addProperty("applaudNoReadCount", applaud);
        return BackendServer.ok(data);
    }

    private JsonObject pushes(BackendServer.Request request) {
        int expertId = request.expertId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject push : newestFirst(mine("pushes", expertId))) {
            JsonObject row = questionRow(push.get("questionID").getAsInt(), expertId);
            if (row == null) continue;
            row.add("msgID", push.get("msgID"));
            row.add("createTime", push.get("createTime"));
            row.add("isRead", push.get("isRead"));
            JsonObject question = server.find("questions", "questionID", push.get("questionID").getAsInt());
            JsonObject brand = server.find("brands", "stdID", question.get("stdID").getAsInt());
            JsonObject tag = server.find("tags", "tagID", question.get("tagID").getAsInt());
            row.addProperty("stdName", brand == null ? "" : text(brand, "stdName"));
            row.addProperty("tagName", tag == null ? "" : text(tag, "tagName"));
            int answers = 0;
            for (JsonObject answer : server.rows("answers")) {
                if (answer.get("questionID").getAsInt() == push.get("questionID").getAsInt() && !flag(answer, "fromOwner")) answers++;
            }
            row.addProperty("msgCount", answers);
            rows.add(row);
        }
        return page(request, rows);
    }

    private JsonObject followUpList(BackendServer.Request request) {
        int expertId = request.expertId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject followUp : followUps(expertId)) {
            JsonObject row = questionRow(followUp.get("questionID").getAsInt(), expertId);
            if (row == null) continue;
            int type = followUp.get("contentType").getAsInt();
            row.addProperty("msgID", followUp.get("answerID").getAsInt());
            row.addProperty("answerID", followUp.get("answerID").getAsString());
            row.addProperty("answerContent", type == 2 ? "[图片]" : type == 3 ? "[语音]" : text(followUp, "content"));
            row.add("createTime", followUp.get("createTime"));
            row.add("isRead", followUp.get("isRead"));
            rows.add(row);
        }
        return page(request, rows);
    }

    private JsonObject deleteFollowUps(BackendServer.Request request, String questionIds) {
        int expertId = request.expertId();
        List<String> ids = questionIds == null ? null : Arrays.asList(questionIds.split(","));
        int deleted = 0;
        for (JsonObject followUp : followUps(expertId)) {
            if (ids != null && !ids.contains(followUp.get("questionID").getAsString())) continue;
            JsonObject hidden = new JsonObject();
            hidden.addProperty("expertID", expertId);
            hidden.add("answerID", followUp.get("answerID"));
            server.table("pumpDeletes").add(hidden);
            deleted++;
        }
        return deleted == 0 && ids != null ? BackendServer.fail(404, "该消息不存在或已删除") : BackendServer.ok(null);
    }

    /** Page 1 starts with the likes row (msgType 1) while the expert has likes, then the system messages. */
    private JsonObject systemMessages(BackendServer.Request request) {
        int expertId = request.expertId();
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> likes = newestFirst(mine("applauds", expertId));
        if (!likes.isEmpty()) {
            JsonObject liker = server.find("owners", "userID", likes.get(0).get("userID").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("msgID", 0);
            row.addProperty("msgType", 1);
            row.addProperty("applaudCount", unread(likes));
            row.addProperty("isRead", unread(likes) > 0 ? 1 : 0);
            row.addProperty("msgContent", (liker == null ? "车主" : text(liker, "nickName")) + text(likes.get(0), "applaudTitle"));
            row.add("createTime", likes.get(0).get("createTime"));
            rows.add(row);
        }
        for (JsonObject message : newestFirst(mine("messages", expertId))) {
            JsonObject row = copy(message);
            row.addProperty("msgType", 0);
            row.addProperty("applaudCount", 0);
            rows.add(row);
        }
        return page(request, rows);
    }

    private JsonObject messageDetail(BackendServer.Request request) {
        for (JsonObject message : mine("messages", request.expertId())) {
            if (message.get("msgID").getAsInt() != request.getInt("messageID", 0)) continue;
            message.addProperty("isRead", 0);
            JsonObject data = new JsonObject();
            data.add("msgContent", message.get("msgContent"));
            data.add("createTime", message.get("createTime"));
            return BackendServer.ok(data);
        }
        return BackendServer.fail(404, "该消息不存在或已删除");
    }

    private JsonObject likes(BackendServer.Request request) {
        int expertId = request.expertId();
        List<JsonObject> likes = newestFirst(mine("applauds", expertId));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject like : likes) {
            JsonObject row = questionRow(like.get("questionID").getAsInt(), expertId);
            if (row == null) continue;
            JsonObject liker = server.find("owners", "userID", like.get("userID").getAsInt());
            JsonObject answer = server.find("answers", "answerID", like.get("answerID").getAsInt());
            for (String key : new String[]{"msgID", "userID", "answerID", "applaudTitle", "createTime", "isRead"}) {
                row.add(key, like.get(key));
            }
            row.addProperty("expertID", expertId);
            row.addProperty("nickName", liker == null ? "" : text(liker, "nickName"));
            row.addProperty("avatarUrl", liker == null ? "" : server.fileUrl(text(liker, "avatarUrl")));
            row.addProperty("answerContent", answer == null ? "" : text(answer, "content"));
            rows.add(row);
        }
        JsonObject page = page(request, rows);
        // The page as sent has been seen: its likes are read from now on.
        for (JsonElement sent : page.getAsJsonObject("data").getAsJsonArray("pageData")) {
            JsonObject like = server.find("applauds", "msgID", sent.getAsJsonObject().get("msgID").getAsInt());
            if (like != null) like.addProperty("isRead", 0);
        }
        return page;
    }

    /** The app sends the like's msgID alone. */
    private JsonObject deleteLike(BackendServer.Request request) {
        JsonObject like = server.find("applauds", "msgID", request.getInt("msgID", 0));
        if (like == null) return BackendServer.fail(404, "该消息不存在或已删除");
        server.table("applauds").remove(like);
        return BackendServer.ok(null);
    }

    /** Removes the caller's rows of the table whose key is among the comma-separated ids, or all with ids null. */
    private JsonObject deleteByIds(BackendServer.Request request, String table, String key, String ids) {
        int expertId = request.expertId();
        List<String> wanted = ids == null ? null : Arrays.asList(ids.split(","));
        int deleted = 0;
        for (Iterator<JsonElement> it = server.table(table).iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (row.get("expertID").getAsInt() != expertId) continue;
            if (wanted != null && !wanted.contains(row.get(key).getAsString())) continue;
            it.remove();
            deleted++;
        }
        return deleted == 0 && wanted != null ? BackendServer.fail(404, "该消息不存在或已删除") : BackendServer.ok(null);
    }

    // ---- state ----

    private List<JsonObject> mine(String table, int expertId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.rows(table)) if (row.get("expertID").getAsInt() == expertId) rows.add(row);
        return rows;
    }

    /**
     * The latest owner follow-up of each of the expert's threads, newest first, with isRead computed:
     * 1 while the expert has not answered after it. Follow-ups deleted from the list are left out.
     */
    private List<JsonObject> followUps(int expertId) {
        Map<Integer, JsonObject> latest = new HashMap<>();
        Map<Integer, JsonObject> answered = new HashMap<>();
        for (JsonObject answer : mine("answers", expertId)) {
            Map<Integer, JsonObject> into = flag(answer, "fromOwner") ? latest : answered;
            JsonObject seen = into.get(answer.get("questionID").getAsInt());
            if (seen == null || later(answer, seen)) into.put(answer.get("questionID").getAsInt(), answer);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject followUp : latest.values()) {
            boolean deleted = false;
            for (JsonObject hidden : mine("pumpDeletes", expertId)) {
                deleted |= hidden.get("answerID").getAsInt() == followUp.get("answerID").getAsInt();
            }
            if (deleted) continue;
            JsonObject reply = answered.get(followUp.get("questionID").getAsInt());
            JsonObject row = copy(followUp);
            row.addProperty("isRead", reply != null && later(reply, followUp) ? 0 : 1);
            rows.add(row);
        }
        return newestFirst(rows);
    }

    /** The fields of the question and its owner that the list rows share. */
    private JsonObject questionRow(int questionId, int expertId) {
        JsonObject question = server.find("questions", "questionID", questionId);
        if (question == null) return null;
        JsonObject owner = server.find("owners", "userID", question.get("userID").getAsInt());
        JsonObject row = new JsonObject();
        row.addProperty("questionID", questionId);
        row.add("userID", question.get("userID"));
        row.addProperty("receiveUserID", expertId);
        row.add("questionContent", question.get("questionContent"));
        row.add("awardScore", question.get("awardScore"));
        row.addProperty("imageUrl", server.fileUrl(text(question, "imageUrl")));
        row.addProperty("nickName", owner == null ? "" : text(owner, "nickName"));
        row.addProperty("gender", owner == null ? 0 : owner.get("gender").getAsInt());
        row.addProperty("avatarUrl", owner == null ? "" : server.fileUrl(text(owner, "avatarUrl")));
        return row;
    }

    private JsonObject page(BackendServer.Request request, List<JsonObject> rows) {
        return BackendServer.ok(BackendServer.page(rows, request.getInt("pageNum", 1), request.getInt("numPerPage", 20)));
    }

    private static int unread(List<JsonObject> rows) {
        int count = 0;
        for (JsonObject row : rows) if (row.get("isRead").getAsInt() == 1) count++;
        return count;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> later(a, b) ? -1 : later(b, a) ? 1 : 0);
        return sorted;
    }

    /** By createTime ("yyyy-MM-dd HH:mm:ss"), then by id for rows of the same second. */
    private static boolean later(JsonObject a, JsonObject b) {
        int byTime = text(a, "createTime").compareTo(text(b, "createTime"));
        if (byTime != 0) return byTime > 0;
        String id = a.has("answerID") ? "answerID" : "msgID";
        return a.has(id) && b.has(id) && a.get(id).getAsInt() > b.get(id).getAsInt();
    }

    private static JsonObject copy(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : row.entrySet()) copy.add(field.getKey(), field.getValue());
        return copy;
    }
}
