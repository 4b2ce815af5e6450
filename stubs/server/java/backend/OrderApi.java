/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Endpoints of the order and balance modules (OrderApiService, BalanceApiService and the balance
 * calls of CommonHttpService): the user's orders (list by state, detail, cancel, receive, comment),
 * the confirm-order page (shop info, usable coupons), placing orders (api/down_order, for courses,
 * system courses, books, libraries, balance top-ups and VIP), the pay endpoints and the balance.
 * Payment is a billing service: api/order/wxpay and alipay hand out a pay request and api/order/balance
 * answers that the payment was not completed; none of them marks an order paid. An order whose price
 * comes to 0 is complete when placed.
 * Seed keys (stubs/server/seed/order.json): orders, order_tags, balance_config, balance_steps,
 * balances, balance_items; it reads courses, course_details (vip_price, spell, contains), books,
 * libraries, vip_classifies, coupon_holdings, addresses and user_courses of the other parts.
 */
final class OrderApi {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String NOT_PAID = "支付未完成：支付服务暂不可用";

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
        long now = now();
        for (JsonObject o : store.objects("orders")) {
            o.addProperty("created_at", o.has("minutes_ago") ? now - 60L * o.get("minutes_ago").getAsInt()
                    : store.epoch(Out.getInt(o, "day", 0), Out.getString(o, "time", "10:00")));
            if (o.has("group_end_day")) {
                o.addProperty("group_end_time", store.epoch(o.get("group_end_day").getAsInt(), "20:00"));
            }
            JsonArray steps = o.getAsJsonArray("deliverys");
            for (int i = 0; steps != null && i < steps.size(); i++) {
                JsonObject d = steps.get(i).getAsJsonObject();
                long t = store.epoch(Out.getInt(d, "day", 0), Out.getString(d, "time", "10:00"));
                d.addProperty("created_at", Instant.ofEpochSecond(t).atZone(store.zone()).format(MINUTE));
            }
        }
        for (JsonObject item : store.objects("balance_items")) {
            item.addProperty("create_at", store.epoch(Out.getInt(item, "day", 0), Out.getString(item, "time", "10:00")));
        }
    }

    void register(BackendServer s) {
        s.route("POST", "api/order", this::orders);
        s.route("POST", "api/order/orderdetails", this::detail);
        s.route("POST", "api/order/cancelorder", this::cancel);
        s.route("POST", "api/order/receive", this::receive);
        s.route("POST", "api/app/storeComment", this::comment);
        s.route("GET", "api/app/tags", c -> Out.ok(store.arr("order_tags")));
        s.route("POST", "api/order/shopinfo", this::shopInfo);
        s.route("GET", "api/app/userCanCouponList/classify_id={id}", this::coupons);
        s.route("POST", "api/down_order", this::downOrder);
        s.route("POST", "api/order/wxpay", this::wxPay);
        s.route("POST", "api/order/alipay", this::aliPay);
        s.route("POST", "api/order/balance", this::balancePay);
        s.route("GET", "api/app/balance", c -> Out.ok(store.obj("balance_config")));
        s.route("GET", "api/app/user/balance", this::userBalance);
        s.route("GET", "api/app/balance/step", c -> Out.list(Out.page(store.arr("balance_steps"), c, 100)));
        s.route("GET", "api/app/balance/item", this::balanceItems);
        s.raw("GET", "h5/balance-rules", this::rulesPage);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int uid(JsonObject user) {
        return user.get("id").getAsInt();
    }

    // ------------------------------------------------------------------ shops

    /** A shop as orders see it: {id, name, img, price, vip_price, course_type, subject_id, spell?}; null if unknown. */
    private JsonObject shop(int type, int id) {
        JsonObject s = new JsonObject();
        JsonObject src;
        switch (type) {
            case 2:
                src = store.byId("balance_steps", "id", id);
                if (src == null) {
                    return null;
                }
                s.addProperty("name", "充值" + src.get("balance_price").getAsInt() / 100
                        + Out.getString(store.obj("balance_config"), "balance_name", ""));
                s.addProperty("price", src.get("price").getAsInt());
                break;
            case 3:
            case 4:
                src = store.byId(type == 3 ? "books" : "libraries", "id", id);
                if (src == null) {
                    return null;
                }
                s = Out.pick(src, "name", "img", "price", "vip_price", "spell");
                break;
            case 5:
                src = vipChild(id);
                if (src == null) {
                    return null;
                }
                s.addProperty("name", Out.getString(src, "classify_name", ""));
                s.addProperty("price", Out.getInt(src, "price", 0));
                break;
            default:
                src = store.course(id);
                if (src == null) {
                    return null;
                }
                s = Out.pick(src, "course_type", "subject_id", "price", "old_price", "periods_num", "address",
                        "sales_num", "store_num", "start_play", "end_play", "chapter_count", "is_has_coupon");
                s.addProperty("name", Out.getString(src, "title", ""));
                s.addProperty("img", Out.getString(src, "course_cover", ""));
                JsonObject d = store.byId("course_details", "course_id", id);
                if (d != null) {
                    for (String k : new String[]{"vip_price", "is_setvip", "spell", "contains", "need_address"}) {
                        if (d.has(k)) {
                            s.add(k, d.get(k).deepCopy());
                        }
                    }
                }
                s.add("teachers", teachers(src));
                break;
        }
        s.addProperty("id", id);
        return s;
    }

    private JsonObject vipChild(int id) {
        for (JsonObject v : store.objects("vip_classifies")) {
            JsonArray child = v.getAsJsonArray("child");
            for (int i = 0; child != null && i < child.size(); i++) {
                if (Out.getInt(child.get(i).getAsJsonObject(), "id", 0) == id) {
                    return child.get(i).getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonArray teachers(JsonObject course) {
        JsonArray out = new JsonArray();
        JsonArray ids = course.getAsJsonArray("teacher_ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JsonObject t = store.teacher(ids.get(i).getAsInt());
            if (t != null) {
                out.add(Out.pick(t, "teacher_id", "teacher_name", "avatar", "teacher_info"));
            }
        }
        return out;
    }

    private JsonObject spell(JsonObject shop, int spellId) {
        JsonObject spell = shop.has("spell") ? shop.getAsJsonObject("spell") : null;
        return spell != null && Out.getInt(spell, "spell_id", 0) == spellId ? spell : null;
    }

    /** The members of a group: the users of its orders. */
    private JsonArray groupUsers(int groupId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : store.objects("orders")) {
            if (groupId > 0 && Out.getInt(o, "group_id", 0) == groupId) {
                JsonObject u = store.userById(Out.getInt(o, "user_id", 0));
                if (u != null) {
                    out.add(Out.pick(u, "avatar", "user_nickname"));
                }
            }
        }
        return out;
    }

    /** The courses of a system course, each with its share of the price (son_pay_price). */
    private JsonArray courseList(JsonObject shop, int paid) {
        JsonArray out = new JsonArray();
        JsonArray ids = shop.getAsJsonArray("contains");
        if (ids == null) {
            return out;
        }
        int total = 0;
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject c = store.course(id.getAsInt());
            if (c != null) {
                courses.add(c);
                total += Out.getInt(c, "price", 0);
            }
        }
        for (JsonObject c : courses) {
            JsonObject o = Out.pick(c, "id", "title", "course_type", "start_play", "end_play", "chapter_count", "course_cover");
            int price = Out.getInt(c, "price", 0);
            o.addProperty("old_price", price);
            o.addProperty("son_pay_price", total == 0 ? 0 : (int) ((long) paid * price / total));
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ orders

    private JsonObject order(JsonObject user, int orderId) {
        for (JsonObject o : store.objects("orders")) {
            if (Out.getInt(o, "order_id", 0) == orderId && Out.getInt(o, "user_id", 0) == uid(user)) {
                return o;
            }
        }
        throw new Out.Fail(404, "订单不存在");
    }

    private JsonObject orderByNumber(JsonObject user, String number) {
        for (JsonObject o : store.objects("orders")) {
            if (Out.getString(o, "order_number", "").equals(number) && Out.getInt(o, "user_id", 0) == uid(user)) {
                return o;
            }
        }
        throw new Out.Fail(404, "订单不存在");
    }

    /** The states a tab of the order list shows: 0 all, 1 unpaid, 8 to receive, 7 completed, 3 cancelled. */
    private static boolean inTab(int tab, int state) {
        switch (tab) {
            case 0:
                return true;
            case 8:
                return state == 2 || state == 8;
            case 7:
                return state == 7 || state == 5;
            case 3:
                return state == 3 || state == 6;
            default:
                return state == tab;
        }
    }

    /** The user's orders of one tab (pay_states), newest first, 10 a page. */
    private JsonElement orders(Call c) {
        JsonObject user = c.requireUser();
        int tab = c.intParam("pay_states", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.objects("orders")) {
            if (Out.getInt(o, "user_id", 0) == uid(user) && inTab(tab, Out.getInt(o, "pay_states", 0))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject o : found) {
            all.add(listView(o));
        }
        return Out.list(Out.page(all, c, 10));
    }

    /** Fields of both the list row (OrderData) and the detail (OrderInfoData). */
    private JsonObject commonView(JsonObject o) {
        JsonObject v = Out.pick(o, "order_id", "order_number", "shop_id", "shop_type", "pay_type", "pay_states",
                "price", "order_price", "created_at", "is_evaluate", "ship_status", "spell_id", "group_id");
        JsonObject shop = shop(Out.getInt(o, "shop_type", 1), Out.getInt(o, "shop_id", 0));
        JsonObject s = shop == null ? new JsonObject() : shop;
        v.addProperty("shop_name", Out.getString(o, "shop_name", Out.getString(s, "name", "")));
        v.addProperty("start_play", Out.getInt(s, "start_play", 0));
        v.addProperty("end_play", Out.getInt(s, "end_play", 0));
        v.addProperty("chapter_count", Out.getInt(s, "chapter_count", 0));
        if (Out.getInt(s, "course_type", 0) == 7) {
            v.addProperty("face_address", Out.getString(s, "address", ""));
        }
        v.addProperty("img", Out.getString(o, "img", Out.getString(s, "img", "")));
        v.addProperty("course_type", Out.getInt(s, "course_type", 0));
        return v;
    }

    private JsonObject listView(JsonObject o) {
        JsonObject v = commonView(o);
        v.add("course_cover", v.remove("img"));
        if (Out.getInt(o, "pay_states", 0) == 1) {
            v.addProperty("prompt", "请在下单后30分钟内付款");
        }
        if (Out.getInt(o, "spell_id", 0) > 0) {
            JsonObject spell = new JsonObject();
            spell.addProperty("group_id", Out.getInt(o, "group_id", 0));
            spell.addProperty("spell_id", Out.getInt(o, "spell_id", 0));
            spell.addProperty("order_number", Out.getString(o, "order_number", ""));
            spell.addProperty("status", Out.getInt(o, "group_status", 0));
            spell.addProperty("user_num", Out.getInt(o, "group_user_num", 0));
            spell.addProperty("spell_num", groupUsers(Out.getInt(o, "group_id", 0)).size());
            spell.addProperty("end_time", Out.getInt(o, "group_end_time", 0));
            v.add("spell_info", spell);
        }
        return v;
    }

    /** One order: {info, group, course_list}. */
    private JsonElement detail(Call c) {
        JsonObject user = c.requireUser();
        JsonObject o = order(user, c.intParam("order_id", 0));
        JsonObject info = commonView(o);
        info.addProperty("user_id", uid(user));
        info.addProperty("course_type", String.valueOf(info.get("course_type").getAsInt()));
        for (String k : new String[]{"coupon_id", "coupon_price", "vip_price", "other_account", "link_price"}) {
            info.addProperty(k, Out.getInt(o, k, 0));
        }
        for (String k : new String[]{"logistics_name", "delivery_number", "refund_reason", "send_back_fee", "content"}) {
            info.addProperty(k, Out.getString(o, k, ""));
        }
        if (o.has("address")) {
            info.add("address", o.get("address").deepCopy());
        }
        JsonArray deliverys = new JsonArray();
        JsonArray steps = o.getAsJsonArray("deliverys");
        for (int i = 0; steps != null && i < steps.size(); i++) {
            deliverys.add(Out.pick(steps.get(i).getAsJsonObject(), "order_action", "created_at"));
        }
        info.add("deliverys", deliverys);
        JsonObject data = new JsonObject();
        data.add("info", info);
        if (Out.getInt(o, "spell_id", 0) > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("status", Out.getInt(o, "group_status", 0));
            group.addProperty("user_num", Out.getInt(o, "group_user_num", 0));
            group.addProperty("end_time", Out.getInt(o, "group_end_time", 0));
            group.add("userList", groupUsers(Out.getInt(o, "group_id", 0)));
            data.add("group", group);
        }
        JsonObject shop = shop(Out.getInt(o, "shop_type", 1), Out.getInt(o, "shop_id", 0));
        data.add("course_list", shop == null ? new JsonArray() : courseList(shop, Out.getInt(o, "order_price", 0)));
        return Out.ok(data);
    }

    /** Cancels an unpaid order; a coupon it used is given back. */
    private JsonElement cancel(Call c) {
        JsonObject o = order(c.requireUser(), c.intParam("order_id", 0));
        if (Out.getInt(o, "pay_states", 0) != 1) {
            throw new Out.Fail(400, "只有待付款的订单可以取消");
        }
        o.addProperty("pay_states", 3);
        JsonObject coupon = store.byId("coupon_holdings", "coupon_user_id", Out.getInt(o, "coupon_id", 0));
        if (coupon != null) {
            coupon.addProperty("states", 0);
            coupon.remove("employ_at");
        }
        return Out.ok(new JsonArray());
    }

    /** Confirms the receipt of a shipped order: it is complete. */
    private JsonElement receive(Call c) {
        JsonObject o = order(c.requireUser(), c.intParam("order_id", 0));
        int ship = Out.getInt(o, "ship_status", 0);
        if (Out.getInt(o, "pay_states", 0) != 2 || (ship != 2 && ship != 3)) {
            throw new Out.Fail(400, "该订单当前不能确认收货");
        }
        o.addProperty("pay_states", 7);
        o.addProperty("ship_status", 4);
        return Out.ok(null);
    }

    /** Comments a completed order once; a course comment joins the course's comments and tag counts. */
    private JsonElement comment(Call c) {
        JsonObject user = c.requireUser();
        JsonObject o = orderByNumber(user, c.param("order_number", ""));
        String content = c.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Out.Fail(400, "请输入评价内容");
        }
        if (Out.getInt(o, "pay_states", 0) != 7) {
            throw new Out.Fail(400, "订单完成后才能评价");
        }
        if (Out.getInt(o, "is_evaluate", 0) == 1) {
            throw new Out.Fail(400, "该订单已评价");
        }
        int grade = Math.max(0, Math.min(5, c.intParam("grade", 5)));
        o.addProperty("is_evaluate", 1);
        o.addProperty("content", content);
        int type = c.intParam("type", 1) == 3 || c.intParam("type", 1) == 4 ? c.intParam("type", 1) : 1;
        int basis = c.intParam("course_id", Out.getInt(o, "shop_id", 0));
        JsonObject m = Out.pick(user, "user_nickname", "avatar");
        m.addProperty("type", type);
        m.addProperty("basis_id", basis);
        m.addProperty("content", content);
        m.addProperty("grade", String.valueOf(grade));
        m.addProperty("created_at", now());
        store.arr("comments").add(m);
        for (String id : c.param("tags", "").split(",")) {
            JsonObject tag = store.byId("order_tags", "id", Out.toInt(id, 0));
            if (tag != null) {
                countTag(type, basis, tag.get("name").getAsString());
            }
        }
        return Out.ok(null);
    }

    private void countTag(int type, int basis, String name) {
        for (JsonObject t : store.objects("comment_tags")) {
            if (Out.getInt(t, "type", 1) == type && Out.getInt(t, "basis_id", 0) == basis && name.equals(Out.getString(t, "name", ""))) {
                t.addProperty("count", Out.getInt(t, "count", 0) + 1);
                return;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("basis_id", basis);
        t.addProperty("name", name);
        t.addProperty("count", 1);
        store.arr("comment_tags").add(t);
    }

    // ------------------------------------------------------------------ confirm order

    /** The shop of the confirm-order page: {info, course_list}; with spell_id the group price and members. */
    private JsonElement shopInfo(Call c) {
        JsonObject user = c.requireUser();
        int type = c.intParam("type", 1);
        JsonObject shop = shop(type, c.intParam("shop_id", 0));
        if (shop == null) {
            throw new Out.Fail(404, "商品不存在");
        }
        JsonObject info = shop.deepCopy();
        info.remove("contains");
        info.remove("spell");
        info.addProperty("title", Out.getString(shop, "name", ""));
        info.addProperty("course_cover", Out.getString(shop, "img", ""));
        int price = Out.getInt(shop, "price", 0);
        int vipPrice = Out.getInt(shop, "vip_price", 0);
        info.addProperty("user_is_vip", Out.getInt(user, "is_vip", 0));
        info.addProperty("is_setvip", vipPrice > 0 ? 1 : 0);
        info.addProperty("vip_discout", vipPrice > 0 ? price - vipPrice : 0);
        JsonObject spell = spell(shop, c.intParam("spell_id", -1));
        if (spell != null) {
            int groupId = c.intParam("group_id", 0);
            info.addProperty("is_spell", 1);
            info.addProperty("spell_id", spell.get("spell_id").getAsInt());
            info.addProperty("group_id", groupId);
            info.addProperty("spell_discout", price - Out.getInt(spell, "spell_price", price));
            info.addProperty("user_num", Out.getInt(spell, "user_num", 0));
            info.add("userList", groupUsers(groupId));
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("course_list", courseList(shop, price));
        return Out.ok(data);
    }

    /** A coupon holding as the coupon list shows it (classfiy_name as one text). */
    private static JsonObject couponView(JsonObject h) {
        JsonObject v = Out.pick(h, "coupon_user_id", "name", "type", "classfiy_ids", "account", "valid_type", "valid_day",
                "valid_start", "valid_end", "expire_at", "employ_at", "created_at");
        JsonElement names = h.get("classfiy_name");
        if (names != null && names.isJsonArray()) {
            List<String> parts = new ArrayList<>();
            for (JsonElement n : names.getAsJsonArray()) {
                parts.add(n.getAsString());
            }
            v.addProperty("classfiy_name", String.join("、", parts));
        } else if (names != null) {
            v.add("classfiy_name", names.deepCopy());
        }
        return v;
    }

    /** True when the user's coupon holding can pay part of this shop (dis_type 1 course, 3 book, 4 library). */
    private boolean usable(JsonObject h, int disType, JsonObject shop) {
        long now = now();
        if (Out.getInt(h, "states", 0) != 0 || Out.getInt(h, "type", 1) != disType) {
            return false;
        }
        if (Out.getInt(h, "expire_at", Integer.MAX_VALUE) < now || Out.getInt(h, "valid_start", 0) > now) {
            return false;
        }
        if (disType == 1) {
            List<String> subjects = Arrays.asList(Out.getString(h, "classfiy_ids", "").split(","));
            return subjects.contains(String.valueOf(Out.getInt(shop, "subject_id", 0)));
        }
        return true;
    }

    /** The user's unused coupons for a shop: {is_can__use (largest first), is_notcan_use}. */
    private JsonElement coupons(Call c) {
        JsonObject user = c.requireUser();
        int disType = c.intParam("dis_type", 1);
        JsonObject shop = shop(disType == 1 ? 1 : disType, c.intPath("id"));
        if (shop == null) {
            throw new Out.Fail(404, "商品不存在");
        }
        List<JsonObject> can = new ArrayList<>();
        JsonArray cannot = new JsonArray();
        for (JsonObject h : store.objects("coupon_holdings")) {
            if (Out.getInt(h, "user_id", 0) != uid(user) || Out.getInt(h, "states", 0) != 0) {
                continue;
            }
            if (usable(h, disType, shop)) {
                can.add(couponView(h));
            } else {
                cannot.add(couponView(h));
            }
        }
        can.sort((a, b) -> Integer.compare(Out.getInt(b, "account", 0), Out.getInt(a, "account", 0)));
        JsonArray canArr = new JsonArray();
        can.forEach(canArr::add);
        JsonObject data = new JsonObject();
        data.add("is_can__use", canArr);
        data.add("is_notcan_use", cannot);
        return Out.ok(data);
    }

    private boolean owns(JsonObject user, int courseId) {
        for (JsonObject uc : store.objects("user_courses")) {
            if (Out.getInt(uc, "user_id", 0) == uid(user) && Out.getInt(uc, "course_id", 0) == courseId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Places an order (order_type 1/6/7 course, 2 top-up, 3 book, 4 library, 5 VIP) at the member,
     * group or plain price less the coupon (coupon_id = coupon_user_id, 0 none); books need an
     * address. data is [DownOrderData]; a free order is complete at once and the course is the user's.
     */
    private JsonElement downOrder(Call c) {
        JsonObject user = c.requireUser();
        int type = c.intParam("order_type", 1);
        int shopId = c.intParam("shop_id", 0);
        JsonObject shop = shop(type, shopId);
        if (shop == null) {
            throw new Out.Fail(404, "商品不存在");
        }
        boolean course = type == 1 || type == 6 || type == 7;
        if (course && owns(user, shopId)) {
            throw new Out.Fail(400, "您已购买过该课程");
        }
        int price = Out.getInt(shop, "price", 0);
        int pay = price;
        int vipPrice = Out.getInt(shop, "vip_price", 0);
        if (Out.getInt(user, "is_vip", 0) == 1 && vipPrice > 0) {
            pay = vipPrice;
        }
        JsonObject order = new JsonObject();
        JsonObject spell = spell(shop, c.intParam("spell_id", -1));
        if (spell != null) {
            pay = Out.getInt(spell, "spell_price", price);
            int groupId = c.intParam("group_id", 0);
            order.addProperty("spell_id", spell.get("spell_id").getAsInt());
            order.addProperty("group_id", groupId > 0 ? groupId : nextId("orders", "group_id", 100));
            order.addProperty("group_status", 2);
            order.addProperty("group_user_num", Out.getInt(spell, "user_num", 0));
            order.addProperty("other_account", pay); // the detail's line 拼团价: the group price
        } else if (pay != price) {
            order.addProperty("vip_price", price - pay); // the detail's line 会员优惠: the member discount
        }
        int couponId = c.intParam("coupon_id", 0);
        if (couponId != 0) {
            JsonObject h = store.byId("coupon_holdings", "coupon_user_id", couponId);
            int disType = type == 3 || type == 4 ? type : 1;
            if (h == null || Out.getInt(h, "user_id", 0) != uid(user) || !usable(h, disType, shop)) {
                throw new Out.Fail(400, "优惠券不可用");
            }
            int off = Math.min(pay, Out.getInt(h, "account", 0));
            pay -= off;
            h.addProperty("states", 1);
            h.addProperty("employ_at", now());
            order.addProperty("coupon_id", couponId);
            order.addProperty("coupon_price", off);
        }
        if (type == 3 || c.param("address_id") != null) {
            JsonObject a = store.byId("addresses", "id", c.intParam("address_id", 0));
            if (a == null || Out.getInt(a, "user_id", 0) != uid(user)) {
                throw new Out.Fail(400, "请选择收货地址");
            }
            JsonObject address = new JsonObject();
            address.addProperty("name", Out.getString(a, "user_name", ""));
            address.addProperty("mobile", Out.getString(a, "mobile", ""));
            address.addProperty("detailed_address", Out.getString(a, "consignee", ""));
            order.add("address", address);
        }
        int id = nextId("orders", "order_id", 9200);
        long now = now();
        order.addProperty("order_id", id);
        order.addProperty("order_number", "HD" + now + id);
        order.addProperty("user_id", uid(user));
        order.addProperty("shop_id", shopId);
        order.addProperty("shop_type", type);
        order.addProperty("price", price);
        order.addProperty("order_price", pay);
        order.addProperty("pay_type", 0);
        order.addProperty("pay_states", pay == 0 ? 7 : 1);
        order.addProperty("ship_status", type == 3 ? 1 : 0);
        order.addProperty("is_evaluate", 0);
        order.addProperty("created_at", now);
        store.arr("orders").add(order);
        if (pay == 0 && course) {
            JsonObject uc = new JsonObject();
            uc.addProperty("user_id", uid(user));
            uc.addProperty("course_id", shopId);
            uc.addProperty("order_id", id);
            uc.addProperty("created_at", now);
            uc.addProperty("chapter_rate", 0);
            store.arr("user_courses").add(uc);
        }
        JsonObject v = Out.pick(order, "order_id", "order_number", "user_id", "shop_id", "order_price", "pay_type",
                "pay_states", "coupon_id", "created_at");
        v.addProperty("shop_type", String.valueOf(type));
        v.addProperty("shop_name", Out.getString(shop, "name", ""));
        v.addProperty("course_name", Out.getString(shop, "name", ""));
        v.addProperty("tag_type", c.param("tag_type", "2"));
        v.addProperty("is_zero_buy", pay == 0 ? 1 : 0);
        JsonArray data = new JsonArray();
        data.add(v);
        return Out.ok(data);
    }

    private int nextId(String key, String field, int from) {
        int id = from;
        for (JsonObject o : store.objects(key)) {
            id = Math.max(id, Out.getInt(o, field, 0) + 1);
        }
        return id;
    }

    // ------------------------------------------------------------------ pay (billing: never paid here)

    private JsonObject unpaid(Call c) {
        JsonObject o = orderByNumber(c.requireUser(), c.param("order_number", ""));
        if (Out.getInt(o, "pay_states", 0) != 1) {
            throw new Out.Fail(400, "该订单不是待付款状态");
        }
        return o;
    }

    /** A WeChat pay request for an unpaid order ({response: WxPayBean}); the order stays unpaid. */
    private JsonElement wxPay(Call c) {
        JsonObject o = unpaid(c);
        long now = now();
        JsonObject req = new JsonObject();
        req.addProperty("appid", "wx-stand-in");
        req.addProperty("partnerid", "1900000000");
        // The prepayid is built from the order number here, unlike WeChat Pay, where the prepay id
        // is issued by WeChat's own order API and cannot be made up by the merchant server.
        req.addProperty("prepayid", "wx" + o.get("order_number").getAsString());
        req.addProperty("package", "Sign=WXPay");
        req.addProperty("noncestr", Long.toHexString(now * 31 + o.get("order_id").getAsInt()));
        req.addProperty("timestamp", String.valueOf(now));
        // The sign is Java's String hashCode of the request's JSON, written in hex; WeChat Pay
        // instead checks a signature made with the merchant's key (MD5 or HMAC-SHA256 over the
        // sorted parameters, or RSA), so WeChat would not accept this request as a real payment.
        req.addProperty("sign", Integer.toHexString(req.toString().hashCode()));
        JsonObject data = new JsonObject();
        data.add("response", req);
        return Out.ok(data);
    }

    /** An Alipay order string for an unpaid order ({response}); the order stays unpaid. */
    private JsonElement aliPay(Call c) {
        JsonObject o = unpaid(c);
        String order = "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.get("order_number").getAsString()
                + "&total_amount=" + o.get("order_price").getAsInt() / 100.0;
        JsonObject data = new JsonObject();
        // The sign is the hex of the order string's Java hashCode, unlike Alipay, which expects an
        // RSA signature made with the merchant's private key, so Alipay would reject this order
        // string.
        data.addProperty("response", order + "&sign=" + Integer.toHexString(order.hashCode()));
        return Out.ok(data);
    }

    /** Balance payment of an unpaid order: short balances are refused, and the payment is not completed. */
    private JsonElement balancePay(Call c) {
        JsonObject o = unpaid(c);
        if (balanceOf(c.requireUser()) < Out.getInt(o, "order_price", 0)) {
            throw new Out.Fail(400, "余额不足");
        }
        throw new Out.Fail(402, NOT_PAID);
    }

    // ------------------------------------------------------------------ balance

    private int balanceOf(JsonObject user) {
        JsonObject b = store.byId("balances", "user_id", uid(user));
        return b == null ? 0 : Out.getInt(b, "integral", 0);
    }

    private JsonElement userBalance(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("integral", balanceOf(c.requireUser()));
        return Out.ok(data);
    }

    /** The user's balance changes, newest first. */
    private JsonElement balanceItems(Call c) {
        JsonObject user = c.requireUser();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : store.objects("balance_items")) {
            if (Out.getInt(item, "user_id", 0) == uid(user)) {
                found.add(item);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("create_at").getAsLong(), a.get("create_at").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject item : found) {
            all.add(Out.pick(item, "create_at", "remark", "remaining_sum", "change_type", "change_price"));
        }
        return Out.list(Out.page(all, c, 100));
    }

    /** The top-up rules page that balance_config.balance_rules points at. */
    private BackendServer.Reply rulesPage(Call c) {
        JsonObject cfg = store.obj("balance_config");
        String html = "<html><body><h3>" + Out.getString(cfg, "first_party", "") + "</h3><p>"
                + Out.getString(cfg, "rules_text", "") + "</p></body></html>";
        return new BackendServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
