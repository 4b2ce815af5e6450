/* Part of the stand-in for the app's REST backend (see BackendServer). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the community module (module_community HttpService): groups and membership, topics
 * (hot / new, per group), a topic's detail and comments, like, collect, comment, the user's
 * collected and taken-part topics, and a topic's share info. Seed: "community_groups",
 * "community_members" {group_id, user_id, states}, "community_topics", "community_comments"
 * {question_id, comment_id (the comment replied to, 0 = the topic)}, "community_likes",
 * "community_collects". Authors are the seed's users.
 *
 * Ids as the app reads them: in topic lists "id" is the topic; in the user's collected / taken-part
 * lists "id" is the record and "question_id" the topic. All-group rows carry the group in "id", the
 * user's own groups only in "group_id".
 */
final class CommunityApi {

    private final Store store;

    CommunityApi(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.route("GET", "api/app/discuss/getGroup", this::hotGroups);
        s.route("GET", "api/app/discuss/getMoreGroup", this::allGroups);
        s.route("GET", "api/app/discuss/myGroup", this::myGroups);
        s.route("POST", "api/app/discuss/userGroup", this::joinGroup);
        s.route("GET", "api/app/discuss/group/group_id={group_id}", this::groupDetail);
        s.route("GET", "api/app/discuss/getQuestion/type={type}/group_id={group_id}", this::topics);
        s.route("GET", "api/app/discuss/myCollect", c -> myTopics(c, true));
        s.route("GET", "api/app/discuss/myPart", c -> myTopics(c, false));
        s.route("GET", "api/app/discuss/question/question_id={question_id}", this::topicDetail);
        s.route("GET", "api/app/discuss/comment/question_id={question_id}", this::comments);
        s.route("POST", "api/app/discuss/userCollect", this::collect);
        s.route("GET", "api/app/discuss/questionLike", this::like);
        s.route("POST", "api/app/discuss/createComment", this::createComment);
        s.route("GET", "api/app/share/share_id={share_id}/type=5", this::share);
    }

    // ------------------------------------------------------------------ helpers

    private static int uid(Call c) {
        return c.user == null ? 0 : c.user.get("id").getAsInt();
    }

    private static int nextId(Iterable<JsonObject> items) {
        int id = 0;
        for (JsonObject o : items) {
            id = Math.max(id, Out.getInt(o, "id", 0));
        }
        return id + 1;
    }

    /** Epoch seconds of a seed record ("day" offset and "time"), or of one added at run time. */
    private long created(JsonObject o) {
        if (!o.has("created_at")) {
            o.addProperty("created_at", store.epoch(Out.getInt(o, "day", 0), Out.getString(o, "time", "09:00")));
        }
        return o.get("created_at").getAsLong();
    }

    private JsonObject group(int id) {
        JsonObject g = store.byId("community_groups", "id", id);
        if (g == null) {
            throw new Out.Fail(404, "小组不存在");
        }
        return g;
    }

    private JsonObject topic(int id) {
        JsonObject t = store.byId("community_topics", "id", id);
        if (t == null) {
            throw new Out.Fail(404, "话题不存在");
        }
        return t;
    }

    private JsonObject member(int groupId, int userId) {
        for (JsonObject m : store.objects("community_members")) {
            if (Out.getInt(m, "group_id", 0) == groupId && Out.getInt(m, "user_id", 0) == userId) {
                return m;
            }
        }
        return null;
    }

    private int count(String key, String field, int value) {
        int n = 0;
        for (JsonObject o : store.objects(key)) {
            if (Out.getInt(o, field, 0) == value) {
                n++;
            }
        }
        return n;
    }

    private JsonObject find(String key, int questionId, int userId) {
        for (JsonObject o : store.objects(key)) {
            if (Out.getInt(o, "question_id", 0) == questionId && Out.getInt(o, "user_id", 0) == userId) {
                return o;
            }
        }
        return null;
    }

