/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the course module (CourseApiService) and of the course detail's framework parts
 * (comments, coupon collect): course detail, associated packages and system courses, the outline,
 * "my course" chapters, video / live-room tokens, subject and year lists, the order notice QR.
 *
 * Seed (stubs/server/seed/course.json): course_details (extra fields of a base course, by course_id;
 * "contains" lists the courses of a system course, "spell" a group buy), course_chapters (a course's
 * chapter groups: "lessons" refers to base lessons, else the course_periods with that chapter_id),
 * course_periods (recorded videos), course_datums (files, served under files/{name} from their
 * "content"), course_coupons, course_notices,
 * live_rooms (the room a live lesson is held in), course_config, comments and comment_tags (by
 * type, 1 = course, and basis_id). Video tokens are the ones the player service (DownApi,
 * "down_videos") accepts. play_type of a live lesson: 1 not started, 2 live now, 3 ended without
 * replay, 4 replay ready; course pay_states 5 refunding, 6 refunded.
 */
final class CourseApi {

    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("MM-dd HH:mm");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");

    private final Store store;
    private final MainApi main;

    CourseApi(Store store) {
        this.store = store;
        this.main = new MainApi(store);
        for (JsonObject m : store.objects("comments")) {
            if (!m.has("created_at")) {
                m.addProperty("created_at", store.epoch(Out.getInt(m, "day", 0), "10:00"));
            }
        }
    }

    void register(BackendServer s) {
        s.route("GET", "api/app/courseInfo/basis_id={id}/st={st}", this::courseInfo);
        s.route("POST", "api/app/getLinkList/{id}/st={st}", this::linkList);
        s.route("POST", "api/app/getSysCourseInfo/{id}", this::systemCourse);
        s.route("GET", "api/app/getAppRoomNewCode/chapter_id={id}", this::token);
        s.route("POST", "api/app/getAppRoomCodeBatch", this::tokens);
        s.route("POST", "api/app/myCourseDetail", this::myCourseDetail);
        s.route("GET", "api/app/exam/newExamClassId", this::newExamClassId);
        s.route("GET", "api/app/subjectCourseList/subject_id={id}", this::subjectCourses);
        s.route("GET", "api/app/courseBasis/classify_id={type}", this::coursesByYear);
        s.route("POST", "api/order/notice/{id}", this::notice);
        s.route("POST", "api/app/getAllCommentByType", this::comments);
        s.route("POST", "api/app/commenttag/{id}", this::commentTags);
        s.route("GET", "api/app/getUserCoupon/{id}", this::collectCoupon);
        s.raw("GET", "course/detail/{id}", this::detailPage);
        s.raw("GET", "app/study/report.html", this::reportPage);
        s.raw("GET", "files/{name}", this::datumFile);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ------------------------------------------------------------------ look-ups

    private JsonObject course(int id) {
        JsonObject course = store.course(id);
        if (course == null) {
            throw new Out.Fail(404, "课程不存在");
        }
        return course;
    }

    /** The course_details record of a course, or an empty object. */
    private JsonObject details(int courseId) {
        JsonObject d = store.byId("course_details", "course_id", courseId);
        return d == null ? new JsonObject() : d;
    }

    /** The user's record of a course (user_courses), or null. */
    private JsonObject owned(JsonObject user, int courseId) {
        if (user == null) {
            return null;
        }
        int uid = user.get("id").getAsInt();
        for (JsonObject uc : store.objects("user_courses")) {
            if (Out.getInt(uc, "user_id", 0) == uid && Out.getInt(uc, "course_id", 0) == courseId) {
                return uc;
            }
        }
        return null;
    }

    private static boolean refunded(JsonObject uc) {
        int states = uc == null ? 0 : Out.getInt(uc, "pay_states", 1);
        return states == 5 || states == 6;
    }

    private static boolean bought(JsonObject uc) {
        return uc != null && !refunded(uc);
    }

    /** The base lessons of a course, by start time. */
    private List<JsonObject> lessons(int courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.objects("lessons")) {
            if (l.get("course_id").getAsInt() == courseId) {
                out.add(l);
            }
        }
        out.sort((a, b) -> Long.compare(a.get("start_play").getAsLong(), b.get("start_play").getAsLong()));
        return out;
    }

    private JsonObject lesson(int id) {
        return store.byId("lessons", "id", id);
    }

    private JsonObject period(int id) {
        return store.byId("course_periods", "id", id);
    }

    private static int playType(JsonObject lesson, long now) {
        if (now < lesson.get("start_play").getAsLong()) {
            return 1;
        }
        if (now < lesson.get("end_play").getAsLong()) {
            return 2;
        }
        return Out.getInt(lesson, "is_playback", 0) == 1 ? 4 : 3;
    }

