/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Endpoints of the home module (MainApiService): app config, notice state, subjects, grades,
 * course types, banners, the home course list and the user's courses and lessons.
 */
final class MainApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Store store;

    MainApi(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.route("GET", "api/app/webConfig", c -> Out.ok(store.config()));
        s.route("GET", "api/app/message/getMessage/getNewMessage", this::newMessage);
        s.route("GET", "api/app/attribute/subject", this::subjects);
        s.route("GET", "api/app/attribute/coursetype", this::courseTypes);
        s.route("GET", "api/app/attribute/map", c -> Out.ok(store.arr("grade_maps")));
        s.route("GET", "api/app/attribute/grade", this::grades);
        s.route("GET", "api/banner/type={type}", this::banners);
        s.route("GET", "api/app/home/course", this::homeCourses);
        s.route("GET", "api/app/myCourse/apptype", this::myLessons);
        s.route("GET", "api/app/myCoursePc/type={type}", this::myCourses);
        s.route("GET", "api/app/index/search", this::fuzzySearch);
        s.route("GET", "api/app/courseClassify", c -> Out.ok(classifies()));
        s.route("GET", "api/app/courseBasisOpts", c -> Out.ok(courseOptions()));
        s.route("GET", "api/app/teacher", this::teacherList);
        s.route("POST", "api/app/courseBasis", this::courseBasis);
    }

    // ------------------------------------------------------------------ search and course filter

    /** Titles of the courses whose title holds the keyword (the grade's courses when grade_id is set): FuzzySearchBean. */
    private JsonElement fuzzySearch(Call c) {
        String title = c.param("title", "").trim().toLowerCase();
        int grade = c.intParam("grade_id", 0);
        JsonArray out = new JsonArray();
        for (JsonObject course : store.objects("courses")) {
            if (out.size() < 10 && !title.isEmpty() && Out.getString(course, "title", "").toLowerCase().contains(title)
                    && (grade == 0 || Out.contains(course.getAsJsonArray("grade_ids"), grade))) {
                out.add(Out.pick(course, "id", "title"));
            }
        }
        return Out.ok(out);
    }

    /** Course classifies: one per subject, its children the course types that subject has (id = subject * 100 + type). */
    private JsonArray classifies() {
        JsonArray out = new JsonArray();
        for (JsonObject subject : store.objects("subjects")) {
            int sid = subject.get("id").getAsInt();
            JsonObject top = new JsonObject();
            top.addProperty("id", sid);
            top.addProperty("title", subject.get("detail_name").getAsString());
            JsonArray child = new JsonArray();
            for (JsonObject type : store.objects("course_types")) {
                int tid = type.get("id").getAsInt();
                if (tid != 0 && hasCourse(sid, tid)) {
                    JsonObject ch = new JsonObject();
                    ch.addProperty("id", sid * 100 + tid);
                    ch.addProperty("title", type.get("name").getAsString());
                    child.add(ch);
                }
            }
            top.add("child", child);
            out.add(top);
        }
        return out;
    }

    private boolean hasCourse(int subject, int type) {
        for (JsonObject course : store.objects("courses")) {
            if (Out.getInt(course, "subject_id", 0) == subject && Out.getInt(course, "course_type", 0) == type) {
                return true;
            }
        }
        return false;
    }

    private JsonObject courseOptions() {
        JsonObject o = new JsonObject();
        o.add("orderByList", options("order_by", "综合排序", "最新", "最热"));
        JsonArray types = new JsonArray();
        for (JsonObject type : store.objects("course_types")) {
            JsonObject t = new JsonObject();
            t.addProperty("name", type.get("name").getAsString());
            t.addProperty("course_type", type.get("id").getAsInt());
            types.add(t);
        }
        o.add("courseTypeList", types);
        o.add("freeTypeList", options("free_type", "全部", "免费", "付费"));
        return o;
    }

    private static JsonArray options(String key, String... names) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", names[i]);
            o.addProperty(key, i);
            out.add(o);
        }
        return out;
    }

    private JsonElement teacherList(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject t : store.objects("teachers")) {
            JsonObject o = new JsonObject();
            o.addProperty("teacher_id", t.get("teacher_id").getAsInt());
            o.addProperty("name", t.get("teacher_name").getAsString());
            out.add(o);
        }
        return Out.ok(out);
    }

    /**
     * Courses by classify (subject, or subject * 100 + course type), course type, teacher, free (1) or paid (2),
     * ordered by newest (1) or sales (2), 10 a page: ListItemResult of CourseItemListData.
     */
    private JsonElement courseBasis(Call c) {
        int classify = c.intParam("classify_id", 0);
        int type = c.intParam("course_type", 0);
        int teacher = c.intParam("teacher_id", 0);
        int free = c.intParam("free_type", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : store.objects("courses")) {
            int subject = Out.getInt(course, "subject_id", 0);
            int courseType = Out.getInt(course, "course_type", 0);
            int price = Out.getInt(course, "price", 0);
            JsonArray teachers = course.getAsJsonArray("teacher_ids");
            if ((classify == 0 || classify == subject || classify == subject * 100 + courseType)
                    && (type == 0 || type == courseType)
                    && (teacher == 0 || (teachers != null && Out.contains(teachers, teacher)))
                    && (free == 0 || (free == 1) == (price == 0))) {
                found.add(course);
            }
        }
        int order = c.intParam("order_by", 0);
        if (order == 1) {
            found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        } else if (order == 2) {
            found.sort((a, b) -> Out.getInt(b, "sales_num", 0) - Out.getInt(a, "sales_num", 0));
        }
        JsonArray all = new JsonArray();
        for (JsonObject course : found) {
            JsonObject o = Out.pick(course, "id", "title", "course_cover", "price", "sales_num", "course_type", "is_has_coupon");
            o.addProperty("course_classify_id", Out.getInt(course, "subject_id", 0));
            o.addProperty("browse_num", Out.getInt(course, "sales_num", 0));
            o.addProperty("teacher_name", teacherNames(teachers(course)));
            all.add(o);
        }
        return Out.items(Out.page(all, c, 10));
    }

    // ------------------------------------------------------------------ notice

    /**
     * The newest message of each kind for the user and whether any is unread:
     * {is_new, message:{system, course, order}} (classify 1 = platform, 2 = course, 3 = order).
     */
    private JsonElement newMessage(Call c) {
        JsonObject user = c.requireUser();
        int uid = user.get("id").getAsInt();
        JsonObject[] newest = new JsonObject[4];
        int isNew = 0;
        for (JsonObject m : store.objects("messages")) {
            if (Out.getInt(m, "user_id", 0) != uid) {
                continue;
            }
            int kind = Out.getInt(m, "classify", 0);
            if (kind < 1 || kind > 3) {
                continue;
            }
            if (Out.getInt(m, "is_new", 0) == 1) {
                isNew = 1;
            }
            if (newest[kind] == null || m.get("created_at").getAsLong() >= newest[kind].get("created_at").getAsLong()) {
                newest[kind] = m;
            }
        }
        JsonObject message = new JsonObject();
        message.add("system", messageView(newest[1]));
        message.add("course", messageView(newest[2]));
        message.add("order", messageView(newest[3]));
        JsonObject data = new JsonObject();
        data.addProperty("is_new", isNew);
        data.add("message", message);
        return Out.ok(data);
    }

    static JsonElement messageView(JsonObject m) {
        if (m == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        JsonObject o = Out.pick(m, "id", "message_info", "is_new", "classify");
        o.addProperty("message_classify", Out.getInt(m, "classify", 0));
        o.addProperty("created_at", String.valueOf(m.get("created_at").getAsLong()));
        return o;
    }

    // ------------------------------------------------------------------ attributes

    /**
     * Subjects {no_data, list:[{id, detail_name}]}: with type 1 and a grade, those taught in that grade; no grade (0)
     * gives every subject and no_data 2. With no_all=0 a "全部" entry (id 0) comes first.
     */
    private JsonElement subjects(Call c) {
        int grade = c.intParam("grade_id", 0);
        JsonArray list = new JsonArray();
        if ("0".equals(c.param("no_all"))) {
            JsonObject all = new JsonObject();
            all.addProperty("id", 0);
            all.addProperty("detail_name", "全部");
            list.add(all);
        }
        for (JsonObject s : store.objects("subjects")) {
            JsonArray gs = s.getAsJsonArray("grade_ids");
            if (c.intParam("type", 1) != 1 || grade == 0 || gs == null || Out.contains(gs, grade)) {
                list.add(Out.pick(s, "id", "detail_name"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("no_data", grade == 0 ? 2 : 1);
        data.add("list", list);
        return Out.ok(data);
    }

    /**
     * Course types [{id, name}], "全部" (id 0) first. With type 1 and a grade, only the types that
     * grade has courses of.
     */
    private JsonElement courseTypes(Call c) {
        int type = c.intParam("type", 0);
        int grade = c.intParam("grade_id", 0);
        JsonArray list = new JsonArray();
        for (JsonObject t : store.objects("course_types")) {
            int id = t.get("id").getAsInt();
            if (id != 0 && type == 1 && grade != 0 && !gradeHasType(grade, id)) {
                continue;
            }
            list.add(Out.pick(t, "id", "name"));
        }
        return Out.ok(list);
    }

    private boolean gradeHasType(int grade, int type) {
        for (JsonObject course : store.objects("courses")) {
            if (Out.getInt(course, "course_type", 0) == type && Out.contains(course.getAsJsonArray("grade_ids"), grade)) {
                return true;
            }
        }
        return false;
    }

    /** Every grade, flat [{id, detail_name}]; unless no_all=1 a "全部" entry (id 0) comes first. */
    private JsonElement grades(Call c) {
        JsonArray list = new JsonArray();
        if (!"1".equals(c.param("no_all"))) {
            JsonObject all = new JsonObject();
            all.addProperty("id", 0);
            all.addProperty("detail_name", "全部");
            list.add(all);
        }
        list.addAll(store.grades());
        return Out.ok(list);
    }

    /** Shown banners of one type (banner_type_id), ordered by sorc. */
    private JsonElement banners(Call c) {
        int type = c.intPath("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : store.objects("banners")) {
            if (Out.getInt(b, "banner_type_id", 0) == type && Out.getInt(b, "status", 1) == 1) {
                found.add(b);
            }
        }
        found.sort((a, b) -> Integer.compare(Out.getInt(a, "sorc", 0), Out.getInt(b, "sorc", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject b : found) {
            list.add(b.deepCopy());
        }
        return Out.ok(list);
    }

    // ------------------------------------------------------------------ courses

    /**
     * The course list of the home page and the search: filters grade_id, subject_id, course_type
     * (empty or 0 = any) and title (keyword in the title), paged by page / limit.
     */
    private JsonElement homeCourses(Call c) {
        int grade = c.intParam("grade_id", 0);
        int subject = c.intParam("subject_id", 0);
        int type = c.intParam("course_type", 0);
        String title = c.param("title", "").trim().toLowerCase();
        JsonArray all = new JsonArray();
        for (JsonObject course : store.objects("courses")) {
            if (grade != 0 && !Out.contains(course.getAsJsonArray("grade_ids"), grade)) {
                continue;
            }
            if (subject != 0 && Out.getInt(course, "subject_id", 0) != subject) {
                continue;
            }
            if (type != 0 && Out.getInt(course, "course_type", 0) != type) {
                continue;
            }
            if (!title.isEmpty() && !Out.getString(course, "title", "").toLowerCase().contains(title)) {
                continue;
            }
            all.add(courseView(course));
        }
        return Out.list(Out.page(all, c, 10));
    }

    /** A course as the lists show it (IndexBean.DataBean and the other course item beans). */
    JsonObject courseView(JsonObject course) {
        JsonObject o = Out.pick(course, "id", "title", "subtitle", "course_type", "subject_id", "grade_ids",
                "price", "old_price", "sales_num", "store_num", "periods_num", "address", "start_play", "end_play",
                "course_cover", "is_has_coupon", "chapter_count");
        o.addProperty("class_num", Out.getInt(course, "periods_num", 0));
        JsonArray grades = course.getAsJsonArray("grade_ids");
        o.addProperty("grade_id", grades != null && grades.size() > 0 ? grades.get(0).getAsInt() : 0);
        JsonArray teachers = teachers(course);
        o.add("teachers", teachers);
        o.addProperty("teacher_name", teacherNames(teachers));
        return o;
    }

    JsonArray teachers(JsonObject course) {
        JsonArray out = new JsonArray();
        JsonArray ids = course.getAsJsonArray("teacher_ids");
        if (ids == null) {
            return out;
        }
        for (JsonElement id : ids) {
            JsonObject t = store.teacher(id.getAsInt());
            if (t != null) {
                JsonObject v = Out.pick(t, "teacher_id", "teacher_name", "avatar", "teacher_info");
                v.addProperty("type", 1);
                out.add(v);
            }
        }
        return out;
    }

    private static String teacherNames(JsonArray teachers) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement t : teachers) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(t.getAsJsonObject().get("teacher_name").getAsString());
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ my courses and lessons

    /**
     * The user's lessons on the day of "time" (epoch seconds, default now) and the days of that
     * month that have lessons: {list:[lesson...], timeList:["yyyy-MM-dd"...]}.
     */
    private JsonElement myLessons(Call c) {
        JsonObject user = c.requireUser();
        long time = c.intParam("time", (int) (System.currentTimeMillis() / 1000));
        LocalDate day = Instant.ofEpochSecond(time).atZone(store.zone()).toLocalDate();
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> lessons = new ArrayList<>();
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject uc : store.objects("user_courses")) {
            if (Out.getInt(uc, "user_id", 0) != user.get("id").getAsInt()) {
                continue;
            }
            JsonObject course = store.course(Out.getInt(uc, "course_id", 0));
            if (course == null) {
                continue;
            }
            for (JsonObject l : store.objects("lessons")) {
                if (l.get("course_id").getAsInt() != course.get("id").getAsInt()) {
                    continue;
                }
                LocalDate d = Instant.ofEpochSecond(l.get("start_play").getAsLong()).atZone(store.zone()).toLocalDate();
                if (d.getYear() == day.getYear() && d.getMonth() == day.getMonth()) {
                    days.add(d.format(DAY));
                }
                if (d.equals(day)) {
                    lessons.add(lessonView(l, course, now));
                }
            }
        }
        lessons.sort((a, b) -> Long.compare(a.get("start_play").getAsLong(), b.get("start_play").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject l : lessons) {
            list.add(l);
        }
        JsonArray timeList = new JsonArray();
        for (String d : days) {
            timeList.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("timeList", timeList);
        return Out.ok(data);
    }

    /** A lesson as LiveItemBean; play_type 1 = not started, 2 = live now, 3 = ended. */
    private JsonObject lessonView(JsonObject l, JsonObject course, long now) {
        long start = l.get("start_play").getAsLong();
        long end = l.get("end_play").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("shop_id", course.get("id").getAsInt());
        o.addProperty("course_chapter_id", l.get("id").getAsInt());
        o.addProperty("start_play", start);
        o.addProperty("end_play", end);
        o.addProperty("name", Out.getString(l, "name", ""));
        o.addProperty("title", Out.getString(course, "title", ""));
        o.addProperty("course_cover", Out.getString(course, "course_cover", ""));
        o.addProperty("teacher_name", teacherNames(teachers(course)));
        o.addProperty("course_type", Out.getInt(course, "course_type", 0));
        o.addProperty("play_type", now < start ? 1 : now < end ? 2 : 3);
        o.addProperty("address", Out.getString(course, "address", ""));
        o.addProperty("is_playback", Out.getInt(l, "is_playback", 0));
        return o;
    }

    /** The user's courses (type 0 = all, else that course_type), newest purchase first, in data.list. */
    private JsonElement myCourses(Call c) {
        JsonObject user = c.requireUser();
        int type = c.intPath("type");
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> owned = new ArrayList<>();
        for (JsonObject uc : store.objects("user_courses")) {
            if (Out.getInt(uc, "user_id", 0) == user.get("id").getAsInt()) {
                owned.add(uc);
            }
        }
        owned.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject uc : owned) {
            JsonObject course = store.course(Out.getInt(uc, "course_id", 0));
            if (course == null || (type != 0 && Out.getInt(course, "course_type", 0) != type)) {
                continue;
            }
            all.add(myCourseView(uc, course, now));
        }
        return Out.items(Out.page(all, c, 100));
    }

    /** A bought course as MyLearnItemBean. */
    private JsonObject myCourseView(JsonObject uc, JsonObject course, long now) {
        int id = course.get("id").getAsInt();
        int done = 0;
        for (JsonObject l : store.objects("lessons")) {
            if (l.get("course_id").getAsInt() == id && l.get("end_play").getAsLong() <= now) {
                done++;
            }
        }
        int rate = Out.getInt(uc, "chapter_rate", 0);
        JsonObject o = Out.pick(course, "id", "title", "subtitle", "course_type", "price", "course_cover",
                "periods_num", "chapter_count", "address");
        o.addProperty("shop_id", id);
        o.addProperty("order_id", Out.getInt(uc, "order_id", 0));
        o.addProperty("start_time", course.get("start_play").getAsLong());
        o.addProperty("end_time", course.get("end_play").getAsLong());
        o.addProperty("start_play_date", course.get("start_play").getAsLong());
        o.addProperty("end_play_date", course.get("end_play").getAsLong());
        o.addProperty("sales_base", Out.getInt(course, "sales_num", 0));
        o.addProperty("created_at", String.valueOf(uc.get("created_at").getAsLong()));
        o.addProperty("pay_states", Out.getInt(uc, "pay_states", 1));
        o.addProperty("for_chapter_count", done);
        o.addProperty("chapter_rate", (float) rate);
        o.addProperty("study_rate", rate + "%");
        o.addProperty("is_homework", 0);
        JsonArray teachers = teachers(course);
        o.add("teachers", teachers);
        o.addProperty("teacher_name", teacherNames(teachers));
        return o;
    }
}
