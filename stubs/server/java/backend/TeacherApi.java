/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints of the teacher module (TeacherApiService): the two-level teacher classify, the teacher
 * list of a classify, a teacher's detail and the courses he teaches. Teachers are the seed's
 * "teachers"; "teacher_profiles" adds to each its classify ids, province and a longer description.
 */
final class TeacherApi {

    private final Store store;
    private final MainApi courses;

    TeacherApi(Store store) {
        this.store = store;
        this.courses = new MainApi(store);
    }

    void register(BackendServer s) {
        s.route("GET", "api/app/teacherClassify", c -> Out.list(Out.page(store.arr("teacher_classify"), c, 100)));
        s.route("POST", "api/app/teacher", this::teachers);
        s.route("POST", "api/app/teacherinfo", this::detail);
        s.route("POST", "api/app/teacher/course", this::teacherCourses);
    }

    private JsonObject profile(int teacherId) {
        JsonObject p = store.byId("teacher_profiles", "teacher_id", teacherId);
        return p == null ? new JsonObject() : p;
    }

    /** Teachers of classify teacher_classfiy (0 = all) and province_id (0 = any), paged by page / limit. */
    private JsonElement teachers(Call c) {
        int classify = c.intParam("teacher_classfiy", 0);
        int province = c.intParam("province_id", 0);
        JsonArray all = new JsonArray();
        for (JsonObject t : store.objects("teachers")) {
            JsonObject p = profile(t.get("teacher_id").getAsInt());
            JsonArray ids = p.getAsJsonArray("classify_ids");
            if (classify != 0 && (ids == null || !Out.contains(ids, classify))) {
                continue;
            }
            if (province != 0 && Out.getInt(p, "province_id", 0) != province) {
                continue;
            }
            all.add(Out.pick(t, "teacher_id", "teacher_name", "avatar", "teacher_info"));
        }
        return Out.list(Out.page(all, c, 10));
    }

    private JsonObject teacher(Call c) {
        int id = Out.toInt(c.param("id"), 0);
        JsonObject t = store.teacher(id);
        if (t == null) {
            throw new Out.Fail(404, "讲师不存在");
        }
        return t;
    }

    /** {name, avatar, teacher_info}; teacher_info is the profile's longer description when it has one. */
    private JsonElement detail(Call c) {
        JsonObject t = teacher(c);
        String description = Out.getString(profile(t.get("teacher_id").getAsInt()), "description", "");
        JsonObject o = new JsonObject();
        o.addProperty("teacher_id", t.get("teacher_id").getAsInt());
        o.addProperty("name", Out.getString(t, "teacher_name", ""));
        o.addProperty("avatar", Out.getString(t, "avatar", ""));
        o.addProperty("teacher_info", description.isEmpty() ? Out.getString(t, "teacher_info", "") : description);
        return Out.ok(o);
    }

    /** The courses whose teacher_ids hold the teacher, as the course lists show them, paged by page / limit. */
    private JsonElement teacherCourses(Call c) {
        int id = teacher(c).get("teacher_id").getAsInt();
        JsonArray all = new JsonArray();
        for (JsonObject course : store.objects("courses")) {
            JsonArray ids = course.getAsJsonArray("teacher_ids");
            if (ids != null && Out.contains(ids, id)) {
                all.add(courses.courseView(course));
            }
        }
        return Out.list(Out.page(all, c, 10));
    }
}
