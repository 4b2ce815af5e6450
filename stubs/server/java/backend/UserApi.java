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
import java.util.HashMap;
import java.util.Map;

/**
 * Endpoints of the user module (module_user HttpApiService): the profile (showone; changes go through
 * AccountApi's updateInfo), about page, feedback, the user's coupons, learning cards and their
 * exchange, the VIP kinds on sale and the user's VIP state.
 * Seed keys (stubs/server/seed/user.json): about_pages, coupon_holdings, study_cards, vip_classifies,
 * user_vips; feedbacks are kept as they arrive.
 */
final class UserApi {

    /** Region names by id: the same table the app's region picker shows. */
    private static final String REGION_FILE = "src/main/assets/common_region.json";

    private final Store store;
    private Map<String, String> regionNames;

    UserApi(Store store) {
        this.store = store;
        // relative days of the seed -> epoch seconds
        for (JsonObject h : store.objects("coupon_holdings")) {
            days(h, "valid_start_day", "valid_start");
            days(h, "valid_end_day", "valid_end");
            days(h, "expire_day", "expire_at");
            days(h, "employ_day", "employ_at");
            days(h, "draw_day", "created_at");
            if (!h.has("expire_at")) {
                h.addProperty("expire_at", Out.getInt(h, "valid_end", 0));
            }
        }
        for (JsonObject card : store.objects("study_cards")) {
            days(card, "exchange_day", "exchange_time");
        }
        for (JsonObject v : store.objects("user_vips")) {
            days(v, "start_day", "created_at");
            days(v, "end_day", "end_at");
        }
    }

    private void days(JsonObject o, String dayKey, String epochKey) {
        if (o.has(dayKey)) {
            o.addProperty(epochKey, store.epoch(o.get(dayKey).getAsInt(), "10:00"));
        }
    }

