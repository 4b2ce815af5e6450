/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.format.DateTimeFormatter;

/**
 * Endpoints of the exam module (ExamApiService): the user's papers by state, the paper's
 * explanation, answering (one answer at a time, pictures uploaded to api/app/public/file), handing
 * in (objective questions marked at once; a paper with an essay waits for the teacher), the
 * detail for review by state and the score sheet.
 * Seed keys (stubs/server/seed/exam.json): exams ({id, user_id, type, title, course_id, chapter_id,
 * chapter_title, end_day, end, exam_duration, introduce, states 1 being marked / 2 done /
 * 3 not handed in / 4 closed, close_flag 2 = not handed in, scores, objective_scores,
 * subjective_scores, mark_comment, questions [{id, type 1 single / 2 multiple / 3 indefinite /
 * 4 judge / 5 essay, stem, options (a JSON object as a string), right_answer, analysis, fraction,
 * answer_text, answer_file, score}]}).
 */
final class ExamApi {

    static final int MARKING = 1;
    static final int DONE = 2;
    static final int OPEN = 3;
    static final int CLOSED = 4;
    private static final int ESSAY = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;

    ExamApi(Store store) {
        this.store = store;
        for (JsonObject e : store.objects("exams")) {
            e.addProperty("end_at", store.epoch(Out.getInt(e, "end_day", 0), Out.getString(e, "end", "22:00")));
        }
    }

    void register(BackendServer s) {
        s.route("POST", "api/app/examStudent/examList", this::list);
        s.route("GET", "api/app/examStudent/oldClass", this::oldClass);
        s.route("GET", "api/app/examStudent/exam/{id}", this::explain);
        s.route("POST", "api/app/examStudent/examDetail", c -> detail(c, OPEN, false));
        s.route("POST", "api/app/examStudent/waitMarkExam", c -> detail(c, MARKING, true));
        s.route("POST", "api/app/examStudent/completeExam", c -> detail(c, DONE, true));
        s.route("POST", "api/app/examStudent/incompleteExam", c -> detail(c, CLOSED, true));
        s.route("POST", "api/app/examStudent/answerOne", this::answerOne);
        s.route("POST", "api/app/examStudent/examSubmit", this::submit);
        s.route("POST", "api/app/examStudent/completeExamShow", c -> result(c, DONE));
        s.route("POST", "api/app/examStudent/immarkExamShow", c -> result(c, MARKING));
        s.route("POST", "api/app/public/file", this::upload);
    }

    // ------------------------------------------------------------------ lists

    /** The user's papers of a type, filtered by course_id, chapter_id and states (0 = all), 10 a page. */
    private JsonElement list(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        int course = c.intParam("course_id", 0);
        String chapter = c.param("chapter_id", "");
        int type = c.intParam("type", 1);
        int states = c.intParam("states", 0);
        JsonArray all = new JsonArray();
        for (JsonObject e : store.objects("exams")) {
            if (Out.getInt(e, "user_id", 0) != uid || Out.getInt(e, "type", 1) != type
                    || course != 0 && Out.getInt(e, "course_id", 0) != course
                    || !chapter.isEmpty() && !chapter.equals(Out.getString(e, "chapter_id", ""))
                    || states != 0 && Out.getInt(e, "states", 0) != states) {
                continue;
            }
            all.add(row(e));
        }
        return Out.list(Out.page(all, c, 10));
    }

    /** A paper as ExamListBean reads it; the score shows once the paper is marked. */
    private JsonObject row(JsonObject e) {
        JsonObject o = Out.pick(e, "id", "title", "chapter_title", "states");
        o.addProperty("e_states", Out.getInt(e, "states", 0));
        o.addProperty("end_time", TIME.format(Instant.ofEpochSecond(e.get("end_at").getAsLong()).atZone(store.zone())));
        JsonObject course = store.course(Out.getInt(e, "course_id", 0));
        o.addProperty("course_title", course == null ? "" : Out.getString(course, "title", ""));
        o.addProperty("eq_count", e.getAsJsonArray("questions").size());
        o.addProperty("eq_sum", String.valueOf(fractionSum(e)));
        o.addProperty("scores", Out.getInt(e, "states", 0) == DONE ? Out.getString(e, "scores", "") : "");
        o.addProperty("close_flag", Out.getInt(e, "close_flag", 1));
        return o;
    }

