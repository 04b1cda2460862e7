package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Part;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.Store.b;
import static backend.Store.copy;
import static backend.Store.d;
import static backend.Store.n;
import static backend.Store.obj;
import static backend.Store.page;
import static backend.Store.s;

/**
 * Community and user actions: info feed, posts (DynamicVo), replies, likes, reminders, topics,
 * favourites, follows, discussions/evaluations, attachments, push messages, online service users.
 */
class CommunityApi {

    private final BackendServer srv;
    private final Store st;
    private final CatalogueApi cat;
    private final AccountApi acc;

    CommunityApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.store;
        this.cat = new CatalogueApi(srv);
        this.acc = new AccountApi(srv);
    }

    private Integer uid(Req r) {
        JsonObject u = r.userOrNull();
        return u == null ? null : n(u, "id");
    }

    /** Adds a push message for a user. */
    static void push(Store st, int userId, String type, String title, String content, JsonObject extra) {
        st.list("pushes").add(obj("id", st.id(), "userId", userId, "type", type, "title", title, "content", content,
                "createAt", Store.now(), "read", false, "extraData", extra == null ? null : extra.toString()));
    }

    /** Publisher name and avatar of a post. */
    private String[] publisher(JsonObject dy) {
        String type = s(dy, "type");
        int id = n(dy, "objectGuid");
        if ("SHOP".equals(type)) {
            JsonObject sh = st.find("shops", "id", id);
            return new String[]{s(sh, "name"), s(sh, "logo")};
        }
        if ("STUDIO".equals(type)) {
            JsonObject room = st.find("workRooms", "id", id);
            return new String[]{s(room, "name"), s(room, "symbol")};
        }
        if ("INFO".equals(type) || "WORKS".equals(type)) {
            JsonObject w = st.find("works", "guid", id);
            JsonObject room = w == null ? null : st.find("workRooms", "id", n(w, "workRoomId"));
            return new String[]{room != null ? s(room, "name") : s(dy, "userName"), room != null ? s(room, "symbol") : s(dy, "avatar")};
        }
        JsonObject u = st.user(n(dy, "userId"));
        return new String[]{s(u, "userName"), s(u, "avatar")};
    }

    private String followType(String dyType) {
        return "SHOP".equals(dyType) ? "SHOP" : "STUDIO".equals(dyType) ? "STUDIO" : "PERSON";
    }

    /** DynamicVo as the app reads it. */
    JsonObject dynamicVo(JsonObject dy, Integer uid, boolean withReplies) {
        JsonObject o = copy(dy);
        int id = n(dy, "id");
        String[] pub = publisher(dy);
        o.addProperty("userName", pub[0]);
        o.addProperty("avatar", pub[1]);
        if (!o.has("refUserId")) {
            o.addProperty("refUserId", n(dy, "userId"));
        }
        o.addProperty("likeCount", n(dy, "likeCount") + st.countRel("like", "1", id));
        o.addProperty("liked", uid != null && st.has(uid, "like", "1", id));
        String ft = followType(s(dy, "type"));
        int fid = "PERSON".equals(ft) ? n(dy, "userId") : n(dy, "objectGuid");
        o.addProperty("followed", uid != null && st.has(uid, "follow", ft, fid));
        o.addProperty("openReminder", uid != null && st.has(uid, "remind", "", id));
        List<JsonObject> top = st.filter("replies", x -> n(x, "dynamicId") == id && n(x, "parentId") == 0);
        o.addProperty("replyCount", st.filter("replies", x -> n(x, "dynamicId") == id).size());
        o.addProperty("shareCount", n(dy, "shareCount"));
        // what a share of the post carries; the app adds the page link itself
        JsonArray shareImgs = dy.getAsJsonArray("imgList");
        o.add("dynamicShareBean", obj("title", s(dy, "title") != null ? s(dy, "title") : pub[0], "content", s(dy, "content"),
                "imgUrl", shareImgs != null && shareImgs.size() > 0 ? shareImgs.get(0).getAsString() : null));
        JsonArray likers = new JsonArray();
        for (int u : st.relUsers("like", "1", id)) {
            JsonObject lu = st.user(u);
            likers.add(obj("userId", u, "avatar", s(lu, "avatar"), "userName", s(lu, "userName")));
        }
        o.add("userLikeList", likers);
        JsonArray reps = new JsonArray();
        if (withReplies) {
            for (JsonObject rep : top) {
                reps.add(replyVo(rep, uid));
            }
        }
        o.add("replies", reps);
        if (n(dy, "objectId") > 0 && s(dy, "businessType") != null) {
            o.add("refInfo", refInfo(s(dy, "businessType"), n(dy, "objectId")));
        }
        if ("INFO".equals(s(dy, "type"))) {
            JsonObject w = st.find("works", "guid", n(dy, "objectGuid"));
            if (w != null) {
                List<String> ipNames = new ArrayList<>();
                for (JsonObject ip : cat.ipsOf(w)) {
                    ipNames.add(s(ip, "name"));
                }
                JsonObject c = cat.category(s(w, "categoryCode"));
                o.add("dynamicInfo", obj("prodState", CatalogueApi.stateNum(s(w, "prodState")), "title", s(w, "title"),
                        "sales", cat.sales(w), "shippingTime", s(w, "shippingTime"), "referencePrice", d(w, "referencePrice"),
                        "refIPObj", cat.ipsOf(w), "refIP", ipNames, "categoryCode", s(w, "categoryCode"),
                        "categoryName", s(c, "name"), "targetDate", s(w, "targetDate"), "timeDes", s(dy, "timeDes")));
                if (!o.has("refInfo")) {
                    o.add("refInfo", refInfo("WORKS", n(w, "guid")));
                }
            }
        }
        o.addProperty("dynamicCount", st.filter("dynamics", x -> s(x, "type") != null && s(x, "type").equals(s(dy, "type"))
                && n(x, "objectGuid") == n(dy, "objectGuid")).size());
        return o;
    }

    /** DynamicWorksRef of a linked work or prod. */
    JsonObject refInfo(String businessType, int guid) {
        if ("PRODUCT".equals(businessType)) {
            JsonObject p = cat.prod(guid);
            if (p == null) {
                return null;
            }
            JsonObject sh = cat.shop(n(p, "shopGuid"));
            JsonObject w = cat.work(n(p, "worksGuid"));
            return obj("guid", guid, "businessType", "PRODUCT", "title", s(p, "title"),
                    "prodUrl", p.getAsJsonArray("attachments").size() > 0 ? s(p.getAsJsonArray("attachments").get(0).getAsJsonObject(), "url") : null,
                    "shopGuid", String.valueOf(n(p, "shopGuid")), "shopName", s(sh, "name"), "shopLogo", s(sh, "logo"),
                    "infoType", s(p, "state"), "startTime", s(w, "startTime"), "paymentTime", s(w, "paymentTime"),
                    "categoryCode", s(w, "categoryCode"));
        }
        JsonObject w = cat.work(guid);
        if (w == null) {
            return null;
        }
        JsonObject c = cat.category(s(w, "categoryCode"));
        return obj("guid", guid, "businessType", "WORKS", "title", s(w, "title"), "prodUrl", s(w, "masterGraph"),
                "infoType", s(w, "prodState"), "startTime", s(w, "startTime"), "paymentTime", s(w, "paymentTime"),
                "categoryCode", s(w, "categoryCode"), "categoryName", s(c, "name"));
    }

    JsonObject replyVo(JsonObject rep, Integer uid) {
        JsonObject o = copy(rep);
        JsonObject u = st.user(n(rep, "userId"));
        JsonObject to = n(rep, "toUserId") > 0 ? st.user(n(rep, "toUserId")) : null;
        o.addProperty("userName", s(u, "userName"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("toUserName", s(to, "userName"));
        o.addProperty("likeCount", st.countRel("like", "2", n(rep, "id")));
        o.addProperty("liked", uid != null && st.has(uid, "like", "2", n(rep, "id")));
        JsonArray kids = new JsonArray();
        for (JsonObject k : st.filter("replies", x -> n(x, "parentId") == n(rep, "id"))) {
            kids.add(replyVo(k, uid));
        }
        o.add("replies", kids);
        return o;
    }

    JsonObject userVo(int id, Integer viewer) {
        JsonObject u = st.user(id);
        if (u == null) {
            return null;
        }
        JsonObject o = acc.info(u, viewer);
        o.remove("mobile");
        o.remove("idNo");
        o.remove("settings");
        return o;
    }

    JsonObject topicVo(JsonObject t, Integer uid) {
        JsonObject o = copy(t);
        String word = s(t, "word");
        List<JsonObject> posts = st.filter("dynamics", x -> word.equals(s(x, "topic")));
        o.addProperty("discussions", n(t, "discussions") + posts.size());
        o.addProperty("followed", uid != null && st.has(uid, "follow", "TOPIC", n(t, "id")));
        return o;
    }

    private JsonObject evaluateVo(JsonObject e, Integer uid) {
        JsonObject o = copy(e);
        JsonObject u = st.user(n(e, "userId"));
        o.addProperty("userName", s(u, "userName"));
        o.addProperty("userPhoto", s(u, "avatar"));
        JsonObject pu = n(e, "parentUserId") > 0 ? st.user(n(e, "parentUserId")) : null;
        o.addProperty("parentUserName", s(pu, "userName"));
        o.addProperty("likeCount", st.countRel("like", "EVALUATE", n(e, "id")));
        o.addProperty("isLike", uid != null && st.has(uid, "like", "EVALUATE", n(e, "id")));
        JsonArray kids = new JsonArray();
        for (JsonObject k : st.filter("evaluates", x -> n(x, "parentId") == n(e, "id"))) {
            kids.add(evaluateVo(k, uid));
        }
        o.add("child", kids);
        return o;
    }

    private List<JsonObject> evaluates(JsonObject q, Integer uid) {
        int type = n(q, "type");
        String wanted = type == 1 ? "DISCUSS" : type == 2 ? "EVALUATE" : null;
        String bt = n(q, "businessTypeEnum") == 2 ? "WORKS" : "PROD";
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.list("evaluates")) {
            if (n(e, "parentId") == 0 && String.valueOf(s(q, "guid")).equals(s(e, "guid")) && bt.equals(s(e, "businessType"))
                    && (wanted == null || wanted.equals(s(e, "type")))) {
                l.add(evaluateVo(e, uid));
            }
        }
        l.sort(Comparator.comparing((JsonObject e) -> String.valueOf(s(e, "createAt"))).reversed());
        return l;
    }

    void register() {
        srv.get("dynamic/dynamicQuery/homePage/{page}/{pageSize}", r -> {
            Integer uid = uid(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : st.list("dynamicHome")) {
                JsonObject o = copy(h);
                int did = n(h, "dynamicId");
                o.addProperty("likeCount", n(h, "likeCount") + st.countRel("like", "1", did));
                o.addProperty("liked", uid != null && st.has(uid, "like", "1", did));
                // a card shows its post's first picture and time, and the work's sale stage and studio
                JsonObject dy = did > 0 ? st.find("dynamics", "id", did) : null;
                JsonObject w = dy != null && dy.has("objectId") ? cat.work(n(dy, "objectId")) : null;
                if (dy != null) {
                    JsonArray imgs = dy.getAsJsonArray("imgList");
                    // card pictures carry their size after '?' (WxH), as the feed lays them out by it
                    o.addProperty("image", imgs != null && imgs.size() > 0 ? imgs.get(0).getAsString() + "?400x400" : "");
                    o.addProperty("updateAt", s(dy, "publishTime"));
                }
                if (w != null) {
                    JsonObject room = cat.room(n(w, "workRoomId"));
                    o.addProperty("infoType", s(w, "prodState"));
                    o.addProperty("studioName", room == null ? "" : s(room, "name"));
                    o.addProperty("studioLogo", room == null ? "" : s(room, "symbol"));
                }
                l.add(o);
            }
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        srv.get("dynamic/dynamicQuery/homePageDetail/{id}", r -> {
            JsonObject h = st.need("dynamicHome", "id", r.p("id"));
            JsonObject data = new JsonObject();
            for (String state : new String[]{"PENDING_RESERVATION", "RESERVE", "SUPPLEMENT", "EXIT_GOODS"}) {
                data.add(state, new JsonArray());
            }
            if (h.has("worksIds")) {
                for (JsonElement e : h.getAsJsonArray("worksIds")) {
                    JsonObject w = cat.work(e.getAsInt());
                    if (w != null && data.has(s(w, "prodState"))) {
                        data.getAsJsonArray(s(w, "prodState")).add(obj("worksId", n(w, "guid"), "infoType", s(w, "prodState"), "title", s(w, "title"),
                                "image", s(w, "masterGraph"), "referencePrice", d(w, "referencePrice"),
                                "sales", cat.sales(w), "shippingTime", s(w, "shippingTime")));
                    }
                }
            }
            return obj("title", s(h, "title"), "desc", s(h, "desc"), "data", data);
        });
        srv.post("dynamic/dynamicQuery/getPagedDynamicByType", r -> {
            JsonObject q = r.json();
            Integer uid = uid(r);
            String type = s(q, "type");
            Integer guid = q.has("objectGuid") && !q.get("objectGuid").isJsonNull() ? n(q, "objectGuid") : null;
            Integer lastId = q.has("lastId") && !q.get("lastId").isJsonNull() ? n(q, "lastId") : null;
            boolean onlyFollowed = b(q, "isOnlyLookFollowedUsers");
            JsonArray infoTypes = q.has("infoTypes") && q.get("infoTypes").isJsonArray() ? q.getAsJsonArray("infoTypes") : null;
            String catCode = s(q, "categoryCode");
            List<JsonObject> all = new ArrayList<>(st.list("dynamics"));
            all.sort(Comparator.comparingInt(x -> -n(x, "id")));
            JsonArray out = new JsonArray();
            int num = q.has("num") && n(q, "num") > 0 ? n(q, "num") : 10;
            for (JsonObject dy : all) {
                if (lastId != null && lastId > 0 && n(dy, "id") >= lastId) {
                    continue;
                }
                String dt = s(dy, "type");
                if (type != null && !"ALL".equals(type)) {
                    if ("PERSONAL".equals(type) ? guid == null || n(dy, "userId") != guid || "INFO".equals(dt)
                            : !type.equals(dt) || (guid != null && n(dy, "objectGuid") != guid)) {
                        continue;
                    }
                } else if ("INFO".equals(dt)) {
                    continue;
                }
                if ("INFO".equals(dt)) {
                    JsonObject w = cat.work(n(dy, "objectGuid"));
                    if (catCode != null && (w == null || !catCode.equals(s(w, "categoryCode")))) {
                        continue;
                    }
                    if (infoTypes != null && infoTypes.size() > 0 && (w == null || !CatalogueApi.contains(infoTypes, s(w, "prodState")))) {
                        continue;
                    }
                }
                if (onlyFollowed) {
                    String ft = followType(dt);
                    int fid = "PERSON".equals(ft) ? n(dy, "userId") : n(dy, "objectGuid");
                    if (uid == null || !st.has(uid, "follow", ft, fid)) {
                        continue;
                    }
                }
                out.add(dynamicVo(dy, uid, false));
                if (out.size() >= num) {
                    break;
                }
            }
            return out;
        });
        srv.get("dynamic/dynamicQuery/baseInfo", r -> {
            JsonObject dy = st.find("dynamics", "id", r.i("dynamicId", 0));
            if (dy == null) {
                throw new ApiError(400, "该动态不存在或已被删除");
            }
            dy.addProperty("viewCount", n(dy, "viewCount") + 1);
            return dynamicVo(dy, uid(r), false);
        });
        srv.get("dynamic/dynamicQuery/dynamicInfoByWorksId", r -> {
            int wid = r.i("worksId", 0);
            for (JsonObject dy : st.list("dynamics")) {
                if ("INFO".equals(s(dy, "type")) && n(dy, "objectGuid") == wid) {
                    return dynamicVo(dy, uid(r), false);
                }
            }
            return null;
        });
        srv.post("dynamic/dynamicQuery/getPagedReplyByDynamicId", r -> {
            JsonObject q = r.json();
            JsonObject dy = st.find("dynamics", "id", n(q, "dynamicId"));
            if (dy == null) {
                throw new ApiError(400, "该动态不存在或已被删除");
            }
            JsonObject o = dynamicVo(dy, uid(r), false);
            List<JsonObject> reps = new ArrayList<>();
            for (JsonObject rep : st.filter("replies", x -> n(x, "dynamicId") == n(dy, "id") && n(x, "parentId") == 0)) {
                reps.add(replyVo(rep, uid(r)));
            }
            // comments newest first; the replies inside a thread keep their order
            Collections.reverse(reps);
            int size = q.has("pageSize") ? n(q, "pageSize") : 10;
            o.add("replies", page(reps, n(q, "pageNum"), size).get("records"));
            return o;
        });
        srv.get("dynamic/dynamicQuery/likeList/{id}/{page}/{pageSize}", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int u : st.relUsers("like", "1", r.i("id", 0))) {
                l.add(userVo(u, uid(r)));
            }
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        srv.post("dynamic/dynamicQuery/findWorks", r -> {
            JsonObject q = r.json();
            int uid = r.uid();
            String key = s(q, "seachKey");
            String type = s(q, "seachType");
            List<JsonObject> l = new ArrayList<>();
            if ("MY_BUYED".equals(type)) {
                for (JsonObject o : st.filter("orders", o -> n(o, "userId") == uid)) {
                    JsonObject p = cat.prod(n(o, "prodGuid"));
                    if (p != null && CatalogueApi.like(s(p, "title"), key)) {
                        l.add(worksRef("PROD", p));
                    }
                }
            } else if ("FAVORITE".equals(type)) {
                for (String id : st.relIds(uid, "favorite", "1")) {
                    JsonObject p = cat.prod(Integer.parseInt(id));
                    if (p != null && CatalogueApi.like(s(p, "title"), key)) {
                        l.add(worksRef("PROD", p));
                    }
                }
                for (String id : st.relIds(uid, "favorite", "2")) {
                    JsonObject w = cat.work(Integer.parseInt(id));
                    if (w != null && CatalogueApi.like(s(w, "title"), key)) {
                        l.add(worksRef("WORKS", w));
                    }
                }
            } else if ("SHOP".equals(type) || "MY_SHOP".equals(type)) {
                for (JsonObject p : st.filter("prods", p -> st.find("shops", "id", n(p, "shopGuid")) != null
                        && n(st.find("shops", "id", n(p, "shopGuid")), "userId") == uid)) {
                    if (CatalogueApi.like(s(p, "title"), key)) {
                        l.add(worksRef("PROD", p));
                    }
                }
            } else {
                for (JsonObject w : st.list("works")) {
                    if (CatalogueApi.like(s(w, "title"), key)) {
                        l.add(worksRef("WORKS", w));
                    }
                }
            }
            return page(l, n(q, "pageNum"), 20).get("records");
        });
        srv.post("dynamic/dynamicHandler/complimentOrCancelDynamic", r -> {
            int uid = r.uid();
            Integer action = r.intOrNull("action");
            int id = r.i("id", 0);
            String type = r.i("type", 1) == 2 ? "2" : "1";
            boolean on = action == null || action > 0;
            JsonObject dy = "1".equals(type) ? st.find("dynamics", "id", id) : st.find("replies", "id", id);
            if (dy == null) {
                throw new ApiError(400, "该动态不存在或已被删除");
            }
            if (st.set(uid, "like", type, id, on) && on && n(dy, "userId") > 0 && n(dy, "userId") != uid) {
                JsonObject me = st.user(uid);
                int dynId = "1".equals(type) ? id : n(dy, "dynamicId");
                push(st, n(dy, "userId"), "DYNAMIC", "点赞", s(me, "userName") + " 赞了你",
                        obj("dynamicId", dynId, "userName", s(me, "userName"), "avatar", s(me, "avatar")));
            }
            return on ? "点赞成功" : "取消点赞成功";
        });
        srv.post("dynamic/dynamicHandler/remindMe/{dynamicId}", r -> {
            st.need("dynamics", "id", r.i("dynamicId", 0));
            st.set(r.uid(), "remind", "", r.i("dynamicId", 0), true);
            return "已开提醒";
        });
        srv.post("dynamic/dynamicHandler/removeReminder/{dynamicId}", r -> {
            st.set(r.uid(), "remind", "", r.i("dynamicId", 0), false);
            return "已取消提醒";
        });
        srv.post("dynamic/dynamicHandler/remindMeByWorksId/{worksId}", r -> {
            st.need("works", "guid", r.i("worksId", 0));
            st.set(r.uid(), "remindWorks", "", r.i("worksId", 0), true);
            return "已开提醒";
        });
        srv.post("dynamic/dynamicHandler/removeReminderByWorksId/{worksId}", r -> {
            st.set(r.uid(), "remindWorks", "", r.i("worksId", 0), false);
            return "已取消提醒";
        });
        srv.post("dynamic/dynamicHandler/replyDynamic", r -> {
            int uid = r.uid();
            JsonObject b = r.json();
            JsonObject dy = st.find("dynamics", "id", n(b, "dynamicId"));
            if (dy == null) {
                throw new ApiError(400, "该动态不存在或已被删除");
            }
            if (s(b, "content") == null || s(b, "content").trim().isEmpty()) {
                throw new ApiError(400, "评论内容不能为空");
            }
            // a reply to a top-level comment comes with parentId null, the comment's id and its author
            int parentId = n(b, "parentId") > 0 ? n(b, "parentId") : n(b, "toUserId") > 0 ? n(b, "id") : 0;
            JsonObject rep = obj("id", st.id(), "dynamicId", n(dy, "id"), "parentId", parentId,
                    "userId", uid, "toUserId", n(b, "toUserId"), "content", s(b, "content"), "publishTime", Store.now());
            st.list("replies").add(rep);
            int owner = n(b, "toUserId") > 0 ? n(b, "toUserId") : n(dy, "userId");
            if (owner > 0 && owner != uid) {
                JsonObject me = st.user(uid);
                push(st, owner, "DYNAMIC", "评论", s(b, "content"),
                        obj("dynamicId", n(dy, "id"), "userName", s(me, "userName"), "avatar", s(me, "avatar")));
            }
            JsonObject o = replyVo(rep, uid);
            o.remove("replies");
            return o;
        });
        srv.post("dynamic/dynamicHandler/deleteDynamicReply", r -> {
            int uid = r.uid();
            JsonObject rep = st.need("replies", "id", r.i("id", 0));
            if (n(rep, "userId") != uid) {
                throw new ApiError(400, "只能删除自己的评论");
            }
            st.list("replies").removeIf(x -> n(x, "id") == n(rep, "id") || n(x, "parentId") == n(rep, "id"));
            return true;
        });
        srv.post("dynamic/dynamicHandler/deleteDynamic", r -> {
            int uid = r.uid();
            JsonObject dy = st.need("dynamics", "id", r.i("id", 0));
            if (n(dy, "userId") != uid) {
                throw new ApiError(400, "只能删除自己的动态");
            }
            st.list("dynamics").remove(dy);
            st.list("replies").removeIf(x -> n(x, "dynamicId") == n(dy, "id"));
            return true;
        });
        srv.post("dynamic/dynamicHandler/shareDynamic", r -> {
            JsonObject dy = st.need("dynamics", "id", r.i("dynamicId", 0));
            dy.addProperty("shareCount", n(dy, "shareCount") + 1);
            return n(dy, "shareCount");
        });
        srv.post("dynamic/dynamicHandler/publishDynamic", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            boolean hasMedia = (b.has("imgList") && b.get("imgList").isJsonArray() && b.getAsJsonArray("imgList").size() > 0)
                    || s(b, "video") != null;
            if ((s(b, "content") == null || s(b, "content").trim().isEmpty()) && !hasMedia && s(b, "articleUrl") == null) {
                throw new ApiError(400, "内容不能为空");
            }
            String type = s(b, "type") == null ? "PERSONAL" : s(b, "type");
            if ("SHOP".equals(type)) {
                JsonObject sh = st.find("shops", "id", n(b, "objectGuid"));
                if (sh == null || n(sh, "userId") != n(u, "id")) {
                    throw new ApiError(400, "无权以该店铺发布");
                }
            }
            JsonObject dy = new JsonObject();
            for (String k : new String[]{"content", "imgList", "video", "topic", "businessType", "objectId", "articleUrl",
                    "authorVo", "title"}) {
                if (b.has(k) && !b.get(k).isJsonNull()) {
                    dy.add(k, b.get(k));
                }
            }
            if (!dy.has("imgList")) {
                dy.add("imgList", new JsonArray());
            }
            dy.addProperty("id", st.id());
            dy.addProperty("type", type);
            dy.addProperty("objectGuid", b.has("objectGuid") && !b.get("objectGuid").isJsonNull() ? n(b, "objectGuid") : n(u, "id"));
            dy.addProperty("userId", n(u, "id"));
            dy.addProperty("publishTime", Store.now());
            dy.addProperty("shareCount", 0);
            if (s(b, "topic") != null && st.find("topics", "word", s(b, "topic")) == null) {
                st.list("topics").add(obj("id", st.id(), "word", s(b, "topic"), "founder", n(u, "id"), "createAt", Store.now(),
                        "hot", 0, "visits", 0, "discussions", 0));
            }
            st.list("dynamics").add(dy);
            return dynamicVo(dy, n(u, "id"), false);
        });
        srv.get("dynamic/topic/top/{num}", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.list("topics")) {
                l.add(topicVo(t, uid(r)));
            }
            l.sort(Comparator.comparingInt(t -> -(n(t, "hot") + n(t, "discussions"))));
            int all = 0;
            for (JsonObject t : l) {
                all += n(t, "discussions");
            }
            // the strip's last tile opens the list of all topics
            l = new ArrayList<>(l.subList(0, Math.min(l.size(), Math.max(0, r.i("num", 5) - 1))));
            l.add(obj("word", "全部话题", "discussions", all));
            return l;
        });
        srv.get("dynamic/topic/find/{page}/{pageSize}/{name}", r -> {
            String name = r.p("name");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.list("topics")) {
                if (CatalogueApi.like(s(t, "word"), name)) {
                    l.add(topicVo(t, uid(r)));
                }
            }
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        srv.get("dynamic/topic/info/{name}/{page}/{pageSize}", r -> {
            JsonObject t = st.find("topics", "word", r.p("name"));
            if (t == null) {
                throw new ApiError(400, "话题不存在");
            }
            t.addProperty("visits", n(t, "visits") + 1);
            JsonObject o = topicVo(t, uid(r));
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject dy : st.filter("dynamics", x -> s(t, "word").equals(s(x, "topic")))) {
                posts.add(dynamicVo(dy, uid(r), false));
            }
            posts.sort(Comparator.comparingInt(x -> -n(x, "id")));
            o.add("dynamics", page(posts, r.i("page", 1), r.i("pageSize", 10)));
            return o;
        });
        srv.post("attachment/attachment/saveUserFiles", r -> {
            r.user();
            List<String> urls = new ArrayList<>();
            for (Part p : r.parts) {
                if (p.data.length > 0) {
                    urls.add(st.saveFile(p.data, p.type, r.base()));
                }
            }
            if (urls.isEmpty()) {
                throw new ApiError(400, "没有文件");
            }
            return urls;
        });
        srv.post("attachment/attachment/saveAttachment", r -> {
            r.user();
            for (Part p : r.parts) {
                if (p.data.length > 0) {
                    String url = st.saveFile(p.data, p.type, r.base());
                    return obj("id", Integer.parseInt(url.substring(url.lastIndexOf('/') + 1)), "url", url);
                }
            }
            throw new ApiError(400, "没有文件");
        });
        // favourites: type "1" prod, "2" work
        srv.post("user/favorite/add/{type}/{id}", r -> {
            checkTarget("favorite", r.p("type"), r.i("id", 0));
            return st.set(r.uid(), "favorite", r.p("type"), r.i("id", 0), true) || true;
        });
        srv.post("user/favorite/delete/{type}/{id}", r -> st.set(r.uid(), "favorite", r.p("type"), r.i("id", 0), false) || true);
        srv.post("user/favorite/check/{type}/{id}", r -> {
            Integer uid = uid(r);
            return uid != null && st.has(uid, "favorite", r.p("type"), r.i("id", 0));
        });
        srv.get("user/favorite/list/{page}/{pageSize}", r -> {
            int uid = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (String type : new String[]{"1", "2"}) {
                for (String id : st.relIds(uid, "favorite", type)) {
                    if ("1".equals(type)) {
                        JsonObject p = cat.prod(Integer.parseInt(id));
                        if (p != null) {
                            JsonArray a = p.getAsJsonArray("attachments");
                            l.add(obj("type", "PROD", "prodId", n(p, "guid"), "prodName", s(p, "title"), "price", s(p, "referencePrice"),
                                    "prodImgUrl", a.size() > 0 ? s(a.get(0).getAsJsonObject(), "url") : null, "tags", stateTag(s(p, "state"))));
                        }
                    } else {
                        JsonObject w = cat.work(Integer.parseInt(id));
                        if (w != null) {
                            l.add(obj("type", "WORKS", "prodId", n(w, "guid"), "prodName", s(w, "title"),
                                    "price", String.valueOf(d(w, "referencePrice")), "prodImgUrl", s(w, "masterGraph"), "tags", stateTag(s(w, "prodState"))));
                        }
                    }
                }
            }
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        srv.get("user/favorite/userList/{type}/{id}", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int u : st.relUsers("favorite", r.p("type"), r.i("id", 0))) {
                JsonObject x = st.user(u);
                l.add(obj("userId", u, "avatar", s(x, "avatar"), "userName", s(x, "userName")));
            }
            return l;
        });
        // follows: PERSON, SHOP, STUDIO, TOPIC
        srv.post("user/follow/add/{type}/{id}", r -> {
            int uid = r.uid();
            String type = r.p("type");
            int id = r.i("id", 0);
            checkTarget("follow", type, id);
            if ("PERSON".equals(type) && id == uid) {
                throw new ApiError(400, "不能关注自己");
            }
            return st.set(uid, "follow", type, id, true) || true;
        });
        srv.post("user/follow/delete/{type}/{id}", r -> st.set(r.uid(), "follow", r.p("type"), r.i("id", 0), false) || true);
        srv.post("user/follow/check/{type}/{id}", r -> {
            Integer uid = uid(r);
            return uid != null && st.has(uid, "follow", r.p("type"), r.i("id", 0));
        });
        srv.get("user/follow/list/{type}/{page}/{pageSize}", r -> {
            int uid = r.uid();
            String type = r.p("type");
            List<JsonObject> l = new ArrayList<>();
            for (String id : st.relIds(uid, "follow", type)) {
                int i = Integer.parseInt(id);
                JsonObject o = null;
                if ("SHOP".equals(type)) {
                    JsonObject x = st.find("shops", "id", i);
                    o = x == null ? null : obj("name", s(x, "name"), "imgUrl", s(x, "logo"), "desc", s(x, "summary"));
                } else if ("STUDIO".equals(type)) {
                    JsonObject x = st.find("workRooms", "id", i);
                    o = x == null ? null : obj("name", s(x, "name"), "imgUrl", s(x, "symbol"), "desc", s(x, "briefIntroduction"));
                } else if ("TOPIC".equals(type)) {
                    JsonObject x = st.find("topics", "id", i);
                    o = x == null ? null : obj("name", s(x, "word"), "imgUrl", s(x, "image"), "desc", n(x, "visits") + "");
                } else {
                    JsonObject x = st.user(i);
                    o = x == null ? null : obj("name", s(x, "userName"), "imgUrl", s(x, "avatar"), "desc", s(x, "profile"));
                }
                if (o != null) {
                    o.addProperty("objectId", i);
                    o.addProperty("type", type);
                    o.addProperty("focus", true);
                    l.add(o);
                }
            }
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        srv.get("user/follow/fans/{userId}/{page}/{pageSize}", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (int u : st.relUsers("follow", "PERSON", r.i("userId", 0))) {
                l.add(userVo(u, uid(r)));
            }
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        srv.get("user/follow/userList/{userId}/{page}/{pageSize}", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : st.relIds(r.i("userId", 0), "follow", "PERSON")) {
                JsonObject o = userVo(Integer.parseInt(id), uid(r));
                if (o != null) {
                    l.add(o);
                }
            }
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        // discussions and evaluations
        srv.post("user/discussEvaluate/findByGuid", r -> {
            JsonObject q = r.json();
            return page(evaluates(q, uid(r)), n(q, "pageNum"), q.has("pageSize") ? n(q, "pageSize") : 10);
        });
        srv.post("user/discussEvaluate/findByGuidWithCnt", r -> {
            JsonObject q = r.json();
            JsonObject all = copy(q);
            all.addProperty("type", 1);
            int dis = evaluates(all, null).size();
            all.addProperty("type", 2);
            int eva = evaluates(all, null).size();
            return obj("disCnt", dis, "evaCnt", eva,
                    "pageList", page(evaluates(q, uid(r)), n(q, "pageNum"), q.has("pageSize") ? n(q, "pageSize") : 10));
        });
        srv.get("user/discussEvaluate/findChildById", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : st.filter("evaluates", x -> n(x, "parentId") == r.i("id", 0))) {
                l.add(evaluateVo(e, uid(r)));
            }
            return l;
        });
        srv.post("user/discussEvaluate/add", r -> {
            int uid = r.uid();
            JsonObject b = r.json();
            if (s(b, "content") == null || s(b, "content").trim().isEmpty()) {
                throw new ApiError(400, "内容不能为空");
            }
            JsonObject e = obj("id", st.id(), "userId", uid, "content", s(b, "content"), "guid", s(b, "guid"),
                    "businessType", s(b, "businessType") == null || "AGENT_PROD".equals(s(b, "businessType")) ? "PROD" : s(b, "businessType"),
                    "type", s(b, "type") == null ? "DISCUSS" : s(b, "type"), "parentUserId", n(b, "parentUserId"),
                    "createAt", Store.now(), "refImgDiscussList", b.has("refImgDiscussList") ? b.get("refImgDiscussList") : new JsonArray());
            // a reply names its thread by parentId (or by the parent's id in guid)
            JsonObject parent = n(b, "parentId") > 0 ? st.find("evaluates", "id", n(b, "parentId"))
                    : n(b, "parentUserId") > 0 || "REPLY".equals(s(b, "type")) ? st.find("evaluates", "id", s(b, "guid")) : null;
            if (parent != null) {
                e.addProperty("parentId", n(parent, "parentId") > 0 ? n(parent, "parentId") : n(parent, "id"));
                e.addProperty("guid", s(parent, "guid"));
                e.addProperty("businessType", s(parent, "businessType"));
            }
            st.list("evaluates").add(e);
            return evaluateVo(e, uid);
        });
        srv.get("user/discussEvaluate/delete", r -> {
            int uid = r.uid();
            JsonObject e = st.need("evaluates", "id", r.i("id", 0));
            if (n(e, "userId") != uid) {
                throw new ApiError(400, "只能删除自己的内容");
            }
            st.list("evaluates").removeIf(x -> n(x, "id") == n(e, "id") || n(x, "parentId") == n(e, "id"));
            return true;
        });
        srv.get("user/discussEvaluate/like", r -> {
            st.need("evaluates", "id", r.i("id", 0));
            return st.set(r.uid(), "like", "EVALUATE", r.i("id", 0), true) || true;
        });
        srv.get("user/discussEvaluate/unLike", r -> st.set(r.uid(), "like", "EVALUATE", r.i("id", 0), false) || true);
        // repost authors (operators)
        srv.post("user/Author/findAuthorByName", r -> {
            List<JsonObject> l = st.filter("authors", a -> CatalogueApi.like(s(a, "name"), r.str("name", null)));
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.post("user/Author/pickAuthorFromUrl", r -> {
            String url = r.str("url", "");
            for (JsonObject a : st.list("authors")) {
                if (s(a, "host") != null && url.contains(s(a, "host"))) {
                    JsonObject o = copy(a);
                    o.addProperty("title", url);
                    return o;
                }
            }
            throw new ApiError(400, "无法识别该链接的公众号");
        });
        // push messages
        srv.get("message/push/overView", r -> {
            int uid = r.uid();
            JsonObject data = new JsonObject();
            for (String type : new String[]{"ORDER", "FUNDS", "ANNOUNCEMENT", "NEWS", "DYNAMIC"}) {
                List<JsonObject> l = st.filter("pushes", p -> n(p, "userId") == uid && type.equals(s(p, "type")));
                int unread = 0;
                for (JsonObject p : l) {
                    unread += b(p, "read") ? 0 : 1;
                }
                data.add(type, obj("unread", unread, "last", l.isEmpty() ? null : l.get(l.size() - 1)));
            }
            return obj("data", data);
        });
        srv.get("message/push/list/{type}", r -> {
            int uid = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.filter("pushes", p -> n(p, "userId") == uid && r.p("type").equals(s(p, "type")))) {
                JsonObject o = copy(p);
                // a community notice tells whether its post still exists
                JsonObject extra = s(p, "extraData") == null ? null : new com.google.gson.JsonParser().parse(s(p, "extraData")).getAsJsonObject();
                if (extra != null && extra.has("dynamicId")) {
                    o.addProperty("dynamicStatus", st.find("dynamics", "id", n(extra, "dynamicId")) != null ? "ENABLED" : "DELETED");
                }
                l.add(o);
            }
            java.util.Collections.reverse(l);
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        BackendServer.Handler receipt = r -> {
            int uid = r.uid();
            for (JsonObject p : st.filter("pushes", p -> n(p, "userId") == uid && r.p("type").equals(s(p, "type")))) {
                p.addProperty("read", true);
            }
            return "OK";
        };
        srv.post("message/push/receipt/type/{type}", receipt);
        srv.post("push/receipt/type/{type}", receipt);
        srv.get("message/message/getOnlineUser", r -> {
            JsonObject sh = st.need("shops", "id", r.i("shopId", 0));
            JsonObject owner = st.user(n(sh, "userId"));
            boolean online = false;
            for (Store.Session s : st.sessions.values()) {
                online |= owner != null && s.userId == n(owner, "id") && s.expires > System.currentTimeMillis();
            }
            String im = sh.has("serviceUser") ? s(sh, "serviceUser") : owner == null ? null : "buyer_" + n(owner, "id");
            return obj("onLine", online || b(sh, "serviceOnline"), "userName", im);
        });
    }

    /** The tag a favourite row shows for a sale stage (the app reads "PROD" rows as products). */
    private static String stateTag(String state) {
        return "EXIT_GOODS".equals(state) ? "现货" : "RESERVE".equals(state) ? "预定中" : "SUPPLEMENT".equals(state) ? "补款中"
                : "PENDING_RESERVATION".equals(state) ? "待开定" : state;
    }

    private JsonObject worksRef(String type, JsonObject x) {
        if ("PROD".equals(type)) {
            JsonObject sh = cat.shop(n(x, "shopGuid"));
            JsonArray a = x.getAsJsonArray("attachments");
            return obj("businessType", "PRODUCT", "guid", n(x, "guid"), "title", s(x, "title"), "shopGuid", n(x, "shopGuid"),
                    "shopName", s(sh, "name"), "shopLogo", s(sh, "logo"),
                    "prodUrl", a.size() > 0 ? s(a.get(0).getAsJsonObject(), "url") : null);
        }
        return obj("businessType", "WORKS", "guid", n(x, "guid"), "title", s(x, "title"), "prodUrl", s(x, "masterGraph"));
    }

    private void checkTarget(String kind, String type, int id) {
        boolean ok;
        switch (type) {
            case "1":
                ok = cat.prod(id) != null;
                break;
            case "2":
                ok = cat.work(id) != null;
                break;
            case "SHOP":
                ok = st.find("shops", "id", id) != null;
                break;
            case "STUDIO":
                ok = st.find("workRooms", "id", id) != null;
                break;
            case "TOPIC":
                ok = st.find("topics", "id", id) != null;
                break;
            case "PERSON":
                ok = st.user(id) != null;
                break;
            default:
                ok = false;
        }
        if (!ok) {
            throw new ApiError(400, "对象不存在");
        }
    }
}