    void register(BackendServer s) {
        s.route("GET", "api/app/showone/id={id}", this::showOne);
        s.route("GET", "api/app/about/type={type}", this::about);
        s.route("POST", "api/app/feedbackadd", this::feedback);
        s.route("GET", "api/app/getUserCouponList", this::coupons);
        s.route("GET", "api/app/studycard/usercard", this::studyCards);
        s.route("POST", "api/studycard/exchange", this::exchange);
        s.route("POST", "api/app/vipList", this::vipList);
        s.route("POST", "api/app/isvip", this::isVip);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ------------------------------------------------------------------ profile

    /**
     * The logged-in user's profile (UserBean). Unset birthday, grade and region read "0"; grade.list
     * holds every grade {"id":"name"} for the grade picker.
     */
    private JsonElement showOne(Call c) {
        JsonObject user = c.requireUser();
        int uid = user.get("id").getAsInt();
        if (Out.toInt(c.path("id"), -1) != uid) {
            throw new Out.Fail(400, "只能查看自己的资料");
        }
        JsonObject o = Out.pick(user, "avatar", "sex", "user_nickname", "user_name", "is_vip", "grade_id");
        o.addProperty("user_id", uid);
        o.addProperty("tel", Out.getString(user, "mobile", ""));
        o.addProperty("birthday", orZero(Out.getString(user, "birthday", "")));
        o.addProperty("is_modify_name", Out.getInt(user, "is_modify_name", 0));
        o.addProperty("grade_name", orZero(store.gradeName(Out.getInt(user, "grade_id", 0))));
        JsonObject list = new JsonObject();
        for (JsonElement g : store.grades()) {
            list.addProperty(g.getAsJsonObject().get("id").getAsString(), g.getAsJsonObject().get("detail_name").getAsString());
        }
        JsonObject grade = new JsonObject();
        grade.add("list", list);
        o.add("grade", grade);
        String[] levels = {"province", "city", "area"};
        for (String level : levels) {
            String id = Out.getString(user, level + "_id", "");
            o.addProperty(level + "_id", orZero(id));
            o.addProperty(level + "_name", orZero(regionName(id)));
        }
        return Out.ok(o);
    }

    private static String orZero(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }

    private synchronized String regionName(String id) {
        if (regionNames == null) {
            regionNames = new HashMap<>();
            File file = new File(System.getProperty("backend.regions", REGION_FILE));
            if (file.isFile()) {
                try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    addRegions(JsonParser.parseReader(r).getAsJsonArray());
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
        }
        String name = regionNames.get(id);
        return name == null ? "" : name;
    }

    private void addRegions(JsonArray regions) {
        for (JsonElement e : regions) {
            JsonObject r = e.getAsJsonObject();
            regionNames.put(r.get("id").getAsString(), r.get("name").getAsString());
            if (r.has("children")) {
                addRegions(r.getAsJsonArray("children"));
            }
        }
    }

    // ------------------------------------------------------------------ about, feedback

    /** {about_info:{content}} of the page of that type. */
    private JsonElement about(Call c) {
        JsonObject page = store.byId("about_pages", "type", c.intPath("type"));
        if (page == null) {
            throw new Out.Fail(400, "内容不存在");
        }
        JsonObject data = new JsonObject();
        data.add("about_info", Out.pick(page, "content"));
        return Out.ok(data);
    }

    /** Keeps the logged-in user's feedback_info (not empty) and answers it with its new id. */
    private JsonElement feedback(Call c) {
        JsonObject user = c.requireUser();
        String info = c.param("feedback_info", "").trim();
        if (info.isEmpty()) {
            throw new Out.Fail(400, "反馈内容不能为空");
        }
        JsonArray all = store.arr("feedbacks");
        JsonObject f = new JsonObject();
        f.addProperty("id", all.size() + 1);
        f.addProperty("user_id", user.get("id").getAsInt());
        f.addProperty("feedback_info", info);
        f.addProperty("created_at", now());
        all.add(f);
        return Out.ok("提交成功，感谢您的反馈", f);
    }

    // ------------------------------------------------------------------ coupons

    /**
     * The user's coupons, newest first, paged (page, limit); states 0 unused, 1 used, 2 expired
     * (an unused coupon past expire_at counts as expired); no states = all.
     */
    private JsonElement coupons(Call c) {
        JsonObject user = c.requireUser();
        int uid = user.get("id").getAsInt();
        int states = c.intParam("states", -1);
        long now = now();
        JsonArray mine = new JsonArray();
        for (JsonObject h : store.objects("coupon_holdings")) {
            if (Out.getInt(h, "user_id", 0) != uid) {
                continue;
            }
            JsonObject o = h.deepCopy();
            int state = Out.getInt(h, "states", 0);
            if (state == 0 && h.get("expire_at").getAsLong() < now) {
                state = 2;
            }
            o.addProperty("states", state);
            if (states == -1 || states == state) {
                mine.add(o);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            newestFirst.add(mine.get(i));
        }
        return Out.items(Out.page(newestFirst, c, 10));
    }

    // ------------------------------------------------------------------ learning cards

    /** The cards the user has exchanged, newest first. */
    private JsonElement studyCards(Call c) {
        JsonObject user = c.requireUser();
        int uid = user.get("id").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonObject card : store.objects("study_cards")) {
            if (Out.getInt(card, "used_by", 0) == uid) {
                JsonObject o = Out.pick(card, "id", "card_number", "title", "content", "exchange_time");
                out.add(o);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            newestFirst.add(out.get(i));
        }
        return Out.ok(newestFirst);
    }

    /**
     * Exchanges card_number + password for the logged-in user: the card becomes theirs and its course
     * is added to their courses. A card with goods to send (needs_address) answers 210 until an
     * address_id is sent.
     */
    private JsonElement exchange(Call c) {
        JsonObject user = c.requireUser();
        int uid = user.get("id").getAsInt();
        String number = c.param("card_number", "").trim();
        String password = c.param("password", "").trim();
        if (number.isEmpty() || password.isEmpty()) {
            throw new Out.Fail(400, "请输入卡号和密码");
        }
        JsonObject card = null;
        for (JsonObject k : store.objects("study_cards")) {
            if (number.equalsIgnoreCase(Out.getString(k, "card_number", ""))) {
                card = k;
            }
        }
        if (card == null || !password.equals(Out.getString(card, "password", null))) {
            throw new Out.Fail(400, "卡号或密码错误");
        }
        if (Out.getInt(card, "used_by", 0) != 0) {
            throw new Out.Fail(400, "该学习卡已被兑换");
        }
        if (Out.getInt(card, "needs_address", 0) == 1) {
            if (c.param("address_id", "").isEmpty()) {
                throw new Out.Fail(210, "该学习卡包含实物，请选择收货地址");
            }
            card.addProperty("address_id", c.intParam("address_id", 0));
        }
        card.addProperty("used_by", uid);
        card.addProperty("exchange_time", now());
        int courseId = Out.getInt(card, "course_id", 0);
        if (courseId != 0) {
            JsonObject uc = new JsonObject();
            uc.addProperty("user_id", uid);
            uc.addProperty("course_id", courseId);
            uc.addProperty("order_id", 0);
            uc.addProperty("created_at", now());
            uc.addProperty("chapter_rate", 0);
            uc.addProperty("pay_states", 1);
            store.arr("user_courses").add(uc);
        }
        return Out.ok("兑换成功", Out.pick(card, "id", "card_number", "title", "content", "exchange_time"));
    }

    // ------------------------------------------------------------------ VIP

    /** The VIP kinds on sale, each with its duration options (child). */
    private JsonElement vipList(Call c) {
        JsonArray all = new JsonArray();
        for (JsonObject v : store.objects("vip_classifies")) {
            if (v.has("child") && v.getAsJsonArray("child").size() > 0) {
                all.add(v);
            }
        }
        Out.Page p = Out.page(all, c, 100);
        return Out.items(p);
    }

    /**
     * {is_vip, vip_data} of the logged-in user: vip_data is their VIP that has not ended (joined with
     * the option bought and its kind), absent when none.
     */
    private JsonElement isVip(Call c) {
        JsonObject user = c.requireUser();
        int uid = user.get("id").getAsInt();
        if (c.param("id") != null && Out.toInt(c.param("id"), -1) != uid) {
            throw new Out.Fail(400, "只能查看自己的会员信息");
        }
        long now = now();
        JsonObject data = new JsonObject();
        JsonObject vipData = null;
        int n = 0;
        for (JsonObject v : store.objects("user_vips")) {
            n++;
            if (Out.getInt(v, "user_id", 0) != uid || v.get("end_at").getAsLong() <= now) {
                continue;
            }
            int optionId = Out.getInt(v, "vip_id", 0);
            for (JsonObject kind : store.objects("vip_classifies")) {
                for (JsonElement e : kind.getAsJsonArray("child")) {
                    JsonObject option = e.getAsJsonObject();
                    if (option.get("id").getAsInt() != optionId) {
                        continue;
                    }
                    vipData = Out.pick(kind, "rule", "vip_logo", "course_discount", "book_discount", "article_discount");
                    vipData.addProperty("id", n);
                    vipData.addProperty("user_id", uid);
                    vipData.addProperty("vip_classify_id", optionId);
                    vipData.addProperty("parent_id", kind.get("id").getAsInt());
                    vipData.addProperty("classify_name", Out.getString(kind, "classify_name", "") + " · "
                            + Out.getString(option, "classify_name", ""));
                    vipData.addProperty("classify_day", Out.getString(option, "classify_day", ""));
                    vipData.addProperty("price", Out.getInt(option, "price", 0));
                    vipData.addProperty("type", 1);
                    vipData.addProperty("status", 1);
                    vipData.addProperty("created_at", v.get("created_at").getAsLong());
                    vipData.addProperty("end_at", v.get("end_at").getAsLong());
                }
            }
        }
        data.addProperty("is_vip", vipData == null ? 0 : 1);
        if (vipData != null) {
            data.add("vip_data", vipData);
        }
        return Out.ok(data);
    }
}