    /** {has_old_class: "1"} when the user belongs to a class of the class-homework part. */
    private JsonElement oldClass(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        boolean has = false;
        for (JsonObject k : store.objects("clazz_classes")) {
            has |= Out.contains(k.getAsJsonArray("user_ids"), uid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_old_class", has ? "1" : "0");
        return Out.ok(data);
    }

    private JsonElement explain(Call c) {
        JsonObject e = paper(c, c.intPath("id"));
        JsonObject o = row(e);
        o.addProperty("introduce", Out.getString(e, "introduce", ""));
        return Out.ok(o);
    }

    // ------------------------------------------------------------------ answering

    /**
     * {info, exam_ques} of a paper in the given state; the right answers and analyses only for
     * review (a paper being answered gets none).
     */
    private JsonElement detail(Call c, int state, boolean review) {
        JsonObject e = paper(c, c.intParam("exam_id", 0));
        if (Out.getInt(e, "states", 0) != state) {
            throw new Out.Fail(400, state == OPEN ? "该作业已提交或已关闭" : "该作业暂不能查看");
        }
        if (state == OPEN) {
            requireOpen(e);
        }
        JsonObject info = Out.pick(e, "id", "title", "exam_duration", "mark_comment", "objective_scores", "subjective_scores");
        info.addProperty("exam_que_count", e.getAsJsonArray("questions").size());
        info.addProperty("scores", state == MARKING ? Out.getString(e, "objective_scores", "0") : Out.getString(e, "scores", ""));
        JsonArray ques = new JsonArray();
        int sort = 0;
        for (JsonElement q : e.getAsJsonArray("questions")) {
            JsonObject o = Out.pick(q.getAsJsonObject(), "id", "type", "stem", "options", "fraction", "answer_text", "answer_file");
            if (review) {
                o.add("right_answer", q.getAsJsonObject().get("right_answer"));
                o.add("analysis", q.getAsJsonObject().get("analysis"));
                o.add("score", state == DONE ? q.getAsJsonObject().get("score") : JsonNull.INSTANCE);
            }
            o.addProperty("sort", ++sort);
            ques.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("exam_ques", ques);
        return Out.ok(data);
    }

    /** Keeps one question's answer: id, answer_text (option keys "A,C"), answer_file (picture addresses). */
    private JsonElement answerOne(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        int id = c.intParam("id", 0);
        for (JsonObject e : store.objects("exams")) {
            if (Out.getInt(e, "user_id", 0) != uid) {
                continue;
            }
            for (JsonElement q : e.getAsJsonArray("questions")) {
                if (Out.getInt(q.getAsJsonObject(), "id", 0) == id) {
                    if (Out.getInt(e, "states", 0) != OPEN) {
                        throw new Out.Fail(400, "该作业已提交，不能再修改答案");
                    }
                    requireOpen(e);
                    q.getAsJsonObject().addProperty("answer_text", c.param("answer_text", ""));
                    q.getAsJsonObject().addProperty("answer_file", c.param("answer_file", ""));
                    return Out.ok("保存成功", null);
                }
            }
        }
        throw new Out.Fail(404, "题目不存在");
    }

    /**
     * Hands the paper in: objective questions are marked (the answer text equal to the right
     * answer); with an essay the paper waits for the teacher, else it is done.
     */
    private JsonElement submit(Call c) {
        JsonObject e = paper(c, c.intParam("exam_id", 0));
        if (Out.getInt(e, "states", 0) != OPEN) {
            throw new Out.Fail(400, "该作业已提交或已关闭");
        }
        requireOpen(e);
        int objective = 0;
        boolean essay = false;
        for (JsonElement q : e.getAsJsonArray("questions")) {
            JsonObject o = q.getAsJsonObject();
            if (Out.getInt(o, "type", 0) == ESSAY) {
                essay = true;
            } else if (Out.getString(o, "right_answer", "").equals(Out.getString(o, "answer_text", null))) {
                objective += Out.getInt(o, "fraction", 0);
            }
        }
        e.addProperty("objective_scores", String.valueOf(objective));
        e.addProperty("states", essay ? MARKING : DONE);
        if (!essay) {
            e.addProperty("subjective_scores", "0");
            e.addProperty("scores", String.valueOf(objective));
        }
        return Out.ok("交卷成功", null);
    }

    /** Score sheet (ExamResultBean); before marking only the objective part is known. */
    private JsonElement result(Call c, int state) {
        JsonObject e = paper(c, c.intParam("exam_id", 0));
        if (Out.getInt(e, "states", 0) != state) {
            throw new Out.Fail(400, state == DONE ? "该作业还未批阅完成" : "该作业不在批阅中");
        }
        JsonObject o = new JsonObject();
        o.addProperty("exam_id", String.valueOf(e.get("id").getAsInt()));
        o.addProperty("eu_id", e.get("id").getAsInt());
        o.addProperty("fraction_sum", String.valueOf(fractionSum(e)));
        o.addProperty("objective_sum", Out.getString(e, "objective_scores", "0"));
        o.addProperty("subjective_sum", state == DONE ? Out.getString(e, "subjective_scores", "0") : "--");
        o.addProperty("scores", state == DONE ? Out.getString(e, "scores", "0") : "--");
        o.addProperty("passing_grade", 60);
        o.addProperty("used_time", "");
        return Out.ok(o);
    }

    /** A picture of an essay answer (multipart field "file"), kept; the full address answered serves it back. */
    private JsonElement upload(Call c) {
        c.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("path", "{base}" + store.keep(c.fileNames.get("file"), c.requireFile("file")));
        return Out.ok("上传成功", o);
    }

    // ------------------------------------------------------------------ helpers

    /** The user's paper by id; 404 when there is none. */
    private JsonObject paper(Call c, int id) {
        int uid = c.requireUser().get("id").getAsInt();
        JsonObject e = store.byId("exams", "id", id);
        if (e == null || Out.getInt(e, "user_id", 0) != uid) {
            throw new Out.Fail(404, "作业不存在");
        }
        return e;
    }

    private void requireOpen(JsonObject e) {
        if (e.get("end_at").getAsLong() < Instant.now().getEpochSecond()) {
            throw new Out.Fail(400, "该作业已过提交时间");
        }
    }

    private static int fractionSum(JsonObject e) {
        int sum = 0;
        for (JsonElement q : e.getAsJsonArray("questions")) {
            sum += Out.getInt(q.getAsJsonObject(), "fraction", 0);
        }
        return sum;
    }
}