    /** A group as GroupInfoBean, without an id field (the caller adds id or group_id). */
    private JsonObject groupView(JsonObject g, int userId) {
        int id = g.get("id").getAsInt();
        JsonObject o = Out.pick(g, "name", "img", "introduce", "notice", "created_id");
        o.addProperty("user_count", count("community_members", "group_id", id));
        o.addProperty("question_count", count("community_topics", "group_id", id));
        boolean in = userId != 0 && member(id, userId) != null;
        o.addProperty("is_group", in ? 1 : 0);
        o.addProperty("relation", Out.getInt(g, "created_id", 0) == userId && userId != 0 ? "创建" : in ? "组成员" : "访问者");
        return o;
    }

    private JsonObject groupRow(JsonObject g, int userId) {
        JsonObject o = groupView(g, userId);
        o.addProperty("id", g.get("id").getAsInt());
        return o;
    }

    /** A topic as TopicInfoBean: id and question_id are the topic. */
    private JsonObject topicView(JsonObject t) {
        int id = t.get("id").getAsInt();
        JsonObject user = store.userById(Out.getInt(t, "user_id", 0));
        JsonObject g = store.byId("community_groups", "id", Out.getInt(t, "group_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("question_id", id);
        o.addProperty("user_id", Out.getInt(t, "user_id", 0));
        o.addProperty("user_nickname", user == null ? "" : Out.getString(user, "user_nickname", ""));
        o.addProperty("user_avatar", user == null ? "" : Out.getString(user, "avatar", ""));
        o.addProperty("content", Out.getString(t, "content", ""));
        o.addProperty("like_count", count("community_likes", "question_id", id));
        o.addProperty("comment_count", count("community_comments", "question_id", id));
        o.addProperty("created_at", String.valueOf(created(t)));
        o.addProperty("group_name", g == null ? "" : Out.getString(g, "name", ""));
        return o;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ groups

    /** Hot groups: {group_list: [group...]}. */
    private JsonElement hotGroups(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject g : store.objects("community_groups")) {
            if (Out.getInt(g, "hot", 0) == 1) {
                list.add(groupRow(g, uid(c)));
            }
        }
        JsonObject data = new JsonObject();
        data.add("group_list", list);
        return Out.ok(data);
    }

    /** Every group: {group_list: {list: [group...]}}; is_group tells the caller's membership. */
    private JsonElement allGroups(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject g : store.objects("community_groups")) {
            list.add(groupRow(g, uid(c)));
        }
        JsonObject groups = new JsonObject();
        groups.add("list", list);
        JsonObject data = new JsonObject();
        data.add("group_list", groups);
        return Out.ok(data);
    }

    /** The caller's groups, in data.list, the group in group_id. */
    private JsonElement myGroups(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject m : store.objects("community_members")) {
            if (Out.getInt(m, "user_id", 0) != uid) {
                continue;
            }
            JsonObject g = store.byId("community_groups", "id", Out.getInt(m, "group_id", 0));
            if (g != null) {
                JsonObject o = groupView(g, uid);
                o.addProperty("group_id", g.get("id").getAsInt());
                list.add(o);
            }
        }
        return Out.items(Out.page(list, c, 100));
    }

