/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Endpoints of the public module (HttpApiService) and the shared ones it calls (CommonHttpService):
 * protocol texts, third-party login and phone binding, password setting, messages, addresses,
 * news with comments and votes, the promoter centre, and share info.
 */
final class PublicApi {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    /** Region names by id, read from the app's own region asset (the one the address picker shows). */
    private static final String REGION_FILE = "src/main/assets/common_region.json";
    /** Share types: 1 course, 2 library, 3 books, 4 news, 5 topic -> seed key of the shared item. */
    private static final String[] SHARE_KEYS = {null, "courses", "libraries", "books", "news", "topics"};

    private final Store store;
    private final AccountApi account;
    private final Map<String, String> regions = new HashMap<>();

    PublicApi(Store store) {
        this.store = store;
        this.account = new AccountApi(store);
        readRegions();
        for (JsonObject n : store.objects("news")) {
            n.addProperty("updated_at", store.epoch(Out.getInt(n, "day", 0), Out.getString(n, "time", "09:00")));
        }
        for (JsonObject m : store.objects("news_comments")) {
            m.addProperty("created_at", store.epoch(Out.getInt(m, "day", 0), Out.getString(m, "time", "09:00")));
        }
    }

    void register(BackendServer s) {
        s.route("GET", "api/app/wordSetting", c -> Out.ok(store.obj("word_setting").deepCopy()));
        s.raw("GET", "page/{name}", this::page);
        s.route("POST", "api/app/appOauths", this::oauthLogin);
        s.route("POST", "api/app/getpassword", this::setPassword);
        s.route("GET", "api/app/message/getMessage/message_classify={classify}", this::messages);
        s.route("GET", "api/app/address", this::addresses);
        s.route("POST", "api/app/address", c -> saveAddress(c, null));
        s.route("PUT", "api/app/address/{id}", c -> saveAddress(c, address(c, c.intPath("id"))));
        s.route("DELETE", "api/app/address/{id}", this::deleteAddress);
        s.route("GET", "api/app/address/is_def/address_id={id}", this::defaultAddress);
        s.route("GET", "api/app/informationType", c -> Out.items(Out.page(copy(store.arr("news_types")), c, 100)));
        s.route("POST", "api/app/information", this::newsList);
        s.route("POST", "api/app/informationInfo", this::newsInfo);
        s.route("POST", "api/app/commentList", this::comments);
        s.route("POST", "api/app/comment", this::addComment);
        s.route("POST", "api/app/doComment", this::vote);
        s.route("POST", "api/app/isBecome", this::isPromoter);
        s.route("POST", "api/app/become", this::becomePromoter);
        s.route("POST", "api/app/denCenterIndex", this::promotions);
        s.route("GET", "api/app/share/share_id={id}/type={type}", this::share);
    }

    // ------------------------------------------------------------------ protocol pages

