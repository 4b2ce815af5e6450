/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/** Account endpoints: SMS codes, login (password or code) and user info updates. */
final class AccountApi {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.route("POST", "api/app/getsmscode", this::smsCode);
        s.route("POST", "api/app/login", this::login);
        s.route("PUT", "api/app/updateInfo", this::updateInfo);
    }

    private static String mobile(Call c) {
        String mobile = c.param("mobile", "").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Out.Fail(400, "请输入正确的手机号");
        }
        return mobile;
    }

    /** Sends (keeps) a new code for mobile; sms_type tells what for ("login", "loginOauths", ...). */
    private JsonElement smsCode(Call c) {
        String mobile = mobile(c);
        if (c.param("sms_type", "").isEmpty()) {
            throw new Out.Fail(400, "缺少短信类型");
        }
        store.newSmsCode(mobile);
        return Out.ok("验证码已发送", new JsonObject());
    }

    /**
     * mobile + user_pass, or mobile + sms_code (the code last sent to that phone; an unknown phone
     * is registered). Answers the user with a new remember_token; is_new_user is 1 while the user
     * has no password yet.
     */
    private JsonElement login(Call c) {
        String mobile = mobile(c);
        String code = c.param("sms_code", "");
        JsonObject user = store.userByMobile(mobile);
        if (!code.isEmpty()) {
            if (!store.useSmsCode(mobile, code)) {
                throw new Out.Fail(400, "验证码错误");
            }
            if (user == null) {
                user = store.addUser(mobile);
            }
        } else {
            String pass = c.param("user_pass", "");
            if (pass.isEmpty()) {
                throw new Out.Fail(400, "请输入密码");
            }
            if (user == null) {
                throw new Out.Fail(400, "该手机号尚未注册");
            }
            if (!pass.equals(Out.getString(user, "user_pass", ""))) {
                throw new Out.Fail(400, "账号或密码错误");
            }
        }
        if (Out.getInt(user, "status", 1) != 1) {
            throw new Out.Fail(400, "账号已被禁用");
        }
        if (c.param("device_id") != null) {
            user.addProperty("device_id", c.param("device_id"));
        }
        if (c.param("device_type") != null) {
            user.addProperty("device_type", c.param("device_type"));
        }
        JsonObject data = userView(user);
        data.addProperty("remember_token", store.issueToken(user));
        data.addProperty("is_new_user", Out.getString(user, "user_pass", "").isEmpty() ? 1 : 0);
        return Out.ok("登录成功", data);
    }

    /**
     * Changes the logged-in user's fields sent in the form: grade_id, user_nickname, user_name,
     * sex, birthday, signature, province_id/city_id/area_id, img (a base64 picture, kept as the avatar). "id", if sent, must be
     * that user's id. Answers the changed user.
     */
    private JsonElement updateInfo(Call c) {
        JsonObject user = c.requireUser();
        int uid = user.get("id").getAsInt();
        String id = c.param("id");
        if (id != null && !id.isEmpty() && Out.toInt(id, -1) != uid) {
            throw new Out.Fail(400, "只能修改自己的资料");
        }
        if (c.param("grade_id") != null) {
            int grade = c.intParam("grade_id", -1);
            if (grade != 0 && !store.gradeExists(grade)) {
                throw new Out.Fail(400, "年级不存在");
            }
            user.addProperty("grade_id", grade);
        }
        if (c.param("user_nickname") != null) {
            String name = c.param("user_nickname").trim();
            if (name.isEmpty()) {
                throw new Out.Fail(400, "昵称不能为空");
            }
            user.addProperty("user_nickname", name);
        }
        if (c.param("user_name") != null) {
            user.addProperty("user_name", c.param("user_name").trim());
            // the real name is set once (module_user's profile locks the row afterwards)
            user.addProperty("is_modify_name", 1);
        }
        if (c.param("sex") != null) {
            user.addProperty("sex", c.intParam("sex", 0));
        }
        if (c.param("birthday") != null) {
            user.addProperty("birthday", c.param("birthday"));
        }
        // region (module_user's profile): ids of the app's region table
        for (String level : new String[]{"province_id", "city_id", "area_id"}) {
            if (c.param(level) != null) {
                user.addProperty(level, c.param(level));
            }
        }
        if (c.param("signature") != null) {
            user.addProperty("signature", c.param("signature"));
        }
        if (c.param("img") != null && !c.param("img").isEmpty()) {
            String img = c.param("img");
            user.addProperty("avatar", img.startsWith("data:") ? img : "data:image/jpeg;base64," + img);
        }
        return Out.ok("修改成功", userView(user));
    }

    /** The user as LoginBean shows it (no password). */
    JsonObject userView(JsonObject user) {
        JsonObject o = Out.pick(user, "id", "mobile", "user_nickname", "user_name", "avatar", "sex", "birthday",
                "signature", "status", "is_vip", "vip_classify_name", "grade_id");
        o.addProperty("user_id", user.get("id").getAsInt());
        o.addProperty("grade_name", store.gradeName(Out.getInt(user, "grade_id", 0)));
        return o;
    }
}
