/*
 * Answers catalogue requests from in-memory JSON collections in the shared Store: register() binds
 * each route to a lambda on the BackendServer, and the lambdas read works, studios (the workRooms
 * collection), shops, prods, IPs and categories. Helpers such as workItem, roomInfo, shopInfo and
 * prodDetail build response objects from those records. They add the favourite and follow counts
 * held in Store relations and, when the request has a user, that user's own flags. searchWorks
 * filters and sorts works for several routes, and versionSales joins each work version with its
 * prods and its IN_TRANSFER transfers.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static backend.Store.b;
import static backend.Store.copy;
import static backend.Store.d;
import static backend.Store.n;
import static backend.Store.obj;
import static backend.Store.page;
import static backend.Store.s;

/** Catalogue: home page, works, prods (shop listings), shops, studios, IPs, categories, calendar. */
class CatalogueApi {

    static final String[] STATES = {"", "PENDING_RESERVATION", "RESERVE", "INTERCEPTION", "SUPPLEMENT",
            "COMPLETE_SUPPLEMENT", "EXIT_GOODS"};

    private final BackendServer srv;
    private final Store st;

    CatalogueApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    static int stateNum(String state) {
        for (int i = 1; i < STATES.length; i++) {
            if (STATES[i].equals(state)) {
                return i;
            }
        }
        return 0;
    }

    static boolean contains(JsonArray a, Object v) {
        if (a == null) {
            return false;
        }
        for (JsonElement e : a) {
            if (!e.isJsonNull() && e.getAsString().equals(String.valueOf(v))) {
                return true;
            }
        }
        return false;
    }

