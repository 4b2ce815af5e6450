/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Endpoints of the library module (LibraryApiService): categories, the library list, the detail,
 * the user's bought libraries, the detail's web page and the files themselves (the app downloads
 * them from file_path). Seed keys: libraries, library_classifies, library_files ({id, library_id,
 * file_name, content}), user_libraries (bought), collects ({user_id, type 2, basis_id}).
 */
final class LibraryApi {

    /** Collect type of a library (the detail's star). */
    static final int COLLECT_TYPE = 2;

    private final Store store;

    LibraryApi(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.route("GET", "api/app/library/classify", c -> Out.list(Out.page(store.arr("library_classifies").deepCopy(), c, 100)));
        s.route("POST", "api/app/library", this::list);
        s.route("GET", "api/app/myLibrary", this::mine);
        s.route("GET", "api/app/libraryInfo/library_id={id}/st={st}", this::detail);
        s.raw("GET", "h5/library/{id}", this::page);
        s.raw("GET", "files/library/{id}", this::file);
    }

    /** Libraries of classify_id (0 = all), paged by page / limit, in data.list. */
    private JsonElement list(Call c) {
        int classify = c.intParam("classify_id", 0);
        JsonArray all = new JsonArray();
        for (JsonObject l : store.objects("libraries")) {
            if (classify == 0 || Out.getInt(l, "classify_id", 0) == classify) {
                all.add(Out.pick(l, "id", "name", "img", "author", "price"));
            }
        }
        return Out.items(Out.page(all, c, 10));
    }

    /** The user's bought libraries with their files: [{shop_id, shop_name, img, files}]. */
    private JsonElement mine(Call c) {
        JsonObject user = c.requireUser();
        JsonArray all = new JsonArray();
        for (JsonObject ul : store.objects("user_libraries")) {
            JsonObject l = store.byId("libraries", "id", Out.getInt(ul, "library_id", 0));
            if (l == null || Out.getInt(ul, "user_id", 0) != user.get("id").getAsInt()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("shop_id", l.get("id").getAsInt());
            o.addProperty("shop_name", Out.getString(l, "name", ""));
            o.addProperty("img", Out.getString(l, "img", ""));
            o.add("files", files(l.get("id").getAsInt()));
            all.add(o);
        }
        return Out.list(Out.page(all, c, 100));
    }

    /** {info, couponList, spellGroup}; is_buy / is_collect are the logged-in user's (st 1). */
    private JsonElement detail(Call c) {
        JsonObject l = store.byId("libraries", "id", c.intPath("id"));
        if (l == null) {
            throw new Out.Fail(404, "文库不存在");
        }
        int id = l.get("id").getAsInt();
        JsonObject user = "1".equals(c.path("st")) ? c.user : null;
        JsonObject info = Out.pick(l, "id", "name", "img", "author", "sales_num", "browse_num", "price", "need_address");
        info.addProperty("vip_price", Out.getInt(l, "vip_price", Out.getInt(l, "price", 0)));
        info.addProperty("is_setvip", Out.getInt(l, "is_setvip", 0));
        info.addProperty("is_vip", user == null ? 0 : Out.getInt(user, "is_vip", 0));
        info.addProperty("is_buy", bought(user, id) ? 1 : 0);
        info.addProperty("is_collect", BooksApi.collected(store, user, COLLECT_TYPE, id) ? 1 : 0);
        info.addProperty("appDetailUrl", "{base}h5/library/" + id);
        info.add("files", files(id));
        JsonObject data = new JsonObject();
        data.add("info", info);
        JsonArray coupons = l.getAsJsonArray("coupons");
        data.add("couponList", coupons == null ? new JsonArray() : coupons.deepCopy());
        data.add("spellGroup", l.has("spell") ? l.get("spell").deepCopy() : null);
        return Out.ok(data);
    }

    private boolean bought(JsonObject user, int id) {
        if (user == null) {
            return false;
        }
        for (JsonObject ul : store.objects("user_libraries")) {
            if (Out.getInt(ul, "user_id", 0) == user.get("id").getAsInt() && Out.getInt(ul, "library_id", 0) == id) {
                return true;
            }
        }
        return false;
    }

    /** The files of a library as LibraryFileBean: {file_path (download URL), file_name, library_id}. */
    private JsonArray files(int libraryId) {
        JsonArray out = new JsonArray();
        for (JsonObject f : store.objects("library_files")) {
            if (Out.getInt(f, "library_id", 0) == libraryId) {
                JsonObject o = Out.pick(f, "file_name", "library_id");
                o.addProperty("file_path", "{base}files/library/" + f.get("id").getAsInt());
                out.add(o);
            }
        }
        return out;
    }

    /** The bytes of a library file (its content text), typed by the file name's extension. */
    private BackendServer.Reply file(Call c) {
        JsonObject f = store.byId("library_files", "id", c.intPath("id"));
        return BackendServer.Reply.file(f == null ? "" : Out.getString(f, "file_name", ""),
                f == null ? null : Out.getString(f, "content", "").getBytes(StandardCharsets.UTF_8));
    }

    /** The detail tab's web page: the library's name and details. */
    private BackendServer.Reply page(Call c) {
        JsonObject l = store.byId("libraries", "id", c.intPath("id"));
        String html = l == null ? "<html><body>文库不存在</body></html>"
                : "<html><body><h3>" + Out.getString(l, "name", "") + "</h3><p>" + Out.getString(l, "details", "") + "</p></body></html>";
        return new BackendServer.Reply(l == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
