/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeFormatter;

/**
 * Endpoints of the class-homework module (ClazzApiService): the user's classes with their teachers
 * and head teacher, the homework of a class by status, a homework's detail, picture uploads and
 * handing the homework in; the teacher's PDF files are served under files/homework/{name}.
 * Seed keys (stubs/server/seed/clazz.json): clazz_classes ({cid, title, user_ids, teacher_ids,
 * assistant, assistant_avatar, start_day, end_day, total_periods}), clazz_homeworks ({id, cid,
 * user_id, homework_name, period_id, period_name, full_score, deadline_day (none: no deadline),
 * created_day, homework_remark, homework_file, status 1 not handed in / 2 being marked / 3 done /
 * 4 closed / 5 expired, finished_day, score, remark, student_file, teacher_file, answer_card}).
 */
final class ClazzApi {

    static final int NOT_HANDED_IN = 1;
    static final int MARKING = 2;
    static final int DONE = 3;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Store store;

    ClazzApi(Store store) {
        this.store = store;
        // relative days of the seed -> epoch seconds
        for (JsonObject k : store.objects("clazz_classes")) {
            k.addProperty("start", store.epoch(Out.getInt(k, "start_day", 0), "09:00"));
            k.addProperty("end", store.epoch(Out.getInt(k, "end_day", 0), "17:00"));
        }
        for (JsonObject h : store.objects("clazz_homeworks")) {
            h.addProperty("deadline_at", h.has("deadline_day") ? store.epoch(h.get("deadline_day").getAsInt(), "22:00") : 0);
            h.addProperty("created_at", store.epoch(Out.getInt(h, "created_day", 0), "10:00"));
            h.addProperty("finished_at", h.has("finished_day") ? store.epoch(h.get("finished_day").getAsInt(), "20:00") : 0);
        }
    }

    void register(BackendServer s) {
        s.route("POST", "api/app/homework/myCourses", this::classes);
        s.route("POST", "api/app/homework/list/{id}", this::homeworks);
        s.route("POST", "api/app/homework/finished", this::detail);
        s.route("POST", "api/app/homework/uploadHomework", this::upload);
        s.route("POST", "api/app/homework/submit/{homework_id}", this::submit);
        s.raw("GET", "files/homework/{name}", this::file);
    }

    /** The user's classes (10 a page): teachers, head teacher and whether homework is still to do. */
    private JsonElement classes(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        JsonArray all = new JsonArray();
        for (JsonObject k : store.objects("clazz_classes")) {
            if (!Out.contains(k.getAsJsonArray("user_ids"), uid)) {
                continue;
            }
            JsonObject o = Out.pick(k, "cid", "title", "start", "end", "total_periods", "assistant");
            o.addProperty("avatar", Out.getString(k, "assistant_avatar", ""));
            boolean unfinished = false;
            for (JsonObject h : store.objects("clazz_homeworks")) {
                unfinished |= Out.getInt(h, "cid", 0) == k.get("cid").getAsInt() && Out.getInt(h, "user_id", 0) == uid
                        && Out.getInt(h, "status", 0) == NOT_HANDED_IN;
            }
            o.addProperty("has_unfinished", unfinished);
            JsonArray teachers = new JsonArray();
            for (JsonElement id : k.getAsJsonArray("teacher_ids")) {
                JsonObject t = store.teacher(id.getAsInt());
                if (t != null) {
                    JsonObject to = new JsonObject();
                    to.addProperty("avatar", Out.getString(t, "avatar", ""));
                    to.addProperty("user_name", Out.getString(t, "teacher_name", ""));
                    teachers.add(to);
                }
            }
            o.add("teachers", teachers);
            all.add(o);
        }
        return Out.ok(Out.page(all, c, 10).items);
    }

