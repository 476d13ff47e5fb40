// Part of the backend stand-in (see BackendServer): one expert's chat thread on a question, adding answers (text,
// image and voice) to the answers table, and the shake batch of questions the expert has not answered.
package com.dalrania.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.dalrania.backend.BackendServer.flag;
import static com.dalrania.backend.BackendServer.sha256;
import static com.dalrania.backend.BackendServer.text;

class AnswerApi {

    /** Most questions the shake screen gets in one batch. */
    private static final int SHAKE_BATCH = 10;

    private final BackendServer server;

    AnswerApi(BackendServer server) {
        this.server = server;
        server.route("answer/getQuestionDetailById", this::thread);
        server.route("answer/addAnswer", this::addAnswer);
        server.route("question/getYaoYiYaoQuestionList", this::shakeBatch);
    }

    /**
     * The thread of the expert named by the expertID parameter (the screen also opens other experts'
     * threads): the question as the owner's first row(s), then that expert's answers and the owner's
     * follow-ups in order.
     */
    private JsonObject thread(BackendServer.Request request) {
        int expertId = request.getInt("expertID", 0);
        JsonObject question = server.find("questions", "questionID", request.getInt("questionID", 0));
        if (question == null) return BackendServer.fail(400, "该问题不存在或已被删除");
        JsonObject owner = server.find("owners", "userID", question.get("userID").getAsLong());
        JsonObject expert = server.expert(expertId);
        JsonArray details = new JsonArray();
        details.add(row(question.get("createTime").getAsString(), 1, 0, question.get("questionContent").getAsString(), null));
        String questionImage = text(question, "imageUrl");
        if (!questionImage.isEmpty()) {
            details.add(row(question.get("createTime").getAsString(), 3, 0, server.fileUrl(questionImage), null));
        }
        boolean answered = false;
        for (JsonObject answer : threadOf(question.get("questionID").getAsInt(), expertId)) {
            boolean fromOwner = flag(answer, "fromOwner");
            answered |= !fromOwner;
            int contentType = answer.get("contentType").getAsInt();
            String content = contentType == 3 ? server.fileUrl(text(answer, "speechUrl"))
                    : contentType == 2 ? server.fileUrl(text(answer, "image")) : text(answer, "content");
            details.add(row(answer.get("createTime").getAsString(), contentType == 3 ? 2 : contentType == 2 ? 3 : 1,
                    fromOwner ? 2 : 1, content, contentType == 3 ? text(answer, "speechLength") : null));
        }
        JsonObject data = new JsonObject();
        data.addProperty("userID", question.get("userID").getAsInt());
        data.addProperty("expertID", expertId);
        data.addProperty("nickName", owner == null ? null : text(owner, "nickName"));
        data.addProperty("avatarUrl", owner == null ? "" : server.fileUrl(text(owner, "avatarUrl")));
        data.addProperty("headImgUrl", expert == null ? "" : server.fileUrl(text(expert, "headImgUrl")));
        data.addProperty("isAnswerd", answered ? 1 : 0);
        data.add("details", details);
        return BackendServer.ok(data);
    }

    /**
     * Text and image answers carry the signature the app computes (SHA-256 of
     * "answerSource=S|expertID=E|questionID=Q|userID=U"); the voice form (messageType 2) carries
     * speechUrl and speechLength and no signature.
     */
    private JsonObject addAnswer(BackendServer.Request request) {
        int expertId = request.getInt("expertID", 0);
        int questionId = request.getInt("questionID", 0);
        JsonObject question = server.find("questions", "questionID", questionId);
        if (question == null) return BackendServer.fail(400, "该问题不存在或已被删除");
        if (server.expert(expertId) == null) return BackendServer.fail(400, "专家不存在");
        JsonObject answer = new JsonObject();
        answer.addProperty("answerID", server.nextId("answers", "answerID"));
        answer.addProperty("questionID", questionId);
        answer.addProperty("expertID", expertId);
        answer.addProperty("fromOwner", false);
        if (request.getInt("messageType", 0) == 2) {
            String speechUrl = request.get("speechUrl");
            if (speechUrl == null || speechUrl.isEmpty()) return BackendServer.fail(400, "语音文件不能为空");
            answer.addProperty("contentType", 3);
            answer.addProperty("speechUrl", speechUrl);
            answer.addProperty("speechLength", request.get("speechLength"));
        } else {
            String signed = "answerSource=" + request.get("answerSource") + "|expertID=" + request.get("expertID")
                    + "|questionID=" + request.get("questionID") + "|userID=" + request.get("userID");
            if (!sha256(signed).equals(request.get("signature"))) {
                return BackendServer.fail(403, "签名校验失败");
            }
            String image = request.get("image");
            String content = request.get("answerContent");
            if (image != null && !image.isEmpty()) {
                answer.addProperty("contentType", 2);
                answer.addProperty("image", image);
            } else if (content != null && !content.isEmpty()) {
                answer.addProperty("contentType", 1);
                answer.addProperty("content", content);
            } else {
                return BackendServer.fail(400, "回答内容不能为空");
            }
        }
        answer.addProperty("answerSource", request.getInt("answerSource", 1));
        answer.addProperty("createTime", BackendServer.now());
        answer.addProperty("adopted", false);
        answer.addProperty("violation", false);
        server.table("answers").add(answer);
        return BackendServer.ok(null);
    }

    /** Up to SHAKE_BATCH questions the calling expert has not answered, in random order. */
    private JsonObject shakeBatch(BackendServer.Request request) {
        int expertId = request.expertId();
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject question : server.rows("questions")) {
            boolean answered = false;
            for (JsonObject answer : threadOf(question.get("questionID").getAsInt(), expertId)) {
                answered |= !(flag(answer, "fromOwner"));
            }
            if (!answered) open.add(question);
        }
        Collections.shuffle(open);
        JsonArray data = new JsonArray();
        for (JsonObject question : open.subList(0, Math.min(SHAKE_BATCH, open.size()))) {
            JsonObject owner = server.find("owners", "userID", question.get("userID").getAsLong());
            JsonObject card = new JsonObject();
            card.addProperty("questionID", question.get("questionID").getAsInt());
            card.addProperty("userID", question.get("userID").getAsInt());
            card.addProperty("nickName", owner == null ? null : text(owner, "nickName"));
            card.addProperty("avatarUrl", owner == null ? "" : server.fileUrl(text(owner, "avatarUrl")));
            card.addProperty("awardScore", question.get("awardScore").getAsInt());
            card.addProperty("questionContent", text(question, "questionContent"));
            card.addProperty("questionImage", server.fileUrl(text(question, "imageUrl")));
            card.addProperty("createTime", text(question, "createTime"));
            data.add(card);
        }
        return BackendServer.ok(data);
    }

    /** The expert's answers and the owner's follow-ups on the question, oldest first. */
    private List<JsonObject> threadOf(int questionId, int expertId) {
        List<JsonObject> thread = new ArrayList<>();
        for (JsonObject answer : server.rows("answers")) {
            if (answer.get("questionID").getAsInt() == questionId && answer.get("expertID").getAsInt() == expertId) {
                thread.add(answer);
            }
        }
        return thread;
    }

    private static JsonObject row(String createTime, int messageType, int authors, String content, String speechLength) {
        JsonObject row = new JsonObject();
        row.addProperty("createTime", createTime);
        row.addProperty("messageType", messageType);
        row.addProperty("authors", authors);
        row.addProperty("answerContent", content);
        if (speechLength != null) row.addProperty("speechLength", speechLength);
        return row;
    }
}