    /** states 1 joins group_id, 0 leaves it (its creator cannot leave): {is_group}. */
    private JsonElement joinGroup(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        JsonObject g = group(c.intParam("group_id", 0));
        int groupId = g.get("id").getAsInt();
        int states = c.intParam("states", -1);
        JsonObject m = member(groupId, uid);
        if (states == 1) {
            if (m == null) {
                m = new JsonObject();
                m.addProperty("id", nextId(store.objects("community_members")));
                m.addProperty("group_id", groupId);
                m.addProperty("user_id", uid);
                m.addProperty("states", 2);
                store.arr("community_members").add(m);
            }
        } else if (states == 0) {
            if (Out.getInt(g, "created_id", 0) == uid) {
                throw new Out.Fail(400, "创建者不能退出小组");
            }
            if (m != null) {
                store.arr("community_members").remove(m);
            }
        } else {
            throw new Out.Fail(400, "参数错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_group", states);
        return Out.ok(data);
    }

    /** {group_info, user_list: [{id, avatar, states}]}. */
    private JsonElement groupDetail(Call c) {
        JsonObject g = group(c.intPath("group_id"));
        int groupId = g.get("id").getAsInt();
        JsonArray users = new JsonArray();
        for (JsonObject m : store.objects("community_members")) {
            if (Out.getInt(m, "group_id", 0) != groupId) {
                continue;
            }
            JsonObject user = store.userById(Out.getInt(m, "user_id", 0));
            JsonObject u = new JsonObject();
            u.addProperty("id", Out.getInt(m, "user_id", 0));
            u.addProperty("avatar", user == null ? "" : Out.getString(user, "avatar", ""));
            u.addProperty("states", Out.getInt(m, "states", 2));
            users.add(u);
        }
        JsonObject data = new JsonObject();
        data.add("group_info", groupRow(g, uid(c)));
        data.add("user_list", users);
        return Out.ok(data);
    }

    // ------------------------------------------------------------------ topics

    /** Topics of a group (0 = all): type 1 hot (likes + comments, most first), 2 new (newest first). */
    private JsonElement topics(Call c) {
        int type = c.intPath("type");
        int groupId = c.intPath("group_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : store.objects("community_topics")) {
            if (groupId == 0 || Out.getInt(t, "group_id", 0) == groupId) {
                found.add(topicView(t));
            }
        }
        if (type == 1) {
            found.sort((a, b) -> Integer.compare(heat(b), heat(a)));
        } else {
            found.sort((a, b) -> Long.compare(Long.parseLong(b.get("created_at").getAsString()),
                    Long.parseLong(a.get("created_at").getAsString())));
        }
        return Out.items(Out.page(array(found), c, 10));
    }

    private static int heat(JsonObject topic) {
        return topic.get("like_count").getAsInt() + topic.get("comment_count").getAsInt();
    }

    /**
     * The caller's collected topics (newest collect first; id = the collect record) or the topics the
     * caller wrote or commented on (newest first; id = the topic), paged by page / count.
     */
    private JsonElement myTopics(Call c, boolean collected) {
        int uid = c.requireUser().get("id").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        if (collected) {
            JsonArray all = store.arr("community_collects");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject f = all.get(i).getAsJsonObject();
                JsonObject t = store.byId("community_topics", "id", Out.getInt(f, "question_id", 0));
                if (Out.getInt(f, "user_id", 0) == uid && t != null) {
                    JsonObject o = topicView(t);
                    o.addProperty("id", f.get("id").getAsInt());
                    found.add(o);
                }
            }
        } else {
            for (JsonObject t : store.objects("community_topics")) {
                int id = t.get("id").getAsInt();
                if (Out.getInt(t, "user_id", 0) == uid || find("community_comments", id, uid) != null) {
                    found.add(topicView(t));
                }
            }
            found.sort((a, b) -> Long.compare(Long.parseLong(b.get("created_at").getAsString()),
                    Long.parseLong(a.get("created_at").getAsString())));
        }
        return Out.items(Out.page(array(found), c, c.intParam("count", 10)));
    }

    /** {question_info: {question_id, ..., like_status 1 liked / 2 not, collect_status 1 / 0, group_info}}. */
    private JsonElement topicDetail(Call c) {
        JsonObject t = topic(c.intPath("question_id"));
        int id = t.get("id").getAsInt();
        int uid = uid(c);
        JsonObject o = topicView(t);
        o.remove("id");
        o.addProperty("like_status", uid != 0 && find("community_likes", id, uid) != null ? 1 : 2);
        o.addProperty("collect_status", uid != 0 && find("community_collects", id, uid) != null ? 1 : 0);
        o.addProperty("comment_id", "");
        JsonObject g = store.byId("community_groups", "id", Out.getInt(t, "group_id", 0));
        if (g != null) {
            JsonObject gi = Out.pick(g, "img", "name");
            gi.addProperty("group_id", g.get("id").getAsInt());
            o.add("group_info", gi);
        }
        JsonObject data = new JsonObject();
        data.add("question_info", o);
        return Out.ok(data);
    }

