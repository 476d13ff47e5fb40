// Part of the backend stand-in (see BackendServer): the My tab: profile, sign-in, base info, head photo, certificates, invite code, answers, settings (expertUser/, expertInfo/, expertHomePage/).
package com.dalrania.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dalrania.backend.BackendServer.flag;
import static com.dalrania.backend.BackendServer.text;

/**
 * The expert's own account. State kept on the expert row: signDates (days signed in, "yyyy-MM-dd"),
 * noDisturb, and the certificate images identityCard, occupationCardOne/Tow/Three (object keys or URLs).
 */
class UserApi {

    private static final String[] CERTIFICATE_FIELDS = {"certificatesOne", "certificatesTow", "certificatesThree", "certificatesFour"};
    private static final String[] CERTIFICATE_KEYS = {"identityCard", "occupationCardOne", "occupationCardTow", "occupationCardThree"};

    private final BackendServer server;

    UserApi(BackendServer server) {
        this.server = server;
        server.route("expertUser/dailyCheckins", this::dailyCheckins);
        server.route("expertUser/selectBasicData", this::selectBasicData);
        server.route("expertUser/updateDetailedData", this::updateDetailedData);
        server.route("expertUser/selectCertificates", this::selectCertificates);
        server.route("expertUser/certificates", this::certificates);
        server.route("expertUser/headUpload", this::headUpload);
        server.route("expertInfo/inviteCode", r -> withExpert(r, e -> BackendServer.ok(e.get("inviteCode"))));
        server.route("question/queryExpertAnswerQuestions", r -> answeredPage(r, false));
        server.route("question/queryIsAdopt", r -> answeredPage(r, true));
        server.route("expertInfo/querySet", this::querySet);
        server.route("expertInfo/updateNodisturb", this::updateNodisturb);
        server.route("expertUser/expertExitSign", r -> withExpert(r, e -> BackendServer.ok(null)));
    }

    private interface ExpertAnswer {
        JsonObject answer(JsonObject expert);
    }

    private JsonObject withExpert(BackendServer.Request request, ExpertAnswer answer) {
        JsonObject expert = server.expert(request.expertId());
        return expert == null ? BackendServer.fail(400, "专家不存在") : answer.answer(expert);
    }