    /** Homework of class {id} for the user with the given status (and period), 10 a page, in data.homework.data. */
    private JsonElement homeworks(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        int cid = c.intPath("id");
        int status = c.intParam("status", NOT_HANDED_IN);
        String period = c.param("period", "");
        JsonArray all = new JsonArray();
        for (JsonObject h : store.objects("clazz_homeworks")) {
            if (Out.getInt(h, "cid", 0) != cid || Out.getInt(h, "user_id", 0) != uid || Out.getInt(h, "status", 0) != status
                    || !period.isEmpty() && !period.equals(Out.getString(h, "period_id", ""))) {
                continue;
            }
            JsonObject o = Out.pick(h, "id", "homework_name", "period_name", "status", "finished_at");
            o.addProperty("score", status == DONE ? Out.getInt(h, "score", 0) : 0);
            o.addProperty("created_at", DAY.format(Instant.ofEpochSecond(h.get("created_at").getAsLong()).atZone(store.zone())));
            all.add(o);
        }
        Out.Page page = Out.page(all, c, 10);
        JsonObject homework = new JsonObject();
        homework.add("data", page.items);
        homework.addProperty("total", page.total);
        homework.addProperty("current_page", page.page);
        JsonObject data = new JsonObject();
        data.add("homework", homework);
        return Out.ok(data);
    }

    /** A homework's detail; the score sheet (answer_card) only once it is marked. */
    private JsonElement detail(Call c) {
        JsonObject h = homework(c, c.intParam("homework_id", 0));
        JsonObject o = Out.pick(h, "id", "homework_name", "period_name", "full_score", "deadline_at", "homework_remark",
                "homework_file", "teacher_file", "student_file");
        int status = Out.getInt(h, "status", 0);
        o.addProperty("score", status == DONE ? Out.getInt(h, "score", 0) : 0);
        o.addProperty("remark", status == DONE ? Out.getString(h, "remark", "") : "");
        for (String key : new String[]{"homework_file", "teacher_file", "student_file"}) {
            if (!o.has(key)) {
                o.add(key, new JsonArray());
            }
        }
        if (status == DONE && h.has("answer_card")) {
            o.add("answer_card", h.get("answer_card").deepCopy());
        }
        return Out.ok(o);
    }

    /** A picture of the homework (multipart field "file"), kept; the address answered (relative to the base) serves it back. */
    private JsonElement upload(Call c) {
        c.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("path", store.keep(c.fileNames.get("file"), c.requireFile("file")));
        return Out.ok("上传成功", o);
    }

    /** Hands the homework in: student_file is a JSON array of {path}; the homework then waits for marking. */
    private JsonElement submit(Call c) {
        JsonObject h = homework(c, c.intPath("homework_id"));
        if (Out.getInt(h, "status", 0) != NOT_HANDED_IN) {
            throw new Out.Fail(400, "该作业已提交或已关闭");
        }
        long deadline = h.get("deadline_at").getAsLong();
        if (deadline != 0 && deadline < Instant.now().getEpochSecond()) {
            throw new Out.Fail(400, "该作业已过提交时间");
        }
        JsonArray files = new JsonArray();
        try {
            for (JsonElement f : JsonParser.parseString(c.param("student_file", "[]")).getAsJsonArray()) {
                String path = Out.getString(f.getAsJsonObject(), "path", "");
                if (!path.isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("path", path);
                    o.addProperty("original_name", "作业图片" + (files.size() + 1) + ".png");
                    files.add(o);
                }
            }
        } catch (RuntimeException e) {
            throw new Out.Fail(400, "参数错误");
        }
        if (files.size() == 0) {
            throw new Out.Fail(400, "请上传作业图片");
        }
        h.add("student_file", files);
        h.addProperty("status", MARKING);
        h.addProperty("finished_at", Instant.now().getEpochSecond());
        return Out.ok("提交成功", null);
    }

    /** A teacher's PDF: a one-page document naming the file. */
    private BackendServer.Reply file(Call c) {
        String name = c.path("name");
        String text = "BT /F1 18 Tf 72 720 Td (" + name.replaceAll("[^A-Za-z0-9._-]", "_") + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R"
                + "/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + text.length() + ">>stream\n" + text + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return new BackendServer.Reply(200, "application/pdf", pdf.getBytes(StandardCharsets.US_ASCII));
    }

    /** The user's homework by id; 404 when there is none. */
    private JsonObject homework(Call c, int id) {
        int uid = c.requireUser().get("id").getAsInt();
        JsonObject h = store.byId("clazz_homeworks", "id", id);
        if (h == null || Out.getInt(h, "user_id", 0) != uid) {
            throw new Out.Fail(404, "作业不存在");
        }
        return h;
    }
}
