// Stand-in: the app server's profile actions (profile load/save, voice signature and its samples, interview answers).
package appserver.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

/**
 * Table "profiles" (the user's userBase fields by userId, and their album photos as "userAlbum"; interview
 * answers as "interview:<id>"), "interviewQuestions", "closeLevels"; "visits"
 * ("<userId>:<visitorId>": viewNum, updateDate), "remarks" and "intimacy" (by "<userId>:<targetUserId>");
 * "momentLikes" ("<momentId>:<userId>") and "momentComments" (by new id) for the video moments page.
 */
public final class ProfileActions {
    /** The fields a complete profile fills (dataDegree is the share of them filled, in percent). */
    private static final String[] PROFILE_FIELDS = {"nickName", "headImgUrl", "birthday", "highly", "weight",
            "job", "monthlyIncome", "homeAddress", "hobby", "voiceSignUrl"};

    /** How complete a profile is: the percent of PROFILE_FIELDS it fills (a list filled when not empty). */
    private static int dataDegree(JsonObject profile) {
        int filled = 0;
        for (String f : PROFILE_FIELDS) {
            JsonElement v = profile.get(f);
            if (v != null && !v.isJsonNull() && !(v.isJsonArray() ? v.getAsJsonArray().isEmpty() : v.getAsString().isEmpty())) filled++;
        }
        return filled * 100 / PROFILE_FIELDS.length;
    }

