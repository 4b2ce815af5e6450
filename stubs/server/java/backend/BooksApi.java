/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Endpoints of the books module (BookApiService): book home, categories, the book list (by
 * category or by name) and the book detail, plus the detail's web page. Seed keys: books,
 * book_classifies, book_recommends (groups of book_ids), book_banners, user_books (bought),
 * collects ({user_id, type 3, basis_id}). A book's spell.groupList holds its open groups (end_day: days from today).
 */
final class BooksApi {

    /** Collect type of a book (the detail's star). */
    static final int COLLECT_TYPE = 3;

    private final Store store;

    BooksApi(Store store) {
        this.store = store;
        // relative days of the seed -> epoch seconds: when an open group of a book's group buy ends
        for (JsonObject b : store.objects("books")) {
            for (JsonElement g : b.has("spell") ? b.getAsJsonObject("spell").getAsJsonArray("groupList") : new JsonArray()) {
                g.getAsJsonObject().addProperty("end_time", store.epoch(Out.getInt(g.getAsJsonObject(), "end_day", 1), "22:00"));
            }
        }
    }

    void register(BackendServer s) {
        s.route("GET", "api/app/book/index", this::home);
        s.route("GET", "api/app/book/classify", c -> Out.list(Out.page(store.arr("book_classifies").deepCopy(), c, 100)));
        s.route("POST", "api/app/book", this::list);
        s.route("GET", "api/app/bookInfo/book_id={id}/st={st}", this::detail);
        s.raw("GET", "h5/book/{id}", this::page);
    }

    /** {banner, cateList, recList:[{name, book_list}], roundList}: the groups and "guess you like" (books with round 1). */
    private JsonElement home(Call c) {
        JsonObject data = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonObject b : store.objects("book_banners")) {
            if (Out.getInt(b, "status", 1) == 1) {
                banners.add(b.deepCopy());
            }
        }
        data.add("banner", banners);
        data.add("cateList", store.arr("book_classifies").deepCopy());
        JsonArray groups = new JsonArray();
        for (JsonObject r : store.objects("book_recommends")) {
            JsonArray books = new JsonArray();
            for (JsonElement id : r.getAsJsonArray("book_ids")) {
                JsonObject book = store.byId("books", "id", id.getAsInt());
                if (book != null) {
                    books.add(bookView(book));
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("name", Out.getString(r, "name", ""));
            g.add("book_list", books);
            groups.add(g);
        }
        data.add("recList", groups);
        JsonArray round = new JsonArray();
        for (JsonObject book : store.objects("books")) {
            if (Out.getInt(book, "round", 0) == 1) {
                round.add(bookView(book));
            }
        }
        data.add("roundList", round);
        return Out.ok(data);
    }

    /**
     * Books of classify_id (0 = all) or whose name holds "name", paged by page / limit. The name
     * search reads the list as data (ListResult), the category list as data.list (ListItemResult).
     */
    private JsonElement list(Call c) {
        String name = c.param("name");
        int classify = c.intParam("classify_id", 0);
        JsonArray all = new JsonArray();
        for (JsonObject book : store.objects("books")) {
            if (name != null) {
                if (name.trim().isEmpty() || !Out.getString(book, "name", "").contains(name.trim())) {
                    continue;
                }
            } else if (classify != 0 && Out.getInt(book, "classify_id", 0) != classify) {
                continue;
            }
            all.add(bookView(book));
        }
        Out.Page page = Out.page(all, c, 10);
        return name != null ? Out.list(page) : Out.items(page);
    }

    /** {info, couponList, spellGroup}; is_buy / is_collect are the logged-in user's (st 1). */
    private JsonElement detail(Call c) {
        JsonObject book = store.byId("books", "id", c.intPath("id"));
        if (book == null) {
            throw new Out.Fail(404, "图书不存在");
        }
        int id = book.get("id").getAsInt();
        JsonObject user = "1".equals(c.path("st")) ? c.user : null;
        JsonObject info = bookView(book);
        info.add("abstract", book.get("abstract"));
        info.addProperty("vip_price", Out.getInt(book, "vip_price", Out.getInt(book, "price", 0)));
        info.addProperty("is_setvip", Out.getInt(book, "is_setvip", 0));
        info.addProperty("inventory", Out.getInt(book, "inventory", 0));
        info.addProperty("is_vip", user == null ? 0 : Out.getInt(user, "is_vip", 0));
        info.addProperty("is_buy", owns(user, "user_books", "book_id", id) ? 1 : 0);
        info.addProperty("is_collect", collected(store, user, COLLECT_TYPE, id) ? 1 : 0);
        info.addProperty("appDetailUrl", "{base}h5/book/" + id);
        JsonObject data = new JsonObject();
        data.add("info", info);
        JsonArray coupons = book.getAsJsonArray("coupons");
        data.add("couponList", coupons == null ? new JsonArray() : coupons.deepCopy());
        data.add("spellGroup", book.has("spell") ? book.get("spell").deepCopy() : null);
        return Out.ok(data);
    }

    /** A book as the lists show it (BookInfoBean). */
    private JsonObject bookView(JsonObject book) {
        JsonObject o = Out.pick(book, "id", "name", "img", "author", "classify_id", "price", "grade", "comment_num");
        JsonObject spell = book.getAsJsonObject("spell");
        o.addProperty("is_has_spell", spell != null ? 1 : 0);
        o.addProperty("spell_price", spell != null ? Out.getInt(spell, "spell_price", 0) : 0);
        JsonArray coupons = book.getAsJsonArray("coupons");
        o.addProperty("is_has_coupon", coupons != null && coupons.size() > 0 ? 1 : 0);
        return o;
    }

    /** The detail tab's web page: the book's name and details. */
    private BackendServer.Reply page(Call c) {
        JsonObject book = store.byId("books", "id", c.intPath("id"));
        if (book == null) {
            return new BackendServer.Reply(404, "text/html; charset=utf-8", "<html><body>图书不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<html><body><h3>" + Out.getString(book, "name", "") + "</h3><p>"
                + Out.getString(book, "details", "") + "</p></body></html>";
        return new BackendServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** True when the seed array key holds {user_id, idField: id} for this user. */
    private boolean owns(JsonObject user, String key, String idField, int id) {
        if (user == null) {
            return false;
        }
        for (JsonObject o : store.objects(key)) {
            if (Out.getInt(o, "user_id", 0) == user.get("id").getAsInt() && Out.getInt(o, idField, 0) == id) {
                return true;
            }
        }
        return false;
    }

    /** True when the user has collected (type, basis_id) (seed key collects). */
    static boolean collected(Store store, JsonObject user, int type, int id) {
        if (user == null) {
            return false;
        }
        for (JsonObject o : store.objects("collects")) {
            if (Out.getInt(o, "user_id", 0) == user.get("id").getAsInt() && Out.getInt(o, "type", 0) == type
                    && Out.getInt(o, "basis_id", 0) == id) {
                return true;
            }
        }
        return false;
    }
}