    /** A protocol page ("pages" of the seed) or a news article ("news-<id>") as plain HTML. */
    private BackendServer.Reply page(Call c) {
        String name = c.path("name");
        JsonObject found = null;
        for (JsonObject p : store.objects("pages")) {
            if (p.get("name").getAsString().equals(name)) {
                found = p;
            }
        }
        if (found == null && name.startsWith("news-")) {
            JsonObject n = store.byId("news", "id", Out.toInt(name.substring(5), -1));
            if (n != null) {
                found = new JsonObject();
                found.addProperty("title", Out.getString(n, "information_title", ""));
                found.addProperty("body", Out.getString(n, "content", ""));
            }
        }
        if (found == null) {
            return new BackendServer.Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + Out.getString(found, "title", "")
                + "</title></head><body><h3>" + Out.getString(found, "title", "") + "</h3><p>"
                + Out.getString(found, "body", "") + "</p></body></html>";
        return new BackendServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ third-party login, password

    /**
     * openid + type (1 WeChat, 2 QQ). Without mobile: the user bound to that account, else 210 (a
     * phone must be bound first). With mobile + sms_code (+ user_pass): the code is checked, the
     * phone's user (registered if new, given the password if it has none) is bound to the account.
     * Answers like api/app/login.
     */
    private JsonElement oauthLogin(Call c) {
        String openid = c.param("openid", "");
        String type = c.param("type", "");
        if (openid.isEmpty() || !("1".equals(type) || "2".equals(type))) {
            throw new Out.Fail(400, "第三方账号信息错误");
        }
        JsonObject user = null;
        String mobile = c.param("mobile", "");
        if (mobile.isEmpty()) {
            for (JsonObject o : store.objects("oauths")) {
                if (openid.equals(Out.getString(o, "openid", "")) && type.equals(Out.getString(o, "type", ""))) {
                    user = store.userById(Out.getInt(o, "user_id", 0));
                }
            }
            if (user == null) {
                throw new Out.Fail(210, "请先绑定手机号");
            }
        } else {
            mobile = mobile(c);
            if (!store.useSmsCode(mobile, c.param("sms_code", ""))) {
                throw new Out.Fail(400, "验证码错误");
            }
            user = store.userByMobile(mobile);
            if (user == null) {
                user = store.addUser(mobile);
            }
            String pass = c.param("user_pass", "");
            if (!pass.isEmpty() && Out.getString(user, "user_pass", "").isEmpty()) {
                user.addProperty("user_pass", checkPassword(pass));
            }
            JsonObject bind = new JsonObject();
            bind.addProperty("openid", openid);
            bind.addProperty("type", type);
            bind.addProperty("user_id", user.get("id").getAsInt());
            store.arr("oauths").add(bind);
        }
        JsonObject data = account.userView(user);
        data.addProperty("remember_token", store.issueToken(user));
        data.addProperty("is_new_user", Out.getString(user, "user_pass", "").isEmpty() ? 1 : 0);
        return Out.ok("登录成功", data);
    }

    /**
     * Sets user_pass for the phone's user: with the SMS code last sent to that phone, or, for a
     * user who signed in by code and has no password yet, with that user's own token.
     */
    private JsonElement setPassword(Call c) {
        String mobile = mobile(c);
        String pass = checkPassword(c.param("user_pass", ""));
        JsonObject user = store.userByMobile(mobile);
        if (user == null) {
            throw new Out.Fail(400, "该手机号尚未注册");
        }
        boolean firstPassword = c.user == user && Out.getString(user, "user_pass", "").isEmpty();
        if (!firstPassword && !store.useSmsCode(mobile, c.param("sms_code", ""))) {
            throw new Out.Fail(400, "验证码错误");
        }
        user.addProperty("user_pass", pass);
        return Out.ok("密码设置成功", new JsonObject());
    }

    private static String mobile(Call c) {
        String mobile = c.param("mobile", "").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Out.Fail(400, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String checkPassword(String pass) {
        if (pass.length() < 6 || pass.length() > 20) {
            throw new Out.Fail(400, "密码长度为6-20位");
        }
        return pass;
    }

    // ------------------------------------------------------------------ messages

    /** The user's messages of one classify, newest first, in data.list; the page sent is marked read. */
    private JsonElement messages(Call c) {
        JsonObject user = c.requireUser();
        int classify = c.intPath("classify");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.objects("messages")) {
            if (Out.getInt(m, "user_id", 0) == user.get("id").getAsInt() && Out.getInt(m, "classify", 0) == classify) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject m : found) {
            all.add(MainApi.messageView(m));
        }
        Out.Page page = Out.page(all, c, 10);
        for (JsonElement e : page.items) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            for (JsonObject m : found) {
                if (m.get("id").getAsInt() == id) {
                    m.addProperty("is_new", 0);
                }
            }
        }
        return Out.items(page);
    }

    // ------------------------------------------------------------------ addresses

    private void readRegions() {
        File file = new File(REGION_FILE);
        if (!file.isFile()) {
            return;
        }
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            addRegions(JsonParser.parseReader(r).getAsJsonArray());
        } catch (IOException | RuntimeException e) {
            regions.clear();
        }
    }

    private void addRegions(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            regions.put(r.get("id").getAsString(), r.get("name").getAsString());
            if (r.has("children") && r.get("children").isJsonArray()) {
                addRegions(r.getAsJsonArray("children"));
            }
        }
    }