    /** A topic's comments, newest first, paged by page / limit; reply_nickname names the comment replied to. */
    private JsonElement comments(Call c) {
        int id = topic(c.intPath("question_id")).get("id").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject cm : store.objects("community_comments")) {
            if (Out.getInt(cm, "question_id", 0) != id) {
                continue;
            }
            JsonObject user = store.userById(Out.getInt(cm, "user_id", 0));
            JsonObject o = new JsonObject();
            o.addProperty("id", cm.get("id").getAsInt());
            o.addProperty("user_nickname", user == null ? "" : Out.getString(user, "user_nickname", ""));
            o.addProperty("user_avatar", user == null ? "" : Out.getString(user, "avatar", ""));
            o.addProperty("content", Out.getString(cm, "content", ""));
            o.addProperty("created_at", String.valueOf(created(cm)));
            JsonObject parent = store.byId("community_comments", "id", Out.getInt(cm, "comment_id", 0));
            JsonObject parentUser = parent == null ? null : store.userById(Out.getInt(parent, "user_id", 0));
            o.addProperty("reply_nickname", parentUser == null ? "" : Out.getString(parentUser, "user_nickname", ""));
            found.add(o);
        }
        found.sort((a, b) -> {
            int byTime = Long.compare(Long.parseLong(b.get("created_at").getAsString()),
                    Long.parseLong(a.get("created_at").getAsString()));
            return byTime != 0 ? byTime : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
        });
        return Out.items(Out.page(array(found), c, 10));
    }

    /** Collects question_id for the caller, or uncollects it: {is_collect: 1 / 0}. */
    private JsonElement collect(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        int id = topic(c.intParam("question_id", 0)).get("id").getAsInt();
        JsonObject f = find("community_collects", id, uid);
        if (f != null) {
            store.arr("community_collects").remove(f);
        } else {
            JsonObject n = new JsonObject();
            n.addProperty("id", nextId(store.objects("community_collects")));
            n.addProperty("question_id", id);
            n.addProperty("user_id", uid);
            store.arr("community_collects").add(n);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_collect", f == null ? 1 : 0);
        return Out.ok(data);
    }

    /** status 1 likes question_id, 2 takes the like back: {status, num (likes now)}. */
    private JsonElement like(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        int id = topic(c.intParam("question_id", 0)).get("id").getAsInt();
        int status = c.intParam("status", 0);
        JsonObject like = find("community_likes", id, uid);
        if (status == 1) {
            if (like == null) {
                JsonObject n = new JsonObject();
                n.addProperty("question_id", id);
                n.addProperty("user_id", uid);
                store.arr("community_likes").add(n);
            }
        } else if (status == 2) {
            if (like != null) {
                store.arr("community_likes").remove(like);
            }
        } else {
            throw new Out.Fail(400, "参数错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("num", count("community_likes", "question_id", id));
        return Out.ok(data);
    }

    /** Adds the caller's comment (content, required) on question_id, replying to comment_id when not 0. */
    private JsonElement createComment(Call c) {
        int uid = c.requireUser().get("id").getAsInt();
        int id = topic(c.intParam("question_id", 0)).get("id").getAsInt();
        String content = c.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Out.Fail(400, "评论内容不能为空");
        }
        int parent = c.intParam("comment_id", 0);
        if (parent != 0) {
            JsonObject p = store.byId("community_comments", "id", parent);
            if (p == null || Out.getInt(p, "question_id", 0) != id) {
                throw new Out.Fail(404, "回复的评论不存在");
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId(store.objects("community_comments")));
        n.addProperty("question_id", id);
        n.addProperty("user_id", uid);
        n.addProperty("comment_id", parent);
        n.addProperty("content", content);
        n.addProperty("is_anonymity", c.intParam("is_anonymity", 0));
        n.addProperty("created_at", System.currentTimeMillis() / 1000);
        store.arr("community_comments").add(n);
        JsonObject data = new JsonObject();
        data.addProperty("id", n.get("id").getAsInt());
        return Out.ok("评论成功", data);
    }

    /** Share info of a topic (share type 5): {title, content, url, img}. */
    private JsonElement share(Call c) {
        JsonObject t = topic(c.intPath("share_id"));
        JsonObject g = store.byId("community_groups", "id", Out.getInt(t, "group_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("title", g == null ? "社区话题" : Out.getString(g, "name", ""));
        o.addProperty("content", Out.getString(t, "content", ""));
        o.addProperty("url", "{base}share/question/" + t.get("id").getAsInt());
        o.addProperty("img", g == null ? "" : Out.getString(g, "img", ""));
        return Out.ok(o);
    }
}
