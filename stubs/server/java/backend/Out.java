/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** Response envelopes and small helpers. "code" repeats "status" for the callers that read it raw. */
final class Out {

    private Out() {
    }

    /** A business error: answered as {"status":status,"msg":message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static JsonObject envelope(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", status);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject error(int status, String msg) {
        JsonObject o = envelope(status, msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** BaseResult: {"status":200,"msg":..,"data":data}. */
    static JsonObject ok(JsonElement data) {
        return ok("ok", data);
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = envelope(200, msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** ListResult: data is the array, totalCount and lastPage beside status. */
    static JsonObject list(Page page) {
        JsonObject o = ok(page.items);
        o.addProperty("totalCount", page.total);
        o.addProperty("lastPage", page.last);
        return o;
    }

    /** ListItemResult: the array in data.list. */
    static JsonObject items(Page page) {
        JsonObject data = new JsonObject();
        data.add("list", page.items);
        data.addProperty("total", page.total);
        data.addProperty("page", page.page);
        data.addProperty("limit", page.limit);
        return ok(data);
    }

    /** One page of a list. */
    static final class Page {
        final JsonArray items = new JsonArray();
        int total;
        int page;
        int limit;
        boolean last;
    }

    /** Cuts page (1-based, from "page") of size limit (from "limit", else defLimit) out of all. */
    static Page page(JsonArray all, Call c, int defLimit) {
        Page p = new Page();
        p.page = Math.max(1, c.intParam("page", 1));
        p.limit = c.intParam("limit", defLimit);
        if (p.limit <= 0) {
            p.limit = defLimit;
        }
        p.total = all.size();
        int from = (p.page - 1) * p.limit;
        for (int i = from; i < all.size() && i < from + p.limit; i++) {
            p.items.add(all.get(i));
        }
        p.last = from + p.limit >= all.size();
        return p;
    }

    static int toInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int getInt(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static String getString(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static boolean contains(JsonArray ints, int value) {
        for (JsonElement e : ints) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** Copies the named properties of from (those present) into a new object. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = from.get(k);
            if (e != null) {
                o.add(k, e.deepCopy());
            }
        }
        return o;
    }
}