    private JsonObject dailyCheckins(BackendServer.Request request) {
        return withExpert(request, expert -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!expert.has("signDates")) expert.add("signDates", new JsonArray());
            JsonArray dates = expert.getAsJsonArray("signDates");
            for (JsonElement date : dates) {
                if (today.equals(date.getAsString())) return BackendServer.fail(400, "今天已经签到过了");
            }
            dates.add(new JsonPrimitive(today));
            return BackendServer.ok(null);
        });
    }

    /** Names of the rows whose id (under idKey) is in the comma-separated list, joined by commas. */
    private String names(String table, String idKey, String nameKey, String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject row = server.find(table, idKey, Long.parseLong(id.trim()));
            if (row != null) names.append(names.length() == 0 ? "" : ",").append(text(row, nameKey));
        }
        return names.toString();
    }

    private JsonObject selectBasicData(BackendServer.Request request) {
        return withExpert(request, expert -> {
            JsonObject data = new JsonObject();
            data.add("expertID", expert.get("expertID"));
            data.addProperty("expertName", text(expert, "expertName"));
            data.addProperty("headImgUrl", server.fileUrl(text(expert, "headImgUrl")));
            data.add("sex", expert.get("sex"));
            data.addProperty("lifeTime", text(expert, "lifeTime"));
            data.addProperty("city", names("cities", "cityID", "cityName", text(expert, "cityID")));
            data.addProperty("carBrandIds", names("brands", "stdID", "stdName", text(expert, "carBrandIds")));
            data.addProperty("tagIds", names("tags", "tagID", "tagName", text(expert, "tagIds")));
            data.addProperty("expertIntro", text(expert, "expertIntro"));
            data.add("examineStatus", expert.get("examineStatus"));
            data.addProperty("isCanEditName", true);
            return BackendServer.ok(data);
        });
    }

    /** Fields left out keep their value; sex 0 means none picked. */
    private JsonObject updateDetailedData(BackendServer.Request request) {
        return withExpert(request, expert -> {
            String name = request.get("expertName");
            if (name != null && !name.trim().isEmpty()) {
                if (name.trim().length() < 2 || name.trim().length() > 15) return BackendServer.fail(400, "姓名需在2-15个汉字之间");
                expert.addProperty("expertName", name.trim());
            }
            if (request.get("carBrandIds") != null) expert.addProperty("carBrandIds", request.get("carBrandIds"));
            if (request.get("tagIds") != null) expert.addProperty("tagIds", request.get("tagIds"));
            if (request.get("city") != null) expert.addProperty("cityID", request.getInt("city", 0));
            if (request.get("lifeTime") != null) expert.addProperty("lifeTime", request.get("lifeTime"));
            if (request.get("expertIntro") != null) expert.addProperty("expertIntro", request.get("expertIntro"));
            int sex = request.getInt("sex", 0);
            if (sex == 1 || sex == 2) expert.addProperty("sex", sex);
            return BackendServer.ok(null);
        });
    }

    private JsonObject selectCertificates(BackendServer.Request request) {
        return withExpert(request, expert -> {
            JsonObject data = new JsonObject();
            for (String key : CERTIFICATE_KEYS) {
                if (!text(expert, key).isEmpty()) data.addProperty(key, server.fileUrl(text(expert, key)));
            }
            data.add("examineStatus", expert.get("examineStatus"));
            return BackendServer.ok(data);
        });
    }

    /** The whole set of images: an absent credential is removed. A new set goes to review (status 1). */
    private JsonObject certificates(BackendServer.Request request) {
        return withExpert(request, expert -> {
            if (request.get(CERTIFICATE_FIELDS[0]) == null || request.get(CERTIFICATE_FIELDS[1]) == null) {
                return BackendServer.fail(400, "至少上传一张身份证和资格证");
            }
            for (int i = 0; i < CERTIFICATE_FIELDS.length; i++) {
                String value = request.get(CERTIFICATE_FIELDS[i]);
                if (value == null) expert.remove(CERTIFICATE_KEYS[i]);
                else expert.addProperty(CERTIFICATE_KEYS[i], value);
            }
            expert.addProperty("examineStatus", 1);
            return BackendServer.ok(null);
        });
    }

    private JsonObject headUpload(BackendServer.Request request) {
        return withExpert(request, expert -> {
            String key = request.get("imgStr");
            if (key == null || key.isEmpty()) return BackendServer.fail(400, "头像不能为空");
            expert.addProperty("headImgUrl", key);
            return BackendServer.ok(new JsonPrimitive(server.fileUrl(key)));
        });
    }

    /**
     * One row per question the expert answered (or, with adoptedOnly, whose answer was adopted), newest
     * answer first, from the answers table: isReport = one of the expert's answers on it is a violation,
     * isResolve = an answer on the question is adopted, answerCount = the owner's follow-ups to the expert,
     * count = the expert's replies.
     */
    private JsonObject answeredPage(BackendServer.Request request, boolean adoptedOnly) {
        return withExpert(request, expert -> {
            int expertId = expert.get("expertID").getAsInt();
            Map<Integer, List<JsonObject>> threads = new LinkedHashMap<>();
            List<JsonObject> answers = server.rows("answers");
            answers.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
            for (JsonObject answer : answers) {
                if (answer.get("expertID").getAsInt() != expertId) continue;
                threads.computeIfAbsent(answer.get("questionID").getAsInt(), id -> new ArrayList<>()).add(answer);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> thread : threads.entrySet()) {
                JsonObject question = server.find("questions", "questionID", thread.getKey());
                if (question == null) continue;
                boolean report = false, adopted = false;
                int followUps = 0, replies = 0;
                String time = null;
                for (JsonObject answer : thread.getValue()) {
                    if (flag(answer, "fromOwner")) {
                        followUps++;
                        continue;
                    }
                    replies++;
                    if (time == null) time = text(answer, "createTime");
                    report |= flag(answer, "violation");
                    adopted |= flag(answer, "adopted");
                }
                if (replies == 0 || (adoptedOnly && !adopted)) continue;
                boolean resolved = false;
                for (JsonObject answer : server.rows("answers")) {
                    if (answer.get("questionID").getAsInt() == thread.getKey()) resolved |= flag(answer, "adopted");
                }
                JsonObject owner = server.find("owners", "userID", question.get("userID").getAsLong());
                JsonObject row = new JsonObject();
                row.add("questionID", question.get("questionID"));
                row.add("questionContent", question.get("questionContent"));
                row.add("awardScore", question.get("awardScore"));
                row.addProperty("userName", owner == null ? "" : text(owner, "nickName"));
                row.addProperty("createTime", time);
                if (adoptedOnly) {
                    row.addProperty("count", replies);
                } else {
                    row.addProperty("isReport", report);
                    row.addProperty("isResolve", resolved);
                    row.addProperty("answerCount", followUps);
                }
                rows.add(row);
            }
            return BackendServer.ok(BackendServer.page(rows, request.getInt("pageNum", 1), request.getInt("numPerPage", 10)));
        });
    }

    private JsonObject querySet(BackendServer.Request request) {
        return withExpert(request, expert -> {
            JsonObject data = new JsonObject();
            data.addProperty("noDisturb", flag(expert, "noDisturb"));
            return BackendServer.ok(data);
        });
    }

    private JsonObject updateNodisturb(BackendServer.Request request) {
        return withExpert(request, expert -> {
            expert.addProperty("noDisturb", Boolean.parseBoolean(request.get("isDisturb")));
            return BackendServer.ok(null);
        });
    }
}