    /** One chapter group: its record and its items (lessons merged with the chapter's extras, or periods). */
    private static final class Chapter {
        final int id;
        final String title;
        final List<JsonObject> items = new ArrayList<>();

        Chapter(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** The chapter groups of a course; lessons without chapter records form one group. */
    private List<Chapter> chapters(JsonObject course) {
        int courseId = course.get("id").getAsInt();
        List<Chapter> out = new ArrayList<>();
        for (JsonObject ch : store.objects("course_chapters")) {
            if (Out.getInt(ch, "course_id", 0) != courseId) {
                continue;
            }
            Chapter chapter = new Chapter(ch.get("id").getAsInt(), Out.getString(ch, "title", ""));
            if (ch.has("lessons")) {
                for (JsonElement ref : ch.getAsJsonArray("lessons")) {
                    JsonObject l = lesson(ref.getAsJsonObject().get("id").getAsInt());
                    if (l != null) {
                        JsonObject item = l.deepCopy();
                        for (Map.Entry<String, JsonElement> e : ref.getAsJsonObject().entrySet()) {
                            item.add(e.getKey(), e.getValue());
                        }
                        chapter.items.add(item);
                    }
                }
            } else {
                for (JsonObject p : store.objects("course_periods")) {
                    if (Out.getInt(p, "chapter_id", 0) == chapter.id) {
                        chapter.items.add(p);
                    }
                }
            }
            out.add(chapter);
        }
        if (out.isEmpty()) {
            List<JsonObject> ls = lessons(courseId);
            if (!ls.isEmpty()) {
                Chapter all = new Chapter(courseId * 10, "课程目录");
                all.items.addAll(ls);
                out.add(all);
            }
        }
        return out;
    }

    private static boolean isLesson(JsonObject item) {
        return item.has("start_play");
    }

    /** The replay, recorded video or live room of a lesson / period, from the seed. */
    private JsonObject findBy(String key, String field, long value) {
        for (JsonObject o : store.objects(key)) {
            if (o.has(field) && o.get(field).getAsLong() == value) {
                return o;
            }
        }
        return null;
    }

    /** A lesson or period as the outline, the chapter list and the system tree show it. */
    private JsonObject itemView(JsonObject item, JsonObject course, Chapter chapter, int serial, boolean buy, long now) {
        JsonObject o = new JsonObject();
        int id = item.get("id").getAsInt();
        boolean free = Out.getInt(item, "is_free", 0) == 1;
        o.addProperty("id", id);
        o.addProperty("period_id", Out.getInt(item, "period_id", id));
        o.addProperty("parent_id", String.valueOf(chapter.id));
        o.addProperty("serial_num", serial);
        o.addProperty("basis_title", Out.getString(course, "title", ""));
        o.addProperty("chapter_title", chapter.title);
        o.addProperty("course_type", Out.getInt(course, "course_type", 0));
        o.addProperty("is_free", free ? 1 : 0);
        o.addProperty("is_try_see", free ? 1 : 0);
        o.addProperty("is_buy", buy || free ? 1 : 0);
        if (isLesson(item)) {
            long start = item.get("start_play").getAsLong();
            long end = item.get("end_play").getAsLong();
            int playType = playType(item, now);
            o.addProperty("periods_title", Out.getString(item, "name", ""));
            o.addProperty("type", 1);
            o.addProperty("play_type", playType);
            o.addProperty("start_play", Instant.ofEpochSecond(start).atZone(store.zone()).format(DAY_TIME));
            o.addProperty("end_play", Instant.ofEpochSecond(end).atZone(store.zone()).format(CLOCK));
            o.addProperty("is_playback", Out.getInt(item, "is_playback", 0));
            o.addProperty("is_download", playType == 4 && findBy("down_videos", "lesson_id", id) != null ? 1 : 0);
            o.addProperty("video_id", "");
        } else {
            o.addProperty("periods_title", Out.getString(item, "title", ""));
            o.addProperty("type", 2);
            o.addProperty("play_type", 0);
            o.addProperty("is_playback", 0);
            o.addProperty("is_download", Out.getInt(item, "is_download", 0));
            o.addProperty("video_id", Out.getString(item, "video_id", ""));
        }
        return o;
    }

    // ------------------------------------------------------------------ course detail

    /** The course detail (CourseInfoBean); st = 1 when the app has a user, who then gets is_buy / is_collect. */
    private JsonElement courseInfo(Call c) {
        JsonObject course = course(c.intPath("id"));
        int id = course.get("id").getAsInt();
        int type = Out.getInt(course, "course_type", 0);
        JsonObject user = c.user;
        JsonObject uc = owned(user, id);
        long now = now();
        JsonObject d = details(id);

        JsonObject info = Out.pick(course, "id", "title", "subtitle", "course_type", "course_cover", "price", "old_price",
                "sales_num", "store_num", "start_play", "end_play", "address", "is_has_coupon", "chapter_count");
        int price = Out.getInt(course, "price", 0);
        info.addProperty("vip_price", Out.getInt(d, "vip_price", price));
        info.addProperty("is_setvip", Out.getInt(d, "is_setvip", 0));
        info.addProperty("need_address", Out.getInt(d, "need_address", 0));
        info.addProperty("material_name", Out.getString(d, "material_name", ""));
        info.addProperty("note", Out.getString(d, "note", ""));
        info.addProperty("browse_num", Out.getInt(d, "browse_num", 0));
        // sign-up is open (is_signup 1) with seats left (capacity_num) unless course_details says otherwise
        int stock = Out.getInt(course, "store_num", 0);
        info.addProperty("capacity_num", Out.getInt(d, "capacity_num", stock > 0 ? stock : 999));
        info.addProperty("is_signup", Out.getInt(d, "is_signup", 1));
        info.addProperty("is_free", price == 0 ? 1 : 0);
        info.addProperty("is_buy", bought(uc) ? 1 : 0);
        info.addProperty("pay_states", uc == null ? 0 : Out.getInt(uc, "pay_states", 1));
        info.addProperty("is_vip", user == null ? 0 : Out.getInt(user, "is_vip", 0));
        info.addProperty("is_collect", user != null && collected(user, id) ? 1 : 0);
        info.addProperty("start_play_date", course.get("start_play").getAsLong());
        info.addProperty("end_play_date", course.get("end_play").getAsLong());
        info.addProperty("appDetailUrl", "{base}course/detail/" + id);
        List<JsonObject> lessons = lessons(id);
        info.addProperty("chapter_id", lessons.isEmpty() ? 0 : lessons.get(0).get("id").getAsInt());
        info.addProperty("is_playback", lessons.isEmpty() ? 0 : Out.getInt(lessons.get(0), "is_playback", 0));

        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("teachers", teachers(course, d));
        data.add("datum", datums(id));
        data.add("couponList", coupons(course, user));
        data.add("spellGroup", spell(d, now));
        JsonArray list = new JsonArray();
        for (Chapter ch : chapters(course)) {
            JsonObject group = new JsonObject();
            group.addProperty("id", ch.id);
            group.addProperty("title", ch.title);
            group.addProperty("course_type", type);
            JsonArray child = new JsonArray();
            for (int i = 0; i < ch.items.size(); i++) {
                child.add(itemView(ch.items.get(i), course, ch, i + 1, bought(uc), now));
            }
            group.add("child", child);
            list.add(group);
        }
        data.add("list", list);
        data.add("room_info", (type == 1 || type == 4) ? roomInfo(course, lessons, now) : JsonNull.INSTANCE);
        if (type == 9) {
            JsonArray contained = new JsonArray();
            int sum = 0;
            for (JsonObject part : contained(d)) {
                contained.add(containedView(part));
                sum += Out.getInt(part, "price", 0);
            }
            data.add("course", contained);
            info.addProperty("save_price", Math.max(0, sum - price));
        }
        return Out.ok(data);
    }

    private boolean collected(JsonObject user, int courseId) {
        int uid = user.get("id").getAsInt();
        for (JsonObject f : store.objects("collects")) {
            int t = Out.getInt(f, "type", 0);
            if (Out.getInt(f, "user_id", 0) == uid && (t == 1 || t == 6) && Out.getInt(f, "basis_id", 0) == courseId) {
                return true;
            }
        }
        return false;
    }

    /** Teachers (type 1) and assistants (type 2, course_details.assistant_ids). */
    private JsonArray teachers(JsonObject course, JsonObject d) {
        JsonArray out = main.teachers(course);
        JsonArray assistants = d.getAsJsonArray("assistant_ids");
        if (assistants != null) {
            for (JsonElement a : assistants) {
                JsonObject t = store.teacher(a.getAsInt());
                if (t != null) {
                    JsonObject v = Out.pick(t, "teacher_id", "teacher_name", "avatar", "teacher_info");
                    v.addProperty("type", 2);
                    out.add(v);
                }
            }
        }
        return out;
    }

    private JsonArray datums(int courseId) {
        JsonArray out = new JsonArray();
        for (JsonObject f : store.objects("course_datums")) {
            if (Out.getInt(f, "course_id", 0) == courseId) {
                out.add(Out.pick(f, "id", "title", "file_url", "genre", "sizes", "is_free", "is_download"));
            }
        }
        return out;
    }

    /** A course file (course_datums file_url {base}files/{name}): its content text, typed by its name. */
    private BackendServer.Reply datumFile(Call c) {
        for (JsonObject f : store.objects("course_datums")) {
            if (Out.getString(f, "file_url", "").equals("{base}files/" + c.path("name"))) {
                return BackendServer.Reply.file(c.path("name"), Out.getString(f, "content", "").getBytes(StandardCharsets.UTF_8));
            }
        }
        return BackendServer.Reply.file(c.path("name"), null);
    }

    /** Coupons of the course's subject when the course has coupons; is_can_get 0 once the user holds one. */
    private JsonArray coupons(JsonObject course, JsonObject user) {
        JsonArray out = new JsonArray();
        if (Out.getInt(course, "is_has_coupon", 0) != 1) {
            return out;
        }
        for (JsonObject cp : store.objects("course_coupons")) {
            if (Out.getInt(cp, "subject_id", 0) != Out.getInt(course, "subject_id", -1)) {
                continue;
            }
            JsonObject o = Out.pick(cp, "name", "valid_type", "valid_day", "classfiy_name");
            o.addProperty("id", String.valueOf(cp.get("id").getAsInt()));
            o.addProperty("account", String.valueOf(Out.getInt(cp, "account", 0)));
            o.addProperty("threshold", String.valueOf(Out.getInt(cp, "threshold", 0)));
            o.addProperty("is_can_get", user != null && holds(user, cp.get("id").getAsInt()) ? 0 : 1);
            out.add(o);
        }
        return out;
    }

    private boolean holds(JsonObject user, int couponId) {
        for (JsonObject h : store.objects("coupon_holdings")) {
            if (Out.getInt(h, "user_id", 0) == user.get("id").getAsInt() && Out.getInt(h, "coupon_id", 0) == couponId) {
                return true;
            }
        }
        return false;
    }

    /** The running group buy (GroupBuyBean) of course_details.spell, or null. */
    private JsonElement spell(JsonObject d, long now) {
        JsonObject sp = d.getAsJsonObject("spell");
        if (sp == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject o = Out.pick(sp, "spell_id", "spell_price", "user_num");
        o.addProperty("end_time", now + Out.getInt(sp, "end_day", 1) * 86400L);
        JsonArray groups = new JsonArray();
        JsonArray seeds = sp.getAsJsonArray("groups");
        if (seeds != null) {
            for (JsonElement e : seeds) {
                JsonObject g = e.getAsJsonObject();
                JsonObject leader = store.userById(Out.getInt(g, "user_id", 0));
                JsonObject v = new JsonObject();
                v.addProperty("id", Out.getInt(g, "id", 0));
                v.addProperty("lack_num", Out.getInt(g, "lack_num", 1));
                v.addProperty("end_time", now + Out.getInt(g, "end_day", 1) * 86400L);
                v.addProperty("user_nickname", leader == null ? "" : Out.getString(leader, "user_nickname", ""));
                v.addProperty("avatar", leader == null ? "" : Out.getString(leader, "avatar", ""));
                groups.add(v);
            }
        }
        o.add("groupList", groups);
        return o;
    }

    /** The lesson a live / public course is at: live now (2), else the next one (1), else the last (3 / 4). */
    private JsonElement roomInfo(JsonObject course, List<JsonObject> lessons, long now) {
        if (lessons.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject at = null;
        for (JsonObject l : lessons) {
            int pt = playType(l, now);
            if (pt == 2 || (pt == 1 && (at == null || playType(at, now) != 2))) {
                at = l;
                if (pt == 2) {
                    break;
                }
            }
        }
        if (at == null) {
            at = lessons.get(lessons.size() - 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("course_chapter_id", at.get("id").getAsInt());
        o.addProperty("play_type", playType(at, now));
        int parent = 0;
        for (Chapter ch : chapters(course)) {
            for (JsonObject item : ch.items) {
                if (item.get("id").getAsInt() == at.get("id").getAsInt()) {
                    parent = ch.id;
                }
            }
        }
        o.addProperty("parent_id", parent);
        return o;
    }

    /** The courses a system course (type 9) contains (course_details.contains). */
    private List<JsonObject> contained(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray ids = d.getAsJsonArray("contains");
        if (ids != null) {
            for (JsonElement e : ids) {
                JsonObject part = store.course(e.getAsInt());
                if (part != null) {
                    out.add(part);
                }
            }
        }
        return out;
    }

    /** A contained course as CourseInfoBean.CourseItem (id, sales and times as text). */
    private JsonObject containedView(JsonObject part) {
        JsonObject o = Out.pick(part, "title", "course_type", "price", "old_price", "is_has_coupon", "address", "periods_num");
        o.addProperty("id", String.valueOf(part.get("id").getAsInt()));
        o.addProperty("sales_num", String.valueOf(Out.getInt(part, "sales_num", 0)));
        o.addProperty("start_play", String.valueOf(part.get("start_play").getAsLong()));
        o.addProperty("end_play", String.valueOf(part.get("end_play").getAsLong()));
        o.add("teachers", main.teachers(part));
        return o;
    }

    /** A course as the system and associated beans read it (camel-cased fields are mapped by the beans). */
    private JsonObject fullCourseView(JsonObject course) {
        JsonObject o = Out.pick(course, "id", "title", "subtitle", "course_type", "course_cover", "price", "old_price",
                "sales_num", "store_num", "periods_num", "chapter_count", "start_play", "end_play", "subject_id");
        JsonObject d = details(course.get("id").getAsInt());
        o.addProperty("vip_price", Out.getInt(d, "vip_price", Out.getInt(course, "price", 0)));
        o.addProperty("need_address", Out.getInt(d, "need_address", 0));
        o.addProperty("note", Out.getString(d, "note", ""));
        JsonArray teachers = main.teachers(course);
        o.add("teachers", teachers);
        StringBuilder names = new StringBuilder();
        for (JsonElement t : teachers) {
            names.append(names.length() > 0 ? " " : "").append(t.getAsJsonObject().get("teacher_name").getAsString());
        }
        o.addProperty("teacher_name", names.toString());
        return o;
    }

    /** The packages (system courses) that contain the course, with their price and saving. */
    private JsonElement linkList(Call c) {
        int id = course(c.intPath("id")).get("id").getAsInt();
        JsonArray all = new JsonArray();
        for (JsonObject pack : store.objects("courses")) {
            if (Out.getInt(pack, "course_type", 0) != 9) {
                continue;
            }
            JsonObject d = details(pack.get("id").getAsInt());
            List<JsonObject> parts = contained(d);
            boolean has = false;
            int sum = 0;
            JsonArray courses = new JsonArray();
            for (JsonObject part : parts) {
                has |= part.get("id").getAsInt() == id;
                sum += Out.getInt(part, "price", 0);
                courses.add(fullCourseView(part));
            }
            if (!has) {
                continue;
            }
            int price = Out.getInt(pack, "price", 0);
            JsonObject o = new JsonObject();
            o.addProperty("basis_id", pack.get("id").getAsInt());
            o.addProperty("course_price", price);
            o.addProperty("save_price", Math.max(0, sum - price));
            o.addProperty("need_address", Out.getInt(d, "need_address", 0));
            o.add("course_list", courses);
            all.add(o);
        }
        return Out.list(Out.page(all, c, 100));
    }

    /** The courses of a system course, each with its chapter tree (public courses: a chapter a lesson). */
    private JsonElement systemCourse(Call c) {
        JsonObject pack = course(c.intPath("id"));
        JsonArray all = new JsonArray();
        if (Out.getInt(pack, "course_type", 0) == 9) {
            JsonObject user = c.user;
            long now = now();
            for (JsonObject part : contained(details(pack.get("id").getAsInt()))) {
                JsonObject o = fullCourseView(part);
                JsonArray chapters = new JsonArray();
                boolean buy = bought(owned(user, pack.get("id").getAsInt())) || bought(owned(user, part.get("id").getAsInt()));
                int type = Out.getInt(part, "course_type", 0);
                if (type == 4) {
                    for (JsonObject l : lessons(part.get("id").getAsInt())) {
                        JsonObject ch = new JsonObject();
                        ch.addProperty("id", l.get("id").getAsInt());
                        ch.addProperty("chapter_title", Out.getString(l, "name", ""));
                        ch.addProperty("course_type", 4);
                        ch.addProperty("start_play", l.get("start_play").getAsLong());
                        ch.addProperty("end_play", l.get("end_play").getAsLong());
                        ch.addProperty("play_type", playType(l, now));
                        ch.add("periods", new JsonArray());
                        chapters.add(ch);
                    }
                } else {
                    for (Chapter chapter : chapters(part)) {
                        JsonObject ch = new JsonObject();
                        ch.addProperty("id", chapter.id);
                        ch.addProperty("chapter_title", chapter.title);
                        ch.addProperty("course_type", type);
                        JsonArray periods = new JsonArray();
                        for (int i = 0; i < chapter.items.size(); i++) {
                            JsonObject item = chapter.items.get(i);
                            JsonObject v = itemView(item, part, chapter, i + 1, buy, now);
                            JsonObject p = Out.pick(v, "id", "chapter_title", "course_type", "is_free", "is_try_see",
                                    "is_download", "play_type", "is_playback", "basis_title", "periods_title");
                            p.addProperty("parent_id", chapter.id);
                            p.addProperty("start_play", isLesson(item) ? item.get("start_play").getAsLong() : 0);
                            p.addProperty("end_play", isLesson(item) ? item.get("end_play").getAsLong() : 0);
                            periods.add(p);
                        }
                        ch.add("periods", periods);
                        chapters.add(ch);
                    }
                }
                o.add("chapter", chapters);
                all.add(o);
            }
        }
        return Out.list(Out.page(all, c, 100));
    }

    // ------------------------------------------------------------------ tokens

    /**
     * The token of one lesson (by its id, "chapter_id"): a live room for a lesson live now, a replay,
     * or a recorded video; only for the course's buyers, or a free lesson / free course.
     */
    private JsonElement token(Call c) {
        JsonObject user = c.requireUser();
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(tokenData(user, c.intPath("id"), now()));
        data.add("list", list);
        data.addProperty("user_name", Out.getString(user, "user_nickname", ""));
        data.addProperty("user_number", String.valueOf(user.get("id").getAsInt()));
        return Out.ok(data);
    }

    /** Tokens of several lessons (chapter_id = "id,id,..."): the ones that can be had; others are left out. */
    private JsonElement tokens(Call c) {
        JsonObject user = c.requireUser();
        JsonArray list = new JsonArray();
        long now = now();
        for (String part : c.param("chapter_id", "").split(",")) {
            int id = Out.toInt(part, 0);
            if (id == 0) {
                continue;
            }
            try {
                list.add(tokenData(user, id, now));
            } catch (Out.Fail skipped) {
                // not playable or not allowed: no token for it
            }
        }
        return Out.ok(list);
    }

    private JsonObject tokenData(JsonObject user, int id, long now) {
        JsonObject item = lesson(id);
        boolean isLesson = item != null;
        if (item == null) {
            item = period(id);
        }
        if (item == null) {
            throw new Out.Fail(404, "课时不存在");
        }
        JsonObject course = course(item.get("course_id").getAsInt());
        JsonObject uc = owned(user, course.get("id").getAsInt());
        if (refunded(uc)) {
            throw new Out.Fail(400, "您已退课，无法观看");
        }
        boolean free = Out.getInt(item, "is_free", 0) == 1 || Out.getInt(course, "price", 0) == 0;
        if (!bought(uc) && !free) {
            throw new Out.Fail(400, "请先购买该课程");
        }
        JsonObject o = new JsonObject();
        o.addProperty("course_chapter_id", String.valueOf(id));
        if (isLesson) {
            o.addProperty("title", Out.getString(item, "name", ""));
            switch (playType(item, now)) {
                case 1:
                    throw new Out.Fail(400, "直播尚未开始");
                case 2: {
                    JsonObject room = findBy("live_rooms", "lesson_id", id);
                    if (room == null) {
                        throw new Out.Fail(400, "直播间暂未开放");
                    }
                    o.addProperty("type", 1);
                    o.addProperty("room_id", String.valueOf(room.get("room_id").getAsLong()));
                    o.addProperty("token", Out.getString(room, "token", ""));
                    return o;
                }
                case 3:
                    throw new Out.Fail(400, "该课程不支持回放");
                default: {
                    JsonObject replay = findBy("down_videos", "lesson_id", id);
                    if (replay == null) {
                        throw new Out.Fail(400, "回放生成中，请稍后观看");
                    }
                    o.addProperty("type", 2);
                    o.addProperty("room_id", String.valueOf(replay.get("room_id").getAsLong()));
                    o.addProperty("session_id", String.valueOf(Out.getInt(replay, "session_id", 0)));
                    o.addProperty("token", Out.getString(replay, "token", ""));
                    return o;
                }
            }
        }
        JsonObject video = findBy("down_videos", "video_id", Out.toInt(Out.getString(item, "video_id", ""), -1));
        if (video == null) {
            throw new Out.Fail(404, "视频不存在");
        }
        o.addProperty("title", Out.getString(item, "title", ""));
        o.addProperty("type", 3);
        o.addProperty("video_id", String.valueOf(video.get("video_id").getAsLong()));
        o.addProperty("token", Out.getString(video, "token", ""));
        return o;
    }

    // ------------------------------------------------------------------ my course

    /** The chapters of a bought course with the order's summary (CourseChapterInfo). */
    private JsonElement myCourseDetail(Call c) {
        JsonObject user = c.requireUser();
        JsonObject course = course(c.intParam("basis_id", 0));
        int id = course.get("id").getAsInt();
        JsonObject uc = owned(user, id);
        if (uc == null) {
            throw new Out.Fail(400, "您还没有购买该课程");
        }
        long now = now();
        JsonObject order = new JsonObject();
        order.addProperty("shop_name", Out.getString(course, "title", ""));
        order.addProperty("periods_num", Out.getInt(course, "chapter_count", 0));
        order.addProperty("sales_num", Out.getInt(course, "sales_num", 0));
        order.addProperty("start_time", course.get("start_play").getAsLong());
        order.addProperty("end_time", course.get("end_play").getAsLong());
        order.addProperty("chapter_rate", String.valueOf(Out.getInt(uc, "chapter_rate", 0)));
        order.addProperty("pay_states", Out.getInt(uc, "pay_states", 1));

        JsonArray detail = new JsonArray();
        int done = 0;
        int type = Out.getInt(course, "course_type", 0);
        for (Chapter ch : chapters(course)) {
            JsonObject w = new JsonObject();
            w.addProperty("id", ch.id);
            w.addProperty("title", ch.title);
            w.addProperty("course_type", type);
            w.addProperty("is_buy", bought(uc) ? 1 : 0);
            JsonArray child = new JsonArray();
            for (int i = 0; i < ch.items.size(); i++) {
                JsonObject item = ch.items.get(i);
                JsonObject v = itemView(item, course, ch, i + 1, bought(uc), now);
                v.addProperty("period_id", String.valueOf(v.get("period_id").getAsInt()));
                v.addProperty("has_homework", Out.getInt(item, "has_homework", 0));
                v.addProperty("has_submit_homework", Out.getInt(item, "has_submit_homework", 0));
                v.addProperty("has_report", Out.getInt(item, "has_report", 0));
                v.addProperty("is_group", item.has("has_homework") ? 1 : 0);
                if (isLesson(item) && item.get("end_play").getAsLong() <= now) {
                    done++;
                }
                child.add(v);
            }
            w.add("child", child);
            detail.add(w);
        }
        JsonObject data = new JsonObject();
        data.add("order_info", order);
        data.addProperty("course_type", type);
        data.addProperty("browse_num", Out.getInt(details(id), "browse_num", 0));
        data.addProperty("chapter_count", Out.getInt(course, "chapter_count", 0));
        data.addProperty("for_chapter_count", done);
        data.addProperty("sales_num", Out.getInt(course, "sales_num", 0));
        data.addProperty("start_play", course.get("start_play").getAsLong());
        data.addProperty("end_play", course.get("end_play").getAsLong());
        data.add("datum", datums(id));
        data.add("detail", detail);
        return Out.ok(data);
    }

    /** The first course id of the new class system (courses from it on use the new homework pages). */
    private JsonElement newExamClassId(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("courseId", Out.getInt(store.obj("course_config"), "new_exam_class_course_id", 0));
        return Out.ok(data);
    }

    // ------------------------------------------------------------------ lists

    /** The courses of a subject (SubjectItemBean), in data.list. */
    private JsonElement subjectCourses(Call c) {
        int subject = c.intPath("id");
        JsonArray all = new JsonArray();
        for (JsonObject course : store.objects("courses")) {
            if (Out.getInt(course, "subject_id", 0) != subject) {
                continue;
            }
            JsonObject v = main.courseView(course);
            JsonObject o = Out.pick(v, "id", "title", "sales_num", "price", "course_type", "teacher_name", "course_cover", "is_has_coupon");
            JsonObject sp = details(course.get("id").getAsInt()).getAsJsonObject("spell");
            o.addProperty("is_has_spell", sp == null ? 0 : 1);
            o.addProperty("spell_price", sp == null ? 0 : Out.getInt(sp, "spell_price", 0));
            all.add(o);
        }
        return Out.items(Out.page(all, c, 100));
    }

    /** Courses of one course type (0 = all) grouped by the year they start: {list:[{year, courseList}]}; one page. */
    private JsonElement coursesByYear(Call c) {
        int type = c.intPath("type");
        Map<String, JsonArray> byYear = new LinkedHashMap<>();
        if (c.intParam("page", 1) <= 1) {
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject course : store.objects("courses")) {
                if (type == 0 || Out.getInt(course, "course_type", 0) == type) {
                    courses.add(course);
                }
            }
            courses.sort((a, b) -> Long.compare(b.get("start_play").getAsLong(), a.get("start_play").getAsLong()));
            for (JsonObject course : courses) {
                long start = course.get("start_play").getAsLong();
                String year = String.valueOf(Instant.ofEpochSecond(start == 0 ? now() : start).atZone(store.zone()).getYear());
                JsonObject o = Out.pick(course, "id", "title", "course_cover");
                o.addProperty("start_play_date", String.valueOf(start));
                byYear.computeIfAbsent(year, k -> new JsonArray()).add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byYear.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("year", e.getKey());
            group.add("courseList", e.getValue());
            list.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Out.ok(data);
    }

    // ------------------------------------------------------------------ after buying

    /**
     * The QR code to show after an order (CodeBean): the order is looked up in the user's courses
     * (order_id), else the id is taken as a course id; null when the course has none.
     */
    private JsonElement notice(Call c) {
        int id = c.intPath("id");
        int courseId = id;
        for (JsonObject uc : store.objects("user_courses")) {
            if (Out.getInt(uc, "order_id", 0) == id) {
                courseId = Out.getInt(uc, "course_id", 0);
            }
        }
        JsonObject n = store.byId("course_notices", "course_id", courseId);
        return Out.ok(n == null ? null : Out.pick(n, "type", "qr_title", "qr_url", "qr_number", "copy_title"));
    }

    // ------------------------------------------------------------------ comments and coupons

    /** One page of comments (type, course_id) with the average score and the tags: {avg_score, tags, list}. */
    private JsonElement comments(Call c) {
        int type = c.intParam("type", 1);
        int basis = c.intParam("course_id", 0);
        List<JsonObject> found = new ArrayList<>();
        double sum = 0;
        for (JsonObject m : store.objects("comments")) {
            if (Out.getInt(m, "type", 1) == type && Out.getInt(m, "basis_id", 0) == basis) {
                found.add(m);
                sum += Double.parseDouble(Out.getString(m, "grade", "0"));
            }
        }
        found.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject m : found) {
            JsonObject o = Out.pick(m, "user_nickname", "avatar", "content", "grade");
            o.addProperty("created_at", String.valueOf(m.get("created_at").getAsLong()));
            all.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("avg_score", found.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / found.size()));
        data.add("tags", tags(type, basis));
        data.add("list", Out.page(all, c, 10).items);
        return Out.ok(data);
    }

    private JsonElement commentTags(Call c) {
        return Out.ok(tags(1, c.intPath("id")));
    }

    private JsonArray tags(int type, int basis) {
        JsonArray out = new JsonArray();
        for (JsonObject t : store.objects("comment_tags")) {
            if (Out.getInt(t, "type", 1) == type && Out.getInt(t, "basis_id", 0) == basis) {
                out.add(Out.pick(t, "name", "count"));
            }
        }
        return out;
    }

    /**
     * Collects a coupon that a detail page offers, a course's (course_coupons) or a book's (books[].coupons, held
     * as type 3), for the user (into coupon_holdings): {is_continue_get: 0}.
     */
    private JsonElement collectCoupon(Call c) {
        JsonObject user = c.requireUser();
        int id = Out.toInt(c.path("id"), 0);
        JsonObject cp = store.byId("course_coupons", "id", id);
        int type = cp != null ? 1 : 3;
        for (JsonObject book : store.objects("books")) {
            for (JsonElement e : book.has("coupons") && cp == null ? book.getAsJsonArray("coupons") : new JsonArray()) {
                if (Out.getInt(e.getAsJsonObject(), "id", 0) == id) {
                    cp = e.getAsJsonObject();
                }
            }
        }
        if (cp == null) {
            throw new Out.Fail(404, "优惠券不存在");
        }
        int couponId = cp.get("id").getAsInt();
        if (holds(user, couponId)) {
            throw new Out.Fail(400, "您已领取过该优惠券");
        }
        int next = 0;
        for (JsonObject h : store.objects("coupon_holdings")) {
            next = Math.max(next, Out.getInt(h, "coupon_user_id", 0));
        }
        long now = now();
        JsonObject h = Out.pick(cp, "name", "account", "valid_type", "valid_day");
        h.addProperty("coupon_user_id", next + 1);
        h.addProperty("coupon_id", couponId);
        h.addProperty("user_id", user.get("id").getAsInt());
        h.addProperty("type", type);
        h.addProperty("classfiy_ids", String.valueOf(Out.getInt(cp, "subject_id", 0)));
        JsonArray names = new JsonArray();
        names.add(Out.getString(cp, "classfiy_name", ""));
        h.add("classfiy_name", names);
        h.addProperty("valid_start", now);
        h.addProperty("valid_end", now + Out.getInt(cp, "valid_day", 30) * 86400L);
        h.addProperty("expire_at", now + Out.getInt(cp, "valid_day", 30) * 86400L);
        h.addProperty("created_at", now);
        h.addProperty("states", 0);
        store.arr("coupon_holdings").add(h);
        JsonObject data = new JsonObject();
        data.addProperty("is_continue_get", 0);
        return Out.ok("领取成功", data);
    }

    // ------------------------------------------------------------------ pages

    /** The course's web detail page (appDetailUrl). */
    private BackendServer.Reply detailPage(Call c) {
        JsonObject course = store.course(Out.toInt(c.path("id"), 0));
        if (course == null) {
            return new BackendServer.Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + Out.getString(course, "title", "") + "</title></head><body><h3>"
                + Out.getString(course, "title", "") + "</h3><p>" + Out.getString(course, "subtitle", "") + "</p><p>"
                + Out.getString(details(course.get("id").getAsInt()), "note", "") + "</p></body></html>";
        return new BackendServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The learning report of a lesson (period_id) for the token's user. */
    private BackendServer.Reply reportPage(Call c) {
        String token = c.param("token", "");
        JsonObject user = store.userByToken(token.startsWith(BackendServer.TOKEN_PREFIX) ? token.substring(BackendServer.TOKEN_PREFIX.length()) : token);
        JsonObject l = lesson(c.intParam("period_id", 0));
        if (user == null || l == null) {
            return new BackendServer.Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>学习报告</title></head><body><h3>" + Out.getString(l, "name", "")
                + "</h3><p>" + Out.getString(user, "user_nickname", "") + " 已完成本节学习</p></body></html>";
        return new BackendServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