    private ProfileActions() {
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String caller(JsonObject body) throws Action.Fail {
        String userId = str(body, "userId");
        if (userId == null || userId.isEmpty()) throw new Action.Fail(401, "请先登录");
        return userId;
    }

    /** A parameter sent under "userBase"/"userLike" or at the top of the body. */
    private static String param(JsonObject body, String name) throws Action.Fail {
        for (String key : new String[]{"userBase", "userLike"}) {
            JsonElement e = body.get(key);
            if (e != null && e.isJsonObject() && e.getAsJsonObject().has(name)) return e.getAsJsonObject().get(name).getAsString();
        }
        String v = str(body, name);
        if (v == null) throw new Action.Fail(1, "missing " + name);
        return v;
    }

    /** Saves the non-null fields sent under "userBase" into the caller's profile. */
    private static JsonObject saveBase(JsonObject body, Store store) throws Action.Fail {
        JsonObject fields = new JsonObject();
        JsonElement sent = body.get("userBase");
        if (sent != null && sent.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) fields.add(e.getKey(), e.getValue());
            }
        }
        return store.put("profiles", caller(body), fields);
    }

    /** The user's album photos ({imageUrl, verifyState}, in the order added). */
    private static com.google.gson.JsonArray album(Store store, String userId) {
        JsonObject p = store.get("profiles", userId);
        return p != null && p.has("userAlbum") ? p.getAsJsonArray("userAlbum") : new com.google.gson.JsonArray();
    }

    /** The fields sent under key, or the body itself. */
    private static JsonObject under(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : body;
    }

    /** The caller, as sent with the params or at the top of the body. */
    private static String who(JsonObject body, JsonObject p) throws Action.Fail {
        String me = str(p, "userId");
        return me != null && !me.isEmpty() ? me : caller(body);
    }

    /** How long ago a moment was published (timeInterval), worked out from its createDate (epoch ms). */
    private static JsonObject timed(JsonObject moment) {
        if (!moment.has("createDate")) return moment;
        long minutes = (System.currentTimeMillis() - moment.get("createDate").getAsLong()) / 60000;
        moment.addProperty("timeInterval", minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前");
        return moment;
    }

    /** A moment as the caller sees it: its author (Store.user), its like count, whether the caller likes it, how long ago it was published. */
    private static JsonObject momentFor(Store store, String momentId, String me) {
        JsonObject m = store.get("moments", momentId);
        if (m == null) return null;
        JsonObject copy = timed(m.deepCopy()), base = store.user(str(m, "userId"));
        if (base != null) copy.add("userBase", base);
        copy.addProperty("momentId", Long.parseLong(momentId));
        int likes = 0;
        for (String key : store.table("momentLikes").keySet()) if (key.startsWith(momentId + ":")) likes++;
        copy.addProperty("likeCnt", likes);
        copy.addProperty("likeFlag", store.get("momentLikes", momentId + ":" + me) != null ? 1 : 0);
        int comments = 0;
        for (JsonObject c : store.table("momentComments").values()) if (momentId.equals(str(c, "momentId"))) comments++;
        copy.addProperty("commentCnt", String.valueOf(comments));
        return copy;
    }

    /** One user's moments (13 userMoment {userId, currentPage}), 10 a page in the order they were
     * published, with the user's profile. */
    private static JsonObject userMoments(JsonObject body, Store store) {
        JsonObject sent = body.has("userMoment") ? body.getAsJsonObject("userMoment") : body;
        String userId = str(sent, "userId");
        int page = sent.has("currentPage") ? sent.get("currentPage").getAsInt() : 1;
        java.util.List<String> ids = new java.util.ArrayList<>(store.table("moments").keySet());
        ids.sort(java.util.Comparator.comparingLong(Long::parseLong));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int skip = (page - 1) * 10;
        for (String id : ids) {
            JsonObject m = store.get("moments", id);
            if (userId == null || !userId.equals(str(m, "userId")) || skip-- > 0) continue;
            if (list.size() >= 10) continue;
            JsonObject copy = timed(m.deepCopy());
            copy.addProperty("momentId", Long.parseLong(id));
            list.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.add("momentList", list);
        JsonObject base = store.user(userId);
        if (base != null) answer.add("userBase", base);
        return answer;
    }

    /** Unlike a moment (live 41 userMoment; the live room's popularity list, also live 41, hands these on). */
    public static JsonElement unlikeMoment(JsonObject body, Store store) throws Action.Fail {
        JsonObject p = under(body, "userMoment");
        String key = str(p, "momentId") + ":" + who(body, p);
        if (store.table("momentLikes").remove(key) == null) throw new Action.Fail(1, "还没有点赞");
        return null;
    }

    /** Whether the moment carries the topic: its topicIds name it, or the topics it is shown with (the feed's labels) hold it. */
    private static boolean carries(JsonObject m, String topicId) {
        if (("," + str(m, "topicIds") + ",").contains("," + topicId + ",")) return true;
        if (m.has("topics")) for (JsonElement t : m.getAsJsonArray("topics")) if (t.isJsonObject() && topicId.equals(str(t.getAsJsonObject(), "id"))) return true;
        return false;
    }

    /** The video moments page (live 42, 13 with momentType, live 132, 40, 41), the recommend feed (13 with findShowType) and their comments (124, 125). */
    private static void registerMoments() {
        // One moment with the caller's view of it; 1007 when it is gone.
        StandInServer.onData("live", 42, (body, store) -> {
            JsonObject p = under(body, "userMoment");
            String me = who(body, p), id = str(p, "momentId");
            JsonObject m = momentFor(store, id, me);
            if (m == null) throw new Action.Fail(1007, "动态已删除");
            JsonObject answer = new JsonObject();
            answer.add("momentObject", m);
            answer.addProperty("blackList", store.get("blacklist", me + ":" + str(m, "userId")) != null);
            return answer;
        });
        // The user's video moments (13 asked with momentType 2), or every user's moments (the recommend
        // feed, asked with findShowType alone; a topic's page names its topicId), 10 a page in id order.
        StandInServer.onData("", 13, (body, store) -> {
            JsonObject p = under(body, "userMoment");
            if (!p.has("momentType") && !p.has("findShowType")) return userMoments(body, store);
            String me = who(body, p), target = str(p, "targetUserId");
            int page = p.has("currentPage") ? p.get("currentPage").getAsInt() : 1, skip = (page - 1) * 10;
            java.util.List<String> ids = new java.util.ArrayList<>(store.table("moments").keySet());
            ids.sort(java.util.Comparator.comparingLong(Long::parseLong));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (String id : ids) {
                JsonObject m = store.get("moments", id);
                if (p.has("momentType") && !str(p, "momentType").equals(str(m, "momentType")) || target != null && !target.equals(str(m, "userId"))
                        || str(p, "topicId") != null && !carries(m, str(p, "topicId")) || skip-- > 0) continue;
                if (list.size() < 10) list.add(momentFor(store, id, me));
            }
            JsonObject answer = new JsonObject();
            answer.add("momentList", list);
            return answer;
        });
        // A play of the moment is counted.
        StandInServer.on("live", 132, (body, store) -> {
            String id = str(under(body, "userMoment"), "momentId");
            JsonObject m = store.get("moments", id);
            if (m == null) throw new Action.Fail(1007, "动态已删除");
            JsonObject row = new JsonObject();
            row.addProperty("playCnt", (m.has("playCnt") ? m.get("playCnt").getAsInt() : 0) + 1);
            store.put("moments", id, row);
            return null;
        });
        // Like (refused with 100 while the caller blocks the author) and unlike.
        StandInServer.on("live", 40, (body, store) -> {
            JsonObject p = under(body, "userMoment");
            String me = who(body, p);
            if (store.get("blacklist", me + ":" + str(p, "targetUserId")) != null) throw new Action.Fail(100, "您已将对方拉黑");
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            store.put("momentLikes", str(p, "momentId") + ":" + me, row);
            return null;
        });
        StandInServer.on("live", 41, ProfileActions::unlikeMoment);
        // A comment on a moment (level 1); an empty one is refused, a blocked author answers 100.
        StandInServer.onData("", 124, (body, store) -> {
            JsonObject p = under(body, "momentComment");
            String me = who(body, p), content = str(p, "content");
            if (content == null || content.trim().isEmpty()) throw new Action.Fail(1, "请输入内容");
            if (store.get("blacklist", me + ":" + str(p, "momentUserId")) != null) throw new Action.Fail(100, "您已将对方拉黑");
            String id = store.newId();
            JsonObject row = p.deepCopy();
            row.addProperty("id", id);
            row.addProperty("userId", me);
            row.addProperty("createTime", System.currentTimeMillis());
            store.put("momentComments", id, row);
            JsonObject answer = new JsonObject();
            answer.addProperty("commentId", id);
            return answer;
        });
        // A moment's comments of one level (and parent), from index, length of them, the newest first
        // (the app puts a new one first and counts it in the next page's index). Replies are asked on the
        // plain path, the comments on the live one.
        Action comments = (body, store) -> {
            JsonObject p = under(body, "momentComment");
            String momentId = str(p, "momentId"), level = str(p, "level"), parent = str(p, "parentId");
            int index = p.has("index") ? p.get("index").getAsInt() : 0, length = p.has("length") ? p.get("length").getAsInt() : 20;
            java.util.List<String> ids = new java.util.ArrayList<>(store.table("momentComments").keySet());
            ids.sort(java.util.Comparator.<String>comparingLong(Long::parseLong).reversed());
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (String id : ids) {
                JsonObject c = store.get("momentComments", id);
                if (!momentId.equals(str(c, "momentId")) || level != null && !level.equals(str(c, "level"))
                        || parent != null && !parent.equals(str(c, "parentId")) || index-- > 0 || list.size() >= length) continue;
                JsonObject copy = c.deepCopy();
                JsonObject base = store.user(str(c, "userId"));
                if (base != null) copy.add("userBase", base);
                list.add(copy);
            }
            JsonObject answer = new JsonObject();
            answer.add("comments", list);
            return answer;
        };
        StandInServer.onData("live", 125, comments);
        StandInServer.onData("", 125, comments);
    }

    public static void register() {
        registerMoments();
        // The caller's profile.
        StandInServer.on("", 69, (body, store) -> {
            String userId = caller(body);
            JsonObject base = store.user(userId);
            if (base == null) base = new JsonObject();
            base.addProperty("userId", userId);
            JsonObject answer = new JsonObject();
            answer.add("userBase", base);
            // The head image's review state as stored (0 under review, 1 passed); -1: none pending.
            com.google.gson.JsonArray tags = new com.google.gson.JsonArray(); // the label options, "soulTags" rows {name} by key
            for (JsonObject t : new java.util.TreeMap<>(store.table("soulTags")).values()) tags.add(t.get("name"));
            answer.add("soulTags", tags);
            answer.add("headImgAuthStatus", base.has("headImgAuthStatus") ? base.remove("headImgAuthStatus") : new com.google.gson.JsonPrimitive(-1));
            answer.add("userAlbum", base.has("userAlbum") ? base.remove("userAlbum") : new com.google.gson.JsonArray());
            answer.add("userInterviews", interviews(store, base));
            base.addProperty("dataDegree", dataDegree(base));
            JsonObject levels = new JsonObject();
            counts(store, userId, answer, levels);
            answer.add("userInfo", levels);
            return answer;
        });
        // The caller's album (74).
        StandInServer.on("", 74, (body, store) -> {
            JsonObject answer = new JsonObject();
            answer.add("userAlbum", album(store, caller(body)).deepCopy());
            return answer;
        });
        // A photo added to the caller's album (73 userResource {resourceUrl}); it is under review ("2").
        StandInServer.on("", 73, (body, store) -> {
            String url = str(under(body, "userResource"), "resourceUrl");
            if (url == null || url.isEmpty()) throw new Action.Fail(1, "请先上传照片");
            JsonObject photo = new JsonObject();
            photo.addProperty("imageUrl", url);
            photo.addProperty("verifyState", "2");
            com.google.gson.JsonArray photos = album(store, caller(body)).deepCopy();
            photos.add(photo);
            JsonObject row = new JsonObject();
            row.add("userAlbum", photos);
            store.put("profiles", caller(body), row);
            return null;
        });
        // Save profile fields; answers how complete the user now is (in percent): 189 to the view model, 10 under data, as the edit page reads each.
        Action save = (body, store) -> {
            saveBase(body, store);
            JsonObject answer = new JsonObject();
            answer.addProperty("dataDegree", dataDegree(store.user(caller(body))));
            return answer;
        };
        StandInServer.onData("", 10, save);
        StandInServer.on("", 189, save);
        // The voice signature's samples to read aloud (table "voiceSamples": words, gifUrl), in key
        // order, handed out in turn: each answer to the same asker starts one sample further
        // (table "voiceSampleTurns"), so asking again reaches every sample.
        StandInServer.on("", 66, (body, store) -> {
            java.util.List<JsonObject> all = new java.util.ArrayList<>(new java.util.TreeMap<>(store.table("voiceSamples")).values());
            JsonObject turn = store.put("voiceSampleTurns", String.valueOf(str(body, "userId")), new JsonObject());
            int first = turn.has("next") ? turn.get("next").getAsInt() : 0;
            turn.addProperty("next", first + 1);
            com.google.gson.JsonArray samples = new com.google.gson.JsonArray();
            for (int i = 0; i < all.size(); i++) samples.add(all.get((first + i) % all.size()));
            JsonObject answer = new JsonObject();
            answer.add("samples", samples);
            return answer;
        });
        // Publish a voice signature: a recording of at least 5 s, under review until checked.
        StandInServer.on("", 65, (body, store) -> {
            String url = str(body, "voiceSignUrl");
            JsonElement seconds = body.get("voiceDuration");
            if (url == null || url.isEmpty()) throw new Action.Fail(1, "请先录制语音");
            if (seconds == null || seconds.getAsInt() < 5) throw new Action.Fail(1, "语音签名需5秒以上");
            JsonObject row = new JsonObject();
            row.addProperty("voiceSignUrl", url);
            row.addProperty("voiceSignStatus", "0");
            store.put("profiles", caller(body), row);
            return null;
        });
        // Save the uploaded cover video (76 userCoverVideo {videoUrl}): it is under review (status 0).
        StandInServer.on("", 76, (body, store) -> {
            JsonElement sent = body.get("userCoverVideo");
            String url = sent != null && sent.isJsonObject() ? str(sent.getAsJsonObject(), "videoUrl") : null;
            if (url == null || url.isEmpty()) throw new Action.Fail(1, "请先上传视频");
            JsonObject cover = new JsonObject();
            cover.addProperty("id", Integer.parseInt(store.newId()));
            cover.addProperty("videoUrl", url);
            cover.addProperty("status", 0);
            JsonObject row = new JsonObject();
            row.add("userCoverVideo", cover);
            store.put("profiles", caller(body), row);
            return cover;
        });
        // Delete the cover video by its id (77 userCoverVideo {id}).
        StandInServer.on("", 77, (body, store) -> {
            JsonObject profile = store.get("profiles", caller(body));
            JsonElement sent = body.get("userCoverVideo");
            String id = sent != null && sent.isJsonObject() ? str(sent.getAsJsonObject(), "id") : null;
            JsonElement cover = profile == null ? null : profile.get("userCoverVideo");
            if (cover == null || !cover.isJsonObject() || id == null || !id.equals(str(cover.getAsJsonObject(), "id"))) {
                throw new Action.Fail(1, "封面视频不存在");
            }
            profile.remove("userCoverVideo");
            return null;
        });
        // Another user's detail (14 userBase {targetUserId}): their profile, whether the caller
        // follows or blocks them, and their guard pair ("lovers").
        StandInServer.on("", 14, (body, store) -> {
            String me = caller(body), target = param(body, "targetUserId");
            JsonObject base = store.user(target);
            if (base == null) throw new Action.Fail(1001, "用户不存在");
            JsonObject info = new JsonObject();
            info.addProperty("userId", target);
            JsonObject answer = new JsonObject();
            answer.add("userInfo", info);
            answer.add("userBaseInfo", base.deepCopy());
            com.google.gson.JsonArray photos = new com.google.gson.JsonArray(); // their album, and how many photos the caller's has
            for (JsonElement p : album(store, target)) {
                JsonObject photo = new JsonObject();
                photo.add("resourceUrl", p.getAsJsonObject().get("imageUrl"));
                photos.add(photo);
            }
            answer.add("albumList", photos);
            answer.addProperty("myAlbumCnt", album(store, me).size());
            JsonObject visit = store.get("visits", target + ":" + me); // the caller's visit, for the user's visitor list
            JsonObject seen = new JsonObject();
            seen.addProperty("viewNum", visit == null ? 1 : visit.get("viewNum").getAsInt() + 1);
            seen.addProperty("updateDate", System.currentTimeMillis());
            store.put("visits", target + ":" + me, seen);
            JsonObject remark = store.get("remarks", me + ":" + target); // the caller sees its remark as the name
            if (remark != null) answer.getAsJsonObject("userBaseInfo").add("nickName", remark.get("remarkName"));
            answer.addProperty("isMyLike", store.get("follows", me + ":" + target) != null);
            answer.addProperty("blackList", store.get("blacklist", me + ":" + target) != null);
            JsonObject pair = store.get("lovers", me + ":" + target) != null ? store.get("lovers", me + ":" + target) : store.get("lovers", target + ":" + me);
            if (pair != null) { // a guard pair (HomeActions 79): lovers, the pair's id and intimacy
                answer.addProperty("lovers", true);
                answer.add("loversId", pair.get("id"));
                answer.add("closeNum", pair.get("closeNum"));
            }
            JsonObject user = store.get("users", target); // their video call price a minute, when they take calls
            if (user != null && user.has("callPrice")) answer.addProperty("offerVideoCost", user.get("callPrice").getAsString());
            JsonObject close = store.get("intimacy", me + ":" + target); // the pair's intimacy, kept by "<me>:<target>"
            if (close != null) answer.add("closeNum", close.get("closeNum"));
            closeLevel(store, answer);
            counts(store, target, answer, info);
            answer.add("userInterviews", interviews(store, base));
            return answer;
        });
        // The caller's remark for a user (live 62 userBase {targetUserId, remarkName}); an empty one
        // clears it. Answers the user's own nickname.
        StandInServer.on("live", 62, (body, store) -> {
            String key = caller(body) + ":" + param(body, "targetUserId"), remark = param(body, "remarkName");
            JsonObject base = store.user(param(body, "targetUserId"));
            if (base == null) throw new Action.Fail(1001, "用户不存在");
            if (remark.isEmpty()) store.table("remarks").remove(key);
            else {
                JsonObject row = new JsonObject();
                row.addProperty("remarkName", remark);
                store.put("remarks", key, row);
            }
            JsonObject answer = new JsonObject();
            answer.add("nickName", base.get("nickName"));
            return answer;
        });
        // The caller's visitors (212 userLike {userId, listType, startRow: the page}), latest first, 10 a
        // page: listType 1 those of the last 30 days, 5 those who came more than once.
        StandInServer.on(212, (body, store) -> {
            String me = caller(body);
            int type = Integer.parseInt(param(body, "listType")), page = Integer.parseInt(param(body, "startRow"));
            long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (Map.Entry<String, JsonObject> e : store.table("visits").entrySet()) {
                JsonObject v = e.getValue();
                if (!e.getKey().startsWith(me + ":") || (type == 5 ? v.get("viewNum").getAsInt() < 2 : v.get("updateDate").getAsLong() < since)) continue;
                String who = e.getKey().substring(me.length() + 1);
                JsonObject row = new JsonObject();
                for (String f : new String[]{"headImgUrl", "job", "lastCity", "nickName", "highly", "birthday"}) row.addProperty(f, "");
                JsonObject base = store.user(who);
                if (base != null) for (Map.Entry<String, JsonElement> f : base.entrySet()) row.add(f.getKey(), f.getValue());
                row.addProperty("userId", who);
                row.add("viewNum", v.get("viewNum"));
                row.add("updateDate", v.get("updateDate"));
                rows.add(row);
            }
            rows.sort((x, y) -> Long.compare(y.get("updateDate").getAsLong(), x.get("updateDate").getAsLong()));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonObject r : rows.subList(Math.min((page - 1) * 10, rows.size()), Math.min(page * 10, rows.size()))) list.add(r);
            JsonObject answer = new JsonObject();
            answer.add("viewList", list);
            return answer;
        });
        // The next user after targetUserId (61 userBase), 0 when there is none.
        StandInServer.on("", 61, (body, store) -> {
            long target = Long.parseLong(param(body, "targetUserId")), next = 0;
            for (String table : new String[]{"users", "profiles"}) for (String id : store.table(table).keySet()) {
                long n = Long.parseLong(id);
                if (n > target && (next == 0 || n < next)) next = n;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("nextUserId", next);
            return answer;
        });
        // Follow (likeType 1) or block (likeType 4) with 18 userLike; 19 undoes it. A blocked user
        // can't be followed (code 100).
        StandInServer.on("", 18, (body, store) -> {
            String me = caller(body), target = param(body, "targetUserId");
            boolean block = "4".equals(param(body, "likeType"));
            if (!block && store.get("blacklist", me + ":" + target) != null) throw new Action.Fail(100, "您已将对方拉黑");
            JsonObject row = new JsonObject();
            row.addProperty("userId", target);
            store.put(block ? "blacklist" : "follows", me + ":" + target, row);
            return null;
        });
        StandInServer.on("", 19, (body, store) -> {
            String key = caller(body) + ":" + param(body, "targetUserId");
            String table = "4".equals(param(body, "likeType")) ? "blacklist" : "follows";
            if (store.table(table).remove(key) == null) throw new Action.Fail(1, "操作失败");
            return null;
        });
        // Answer an interview question; an empty answer is refused.
        StandInServer.on("", 71, (body, store) -> {
            JsonElement sent = body.get("userInterview");
            JsonObject p = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
            String answer = str(p, "answer");
            if (answer == null || answer.trim().isEmpty()) throw new Action.Fail(1, "请填写回答");
            JsonObject row = new JsonObject();
            row.addProperty("interview:" + str(p, "questionId"), answer);
            store.put("profiles", caller(body), row);
            return null;
        });
        // The interview questions ("interviewQuestions" rows {question} by questionId), as a JSON list in a string.
        StandInServer.on("", 70, (body, store) -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (Map.Entry<String, JsonObject> q : new java.util.TreeMap<>(store.table("interviewQuestions")).entrySet()) {
                JsonObject row = q.getValue().deepCopy();
                row.addProperty("questionId", q.getKey());
                list.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("interviewQuestions", list.toString());
            return answer;
        });
        // Delete the caller's answer to a question (75 userInterview {questionsId}).
        StandInServer.on("", 75, (body, store) -> {
            JsonObject profile = store.get("profiles", caller(body));
            if (profile == null || profile.remove("interview:" + str(under(body, "userInterview"), "questionsId")) == null) {
                throw new Action.Fail(1, "回答不存在");
            }
            return null;
        });
    }

    /** The user's interview answers ("interview:<questionId>" in the profile, in the order first answered), with their questions. */
    private static com.google.gson.JsonArray interviews(Store store, JsonObject profile) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Map.Entry<String, JsonElement> e : profile == null ? java.util.Set.<Map.Entry<String, JsonElement>>of() : profile.entrySet()) {
            if (!e.getKey().startsWith("interview:")) continue;
            String id = e.getKey().substring("interview:".length());
            JsonObject q = store.get("interviewQuestions", id), row = new JsonObject();
            row.addProperty("questionId", id);
            row.add("question", q == null ? null : q.get("question"));
            row.add("answer", e.getValue());
            list.add(row);
        }
        return list;
    }

    /** The user's fans (who follow them), gift wall (the "gifts" lit on their wall, of all "gifts") and, into levels, their wealth and charm levels ("users" row). */
    private static void counts(Store store, String userId, JsonObject answer, JsonObject levels) {
        int fans = 0;
        for (Map.Entry<String, JsonObject> f : store.table("follows").entrySet()) {
            JsonElement on = f.getValue().get("following"); // the live follow (live 13) keeps an unfollow as false
            if (f.getKey().endsWith(":" + userId) && (on == null || on.getAsBoolean())) fans++;
        }
        int lit = 0; // lit as the user's gift wall (509) lights them
        for (String giftId : store.table("gifts").keySet()) lit += MineActions.wallGift(store, userId, giftId).get("lightState").getAsInt();
        answer.addProperty("fansNum", String.valueOf(fans));
        answer.addProperty("giftWallLightNum", String.valueOf(lit));
        answer.addProperty("giftWallAllNum", store.table("gifts").size());
        JsonObject user = store.get("users", userId);
        levels.addProperty("richLevel", user != null && user.has("richLevel") ? user.get("richLevel").getAsInt() : 0);
        levels.addProperty("charmLevel", MineActions.level(user, "charmLevel"));
    }

    /** The pair's intimacy level: the highest of "closeLevels" (rows {closeNum: where it starts, name} by level) that closeNum reaches. */
    private static void closeLevel(Store store, JsonObject answer) {
        double close = answer.has("closeNum") ? answer.get("closeNum").getAsDouble() : 0;
        int level = 0;
        String name = "";
        for (Map.Entry<String, JsonObject> l : store.table("closeLevels").entrySet()) {
            int n = Integer.parseInt(l.getKey());
            if (n > level && close >= l.getValue().get("closeNum").getAsDouble()) {
                level = n;
                name = str(l.getValue(), "name");
            }
        }
        answer.addProperty("closeNumLevel", String.valueOf(level));
        answer.addProperty("closeNumLevelName", name);
    }
}