    static boolean anyIn(JsonArray want, JsonArray have) {
        for (JsonElement e : want) {
            if (contains(have, e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static boolean like(String text, String key) {
        return key == null || key.isEmpty() || (text != null && text.toLowerCase().contains(key.toLowerCase()));
    }

    JsonObject work(int guid) {
        return st.find("works", "guid", guid);
    }

    JsonObject room(int id) {
        return st.find("workRooms", "id", id);
    }

    JsonObject shop(int id) {
        return st.find("shops", "id", id);
    }

    int sales(JsonObject work) {
        int n = n(work, "sales");
        for (JsonObject o : st.list("orders")) {
            if (n(o, "worksGuid") == n(work, "guid") && !"CANCEL".equals(s(o, "status"))) {
                n += n(o, "quantity");
            }
        }
        return n;
    }

    List<JsonObject> ipsOf(JsonObject work) {
        List<JsonObject> l = new ArrayList<>();
        if (work != null && work.has("ips")) {
            for (JsonElement e : work.getAsJsonArray("ips")) {
                JsonObject ip = st.find("ips", "id", e.getAsInt());
                if (ip != null) {
                    l.add(obj("id", n(ip, "id"), "name", s(ip, "name")));
                }
            }
        }
        return l;
    }

    /** WorksListInfo / WorksList / CalendarListItemInfo fields of a work. */
    JsonObject workItem(JsonObject w, Integer uid) {
        JsonObject o = new JsonObject();
        JsonObject room = room(n(w, "workRoomId"));
        o.addProperty("guid", n(w, "guid"));
        o.addProperty("id", n(w, "guid"));
        o.addProperty("title", s(w, "title"));
        o.addProperty("masterGraph", s(w, "masterGraph"));
        o.addProperty("titleImage", s(w, "masterGraph"));
        o.addProperty("referencePrice", d(w, "referencePrice"));
        o.addProperty("prodState", s(w, "prodState"));
        o.addProperty("saleState", stateNum(s(w, "prodState")));
        o.addProperty("saleVolume", sales(w));
        o.addProperty("sales", sales(w));
        o.addProperty("collectNum", n(w, "collectNum") + st.countRel("favorite", "2", n(w, "guid")));
        o.addProperty("workRoomName", s(room, "name"));
        o.addProperty("workRoomSymbol", s(room, "symbol"));
        o.addProperty("workRoomId", n(w, "workRoomId"));
        o.addProperty("isReserved", b(w, "isReserved"));
        o.addProperty("reserved", b(w, "isReserved"));
        o.addProperty("sellOut", b(w, "sellOut"));
        o.addProperty("targetDate", s(w, "targetDate"));
        o.addProperty("shippingTime", s(w, "shippingTime"));
        o.addProperty("startTime", s(w, "startTime"));
        o.addProperty("paymentTime", s(w, "paymentTime"));
        o.addProperty("createAt", s(w, "createAt"));
        o.addProperty("expressPay", s(w, "expressPay"));
        o.addProperty("isFavorited", uid != null && st.has(uid, "favorite", "2", n(w, "guid")));
        o.add("workRoom", room == null ? null : roomInfo(room, uid));
        JsonArray cats = new JsonArray();
        JsonObject cat = category(s(w, "categoryCode"));
        if (cat != null) {
            cats.add(obj("code", s(cat, "code"), "name", s(cat, "name"), "icon", s(cat, "icon")));
        }
        o.add("categoryInfos", cats);
        return o;
    }

    JsonObject roomInfo(JsonObject room, Integer uid) {
        JsonObject o = copy(room);
        o.addProperty("followNo", n(room, "followNo") + st.countRel("follow", "STUDIO", n(room, "id")));
        o.addProperty("collected", uid != null && st.has(uid, "follow", "STUDIO", n(room, "id")));
        return o;
    }

    JsonObject category(String code) {
        for (JsonObject g : st.list("categories")) {
            for (JsonElement c : g.getAsJsonArray("child")) {
                if (s(c.getAsJsonObject(), "code").equals(code)) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject shopInfo(JsonObject shop, Integer uid) {
        if (shop == null) {
            return null;
        }
        JsonObject o = copy(shop);
        o.addProperty("followNum", n(shop, "followNum") + st.countRel("follow", "SHOP", n(shop, "id")));
        o.addProperty("followed", uid != null && st.has(uid, "follow", "SHOP", n(shop, "id")));
        return o;
    }

    /** ProdListInfo of a prod. */
    JsonObject prodItem(JsonObject p) {
        return obj("guid", n(p, "guid"), "title", s(p, "title"), "referencePrice", s(p, "referencePrice"),
                "tag", s(p, "state"), "attachments", p.get("attachments"),
                "collectNum", n(p, "collectNum") + st.countRel("favorite", "1", n(p, "guid")));
    }

    /** ProdDetail: the prod with its shop, studio, IPs and live inventories. */
    JsonObject prodDetail(JsonObject p, Integer uid) {
        JsonObject o = copy(p);
        JsonObject w = work(n(p, "worksGuid"));
        o.add("shop", shopInfo(shop(n(p, "shopGuid")), uid));
        JsonObject room = room(n(w, "workRoomId"));
        o.addProperty("workRoomId", n(w, "workRoomId"));
        o.add("workRoom", room == null ? null : roomInfo(room, uid));
        o.add("worksSeries", obj("seriesName", s(w, "seriesName")));
        o.add("ipInfo", BackendServer.GSON.toJsonTree(ipsOf(w)));
        if (!o.has("prototypers")) {
            o.add("prototypers", new JsonArray());
        }
        if (!o.has("presentation") && w != null && w.has("presentation")) {
            o.add("presentation", w.get("presentation"));
        }
        o.addProperty("category", s(w, "categoryCode"));
        o.addProperty("collectNum", n(p, "collectNum") + st.countRel("favorite", "1", n(p, "guid")));
        int total = 0;
        for (JsonElement v : o.getAsJsonArray("versionInfoVoList")) {
            total += n(v.getAsJsonObject().getAsJsonObject("inventories"), "inventory");
        }
        o.addProperty("totalInventory", total);
        o.addProperty("salesVolume", n(p, "salesVolume"));
        return o;
    }

    JsonObject prod(int guid) {
        return st.find("prods", "guid", guid);
    }

    JsonObject prodVersion(int prodVerId) {
        for (JsonObject p : st.list("prods")) {
            for (JsonElement v : p.getAsJsonArray("versionInfoVoList")) {
                if (n(v.getAsJsonObject(), "id") == prodVerId) {
                    return v.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject prodOfVersion(int prodVerId) {
        for (JsonObject p : st.list("prods")) {
            for (JsonElement v : p.getAsJsonArray("versionInfoVoList")) {
                if (n(v.getAsJsonObject(), "id") == prodVerId) {
                    return p;
                }
            }
        }
        return null;
    }

    private Integer uid(Req r) {
        JsonObject u = r.userOrNull();
        return u == null ? null : n(u, "id");
    }

    /** Works matching a SearchWorksVo body, sorted. */
    List<JsonObject> searchWorks(JsonObject q) {
        String param = s(q, "param");
        int state = n(q, "state");
        List<JsonObject> l = st.filter("works", w -> {
            if (param != null && !like(s(w, "title"), param) && !like(s(room(n(w, "workRoomId")), "name"), param)) {
                boolean ipHit = false;
                for (JsonObject ip : ipsOf(w)) {
                    ipHit |= like(s(ip, "name"), param);
                }
                if (!ipHit) {
                    return false;
                }
            }
            if (state > 0 && stateNum(s(w, "prodState")) != state) {
                return false;
            }
            if (q.has("categoryCodes") && q.get("categoryCodes").isJsonArray() && q.getAsJsonArray("categoryCodes").size() > 0
                    && !contains(q.getAsJsonArray("categoryCodes"), s(w, "categoryCode"))) {
                return false;
            }
            if (q.has("ips") && q.get("ips").isJsonArray() && q.getAsJsonArray("ips").size() > 0
                    && !anyIn(q.getAsJsonArray("ips"), w.getAsJsonArray("ips"))) {
                return false;
            }
            return !(q.has("shopIds") && q.get("shopIds").isJsonArray() && q.getAsJsonArray("shopIds").size() > 0
                    && !contains(q.getAsJsonArray("shopIds"), n(w, "workRoomId")));
        });
        int sort = n(q, "sort");
        Comparator<JsonObject> c;
        if (sort == 3) {
            c = Comparator.comparingDouble(w -> d(w, "referencePrice"));
        } else if (sort == 4) {
            c = Comparator.comparing(w -> String.valueOf(s(w, "createAt")));
        } else if (sort == 5) {
            c = Comparator.comparingInt(w -> sales(w));
        } else {
            c = Comparator.comparingInt(w -> -sales(w));
        }
        if (n(q, "sortType") == 2 && sort != 1) {
            c = c.reversed();
        }
        l.sort(c);
        return l;
    }

    List<JsonObject> worksOfRoom(int roomId) {
        return st.filter("works", w -> n(w, "workRoomId") == roomId);
    }

    JsonObject ipsAndRooms(List<JsonObject> works) {
        List<JsonObject> ips = new ArrayList<>();
        List<JsonObject> rooms = new ArrayList<>();
        TreeSet<Integer> seenIp = new TreeSet<>();
        TreeSet<Integer> seenRoom = new TreeSet<>();
        for (JsonObject w : works) {
            for (JsonObject ip : ipsOf(w)) {
                if (seenIp.add(n(ip, "id"))) {
                    ips.add(ip);
                }
            }
            JsonObject room = room(n(w, "workRoomId"));
            if (room != null && seenRoom.add(n(room, "id"))) {
                rooms.add(obj("id", n(room, "id"), "name", s(room, "name"), "symbol", s(room, "symbol")));
            }
        }
        return obj("ips", ips, "workRooms", rooms);
    }

    /** VersionSaleVo list of a work: shop listings and transfer offers per version. */
    JsonArray versionSales(JsonObject w) {
        JsonArray out = new JsonArray();
        for (JsonElement ve : w.getAsJsonArray("versionInfoVoList")) {
            JsonObject v = ve.getAsJsonObject();
            JsonObject o = obj("id", n(v, "id"), "name", s(v, "name"), "image", s(v, "image"),
                    "originalPrice", d(v, "originalPrice"), "depositPrice", d(v, "depositPrice"),
                    "reservePrice", d(v, "reservePrice"), "state", s(w, "prodState"), "isReserved", b(w, "isReserved"));
            JsonArray shops = new JsonArray();
            for (JsonObject p : st.filter("prods", p -> n(p, "worksGuid") == n(w, "guid"))) {
                for (JsonElement pve : p.getAsJsonArray("versionInfoVoList")) {
                    JsonObject pv = pve.getAsJsonObject();
                    if (n(pv, "worksVerId") == n(v, "id")) {
                        JsonObject sh = shop(n(p, "shopGuid"));
                        shops.add(obj("id", n(pv, "id"), "guid", n(p, "guid"), "name", s(sh, "name"),
                                "logo", s(sh, "logo"), "originalPrice", d(pv, "originalPrice"),
                                "depositPrice", d(pv, "depositPrice"), "reservePrice", d(pv, "reservePrice"),
                                "procure", b(p, "isReserved")));
                    }
                }
            }
            o.add("shopSales", shops);
            JsonArray users = new JsonArray();
            Double low = null;
            for (JsonObject t : st.filter("transfers", t -> "IN_TRANSFER".equals(s(t, "status")) && n(t, "worksVerId") == n(v, "id"))) {
                JsonObject seller = st.user(n(t, "userId"));
                double total = d(t, "oneAmount") + d(t, "tailPrice");
                users.add(obj("transferId", s(t, "orderId"), "name", s(seller, "userName"), "avatar", s(seller, "avatar"),
                        "transferPrice", d(t, "oneAmount"), "totalTransferPrice", total,
                        "spread", total - d(v, "originalPrice"), "taobao", s(t, "taobaoShopName") != null));
                if (low == null || total < low) {
                    low = total;
                    o.addProperty("transferId", s(t, "orderId"));
                }
            }
            o.add("userSales", users);
            o.addProperty("transferPrice", low);
            o.addProperty("totalTransferPrice", low);
            out.add(o);
        }
        return out;
    }

    void register() {
        srv.get("prod/home/getHomePage", r -> st.seed.get("home"));
        srv.post("prod/works/appSearch", r -> {
            Integer uid = uid(r);
            JsonObject q = r.json();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : searchWorks(q)) {
                l.add(workItem(w, uid));
            }
            List<JsonObject> guess = new ArrayList<>();
            String param = s(q, "param");
            if (param != null && !param.isEmpty()) {
                for (JsonObject room : st.filter("workRooms", x -> like(s(x, "name"), param))) {
                    guess.add(obj("objectId", n(room, "id"), "objectType", "STUDIO", "title", s(room, "name"),
                            "logo", s(room, "symbol"), "profile", s(room, "briefIntroduction")));
                }
                for (JsonObject sh : st.filter("shops", x -> like(s(x, "name"), param))) {
                    guess.add(obj("objectId", n(sh, "id"), "objectType", "SHOP", "title", s(sh, "name"),
                            "logo", s(sh, "logo"), "profile", s(sh, "summary")));
                }
            }
            return obj("worksList", page(l, r.i("pageNum", 1), r.i("pageSize", 10)), "stdiosAndShopsList", guess);
        });
        BackendServer.Handler worksPage = r -> {
            Integer uid = uid(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : searchWorks(r.json())) {
                l.add(workItem(w, uid));
            }
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        };
        srv.post("prod/works/appGetWorksList", worksPage);
        srv.post("prod/works/appSearchForTransfer", worksPage);
        srv.get("prod/works/appGetWorksIpsAndWorkRoomList", r -> {
            JsonObject q = obj("param", r.str("param", null));
            return ipsAndRooms(searchWorks(q));
        });
        srv.get("prod/prodMgr/appGetIpsAndWorkRoomList2Prod", r -> {
            Integer shopId = r.intOrNull("shopId");
            String key = r.str("keyword", null);
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject p : st.list("prods")) {
                if ((shopId == null || n(p, "shopGuid") == shopId) && like(s(p, "title"), key)) {
                    JsonObject w = work(n(p, "worksGuid"));
                    if (w != null) {
                        works.add(w);
                    }
                }
            }
            return ipsAndRooms(works);
        });
        srv.get("prod/works/worksCalendar", r -> {
            TreeSet<String> days = new TreeSet<>();
            String today = Store.now().substring(0, 10);
            days.add(today);
            for (JsonObject w : st.list("works")) {
                for (String k : new String[]{"startTime", "paymentTime"}) {
                    if (s(w, k) != null) {
                        days.add(s(w, k).substring(0, 10));
                    }
                }
            }
            List<String> all = new ArrayList<>();
            long t = Store.parse(days.first() + " 00:00:00");
            long end = Store.parse(days.last() + " 00:00:00");
            for (; t <= end; t += 86400000L) {
                all.add(Store.fmt(t).substring(0, 10));
            }
            return all;
        });
        srv.post("prod/works/worksListGroupByStatus", r -> {
            JsonObject q = r.json();
            Integer uid = uid(r);
            String from = s(q, "startTime") == null ? "0000" : s(q, "startTime").substring(0, Math.min(10, s(q, "startTime").length()));
            String to = s(q, "endTime") == null ? "9999" : s(q, "endTime").substring(0, Math.min(10, s(q, "endTime").length()));
            String cat = s(q, "categoryCode");
            JsonArray reserve = new JsonArray();
            JsonArray supplement = new JsonArray();
            for (JsonObject w : st.list("works")) {
                if (cat != null && !cat.equals(s(w, "categoryCode"))) {
                    continue;
                }
                String bs = s(w, "startTime");
                String ps = s(w, "paymentTime");
                if (bs != null && bs.substring(0, 10).compareTo(from) >= 0 && bs.substring(0, 10).compareTo(to) <= 0) {
                    reserve.add(workItem(w, uid));
                }
                if (ps != null && ps.substring(0, 10).compareTo(from) >= 0 && ps.substring(0, 10).compareTo(to) <= 0) {
                    supplement.add(workItem(w, uid));
                }
            }
            return obj("RESERVE", reserve, "SUPPLEMENT", supplement);
        });
        srv.post("prod/works/worksListOrderByBookTimeDesc", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : st.list("works")) {
                l.add(workItem(w, uid(r)));
            }
            l.sort(Comparator.comparing((JsonObject w) -> String.valueOf(s(w, "startTime"))).reversed());
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.get("prod/works/appGetWorksByRoom", r -> {
            JsonObject room = st.need("workRooms", "id", r.i("workRoomId", 0));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : worksOfRoom(n(room, "id"))) {
                if (!"EXIT_GOODS".equals(s(w, "prodState")) || !b(w, "sellOut")) {
                    l.add(workItem(w, uid(r)));
                }
            }
            return obj("workRoom", roomInfo(room, uid(r)), "worksList", l);
        });
        srv.get("prod/works/appGetPastWorksByRoom", r -> {
            JsonArray out = new JsonArray();
            java.util.Map<String, JsonArray> byMonth = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (JsonObject w : worksOfRoom(r.i("workRoomId", 0))) {
                String m = String.valueOf(s(w, "createAt")).substring(0, 7);
                byMonth.computeIfAbsent(m, k -> new JsonArray()).add(workItem(w, uid(r)));
            }
            byMonth.forEach((m, l) -> out.add(obj("data", m, "worksHistoryVoList", l)));
            return out;
        });
        srv.get("prod/works/detail/{id}", r -> {
            JsonObject w = st.need("works", "guid", r.i("id", 0));
            Integer uid = uid(r);
            JsonObject o = obj("guid", n(w, "guid"), "title", s(w, "title"), "masterGraph", s(w, "masterGraph"),
                    "shippingTime", s(w, "shippingTime"), "salesNum", sales(w), "hot", Math.min(5, (sales(w) + n(w, "collectNum")) / 10.0),
                    "discussNum", st.filter("evaluates", e -> String.valueOf(n(w, "guid")).equals(s(e, "guid"))
                            && "WORKS".equals(s(e, "businessType"))).size());
            o.add("workRoom", roomInfo(room(n(w, "workRoomId")), uid));
            o.add("ips", BackendServer.GSON.toJsonTree(ipsOf(w)));
            o.add("versionInfoVoList", w.get("versionInfoVoList"));
            o.addProperty("prodState", s(w, "prodState"));
            JsonArray pres = new JsonArray();
            if (w.has("presentation")) {
                for (JsonElement e : w.getAsJsonArray("presentation")) {
                    if ("IMAGE".equals(s(e.getAsJsonObject(), "contentType"))) {
                        pres.add(s(e.getAsJsonObject(), "content"));
                    }
                }
            }
            o.add("presentation", pres);
            JsonArray atts = new JsonArray();
            atts.add(s(w, "masterGraph"));
            o.add("attachments", atts);
            o.addProperty("favorited", uid != null && st.has(uid, "favorite", "2", n(w, "guid")));
            o.addProperty("openReminder", uid != null && st.has(uid, "remindWorks", "", n(w, "guid")));
            o.addProperty("collectNum", n(w, "collectNum") + st.countRel("favorite", "2", n(w, "guid")));
            JsonArray info = new JsonArray();
            for (JsonObject dy : st.filter("dynamics", x -> n(x, "objectGuid") == n(w, "guid"))) {
                info.add(obj("content", s(dy, "content"), "time", s(dy, "publishTime"), "infoType", s(dy, "type")));
            }
            o.add("infoList", info);
            JsonArray rel = new JsonArray();
            for (JsonObject x : st.filter("works", x -> n(x, "guid") != n(w, "guid")
                    && (n(x, "workRoomId") == n(w, "workRoomId") || String.valueOf(s(x, "categoryCode")).equals(s(w, "categoryCode"))))) {
                rel.add(obj("id", n(x, "guid"), "title", s(x, "title"), "titleImage", s(x, "masterGraph"),
                        "referencePrice", d(x, "referencePrice"), "sales", sales(x)));
            }
            o.add("relateList", rel);
            return o;
        });
        srv.get("prod/works/findById4App", r -> {
            JsonObject w = st.need("works", "guid", r.i("id", 0));
            JsonObject o = copy(w);
            o.add("workRoom", roomInfo(room(n(w, "workRoomId")), uid(r)));
            o.add("ips", BackendServer.GSON.toJsonTree(ipsOf(w)));
            JsonArray shops = new JsonArray();
            for (JsonObject p : st.filter("prods", p -> n(p, "worksGuid") == n(w, "guid"))) {
                shops.add(shopInfo(shop(n(p, "shopGuid")), uid(r)));
            }
            o.add("shopList", shops);
            return o;
        });
        srv.get("prod/works/versionSaleDetail/{id}", r -> versionSales(st.need("works", "guid", r.i("id", 0))));
        srv.get("prod/works/versionSaleDetailList/{id}", r -> versionSales(st.need("works", "guid", r.i("id", 0))));
        srv.get("prod/works/chooseAProdByWorksVersion/{versionId}", r -> {
            int ver = r.i("versionId", 0);
            JsonObject best = null;
            double low = Double.MAX_VALUE;
            for (JsonObject p : st.list("prods")) {
                for (JsonElement v : p.getAsJsonArray("versionInfoVoList")) {
                    JsonObject pv = v.getAsJsonObject();
                    if (n(pv, "worksVerId") == ver && n(pv.getAsJsonObject("inventories"), "inventory") > 0
                            && d(pv, "originalPrice") < low) {
                        low = d(pv, "originalPrice");
                        best = p;
                    }
                }
            }
            if (best == null) {
                throw new ApiError(201, "该版本暂无在售商品");
            }
            return prodDetail(best, uid(r));
        });
        srv.get("prod/works/detailForTransfer/{id}", r -> {
            JsonObject w = st.need("works", "guid", r.i("id", 0));
            JsonObject room = room(n(w, "workRoomId"));
            return obj("id", n(w, "guid"), "workRoomId", n(w, "workRoomId"), "title", s(w, "title"),
                    "titleImage", s(w, "masterGraph"), "workRoomImage", s(room, "symbol"), "workRoomName", s(room, "name"),
                    "versionInfoVoList", w.get("versionInfoVoList"));
        });
        srv.get("prod/prodMgr/findAppProdDetails", r -> {
            JsonObject p = st.need("prods", "guid", r.i("guid", 0));
            JsonObject sh = shopInfo(shop(n(p, "shopGuid")), uid(r));
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject x : st.filter("prods", x -> n(x, "shopGuid") == n(p, "shopGuid"))) {
                others.add(prodItem(x));
            }
            return obj("prodVo", prodDetail(p, uid(r)), "shop", sh, "forSaleNum", others.size(), "prodVoList", others);
        });
        srv.get("prod/prodMgr/findRecommendList", r -> {
            JsonObject p = st.need("prods", "guid", r.i("guid", 0));
            JsonObject w = work(n(p, "worksGuid"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.filter("prods", x -> n(x, "guid") != n(p, "guid")
                    && (n(x, "shopGuid") == n(p, "shopGuid") || n(work(n(x, "worksGuid")), "workRoomId") == n(w, "workRoomId")))) {
                l.add(prodItem(x));
            }
            return obj("shop", shopInfo(shop(n(p, "shopGuid")), uid(r)), "forSaleNum",
                    st.filter("prods", x -> n(x, "shopGuid") == n(p, "shopGuid")).size(), "prodVoList", l);
        });
        srv.get("prod/prodMgr/findProd2Works", r -> {
            int wid = r.i("workId", 0);
            String state = r.str("state", null);
            JsonArray out = new JsonArray();
            for (JsonObject p : st.filter("prods", p -> n(p, "worksGuid") == wid && (state == null || state.equals(s(p, "state"))))) {
                JsonObject v0 = p.getAsJsonArray("versionInfoVoList").get(0).getAsJsonObject();
                int inv = 0;
                for (JsonElement v : p.getAsJsonArray("versionInfoVoList")) {
                    inv += n(v.getAsJsonObject().getAsJsonObject("inventories"), "inventory");
                }
                out.add(obj("guid", n(p, "guid"), "shopGuid", n(p, "shopGuid"), "shop", shopInfo(shop(n(p, "shopGuid")), uid(r)),
                        "originalPrice", d(v0, "originalPrice"), "depositPrice", d(v0, "depositPrice"), "state", s(p, "state"),
                        "isReserved", b(p, "isReserved"), "totalInventory", inv, "sales", n(p, "salesVolume")));
            }
            return out;
        });
        srv.post("prod/prodMgr/appletSearch", r -> {
            JsonObject q = r.json();
            String content = s(q, "content");
            String stage = s(q, "stage");
            Integer shopGuid = q.has("shopGuid") && !q.get("shopGuid").isJsonNull() && n(q, "shopGuid") > 0 ? n(q, "shopGuid") : null;
            List<JsonObject> ps = st.filter("prods", p -> {
                JsonObject w = work(n(p, "worksGuid"));
                if (shopGuid != null && n(p, "shopGuid") != shopGuid) {
                    return false;
                }
                if (!like(s(p, "title"), content) || (stage != null && !stage.isEmpty() && !stage.equals(s(p, "state")))) {
                    return false;
                }
                // reserved tells 预留 from 待开定, both PENDING_RESERVATION
                if ("PENDING_RESERVATION".equals(stage) && b(q, "reserved") != b(p, "isReserved")) {
                    return false;
                }
                if (q.has("ip") && q.get("ip").isJsonArray() && q.getAsJsonArray("ip").size() > 0
                        && !anyIn(q.getAsJsonArray("ip"), w == null ? null : w.getAsJsonArray("ips"))) {
                    return false;
                }
                return !(q.has("workRoom") && q.get("workRoom").isJsonArray() && q.getAsJsonArray("workRoom").size() > 0
                        && !contains(q.getAsJsonArray("workRoom"), n(w, "workRoomId")));
            });
            String field = s(q, "sortField");
            if (field != null && !field.isEmpty()) {
                Comparator<JsonObject> c = field.toLowerCase().contains("price")
                        ? Comparator.comparingDouble(p -> d(p, "referencePrice"))
                        : field.toLowerCase().contains("sales") ? Comparator.comparingInt(p -> n(p, "salesVolume"))
                        : Comparator.comparing(p -> String.valueOf(s(p, "shelfTime")));
                if ("desc".equalsIgnoreCase(s(q, "sortWay"))) {
                    c = c.reversed();
                }
                ps.sort(c);
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : ps) {
                l.add(prodItem(p));
            }
            return page(l, n(q, "pageNum"), q.has("pageSize") ? n(q, "pageSize") : 10);
        });
        srv.get("prod/prodMgr/findShopWorkRoomList", r -> {
            int shopId = r.i("shopId", 0);
            TreeSet<Integer> ids = new TreeSet<>();
            for (JsonObject p : st.filter("prods", p -> n(p, "shopGuid") == shopId)) {
                ids.add(n(work(n(p, "worksGuid")), "workRoomId"));
            }
            JsonArray out = new JsonArray();
            for (int id : ids) {
                if (room(id) != null) {
                    out.add(studio(room(id), uid(r)));
                }
            }
            return out;
        });
        srv.get("prod/prodMgr/findShopHomePage", r -> {
            JsonObject sh = st.need("shops", "id", r.i("shopId", 0));
            JsonArray exit = new JsonArray();
            JsonArray keep = new JsonArray();
            JsonArray book = new JsonArray();
            TreeSet<Integer> rooms = new TreeSet<>();
            for (JsonObject p : st.filter("prods", p -> n(p, "shopGuid") == n(sh, "id"))) {
                String state = s(p, "state");
                ("EXIT_GOODS".equals(state) ? exit : "PENDING_RESERVATION".equals(state) ? keep : book).add(prodItem(p));
                rooms.add(n(work(n(p, "worksGuid")), "workRoomId"));
            }
            JsonArray wr = new JsonArray();
            for (int id : rooms) {
                if (room(id) != null) {
                    wr.add(roomInfo(room(id), uid(r)));
                }
            }
            return obj("shop", shopInfo(sh, uid(r)), "exitGoodslist", exit, "keepList", keep, "bookList", book, "workRooms", wr);
        });
        srv.get("prod/prodMgr/findHotList", r -> {
            String stage = r.str("stage", null);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.filter("prods", p -> stage == null || stage.equals(s(p, "state")))) {
                JsonObject o = prodDetail(p, uid(r));
                int inv = 0;
                for (JsonElement v : p.getAsJsonArray("versionInfoVoList")) {
                    inv += n(v.getAsJsonObject().getAsJsonObject("inventories"), "inventory");
                }
                // HotProdInfo.tag: the labels the card shows
                o.addProperty("tag", (inv == 0 ? "售罄," : "") + (b(p, "isReserved") ? "可预留," : "")
                        + ("EXIT_GOODS".equals(s(p, "state")) ? "现货" : ""));
                l.add(o);
            }
            l.sort(Comparator.comparingInt(p -> -n(p, "salesVolume")));
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        srv.get("prod/category/findWithoutRoot", r -> {
            String type = r.str("categoryType", null);
            // a user who turned GK_SWITCH off does not get the GK categories
            JsonObject u = r.userOrNull();
            boolean hideGk = u != null && u.has("settings") && u.getAsJsonObject("settings").has("GK_SWITCH")
                    && !u.getAsJsonObject("settings").get("GK_SWITCH").getAsBoolean();
            JsonArray out = new JsonArray();
            for (JsonObject g : st.list("categories")) {
                if (type == null || contains(g.getAsJsonArray("types"), type)) {
                    for (JsonElement c : g.getAsJsonArray("child")) {
                        if (!hideGk || !b(c.getAsJsonObject(), "gk")) {
                            out.add(c);
                        }
                    }
                }
            }
            return out;
        });
        srv.get("prod/category/findAll", r -> {
            String type = r.str("categoryType", null);
            JsonArray out = new JsonArray();
            for (JsonObject g : st.list("categories")) {
                if (type == null || contains(g.getAsJsonArray("types"), type)) {
                    out.add(g);
                }
            }
            return out;
        });
        srv.get("prod/category/getByCode", r -> {
            JsonObject c = category(r.str("code", ""));
            if (c == null) {
                throw new ApiError(400, "分类不存在");
            }
            return c;
        });
        srv.get("prod/ip/findHotIP", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ip : st.filter("ips", x -> b(x, "hot"))) {
                // a hot entry names the IPs whose works it opens
                JsonObject o = copy(ip);
                o.add("ips", BackendServer.GSON.toJsonTree(new int[]{n(ip, "id")}));
                l.add(o);
            }
            return l;
        });
        srv.get("prod/ip/top", r -> st.list("ips"));
        srv.get("prod/workRoom/findWorkRoomList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject room : st.list("workRooms")) {
                l.add(studio(room, uid(r)));
            }
            l.sort(Comparator.comparingInt(x -> -n(x, "followNo")));
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.get("prod/workRoom/findAllWorkRoom", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject room : st.list("workRooms")) {
                l.add(studio(room, uid(r)));
            }
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.get("prod/workRoom/findWorkRoomListByCategory", r -> {
            String code = r.str("categoryCode", null);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject room : st.list("workRooms")) {
                boolean hit = code == null;
                for (JsonObject w : worksOfRoom(n(room, "id"))) {
                    hit |= code != null && code.equals(s(w, "categoryCode"));
                }
                if (hit) {
                    l.add(studio(room, uid(r)));
                }
            }
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.get("prod/workRoom/group", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : st.list("workRoomGroups")) {
                JsonArray child = new JsonArray();
                for (JsonElement id : g.getAsJsonArray("rooms")) {
                    JsonObject room = room(id.getAsInt());
                    if (room != null) {
                        child.add(roomInfo(room, uid(r)));
                    }
                }
                out.add(obj("name", s(g, "name"), "child", child));
            }
            return out;
        });
        srv.get("prod/systemImg/findByType", r -> st.filter("banners", x -> String.valueOf(s(x, "type")).equals(r.str("type", ""))));
        srv.get("prod/systemImg/findWillBeAroundToApp", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject w : st.filter("works", w -> "PENDING_RESERVATION".equals(s(w, "prodState")) || "RESERVE".equals(s(w, "prodState")))) {
                list.add(obj("guid", n(w, "guid"), "img", s(w, "masterGraph"), "name", s(w, "title"),
                        "state", stateNum(s(w, "prodState")), "worksNumStr", w.getAsJsonArray("versionInfoVoList").size() + "个版本"));
            }
            return obj("backgroundImg", "{base}img/around.png", "list", list);
        });
        srv.get("prod/prototyper/list", r -> page(st.list("prototypers"), r.i("page", 1), r.i("pageSize", 10)));
        srv.get("prod/entry/hotList", r -> st.list("hotWords"));
        srv.get("prod/taobaoShop/list", r -> st.filter("taobaoShops", t -> like(s(t, "shopName"), r.str("title", null))));
        srv.get("user/shop/allShop", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sh : st.list("shops")) {
                JsonObject o = shopInfo(sh, uid(r));
                List<JsonObject> ps = st.filter("prods", p -> n(p, "shopGuid") == n(sh, "id"));
                JsonArray prods = new JsonArray();
                for (JsonObject p : ps.subList(0, Math.min(2, ps.size()))) {
                    JsonArray a = p.getAsJsonArray("attachments");
                    prods.add(obj("id", n(p, "guid"), "image", a.size() > 0 ? s(a.get(0).getAsJsonObject(), "url") : null));
                }
                o.addProperty("prodNum", ps.size());
                o.add("prods", prods);
                l.add(o);
            }
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
    }

    /** StudioInfo: studio with a few of its works. */
    JsonObject studio(JsonObject room, Integer uid) {
        JsonObject o = roomInfo(room, uid);
        JsonArray works = new JsonArray();
        for (JsonObject w : worksOfRoom(n(room, "id"))) {
            if (works.size() < 3) {
                works.add(workItem(w, uid));
            }
        }
        o.add("worksRoomVoList", works);
        return o;
    }
}
