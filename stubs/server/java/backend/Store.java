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
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend's data, held in memory: the seed file's objects (mutable copies), issued tokens and
 * sent SMS codes. Relative times of the seed ("day" offsets from today, "HH:mm" clock times) are
 * turned into epoch seconds when the seed is loaded.
 */
final class Store {

    /** Default seed file, relative to the working directory. */
    private static final String SEED_FILE = "stubs/server/seed.json";

    private static final String[] SUBJECT_COLORS = {"E57373", "64B5F6", "FFB74D", "81C784", "BA68C8"};

    private final JsonObject seed;
    private final ZoneId zone = ZoneId.systemDefault();
    private final LocalDate today = LocalDate.now(zone);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JsonArray grades = new JsonArray();
    private String base = "";

    private Store(JsonObject seed) {
        this.seed = seed;
        resolve();
    }

    /**
     * Reads the seed from the given file, else from -Dbackend.seed or stubs/server/seed.json, and merges
     * each part file of the folder "seed" beside it (one a module: its arrays are appended, other keys added).
     */
    static Store load(File file) {
        if (file == null) {
            file = new File(System.getProperty("backend.seed", SEED_FILE));
        }
        JsonObject seed = read(file);
        File[] parts = new File(file.getAbsoluteFile().getParentFile(), "seed").listFiles((d, n) -> n.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                for (Map.Entry<String, JsonElement> e : read(part).entrySet()) {
                    if (seed.has(e.getKey()) && seed.get(e.getKey()).isJsonArray() && e.getValue().isJsonArray()) {
                        seed.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        seed.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return new Store(seed);
    }

    private static JsonObject read(File file) {
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + file, e);
        }
    }

    void setBase(String base) {
        this.base = base;
    }

    String base() {
        return base;
    }

    // ------------------------------------------------------------------ seed preparation

    private void resolve() {
        for (JsonElement m : arr("grade_maps")) {
            for (JsonElement d : m.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject g = new JsonObject();
                g.addProperty("id", d.getAsJsonObject().get("detail_id").getAsInt());
                g.addProperty("detail_name", d.getAsJsonObject().get("detail_name").getAsString());
                grades.add(g);
            }
        }
        for (JsonObject l : objects("lessons")) {
            int day = Out.getInt(l, "day", 0);
            l.addProperty("start_play", epoch(day, Out.getString(l, "start", "19:00")));
            l.addProperty("end_play", epoch(day, Out.getString(l, "end", "20:00")));
        }
        for (JsonObject c : objects("courses")) {
            int id = c.get("id").getAsInt();
            if (!c.has("course_cover")) {
                String color = SUBJECT_COLORS[Math.floorMod(Out.getInt(c, "subject_id", 0) - 1, SUBJECT_COLORS.length)];
                c.addProperty("course_cover", "{base}img/course-" + id + ".png?w=320&h=180&c=" + color);
            }
            long start = 0;
            long end = 0;
            int lessons = 0;
            for (JsonObject l : objects("lessons")) {
                if (l.get("course_id").getAsInt() == id) {
                    long s = l.get("start_play").getAsLong();
                    long e = l.get("end_play").getAsLong();
                    start = lessons == 0 ? s : Math.min(start, s);
                    end = Math.max(end, e);
                    lessons++;
                }
            }
            if (lessons == 0 && c.has("start_day")) {
                start = epoch(Out.getInt(c, "start_day", 0), Out.getString(c, "start", "09:00"));
                end = epoch(Out.getInt(c, "end_day", 0), Out.getString(c, "end", "17:00"));
            }
            c.addProperty("start_play", start);
            c.addProperty("end_play", end);
            c.addProperty("chapter_count", lessons > 0 ? lessons : Out.getInt(c, "periods_num", 0));
        }
        for (JsonObject uc : objects("user_courses")) {
            uc.addProperty("created_at", epoch(Out.getInt(uc, "bought_day", 0), "10:00"));
        }
        for (JsonObject m : objects("messages")) {
            m.addProperty("created_at", epoch(Out.getInt(m, "day", 0), Out.getString(m, "time", "09:00")));
        }
    }

    /** Epoch seconds of today + day at the local clock time "HH:mm". */
    long epoch(int day, String clock) {
        return today.plusDays(day).atTime(LocalTime.parse(clock)).atZone(zone).toEpochSecond();
    }

    ZoneId zone() {
        return zone;
    }

    // ------------------------------------------------------------------ look-ups

    JsonArray arr(String key) {
        JsonArray a = seed.getAsJsonArray(key);
        if (a == null) {
            a = new JsonArray();
            seed.add(key, a);
        }
        return a;
    }

    Iterable<JsonObject> objects(String key) {
        JsonArray a = arr(key);
        java.util.List<JsonObject> out = new java.util.ArrayList<>(a.size());
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject byId(String key, String idField, int id) {
        for (JsonObject o : objects(key)) {
            if (Out.getInt(o, idField, Integer.MIN_VALUE) == id) {
                return o;
            }
        }
        return null;
    }

    /** A top-level object of the seed (empty when absent). */
    JsonObject obj(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonObject config() {
        JsonObject c = seed.getAsJsonObject("config");
        return c == null ? new JsonObject() : c;
    }

    /** All grades, flat: [{id, detail_name}]. */
    JsonArray grades() {
        return grades;
    }

    /** Grade name by id; "" for 0 or an unknown id. */
    String gradeName(int id) {
        for (JsonElement g : grades) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) {
                return g.getAsJsonObject().get("detail_name").getAsString();
            }
        }
        return "";
    }

    boolean gradeExists(int id) {
        return !gradeName(id).isEmpty();
    }

    JsonObject course(int id) {
        return byId("courses", "id", id);
    }

    JsonObject teacher(int id) {
        return byId("teachers", "teacher_id", id);
    }

    // ------------------------------------------------------------------ users, tokens, SMS codes

    JsonObject userById(int id) {
        return byId("users", "id", id);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : objects("users")) {
            if (mobile.equals(Out.getString(u, "mobile", null))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        if (token == null) {
            return null;
        }
        Integer id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** Registers a user for a phone number that logged in by SMS code for the first time. */
    JsonObject addUser(String mobile) {
        int id = 0;
        for (JsonObject u : objects("users")) {
            id = Math.max(id, u.get("id").getAsInt());
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", id + 1);
        u.addProperty("mobile", mobile);
        u.addProperty("user_pass", "");
        u.addProperty("user_nickname", "用户" + mobile.substring(mobile.length() - 4));
        u.addProperty("user_name", "");
        u.addProperty("avatar", "{base}img/user-" + (id + 1) + ".png?w=96&h=96&c=90A4AE");
        u.addProperty("sex", 0);
        u.addProperty("birthday", "");
        u.addProperty("signature", "");
        u.addProperty("status", 1);
        u.addProperty("is_vip", 0);
        u.addProperty("vip_classify_name", "");
        u.addProperty("grade_id", 0);
        arr("users").add(u);
        return u;
    }

    String issueToken(JsonObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        String token = sb.toString();
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    /** Makes, keeps and returns a new 6-digit code for the phone number. */
    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Keeps an uploaded file; answers its address relative to the base, files/upload/{n}.{ext of fileName}. */
    String keep(String fileName, byte[] data) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String name = (uploads.size() + 1) + (dot < 0 ? "" : fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", ""));
        uploads.put(name, data);
        return "files/upload/" + name;
    }

    /** The bytes of a kept upload by its name (as in its address), or null. */
    byte[] uploaded(String name) {
        return uploads.get(name);
    }

    /** True when code is the one last sent to mobile; a matching code is used up. */
    boolean useSmsCode(String mobile, String code) {
        if (code != null && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }
}
