/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The user's favourites (seed "collects": {id, user_id, type, basis_id}): the list of the
 * favourites page (FavoriteApiService) and the collect / uncollect toggle that the detail screens
 * send (CommonHttpService.collect). Star types: 1 and 6 course, 2 library, 3 book; the list's type
 * 6 is every course favourite. The detail screens read the same records (BooksApi.collected).
 */
final class FavoritesApi {

    private final Store store;
    private final MainApi courses;

    FavoritesApi(Store store) {
        this.store = store;
        this.courses = new MainApi(store);
    }

    void register(BackendServer s) {
        s.route("GET", "api/app/collect", this::list);
        s.route("POST", "api/app/collect", this::toggle);
    }

    private static boolean isCourse(int type) {
        return type == 1 || type == 6;
    }

    private static JsonObject find(Store store, int userId, int type, int basisId) {
        for (JsonObject f : store.objects("collects")) {
            if (Out.getInt(f, "user_id", 0) == userId && Out.getInt(f, "type", 0) == type
                    && Out.getInt(f, "basis_id", 0) == basisId) {
                return f;
            }
        }
        return null;
    }

    /** The user's favourites of type (6 = courses), newest first, paged by page / limit, in data.list. */
    private JsonElement list(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        int type = c.intParam("type", 6);
        JsonArray all = new JsonArray();
        JsonArray seen = store.arr("collects");
        for (int i = seen.size() - 1; i >= 0; i--) {
            JsonObject f = seen.get(i).getAsJsonObject();
            int fType = Out.getInt(f, "type", 0);
            if (Out.getInt(f, "user_id", 0) != uid || (type == 6 ? !isCourse(fType) : fType != type)) {
                continue;
            }
            int basis = Out.getInt(f, "basis_id", 0);
            JsonObject o;
            if (isCourse(fType)) {
                JsonObject course = store.course(basis);
                if (course == null) {
                    continue;
                }
                o = courses.courseView(course);
            } else {
                o = new JsonObject();
            }
            o.addProperty("id", Out.getInt(f, "id", 0));
            o.addProperty("type", fType);
            o.addProperty("course_basis_id", basis);
            all.add(o);
        }
        return Out.items(Out.page(all, c, 10));
    }

    /** Collects basis_id under type, or uncollects it when it is collected: {is_collect: 1 / 0}. */
    private JsonElement toggle(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        int type = c.intParam("type", 0);
        int basis = c.intParam("basis_id", 0);
        if (type == 0 || basis == 0) {
            throw new Out.Fail(400, "参数错误");
        }
        if (isCourse(type) && store.course(basis) == null) {
            throw new Out.Fail(404, "课程不存在");
        }
        JsonObject f = find(store, uid, type, basis);
        JsonArray all = store.arr("collects");
        boolean collected = f == null;
        if (f != null) {
            all.remove(f);
        } else {
            int id = 0;
            for (JsonObject o : store.objects("collects")) {
                id = Math.max(id, Out.getInt(o, "id", 0));
            }
            f = new JsonObject();
            f.addProperty("id", id + 1);
            f.addProperty("user_id", uid);
            f.addProperty("type", type);
            f.addProperty("basis_id", basis);
            all.add(f);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_collect", collected ? 1 : 0);
        return Out.ok(data);
    }
}
