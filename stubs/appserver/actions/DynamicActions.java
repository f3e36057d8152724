// Stand-in: the server's actions for the moments pages (friend lists, user search, the walls).
package appserver.actions;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables: "closeFriends" (UserNetizen rows), "follows" and "blacklist" (by "<userId>:<targetUserId>"), "users" (UserBasesBean
 * rows), "cpWall" (CpEventBean rows), "tvEvents" (TvEventBean rows), "topics" (TopicBean rows),
 * "moments" (published moments), "tvRequests" (confessions sent to the TV), "emoticons" (GifEmoji rows with
 * "tags" and "hot"); rows come back in id order.
 */
public final class DynamicActions {
    static final int PAGE = 10;

    private DynamicActions() {
    }

    public static void register() {
        // 50 netizen {pageNum}: one page of close friends
        StandInServer.on(50, (body, store) -> list("userNetizen", page(store, "closeFriends", param(body, "netizen", "pageNum"))));
        // 17 userLike {userId, likeType, curPage}: one page of the users this user follows (likeType 1),
        // of their fans (2) or of their blacklist (5), by user id
        StandInServer.on(17, (body, store) -> {
            String me = param(body, "userLike", "userId").getAsString();
            int kind = param(body, "userLike", "likeType").getAsInt();
            if (kind != 1 && kind != 2 && kind != 5) throw new Action.Fail(1, "likeType " + kind);
            List<String> ids = new ArrayList<>();
            for (String key : store.table(kind == 5 ? "blacklist" : "follows").keySet()) {
                String[] pair = key.split(":");
                if (kind == 2 ? pair[1].equals(me) && follows(store, pair[0], me) : pair[0].equals(me) && (kind == 5 || follows(store, me, pair[1]))) {
                    ids.add(pair[kind == 2 ? 0 : 1]);
                }
            }
            ids.sort(java.util.Comparator.comparingLong(Long::parseLong));
            int from = Math.max(0, (param(body, "userLike", "curPage").getAsInt() - 1) * PAGE);
            JsonArray users = new JsonArray();
            for (String id : ids.subList(Math.min(from, ids.size()), Math.min(from + PAGE, ids.size()))) {
                JsonObject u = store.user(id);
                if (u == null) u = new JsonObject();
                u.addProperty("userId", Long.parseLong(id));
                u.addProperty("targetUserId", Long.parseLong(id));
                u.addProperty("myLike", follows(store, me, id));
                users.add(u);
            }
            return list("userList", users);
        });
        // 60 userBase {searchKey}: users whose id (the row's key) or nickname holds the key
        StandInServer.on(60, (body, store) -> {
            String key = param(body, "userBase", "searchKey").getAsString();
            JsonArray found = new JsonArray();
            java.util.TreeMap<String, JsonObject> users = new java.util.TreeMap<>(java.util.Comparator.comparingLong(Long::parseLong));
            users.putAll(store.table("users"));
            for (Map.Entry<String, JsonObject> e : users.entrySet()) {
                JsonObject u = store.user(e.getKey());
                u.addProperty("userId", e.getKey());
                if (e.getKey().contains(key) || text(u, "nickName").contains(key)) found.add(u);
            }
            return list("userBases", found);
        });
        // 11 userMoment {...}: publishes a moment; it is kept in "moments" with the feed's fields: a video
        // moment's (momentType 2) first url as videoUrl, a picture moment's urls as newPhotos {url}, the "topics" rows named by topicIds as topics,
        // the publish time (epoch ms) as createDate
        StandInServer.on(11, (body, store) -> {
            JsonObject moment = (body.has("userMoment") ? body.getAsJsonObject("userMoment") : body).deepCopy();
            if (text(moment, "momentType").equals("2") && moment.has("urls")) moment.add("videoUrl", moment.getAsJsonArray("urls").get(0));
            JsonArray photos = new JsonArray();
            if (!text(moment, "momentType").equals("2") && moment.has("urls")) for (JsonElement url : moment.getAsJsonArray("urls")) {
                JsonObject photo = new JsonObject();
                photo.add("url", url);
                photos.add(photo);
            }
            if (photos.size() > 0) moment.add("newPhotos", photos);
            JsonArray topics = new JsonArray();
            for (String id : text(moment, "topicIds").split(",")) if (store.get("topics", id) != null) topics.add(store.get("topics", id));
            if (topics.size() > 0) moment.add("topics", topics);
            moment.addProperty("createDate", System.currentTimeMillis());
            store.put("moments", store.newId(), moment);
            return null;
        });
        // "" 42: the moment detail asks live 42 on the plain path (moment deletes, live 12, are deleteMoment below)
        StandInServer.alias("", 42, "live");
        // 131 userMoment {momentId, currentPage}: the moment's likers ("momentLikes" by "<momentId>:<userId>", in key
        // order), 20 a page, with their nickName and headImgUrl
        StandInServer.on(131, (body, store) -> {
            String id = param(body, "userMoment", "momentId").getAsString();
            int skip = (param(body, "userMoment", "currentPage").getAsInt() - 1) * 20;
            JsonArray likes = new JsonArray();
            for (String key : new java.util.TreeMap<>(store.table("momentLikes")).keySet()) {
                if (!key.startsWith(id + ":") || skip-- > 0 || likes.size() >= 20) continue;
                String user = key.substring(id.length() + 1);
                JsonObject like = new JsonObject();
                like.addProperty("userId", Long.parseLong(user));
                JsonObject profile = store.user(user);
                if (profile != null) {
                    like.add("nickName", profile.get("nickName"));
                    like.add("headImgUrl", profile.get("headImgUrl"));
                }
                likes.add(like);
            }
            return list("momentLikeList", likes);
        });
        // 117 / 127 topic {page, rows}: one page of the topics in "topics"
        Action topics = (body, store) -> {
            int rows = param(body, "topic", "rows").getAsInt();
            int from = (param(body, "topic", "page").getAsInt() - 1) * rows;
            List<JsonObject> all = rows(store, "topics");
            return list("topics", array(all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(from + rows, all.size()))));
        };
        StandInServer.on(117, topics);
        StandInServer.on(127, topics);
        // 140 onTvReq {toUserId, content, lockTime, isAnonymous}: a confession for the TV, kept in "tvRequests"
        StandInServer.on(140, (body, store) -> {
            JsonObject req = body.getAsJsonObject("onTvReq");
            if (text(req, "toUserId").isEmpty() || text(req, "content").isEmpty()) throw new Action.Fail(1, "no user or no text");
            store.put("tvRequests", store.newId(), req.deepCopy());
            return null;
        });
        // im 91 userInfo {page}: one page of the users with a cover video (the video list), by id, as Store.user gives them
        StandInServer.on("im", 91, (body, store) -> {
            List<JsonObject> withVideo = new ArrayList<>();
            List<String> ids = new ArrayList<>(store.table("users").keySet());
            ids.sort(java.util.Comparator.comparingLong(Long::parseLong));
            for (String id : ids) {
                JsonObject u = store.user(id);
                if (u.has("userCoverVideo")) withVideo.add(u);
            }
            int from = Math.max(0, (param(body, "userInfo", "page").getAsInt() - 1) * PAGE);
            return list("userBases", array(withVideo.subList(Math.min(from, withVideo.size()), Math.min(from + PAGE, withVideo.size()))));
        });
        // 601 {familyId, page, size}: a page of chat square familyId's members ("squareMembers" rows, squareId)
        StandInServer.on(601, (body, store) -> {
            List<JsonObject> in = squareMembers(store, param(body, "", "familyId").getAsInt(), "");
            int size = param(body, "", "size").getAsInt();
            int from = Math.max(0, (param(body, "", "page").getAsInt() - 1) * size);
            return list("familySquareMembers", array(in.subList(Math.min(from, in.size()), Math.min(from + size, in.size()))));
        });
        // 602 {familyId, searchKey}: the square's members whose nickname holds the key or whose id is it
        StandInServer.on(602, (body, store) -> list("familySquareMembers",
                array(squareMembers(store, param(body, "", "familyId").getAsInt(), param(body, "", "searchKey").getAsString()))));
        // 603 {familyId}: the family's members ("familyMembers" rows) and its @all uses ("families" row familyId)
        StandInServer.on(603, (body, store) -> {
            String id = param(body, "familyId", "familyId").getAsString();
            JsonObject family = store.get("families", id);
            JsonObject out = new JsonObject();
            out.addProperty("atAllTotal", family == null ? 0 : family.get("atAllTotal").getAsInt());
            out.addProperty("atAllCount", family == null ? 0 : family.get("atAllCount").getAsInt());
            JsonArray members = new JsonArray();
            for (JsonObject m : rows(store, "familyMembers")) if (text(m, "familyId").equals(id)) members.add(m);
            out.add("members", members);
            return out;
        });
        // 244 {keyword, hot}: the hot emoticons, or those whose tags hold the keyword
        StandInServer.on(244, (body, store) -> {
            boolean hot = param(body, "", "hot").getAsBoolean();
            String key = param(body, "", "keyword").getAsString();
            JsonArray found = new JsonArray();
            for (JsonObject e : rows(store, "emoticons")) {
                if (hot ? e.has("hot") && e.get("hot").getAsBoolean() : !key.isEmpty() && text(e, "tags").contains(key)) found.add(e);
            }
            return list("emoticons", found);
        });
        // 138: the love-confession wall; 139: the TV wall's event list
        StandInServer.on(138, (body, store) -> list("onTvCpRecords", array(rows(store, "cpWall"))));
        StandInServer.on(139, (body, store) -> list("onTvRecords", array(rows(store, "tvEvents"))));
    }

    /** live 12 userMoment {userId, momentId}: the user deletes a moment of theirs. */
    public static JsonElement deleteMoment(JsonObject body, Store store) throws Action.Fail {
        String id = param(body, "userMoment", "momentId").getAsString();
        JsonObject moment = store.get("moments", id);
        if (moment == null || !text(moment, "userId").equals(param(body, "userMoment", "userId").getAsString())) throw new Action.Fail(1007, "动态已删除");
        store.table("moments").remove(id);
        return null;
    }

    private static JsonElement param(JsonObject body, String key, String name) throws Action.Fail {
        JsonElement e = body.has(key) && body.get(key).isJsonObject() ? body.getAsJsonObject(key).get(name) : body.get(name);
        if (e == null || e.isJsonNull()) throw new Action.Fail(1, "missing " + name);
        return e;
    }

    private static List<JsonObject> squareMembers(Store store, int squareId, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows(store, "squareMembers")) {
            if (m.get("squareId").getAsInt() != squareId) continue;
            JsonObject user = m.has("userBase") ? m.getAsJsonObject("userBase") : new JsonObject();
            if (key.isEmpty() || text(user, "nickName").contains(key) || text(m, "userId").equals(key)) out.add(m);
        }
        return out;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static List<JsonObject> rows(Store store, String table) {
        List<Map.Entry<String, JsonObject>> es = new ArrayList<>(store.table(table).entrySet());
        es.sort((a, b) -> Long.compare(Long.parseLong(a.getKey()), Long.parseLong(b.getKey())));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : es) out.add(e.getValue());
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** Page n (from 1) of the table, PAGE rows each. */
    private static JsonArray page(Store store, String table, JsonElement n) {
        List<JsonObject> all = rows(store, table);
        int from = Math.max(0, (n.getAsInt() - 1) * PAGE);
        return array(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    private static JsonObject list(String name, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(name, items);
        return o;
    }

    /** A "follows" row "<from>:<to>" counts unless an unfollow marked it following false. */
    private static boolean follows(Store store, String from, String to) {
        JsonObject row = store.get("follows", from + ":" + to);
        return row != null && !(row.has("following") && !row.get("following").getAsBoolean());
    }
}