    private String regionName(String id) {
        String name = regions.get(id);
        return name == null ? (regions.isEmpty() ? id : null) : name;
    }

    /** The user's addresses, the default first. */
    private JsonElement addresses(Call c) {
        JsonObject user = c.requireUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : store.objects("addresses")) {
            if (Out.getInt(a, "user_id", 0) == user.get("id").getAsInt()) {
                mine.add(a);
            }
        }
        mine.sort((a, b) -> Integer.compare(Out.getInt(b, "is_default", 0), Out.getInt(a, "is_default", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject a : mine) {
            list.add(addressView(a));
        }
        Out.Page page = new Out.Page();
        page.items.addAll(list);
        page.total = list.size();
        page.last = true;
        return Out.list(page);
    }

    /** An address as AddressBean reads it: region names, the ids in address_json. */
    private JsonObject addressView(JsonObject a) {
        JsonObject o = Out.pick(a, "id", "user_name", "mobile", "consignee", "is_default");
        String[] names = new String[3];
        JsonObject ids = new JsonObject();
        for (int i = 0; i < 3; i++) {
            String id = Out.getString(a, "region_lv" + (i + 1), "");
            names[i] = regionName(id);
            o.addProperty("region_lv" + (i + 1), names[i]);
            ids.addProperty("region_lv" + (i + 1), id);
        }
        JsonArray json = new JsonArray();
        json.add(ids);
        o.addProperty("address_json", json.toString());
        o.addProperty("address", names[0] + names[1] + names[2] + Out.getString(a, "consignee", ""));
        return o;
    }

    /** The logged-in user's address with this id, else 400. */
    private JsonObject address(Call c, int id) {
        JsonObject user = c.requireUser();
        JsonObject a = store.byId("addresses", "id", id);
        if (a == null || Out.getInt(a, "user_id", 0) != user.get("id").getAsInt()) {
            throw new Out.Fail(400, "收货地址不存在");
        }
        return a;
    }

    /**
     * Adds (a == null) or changes an address from the form: user_name, mobile, consignee (the
     * street address) and region_lv1..3 (region ids). A user's first address becomes the default.
     * Answers {id}.
     */
    private JsonElement saveAddress(Call c, JsonObject a) {
        JsonObject user = c.requireUser();
        String name = c.param("user_name", "").trim();
        String street = c.param("consignee", "").trim();
        if (name.isEmpty() || street.isEmpty()) {
            throw new Out.Fail(400, "请填写收货人和详细地址");
        }
        String mobile = mobile(c);
        String[] ids = new String[3];
        for (int i = 0; i < 3; i++) {
            ids[i] = c.param("region_lv" + (i + 1), "");
            if (ids[i].isEmpty() || regionName(ids[i]) == null) {
                throw new Out.Fail(400, "请选择所在地区");
            }
        }
        if (a == null) {
            int id = 0;
            boolean first = true;
            for (JsonObject o : store.objects("addresses")) {
                id = Math.max(id, o.get("id").getAsInt());
                if (Out.getInt(o, "user_id", 0) == user.get("id").getAsInt()) {
                    first = false;
                }
            }
            a = new JsonObject();
            a.addProperty("id", id + 1);
            a.addProperty("user_id", user.get("id").getAsInt());
            a.addProperty("is_default", first ? 1 : 0);
            store.arr("addresses").add(a);
        }
        a.addProperty("user_name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("consignee", street);
        for (int i = 0; i < 3; i++) {
            a.addProperty("region_lv" + (i + 1), ids[i]);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", a.get("id").getAsInt());
        return Out.ok("保存成功", data);
    }

    /** Deletes an address; when it was the default, the user's next address becomes the default. */
    private JsonElement deleteAddress(Call c) {
        JsonObject a = address(c, c.intPath("id"));
        store.arr("addresses").remove(a);
        if (Out.getInt(a, "is_default", 0) == 1) {
            for (JsonObject o : store.objects("addresses")) {
                if (Out.getInt(o, "user_id", 0) == Out.getInt(a, "user_id", 0)) {
                    o.addProperty("is_default", 1);
                    break;
                }
            }
        }
        return Out.ok("删除成功", null);
    }

    private JsonElement defaultAddress(Call c) {
        JsonObject a = address(c, c.intPath("id"));
        for (JsonObject o : store.objects("addresses")) {
            if (Out.getInt(o, "user_id", 0) == Out.getInt(a, "user_id", 0)) {
                o.addProperty("is_default", o == a ? 1 : 0);
            }
        }
        return Out.ok("设置成功", null);
    }

    // ------------------------------------------------------------------ news

    /** News of a classify (0 = all), newest first, paged, in data.list. */
    private JsonElement newsList(Call c) {
        int classify = c.intParam("classify_id", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : store.objects("news")) {
            if (classify == 0 || Out.getInt(n, "classify_id", 0) == classify) {
                found.add(n);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("updated_at").getAsLong(), a.get("updated_at").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject n : found) {
            JsonObject o = Out.pick(n, "id", "classify_id", "information_title", "abstract", "picture", "click_rate");
            o.addProperty("id", String.valueOf(n.get("id").getAsInt()));
            o.addProperty("updated_at", String.valueOf(n.get("updated_at").getAsLong()));
            o.addProperty("comment_count", commentsOf(n.get("id").getAsInt()).size());
            all.add(o);
        }
        return Out.items(Out.page(all, c, 10));
    }

    private JsonObject news(Call c) {
        JsonObject n = store.byId("news", "id", Out.toInt(c.param("information_id"), Out.toInt(c.param("id"), -1)));
        if (n == null) {
            throw new Out.Fail(400, "资讯不存在");
        }
        return n;
    }

    /** One news item; each read counts a click. app_detail_url is its article page. */
    private JsonElement newsInfo(Call c) {
        JsonObject n = news(c);
        n.addProperty("click_rate", Out.getInt(n, "click_rate", 0) + 1);
        JsonObject o = Out.pick(n, "id", "classify_id", "information_title", "abstract", "picture", "click_rate");
        o.addProperty("updated_at", String.valueOf(n.get("updated_at").getAsLong()));
        o.addProperty("app_detail_url", "{base}page/news-" + n.get("id").getAsInt());
        return Out.ok(o);
    }

    private List<JsonObject> commentsOf(int newsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.objects("news_comments")) {
            if (Out.getInt(m, "information_id", 0) == newsId) {
                out.add(m);
            }
        }
        return out;
    }

    /**
     * Comments of a news item, paged; st 0 oldest first, 1 newest first, 2 most liked first, 3
     * least liked first. like_status / oppose_status are the caller's own votes (1 = voted).
     */
    private JsonElement comments(Call c) {
        JsonObject n = news(c);
        int st = c.intParam("st", 0);
        List<JsonObject> list = commentsOf(n.get("id").getAsInt());
        list.sort((a, b) -> {
            switch (st) {
                case 1:
                    return Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong());
                case 2:
                    return Integer.compare(Out.getInt(b, "support", 0), Out.getInt(a, "support", 0));
                case 3:
                    return Integer.compare(Out.getInt(a, "support", 0), Out.getInt(b, "support", 0));
                default:
                    return Long.compare(a.get("created_at").getAsLong(), b.get("created_at").getAsLong());
            }
        });
        JsonArray all = new JsonArray();
        for (JsonObject m : list) {
            JsonObject o = Out.pick(m, "id", "content", "created_at", "support", "oppose");
            JsonObject author = store.userById(Out.getInt(m, "user_id", 0));
            o.addProperty("user_nickname", author == null ? "" : Out.getString(author, "user_nickname", ""));
            o.addProperty("avatar", author == null ? "" : Out.getString(author, "avatar", ""));
            JsonObject vote = c.user == null ? null : vote(m.get("id").getAsInt(), c.user.get("id").getAsInt(), false);
            o.addProperty("like_status", vote == null ? 0 : Out.getInt(vote, "like", 0));
            o.addProperty("oppose_status", vote == null ? 0 : Out.getInt(vote, "oppose", 0));
            all.add(o);
        }
        return Out.items(Out.page(all, c, 10));
    }

    /** Adds the logged-in user's comment (id = news id); user_id, if sent, must be that user. */
    private JsonElement addComment(Call c) {
        JsonObject user = c.requireUser();
        JsonObject n = news(c);
        String uid = c.param("user_id", "");
        if (!uid.isEmpty() && Out.toInt(uid, -1) != user.get("id").getAsInt()) {
            throw new Out.Fail(400, "用户信息不一致");
        }
        String content = c.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Out.Fail(400, "评论内容不能为空");
        }
        int id = 0;
        for (JsonObject m : store.objects("news_comments")) {
            id = Math.max(id, m.get("id").getAsInt());
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", id + 1);
        m.addProperty("information_id", n.get("id").getAsInt());
        m.addProperty("user_id", user.get("id").getAsInt());
        m.addProperty("content", content);
        m.addProperty("created_at", System.currentTimeMillis() / 1000);
        m.addProperty("support", 0);
        m.addProperty("oppose", 0);
        store.arr("news_comments").add(m);
        return Out.ok("评论成功", null);
    }

    private JsonObject vote(int commentId, int userId, boolean create) {
        for (JsonObject v : store.objects("comment_votes")) {
            if (Out.getInt(v, "comment_id", 0) == commentId && Out.getInt(v, "user_id", 0) == userId) {
                return v;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject v = new JsonObject();
        v.addProperty("comment_id", commentId);
        v.addProperty("user_id", userId);
        v.addProperty("like", 0);
        v.addProperty("oppose", 0);
        store.arr("comment_votes").add(v);
        return v;
    }

    /** status 1 like, 2 take back the like, 3 oppose, 4 take back the oppose (once per user). */
    private JsonElement vote(Call c) {
        JsonObject user = c.requireUser();
        JsonObject m = store.byId("news_comments", "id", c.intParam("id", -1));
        if (m == null) {
            throw new Out.Fail(400, "评论不存在");
        }
        int status = c.intParam("status", 0);
        if (status < 1 || status > 4) {
            throw new Out.Fail(400, "操作类型错误");
        }
        String flag = status <= 2 ? "like" : "oppose";
        String count = status <= 2 ? "support" : "oppose";
        int want = status % 2 == 1 ? 1 : 0;
        JsonObject v = vote(m.get("id").getAsInt(), user.get("id").getAsInt(), true);
        if (Out.getInt(v, flag, 0) != want) {
            v.addProperty(flag, want);
            m.addProperty(count, Math.max(0, Out.getInt(m, count, 0) + (want == 1 ? 1 : -1)));
        }
        return Out.ok("操作成功", null);
    }

    // ------------------------------------------------------------------ promoter centre

    private JsonObject promoter(JsonObject user) {
        for (JsonObject p : store.objects("promoters")) {
            if (Out.getInt(p, "user_id", 0) == user.get("id").getAsInt()) {
                return p;
            }
        }
        return null;
    }

    /** {deneralize_id} for a promoter; 210 when the user is not one yet. */
    private JsonElement isPromoter(Call c) {
        JsonObject p = promoter(c.requireUser());
        if (p == null) {
            throw new Out.Fail(210, "您还不是推广员");
        }
        JsonObject data = new JsonObject();
        data.addProperty("deneralize_id", p.get("id").getAsInt());
        return Out.ok(data);
    }

    /** Makes the user a promoter (once); answers {id}. */
    private JsonElement becomePromoter(Call c) {
        JsonObject user = c.requireUser();
        JsonObject p = promoter(user);
        if (p == null) {
            int id = 0;
            for (JsonObject o : store.objects("promoters")) {
                id = Math.max(id, o.get("id").getAsInt());
            }
            p = new JsonObject();
            p.addProperty("id", id + 1);
            p.addProperty("user_id", user.get("id").getAsInt());
            store.arr("promoters").add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", p.get("id").getAsInt());
        return Out.ok("已成为推广员", data);
    }

    /**
     * What a promoter can promote of dis_type (1 course, 3 books, 4 question bank = a library),
     * paged, in data.list: the promoted item's title, cover and price with the promoter's brokerage.
     */
    private JsonElement promotions(Call c) {
        if (promoter(c.requireUser()) == null) {
            throw new Out.Fail(210, "您还不是推广员");
        }
        int type = c.intParam("dis_type", 1);
        JsonArray all = new JsonArray();
        for (JsonObject p : store.objects("promotions")) {
            JsonObject item = type == 1 ? item(1, Out.getInt(p, "course_basis_id", 0))
                    : type == 3 ? item(3, Out.getInt(p, "course_basis_id", 0))
                    : type == 4 ? item(2, Out.getInt(p, "course_basis_id", 0)) : null;
            if (Out.getInt(p, "dis_type", 0) != type || item == null) {
                continue;
            }
            JsonObject o = Out.pick(p, "id", "course_basis_id", "brokerage");
            o.addProperty("title", title(item));
            o.addProperty("cover", cover(item));
            o.addProperty("price", Out.getInt(item, "price", 0));
            all.add(o);
        }
        return Out.items(Out.page(all, c, 10));
    }

    // ------------------------------------------------------------------ share

    /** An item of a share type (1 course, 2 library, 3 books, 4 news, 5 topic), or null. */
    private JsonObject item(int type, int id) {
        return type >= 1 && type < SHARE_KEYS.length ? store.byId(SHARE_KEYS[type], "id", id) : null;
    }

    private static String title(JsonObject item) {
        return Out.getString(item, "title", Out.getString(item, "information_title", Out.getString(item, "name", "")));
    }

    private static String cover(JsonObject item) {
        return Out.getString(item, "course_cover", Out.getString(item, "img", Out.getString(item, "picture",
                "{base}img/logo.png?w=96&h=96&c=FF7A2E")));
    }

    /**
     * Share info of an item of a share type. The link carries the promoter (query "us") and group
     * (query "group_id") when sent.
     */
    private JsonElement share(Call c) {
        int id = c.intPath("id");
        int type = c.intPath("type");
        JsonObject item = item(type, id);
        if (item == null) {
            throw new Out.Fail(400, "分享内容不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title(item));
        o.addProperty("content", Out.getString(item, "abstract", Out.getString(item, "subtitle", title(item))));
        o.addProperty("img", cover(item));
        StringBuilder url = new StringBuilder("{base}share/").append(type).append('/').append(id);
        char sep = '?';
        for (String q : new String[]{"us", "group_id"}) {
            if (c.param(q) != null) {
                url.append(sep).append(q).append('=').append(c.param(q));
                sep = '&';
            }
        }
        o.addProperty("url", url.toString());
        return Out.ok(o);
    }

    private static JsonArray copy(JsonArray a) {
        return a.deepCopy();
    }
}
