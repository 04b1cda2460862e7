package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Part;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Store.b;
import static backend.Store.copy;
import static backend.Store.d;
import static backend.Store.n;
import static backend.Store.obj;
import static backend.Store.page;
import static backend.Store.s;

/**
 * Trade: orders, reservations (keeps), transfers, coupons, freight, reimbursement, wallet and
 * payments, addresses, express tracks. Balance payment completes at once; an Alipay/WeChat pay order
 * is kept until the pay platform's notice (fund/pay/notify) settles it, which only a test sends here.
 */
class TradeApi {

    static final long PAY_LIFE = 30 * 60 * 1000L;
    static final String[] JOURNAL_TYPES = {"RECHARGE", "充值", "WITHDRAW", "提现", "PAY", "消费", "REFUND", "退款",
            "TRANSFER_INCOME", "转单收入"};

    private final BackendServer srv;
    private final Store st;
    private final CatalogueApi cat;

    TradeApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.store;
        this.cat = new CatalogueApi(srv);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String deadline() {
        return Store.fmt(System.currentTimeMillis() + PAY_LIFE);
    }

    // ---------- orders ----------

    JsonObject order(String orderId) {
        JsonObject o = st.find("orders", "orderId", orderId);
        if (o == null) {
            throw new ApiError(400, "订单不存在");
        }
        refresh(o);
        return o;
    }

    JsonObject myOrder(Req r, String orderId) {
        JsonObject o = order(orderId);
        if (n(o, "userId") != r.uid()) {
            throw new ApiError(400, "订单不存在");
        }
        return o;
    }

    JsonArray subs(JsonObject o) {
        return o.getAsJsonArray("subOrders");
    }

    JsonObject pendingSub(JsonObject o) {
        for (JsonElement e : subs(o)) {
            if ("TO_PAY".equals(s(e.getAsJsonObject(), "status"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject sub(int id) {
        for (JsonObject o : st.list("orders")) {
            for (JsonElement e : subs(o)) {
                if (n(e.getAsJsonObject(), "id") == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    double freight(JsonObject prod, int quantity, String deliverWay) {
        if ("MENTION".equals(deliverWay)) {
            return 0;
        }
        JsonObject f = prod == null ? null : prod.getAsJsonObject("productFreightSetting");
        if (f == null) {
            return 0;
        }
        double v = d(f, "firstPrice");
        int first = Math.max(1, n(f, "firstNumber"));
        int each = Math.max(1, n(f, "eachAddNumber"));
        if (quantity > first) {
            v += Math.ceil((quantity - first) / (double) each) * d(f, "eachAddAmount");
        }
        return round(v);
    }

    /** Deadline expiry and the move from waiting to tail payment once the prod is in SUPPLEMENT. */
    void refresh(JsonObject o) {
        JsonObject p = cat.prod(n(o, "prodGuid"));
        // the price of one unit of the order's product
        o.addProperty("newProdPrice", d(o, "prodPrice"));
        JsonObject pend = pendingSub(o);
        if (pend != null && s(o, "payDeadLine") != null && Store.parse(s(o, "payDeadLine")) < System.currentTimeMillis()
                && n(pend, "stage") == 1) {
            pend.addProperty("status", "CANCELED");
            setStatus(o, "SYS_CANCELED", "ABANDONED");  // the app shows ABANDONED as 已取消
            restock(o);
        }
        if ("PENGDING_PAY_TO_NOTICE".equals(s(o, "webStatus")) && p != null && "SUPPLEMENT".equals(s(p, "state"))) {
            JsonObject ver = cat.prodVersion(n(o, "prodVerId"));
            double tail = round((d(ver, "originalPrice") - d(ver, "depositPrice")) * n(o, "quantity"));
            subs(o).add(newSub(o, 2, tail));
            o.addProperty("tailPrice", tail);
            o.addProperty("payDeadLine", s(p, "paymentEndTime") != null ? s(p, "paymentEndTime") : deadline());
            setStatus(o, "TO_PAY", "PENGDING_PAY_TO_TAIL");
        }
        JsonObject cur = pendingSub(o);
        o.add("subOrder", cur == null ? (subs(o).size() > 0 ? subs(o).get(subs(o).size() - 1) : null) : cur);
        o.addProperty("stage", cur == null ? subs(o).size() : n(cur, "stage"));
        o.addProperty("stageAmount", cur == null ? 0 : d(cur, "stageAmount"));
        // before the tail is called for, what is left to pay is the tail
        o.addProperty("toPayAmount", cur != null ? d(cur, "stageAmount") : "PENGDING_PAY_TO_NOTICE".equals(s(o, "webStatus")) ? d(o, "tailPrice") : 0);
        o.addProperty("toPayTailAmount", "PENGDING_PAY_TO_TAIL".equals(s(o, "webStatus")) && cur != null ? d(cur, "stageAmount") : 0);
        double paid = 0;
        for (JsonElement e : subs(o)) {
            if ("PAID".equals(s(e.getAsJsonObject(), "status"))) {
                paid += d(e.getAsJsonObject(), "stageAmount");
            }
        }
        o.addProperty("paymentAmount", round(paid));
        if (!o.has("realFullAmount")) {
            o.addProperty("realFullAmount", round(d(o, "fullAmount") - d(o, "discount")));
        }
    }

    static void setStatus(JsonObject o, String status, String web) {
        o.addProperty("status", status);
        o.addProperty("webStatus", web);
        o.addProperty("updateAt", Store.now());
    }

    JsonObject newSub(JsonObject o, int stage, double amount) {
        return obj("id", st.id(), "orderId", s(o, "orderId"), "stage", stage, "stageAmount", round(amount),
                "status", "TO_PAY", "createAt", Store.now(), "title", s(o, "title"), "prodUrl", s(o, "prodUrl"),
                "prodVerId", n(o, "prodVerId"), "prodVerName", s(o, "prodVerName"), "quantity", n(o, "quantity"),
                "prodPrice", d(o, "prodPrice"), "shopName", s(o, "shopName"),
                "payInfo", obj("status", "TO_PAY", "amount", round(amount)));
    }

    void restock(JsonObject o) {
        JsonObject ver = cat.prodVersion(n(o, "prodVerId"));
        if (ver != null) {
            JsonObject inv = ver.getAsJsonObject("inventories");
            inv.addProperty("inventory", n(inv, "inventory") + n(o, "quantity"));
        }
        if (n(o, "couponId") > 0) {
            JsonObject c = st.find("coupons", "id", n(o, "couponId"));
            if (c != null && "USED".equals(s(c, "status"))) {
                c.addProperty("status", "NOT_USED");
                c.remove("useAt");
            }
        }
    }

    JsonObject coupon(Req r, Integer couponId) {
        if (couponId == null || couponId <= 0) {
            return null;
        }
        JsonObject c = st.find("coupons", "id", couponId);
        if (c == null || n(c, "userId") != r.uid() || !"NOT_USED".equals(s(c, "status"))) {
            throw new ApiError(400, "优惠券不可用");
        }
        return c;
    }

    /** Discount of a coupon on goods + freight. */
    static double discount(JsonObject c, double goods, double freight) {
        if (c == null) {
            return 0;
        }
        if (s(c, "type").startsWith("FREIGHT")) {
            return freight;
        }
        return goods >= d(c, "minAmount") ? Math.min(goods, d(c, "amount")) : 0;
    }

    JsonObject receipt(JsonObject info) {
        if (info == null || s(info, "phone") == null) {
            return null;
        }
        JsonObject o = copy(info);
        o.remove("subOrderList");
        o.remove("couponId");
        return o;
    }

    JsonObject createOrder(Req r) {
        JsonObject u = r.user();
        JsonObject b = r.json();
        JsonObject p = cat.prod(n(b, "prodGuid"));
        if (p == null) {
            throw new ApiError(400, "商品不存在");
        }
        String state = s(p, "state");
        if (!"RESERVE".equals(state) && !"EXIT_GOODS".equals(state)) {
            throw new ApiError(204, "当前不可下单");
        }
        JsonObject ver = cat.prodVersion(n(b, "prodVerId"));
        if (ver == null || cat.prodOfVersion(n(b, "prodVerId")) != p) {
            throw new ApiError(400, "版本不存在");
        }
        int qty = n(b, "quantity");
        JsonObject inv = ver.getAsJsonObject("inventories");
        if (qty <= 0 || n(inv, "inventory") < qty) {
            throw new ApiError(201, "库存不足");
        }
        if (n(inv, "eachNumber") > 0 && qty > n(inv, "eachNumber")) {
            throw new ApiError(204, "超过限购数量");
        }
        String deliverWay = s(b, "deliverWay") == null ? "EXPRESS" : s(b, "deliverWay");
        JsonObject rec = receipt(b.getAsJsonObject("ordersReceiptInfo"));
        boolean spot = "EXIT_GOODS".equals(state);
        if (spot && "EXPRESS".equals(deliverWay) && rec == null) {
            throw new ApiError(400, "请填写收货地址");
        }
        JsonObject c = coupon(r, b.has("couponId") && !b.get("couponId").isJsonNull() ? n(b, "couponId") : null);
        double goods = round(d(ver, "originalPrice") * qty);
        double fr = spot ? freight(p, qty, deliverWay) : 0;
        double disc = spot ? discount(c, goods, fr) : 0;
        inv.addProperty("inventory", n(inv, "inventory") - qty);
        JsonObject w = cat.work(n(p, "worksGuid"));
        JsonObject sh = cat.shop(n(p, "shopGuid"));
        JsonArray att = p.getAsJsonArray("attachments");
        JsonObject o = new JsonObject();
        int id = st.id();
        o.addProperty("id", id);
        o.addProperty("orderId", String.valueOf(id));
        o.addProperty("orderType", spot ? 2 : 1);
        o.addProperty("userId", n(u, "id"));
        o.addProperty("userName", s(u, "userName"));
        o.addProperty("prodGuid", n(p, "guid"));
        o.addProperty("worksGuid", n(p, "worksGuid"));
        o.addProperty("worksVerId", n(ver, "worksVerId"));
        o.addProperty("title", s(p, "title"));
        o.addProperty("prodUrl", att.size() > 0 ? s(att.get(0).getAsJsonObject(), "url") : s(w, "masterGraph"));
        o.addProperty("prodVerId", n(ver, "id"));
        o.addProperty("prodVerName", s(ver, "name"));
        o.addProperty("quantity", qty);
        o.addProperty("prodPrice", d(ver, "originalPrice"));
        o.addProperty("depositPrice", spot ? 0 : round(d(ver, "depositPrice") * qty));
        o.addProperty("tailPrice", spot ? 0 : round((d(ver, "originalPrice") - d(ver, "depositPrice")) * qty));
        o.addProperty("goodsAmount", goods);
        o.addProperty("totalFreight", fr);
        o.addProperty("discount", disc);
        o.addProperty("fullAmount", round(goods + fr));
        o.addProperty("realFullAmount", round(goods + fr - disc));
        o.addProperty("deliverWay", deliverWay);
        o.addProperty("deliverWayCnDes", "MENTION".equals(deliverWay) ? "门店自提" : "快递");
        o.addProperty("expressPay", s(p, "expressPay"));
        o.addProperty("shopGuid", n(p, "shopGuid"));
        o.addProperty("shopName", s(sh, "name"));
        o.addProperty("shopLogo", s(sh, "logo"));
        o.addProperty("shippingTime", s(p, "shippingTime"));
        o.addProperty("orderTime", Store.now());
        o.addProperty("createAt", Store.now());
        o.addProperty("payDeadLine", deadline());
        o.addProperty("transferFlg", "NOT_TRANSFER");
        o.addProperty("userRemark", rec == null ? null : s(rec, "remark"));
        if (c != null) {
            o.addProperty("couponId", n(c, "id"));
            c.addProperty("status", "USED");
            c.addProperty("useAt", Store.now());
        }
        o.add("ordersReceiptInfo", rec);
        o.add("subOrders", new JsonArray());
        subs(o).add(newSub(o, 1, spot ? goods + fr - disc : d(ver, "depositPrice") * qty));
        setStatus(o, "TO_PAY", spot ? "PENGDING_PAY_SPOT" : "PENGDING_PAY_TO_DEPOSIT");
        st.list("orders").add(o);
        refresh(o);
        return o;
    }

    /** OrderInfo of an order. */
    JsonObject orderInfo(JsonObject o) {
        JsonObject bean = copy(o);
        bean.remove("subOrder");
        JsonObject info = obj("order", bean, "ordersReceiptInfo", o.get("ordersReceiptInfo"));
        info.add("agentProduct", agentProduct(cat.prod(n(o, "prodGuid")), o));
        JsonObject c = n(o, "couponId") > 0 ? st.find("coupons", "id", n(o, "couponId")) : null;
        if (c == null) {
            c = st.find("coupons", "orderId", s(o, "orderId"));
        }
        info.add("coupon", c == null ? null : couponVo(c));
        info.add("expressInfos", o.has("expressInfos") ? o.get("expressInfos") : new JsonArray());
        JsonObject re = st.find("reimbursements", "orderId", s(o, "orderId"));
        String rs = re != null ? s(re, "status") : "MENTION".equals(s(o, "deliverWay")) || d(o, "totalFreight") == 0 ? "CANNOT"
                : ("PENGDING_COMMENT".equals(s(o, "webStatus")) || "DONE".equals(s(o, "webStatus")) ? "CAN" : "CANNOT");
        info.addProperty("reimbursementStatus", rs);
        JsonArray keeps = new JsonArray();
        for (JsonObject k : st.filter("keeps", k -> String.valueOf(s(o, "orderId")).equals(s(k, "refOrderId")))) {
            keeps.add(k);
        }
        info.add("userKeepsList", keeps);
        return info;
    }

    boolean matchesTab(JsonObject o, String tab) {
        String w = s(o, "webStatus");
        if (tab == null || "ALL".equals(tab)) {
            return true;
        }
        switch (tab) {
            case "PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL":
                return "PENGDING_PAY_SPOT".equals(w) || "PENGDING_PAY_TO_DEPOSIT".equals(w) || "PENGDING_PAY_TO_TAIL".equals(w);
            case "PENDING_RECEIPT":
                return "PENGDING_SHIP".equals(w) || "SHIIPED".equals(w);
            case "PENDING_COMMENT":
                return "PENGDING_COMMENT".equals(w);
            case "PENGDING_PAY_TO_NOTICE":
                return "PENGDING_PAY_TO_NOTICE".equals(w) || "PENGDING_PAY_TO_TAIL".equals(w);
            default:
                return tab.equals(w) || tab.equals(s(o, "status"));
        }
    }

    List<JsonObject> myOrders(int uid) {
        List<JsonObject> l = st.filter("orders", o -> n(o, "userId") == uid && !b(o, "deleted"));
        for (JsonObject o : l) {
            refresh(o);
        }
        l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "createAt"))).reversed());
        return l;
    }

    /** AgentProduct: the prod as seen from an order, keep or transfer (ref carries version and quantity). */
    JsonObject agentProduct(JsonObject p, JsonObject ref) {
        if (p == null) {
            return null;
        }
        JsonObject ver = ref == null ? null : cat.prodVersion(n(ref, "prodVerId"));
        JsonObject sh = cat.shop(n(p, "shopGuid"));
        JsonArray att = p.getAsJsonArray("attachments");
        return obj("guid", n(p, "guid"), "shopGuid", n(p, "shopGuid"), "shopName", s(sh, "name"), "title", s(p, "title"),
                "bookStartTime", s(p, "bookStartTime"), "bookEndTime", s(p, "bookEndTime"),
                "paymentStartTime", s(p, "paymentStartTime"), "paymentEndTime", s(p, "paymentEndTime"),
                "shippingTime", s(p, "shippingTime"), "isReserved", b(p, "isReserved"), "state", s(p, "state"),
                "category", s(cat.work(n(p, "worksGuid")), "categoryCode"), "expressPay", s(p, "expressPay"),
                "prodUrl", att.size() > 0 ? s(att.get(0).getAsJsonObject(), "url") : null,
                "prodVerName", s(ver, "name"), "prodPrice", d(ver, "originalPrice"), "depositPrice", d(ver, "depositPrice"),
                "tailPrice", d(ver, "originalPrice") - d(ver, "depositPrice"));
    }

    // ---------- keeps ----------

    /** After the keep window of the prod closes a paid keep succeeds with a deposit order to pay. */
    void refreshKeep(JsonObject k) {
        JsonObject p = cat.prod(n(k, "prodGuid"));
        if (p == null || !"PAID".equals(s(k, "status")) || !"KEEP_SUCC_PENGDING_ORDER".equals(s(k, "webStatus"))
                || s(p, "keepEndTime") == null || Store.parse(s(p, "keepEndTime")) > System.currentTimeMillis()) {
            return;
        }
        JsonObject ver = cat.prodVersion(n(k, "prodVerId"));
        JsonObject inv = ver.getAsJsonObject("inventories");
        JsonObject u = st.user(n(k, "userId"));
        if (n(inv, "inventory") < n(k, "quantity")) {
            k.addProperty("webStatus", "KEEP_FAIL");
            k.addProperty("refund", d(k, "amount"));
            u.addProperty("balance", round(balance(u) + d(k, "amount")));
            journal(n(u, "id"), "REFUND", d(k, "amount"), "预留失败退款", "BALANCE_PAY");
            return;
        }
        inv.addProperty("inventory", n(inv, "inventory") - n(k, "quantity"));
        JsonObject sh = cat.shop(n(p, "shopGuid"));
        int id = st.id();
        JsonObject o = obj("id", id, "orderId", String.valueOf(id), "orderType", 1,
                "userId", n(u, "id"), "userName", s(u, "userName"), "prodGuid", n(p, "guid"), "worksGuid", n(p, "worksGuid"),
                "worksVerId", n(ver, "worksVerId"), "title", s(p, "title"), "prodUrl", s(k, "prodUrl"), "prodVerId", n(ver, "id"),
                "prodVerName", s(ver, "name"), "quantity", n(k, "quantity"), "prodPrice", d(ver, "originalPrice"),
                "depositPrice", round(d(ver, "depositPrice") * n(k, "quantity")),
                "tailPrice", round((d(ver, "originalPrice") - d(ver, "depositPrice")) * n(k, "quantity")), "goodsAmount", round(d(ver, "originalPrice") * n(k, "quantity")),
                "totalFreight", 0, "fullAmount", round(d(ver, "originalPrice") * n(k, "quantity")), "deliverWay", "EXPRESS",
                "deliverWayCnDes", "快递", "shopGuid", n(p, "shopGuid"), "shopName", s(sh, "name"), "shopLogo", s(sh, "logo"),
                "orderTime", Store.now(), "createAt", Store.now(), "payDeadLine", deadline(), "transferFlg", "NOT_TRANSFER");
        o.add("subOrders", new JsonArray());
        // the reservation fee counts towards the deposit
        subs(o).add(newSub(o, 1, Math.max(0, d(ver, "depositPrice") * n(k, "quantity") - d(k, "amount"))));
        setStatus(o, "TO_PAY", "PENGDING_PAY_TO_DEPOSIT");
        st.list("orders").add(o);
        k.addProperty("refOrderId", s(o, "orderId"));
        k.addProperty("refSubOrderPayDeadLine", s(o, "payDeadLine"));
        k.addProperty("webStatus", "KEEP_SUCC_TO_PAY");
        k.addProperty("status", "KEEP_SUCC");
    }

    JsonObject keep(Req r, String id) {
        JsonObject k = st.find("keeps", "id", id);
        if (k == null || n(k, "userId") != r.uid()) {
            throw new ApiError(400, "预留不存在");
        }
        return k;
    }

    // ---------- transfers ----------

    JsonObject transfer(String id) {
        JsonObject t = st.find("transfers", "orderId", id);
        if (t == null) {
            throw new ApiError(400, "转单不存在");
        }
        if ("LOCKED".equals(s(t, "status")) && Store.parse(s(t, "payDeadLine")) < System.currentTimeMillis()) {
            t.addProperty("status", "IN_TRANSFER");
            t.addProperty("webStatus", "PENDING_DEAL");
            t.addProperty("state", "IN_TRANSFER");
            t.remove("toUserId");
        }
        return t;
    }

    /** TransferOrder bean view. */
    JsonObject transferVo(JsonObject t) {
        JsonObject o = copy(t);
        JsonObject seller = st.user(n(t, "userId"));
        JsonObject buyer = n(t, "toUserId") > 0 ? st.user(n(t, "toUserId")) : null;
        JsonObject w = cat.work(n(t, "worksGuid"));
        o.addProperty("userName", s(seller, "userName"));
        o.addProperty("userImgUrl", s(seller, "avatar"));
        o.addProperty("toUserName", s(buyer, "userName"));
        o.addProperty("toUserImgUrl", s(buyer, "avatar"));
        o.addProperty("worksUrl", s(w, "masterGraph"));
        // oneAmount is the unit price asked (ToCreateTransferOrder), fullAmount what the buyer pays for the transfer
        o.addProperty("fullAmount", round(d(t, "oneAmount") * Math.max(1, n(t, "quantity"))));
        JsonObject ver = null;
        if (w != null) {
            for (JsonElement v : w.getAsJsonArray("versionInfoVoList")) {
                if (n(v.getAsJsonObject(), "id") == n(t, "worksVerId")) {
                    ver = v.getAsJsonObject();
                }
            }
        }
        o.addProperty("versionName", s(ver, "name"));
        o.addProperty("prodPrice", d(ver, "originalPrice"));
        o.addProperty("spread", round(d(t, "oneAmount") + d(t, "tailPrice") - d(ver, "originalPrice")));
        JsonObject old = st.find("orders", "orderId", s(t, "oldOrderId"));
        if (old != null) {
            o.add("agentProduct", agentProduct(cat.prod(n(old, "prodGuid")), old));
            o.addProperty("newProdPrice", d(old, "prodPrice"));
            o.addProperty("prodTitle", s(old, "title"));
            o.addProperty("prodUrl", s(old, "prodUrl"));
            o.addProperty("prodVerName", s(old, "prodVerName"));
            o.addProperty("shopName", s(old, "shopName"));
            o.addProperty("shopGuid", n(old, "shopGuid"));
            o.addProperty("shopLogo", s(old, "shopLogo"));
            o.addProperty("deliverWayCnDes", s(old, "deliverWayCnDes"));
        }
        o.addProperty("title", s(w, "title"));
        return o;
    }

    static final Map<String, String> STATE_LABELS = Map.of("IN_TRANSFER", "转让中", "TRANSFER_LOCK", "待付款",
            "PRE_CONFIRM", "待官转", "UNCHECK", "待审核", "TRANSFERRED", "已完成", "CANCELED", "已取消", "DELETE", "已删除");

    JsonObject transferDetailVo(JsonObject t) {
        JsonObject w = cat.work(n(t, "worksGuid"));
        JsonObject old = st.find("orders", "orderId", s(t, "oldOrderId"));
        JsonObject buyer = n(t, "toUserId") > 0 ? st.user(n(t, "toUserId")) : null;
        JsonObject tv = transferVo(t);
        // the order screenshots of the publish, then the vouchers of the official transfer
        JsonArray oimg = fileUrls(t, "attachmentList");
        JsonArray timg = fileUrls(t, "confirmAttachments");
        return obj("transferOrderId", s(t, "orderId"), "orderId", old == null ? s(t, "outOrderId") : s(t, "oldOrderId"), "orderType", s(t, "orderType"),
                "state", s(t, "state"), "orderState", STATE_LABELS.get(s(t, "state")), "orderMsg", s(t, "remark"), "worksTitle", s(w, "title"),
                "worksImage", s(w, "masterGraph"), "worksVerName", s(tv, "versionName"), "worksGuid", n(t, "worksGuid"),
                "amount", d(t, "oneAmount"), "depositPrice", d(t, "depositPrice"), "tailPrice", d(t, "tailPrice"),
                "originPrice", d(tv, "prodPrice"), "shopName", old == null ? s(t, "taobaoShopName") : s(old, "shopName"),
                "shopId", old == null ? null : n(old, "shopGuid"), "acceptTime", s(t, "acceptTime"),
                "acceptUser", s(buyer, "userName"), "acceptUserMobile", s(buyer, "mobile"), "acceptUserWx", s(buyer, "wxName"),
                "payDeadLine", s(t, "payDeadLine"), "orderImage", oimg, "transferImage", timg,
                "deliverWayCnDes", old == null ? null : s(old, "deliverWayCnDes"));
    }

    static JsonArray fileUrls(JsonObject t, String key) {
        JsonArray urls = new JsonArray();
        if (t.has(key)) {
            for (JsonElement a : t.getAsJsonArray(key)) {
                urls.add(s(a.getAsJsonObject(), "fileUrl"));
            }
        }
        return urls;
    }

    JsonObject transferAgg(int worksGuid, List<JsonObject> ts) {
        JsonObject w = cat.work(worksGuid);
        double low = Double.MAX_VALUE;
        JsonArray users = new JsonArray();
        for (JsonObject t : ts) {
            JsonObject tv = transferVo(t);
            low = Math.min(low, d(tv, "spread"));
            users.add(s(tv, "userImgUrl") == null ? "" : s(tv, "userImgUrl"));
        }
        return obj("worksGuid", worksGuid, "title", s(w, "title"), "masterGraph", s(w, "masterGraph"),
                "originPrice", d(w, "referencePrice"), "spread", low == Double.MAX_VALUE ? 0 : low, "userCount", ts.size(),
                "userList", users);
    }

    List<JsonObject> openTransfers() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : st.list("transfers")) {
            transfer(s(t, "orderId"));
            if ("IN_TRANSFER".equals(s(t, "status"))) {
                l.add(t);
            }
        }
        return l;
    }

    // ---------- coupons ----------

    JsonObject couponVo(JsonObject c) {
        JsonObject o = copy(c);
        if ("NOT_USED".equals(s(c, "status")) && s(c, "expireAt") != null && Store.parse(s(c, "expireAt")) < System.currentTimeMillis()) {
            c.addProperty("status", "EXPIRED");
            o.addProperty("status", "EXPIRED");
        }
        if ("FREIGHT_ASSIST".equals(s(c, "type"))) {
            int need = n(c, "need") - st.filter("assistLogs", x -> n(x, "couponId") == n(c, "id")).size();
            o.addProperty("more", Math.max(0, need));
        }
        o.addProperty("hasEllipsis", false);
        o.addProperty("showMore", false);
        return o;
    }

    static int statusGroup(String status) {
        return "USED".equals(status) ? 2 : "EXPIRED".equals(status) || "INVALID".equals(status) ? 3 : 1;
    }

    JsonObject couponsFor(Req r, String deliverWay, double goods, double freight) {
        int uid = r.uid();
        JsonArray list = new JsonArray();
        int usable = 0;
        for (JsonObject c : st.filter("coupons", c -> n(c, "userId") == uid)) {
            JsonObject v = couponVo(c);
            if (!"NOT_USED".equals(s(v, "status"))) {
                continue;
            }
            boolean ok = s(c, "type").startsWith("FREIGHT") ? "EXPRESS".equals(deliverWay) && freight > 0 : goods >= d(c, "minAmount");
            v.addProperty("usable", ok);
            usable += ok ? 1 : 0;
            list.add(v);
        }
        return obj("list", list, "total", list.size(), "usable", usable);
    }

    // ---------- wallet ----------

    double balance(JsonObject u) {
        return d(u, "balance");
    }

    void journal(int uid, String type, double change, String des, String payWay) {
        st.list("journals").add(obj("id", st.id(), "userId", uid, "type", type, "changeAmount", round(change),
                "des", des, "payWay", payWay, "createAt", Store.now()));
    }

    /** Items a PayRequest points at, with their amounts; each is checked to be unpaid and the caller's. */
    List<Object[]> payItems(Req r, JsonObject b) {
        int uid = r.uid();
        String type = s(b, "soType");
        List<Object[]> items = new ArrayList<>();
        if (!b.has("soIds") || !b.get("soIds").isJsonArray() || b.getAsJsonArray("soIds").size() == 0) {
            throw new ApiError(400, "缺少支付单");
        }
        for (JsonElement e : b.getAsJsonArray("soIds")) {
            String id = e.getAsString();
            if ("RESERVE".equals(type)) {
                JsonObject k = keep(r, id);
                if (!"TO_PAY".equals(s(k, "status"))) {
                    throw new ApiError(400, "该预留已支付或已取消");
                }
                items.add(new Object[]{k, d(k, "amount")});
            } else if ("TRANSFER".equals(type)) {
                JsonObject t = transfer(id);
                if (!"LOCKED".equals(s(t, "status")) || n(t, "toUserId") != uid) {
                    throw new ApiError(400, "请先接受该转单");
                }
                items.add(new Object[]{t, d(t, "payAmount")});
            } else if ("RECHARGE".equals(type)) {
                JsonObject f = st.find("fundOrders", "id", id);
                if (f == null || n(f, "userId") != uid || !"TO_PAY".equals(s(f, "status"))) {
                    throw new ApiError(400, "充值单不存在");
                }
                items.add(new Object[]{f, d(f, "amount")});
            } else {
                JsonObject so = sub(Integer.parseInt(id));
                JsonObject o = so == null ? null : order(s(so, "orderId"));
                if (o == null || n(o, "userId") != uid || !"TO_PAY".equals(s(so, "status"))) {
                    throw new ApiError(400, "该订单已支付或已取消");
                }
                items.add(new Object[]{so, d(so, "stageAmount")});
            }
        }
        return items;
    }

    void markPaid(int uid, String type, JsonObject item, String payWay) {
        JsonObject pay = obj("id", st.id(), "createAt", Store.now(), "payWay", payWay, "status", "PAID");
        switch (type) {
            case "RESERVE": {
                item.addProperty("status", "PAID");
                item.add("payInfo", pay);
                // a paid fee holds the place: 预留成功，等待开定 (the app reads KEEPING as still unpaid)
                item.addProperty("webStatus", "KEEP_SUCC_PENGDING_ORDER");
                break;
            }
            case "TRANSFER": {
                JsonObject t = item;
                t.addProperty("status", "DONE");
                t.addProperty("webStatus", "TRANSFERRED_DONE");
                t.addProperty("finishTime", Store.now());
                t.addProperty("state", "ENTOY".equals(s(t, "orderType")) ? "TRANSFERRED" : "PRE_CONFIRM");
                JsonObject old = st.find("orders", "orderId", s(t, "oldOrderId"));
                if (old != null) {
                    old.addProperty("userId", uid);
                    old.addProperty("userName", s(st.user(uid), "userName"));
                    old.addProperty("transferFlg", "TRANSFERRED");
                }
                JsonObject seller = st.user(n(t, "userId"));
                double income = d(t, "oneAmount");
                seller.addProperty("balance", round(balance(seller) + income));
                journal(n(seller, "id"), "TRANSFER_INCOME", income, "转单收入 " + s(t, "orderId"), payWay);
                CommunityApi.push(st, n(seller, "id"), "ORDER", "转单成交", "你的转单已被买下",
                        obj("PushMessageType", "TRANSFER", "orderId", s(t, "oldOrderId")));
                break;
            }
            case "RECHARGE": {
                item.addProperty("status", "PAID");
                JsonObject u = st.user(uid);
                u.addProperty("balance", round(balance(u) + d(item, "amount")));
                journal(uid, "RECHARGE", d(item, "amount"), "余额充值", payWay);
                break;
            }
            default: {
                item.addProperty("status", "PAID");
                item.add("payInfo", pay);
                JsonObject o = order(s(item, "orderId"));
                String web = s(o, "webStatus");
                if ("PENGDING_PAY_TO_DEPOSIT".equals(web)) {
                    setStatus(o, "PAID", "PENGDING_PAY_TO_NOTICE");
                } else {
                    setStatus(o, "PAID", "PENGDING_SHIP");
                }
                o.addProperty("payDeadLine", (String) null);
                JsonObject p = cat.prod(n(o, "prodGuid"));
                if (p != null) {
                    p.addProperty("salesVolume", n(p, "salesVolume") + (n(item, "stage") == 1 ? n(o, "quantity") : 0));
                }
                for (JsonObject k : st.filter("keeps", k -> s(o, "orderId").equals(s(k, "refOrderId")))) {
                    k.addProperty("webStatus", "KEEP_SUCC_HAD_PAY");
                }
                refresh(o);
            }
        }
    }

    /** Keeps a pay order handed to Alipay or WeChat (trade number or prepay id) for the platform's notice; answers its amount. */
    double payOrder(Req r, String tradeNo, String payWay) {
        JsonObject b = r.json();
        JsonArray items = new JsonArray();
        double total = 0;
        for (Object[] it : payItems(r, b)) {
            items.add((JsonObject) it[0]);
            total += (Double) it[1];
        }
        JsonObject po = obj("tradeNo", tradeNo, "userId", r.uid(), "soType", s(b, "soType"), "amount", round(total),
                "payWay", payWay, "status", "TO_PAY");
        po.add("items", items);  // the kept items themselves, which the notice marks paid
        st.list("payOrders").add(po);
        return total;
    }

    void register() {
        // orders
        srv.post("order/orderMgr/createOrder", r -> {
            JsonObject o = createOrder(r);
            JsonObject so = o.getAsJsonObject("subOrder");
            return obj("subOrder", so, "stageAmount", d(so, "stageAmount"), "prodUrl", s(o, "prodUrl"));
        });
        srv.post("order/orderMgr/getPagedOrdersByUser", r -> {
            String tab = s(r.json(), "status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : myOrders(r.uid())) {
                if (matchesTab(o, tab)) {
                    // a list row carries the id of its current sub-order (the app pays and tops up by it)
                    JsonObject row = copy(o);
                    row.addProperty("id", n(o.getAsJsonObject("subOrder"), "id"));
                    l.add(row);
                }
            }
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.get("order/orderMgr/getOneOrdersInfo", r -> orderInfo(myOrder(r, r.str("id", ""))));
        srv.post("order/orderMgr/cancelOrder", r -> {
            JsonObject o = myOrder(r, r.str("id", ""));
            JsonObject pend = pendingSub(o);
            if (pend == null || n(pend, "stage") != 1) {
                throw new ApiError(400, "当前订单不可取消");
            }
            pend.addProperty("status", "CANCELED");
            setStatus(o, "USER_CANCELED", "ABANDONED");
            restock(o);
            return true;
        });
        srv.post("order/orderMgr/deleteOneOrder", r -> {
            JsonObject o = myOrder(r, r.str("orderId", ""));
            String w = s(o, "webStatus");
            if (!"ABANDONED".equals(w) && !"DONE".equals(w) && !"REFUND_DONE".equals(w)) {
                throw new ApiError(400, "当前订单不可删除");
            }
            o.addProperty("deleted", true);
            return true;
        });
        srv.post("order/orderMgr/setOneOrder2SignedStatusByOrderId", r -> {
            JsonObject o = myOrder(r, r.str("orderId", ""));
            if (!"SHIIPED".equals(s(o, "webStatus")) && !"PENGDING_SHIP".equals(s(o, "webStatus"))) {
                throw new ApiError(400, "当前订单不可确认收货");
            }
            setStatus(o, "SIGNED", "PENGDING_COMMENT");
            o.addProperty("signTime", Store.now());
            for (JsonObject k : st.filter("keeps", k -> s(o, "orderId").equals(s(k, "refOrderId")))) {
                k.addProperty("webStatus", "KEEP_SUCC_HAD_RECEIPT");
            }
            return true;
        });
        srv.post("order/orderMgr/evaluateOrder", r -> {
            JsonObject o = myOrder(r, r.str("orderId", ""));
            if (!"PENGDING_COMMENT".equals(s(o, "webStatus"))) {
                throw new ApiError(400, "当前订单不可评价");
            }
            int grade = r.i("grade", 5);
            if (grade < 1 || grade > 5) {
                throw new ApiError(400, "评分为1到5星");
            }
            JsonArray imgs = new JsonArray();
            for (Part p : r.parts) {
                if (p.data.length > 0) {
                    imgs.add(obj("url", st.saveFile(p.data, p.type, r.base())));
                }
            }
            int id = st.id();
            st.list("evaluates").add(obj("id", id, "userId", r.uid(), "content", r.str("context", ""), "grade", grade,
                    "guid", String.valueOf(n(o, "prodGuid")), "businessType", "PROD", "type", "EVALUATE",
                    "createAt", Store.now(), "refImgDiscussList", imgs, "orderId", s(o, "orderId")));
            setStatus(o, "DONE", "DONE");
            return id;
        });
        srv.post("order/orderMgr/updateUserOrderReceiptInfo", r -> {
            JsonObject b = r.json();
            JsonArray ids = b.has("subOrderList") && b.get("subOrderList").isJsonArray() ? b.getAsJsonArray("subOrderList") : new JsonArray();
            if (ids.size() == 0) {
                throw new ApiError(400, "缺少补款单");
            }
            for (JsonElement e : ids) {
                JsonObject so = sub(e.getAsInt());
                JsonObject o = so == null ? null : myOrder(r, s(so, "orderId"));
                if (o == null || !"TO_PAY".equals(s(so, "status"))) {
                    throw new ApiError(400, "补款单不存在");
                }
                String way = s(b, "deliverWay") == null ? "EXPRESS" : s(b, "deliverWay");
                JsonObject rec = receipt(b);
                if ("EXPRESS".equals(way) && rec == null) {
                    throw new ApiError(400, "请填写收货地址");
                }
                JsonObject c = coupon(r, b.has("couponId") && !b.get("couponId").isJsonNull() ? n(b, "couponId") : null);
                JsonObject p = cat.prod(n(o, "prodGuid"));
                JsonObject ver = cat.prodVersion(n(o, "prodVerId"));
                double tail = round((d(ver, "originalPrice") - d(ver, "depositPrice")) * n(o, "quantity"));
                double fr = freight(p, n(o, "quantity"), way);
                double disc = discount(c, tail, fr);
                so.addProperty("stageAmount", round(tail + fr - disc));
                so.getAsJsonObject("payInfo").addProperty("amount", round(tail + fr - disc));
                o.addProperty("deliverWay", way);
                o.addProperty("deliverWayCnDes", "MENTION".equals(way) ? "门店自提" : "快递");
                o.addProperty("totalFreight", fr);
                o.addProperty("discount", disc);
                o.add("ordersReceiptInfo", rec);
                if (c != null) {
                    o.addProperty("couponId", n(c, "id"));
                    c.addProperty("status", "USED");
                    c.addProperty("useAt", Store.now());
                }
                refresh(o);
            }
            return true;
        });
        srv.get("order/orderMgr/getOrdersAllCntForAPP", r -> {
            int uid = r.uid();
            List<JsonObject> os = myOrders(uid);
            int pay = 0, notice = 0, receipt = 0, comment = 0;
            for (JsonObject o : os) {
                pay += matchesTab(o, "PENGDING_PAY_TO_DEPOSIT_SPOT_TAIL") ? 1 : 0;
                notice += matchesTab(o, "PENGDING_PAY_TO_NOTICE") ? 1 : 0;
                receipt += matchesTab(o, "PENDING_RECEIPT") ? 1 : 0;
                comment += matchesTab(o, "PENDING_COMMENT") ? 1 : 0;
            }
            List<JsonObject> ks = st.filter("keeps", k -> n(k, "userId") == uid && !b(k, "deleted"));
            int keeping = 0, succ = 0, fail = 0;
            for (JsonObject k : ks) {
                String w = s(k, "webStatus");
                keeping += "KEEPING".equals(w) ? 1 : 0;
                succ += w.startsWith("KEEP_SUCC") ? 1 : 0;
                fail += "KEEP_FAIL".equals(w) ? 1 : 0;
            }
            int sell = st.filter("transfers", t -> n(t, "userId") == uid && !"DELETE".equals(s(t, "state"))).size();
            int buy = st.filter("transfers", t -> n(t, "toUserId") == uid && !"DELETE".equals(s(t, "state"))).size();
            return obj("orderCnt", obj("pending_PAY", pay, "pending_NOTICE", notice, "pending_RECEIPT", receipt,
                    "pending_COMMENT", comment, "all", os.size(), "pengding_PAY_ALL", pay),
                    "keepCnt", obj("keeping", keeping, "keep_SUCC", succ, "keep_FAIL", fail, "all", ks.size()),
                    "transferOrderCnt", obj("sell", sell, "buy", buy));
        });
        srv.get("order/orderMgr/getPagedOrdersByProdId", r -> {
            int pid = r.i("pid", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.filter("orders", o -> n(o, "prodGuid") == pid && !"TO_PAY".equals(s(o, "status"))
                    && !s(o, "status").endsWith("CANCELED"))) {
                refresh(o);
                JsonObject u = st.user(n(o, "userId"));
                l.add(obj("createAt", s(o, "createAt"), "paymentAmount", d(o, "paymentAmount"), "prodVerName", s(o, "prodVerName"),
                        "quantity", n(o, "quantity"), "userName", s(u, "userName"), "avatar", s(u, "avatar")));
            }
            java.util.Collections.reverse(l);
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.get("order/orderMgr/getOrderConsolidatedPaymentAmount", r -> {
            int pid = r.i("prodid", 0);
            int uid = r.uid();
            JsonArray pending = new JsonArray();
            double paid = 0;
            for (JsonObject o : myOrders(uid)) {
                JsonObject pend = n(o, "prodGuid") == pid ? pendingSub(o) : null;
                if (pend != null) {
                    pending.add(pend);
                    paid += d(o, "paymentAmount");
                }
            }
            return obj("hadPaidAmount", round(paid), "subOrders", pending);
        });
        srv.get("order/OrderFreight/getSomeAmountBeforeOrder", r -> {
            String way = r.str("myDeliverWay", "EXPRESS");
            JsonObject c = coupon(r, r.intOrNull("couponId"));
            double goods;
            double fr;
            String wayDes = "MENTION".equals(way) ? "门店自提" : "快递";
            List<String> subIds = r.all("subIds");
            if (!subIds.isEmpty()) {
                goods = 0;
                fr = 0;
                for (String id : subIds) {
                    JsonObject so = sub(Integer.parseInt(id));
                    JsonObject o = so == null ? null : myOrder(r, s(so, "orderId"));
                    if (o == null) {
                        throw new ApiError(400, "补款单不存在");
                    }
                    JsonObject ver = cat.prodVersion(n(o, "prodVerId"));
                    goods += (d(ver, "originalPrice") - d(ver, "depositPrice")) * n(o, "quantity");
                    fr += freight(cat.prod(n(o, "prodGuid")), n(o, "quantity"), way);
                }
            } else {
                JsonObject p = st.need("prods", "guid", r.i("prodId", 0));
                JsonObject ver = cat.prodVersion(r.i("prodVerId", 0));
                if (ver == null) {
                    throw new ApiError(400, "版本不存在");
                }
                int qty = Math.max(1, r.i("quantity", 1));
                boolean spot = "EXIT_GOODS".equals(s(p, "state"));
                goods = (spot ? d(ver, "originalPrice") : d(ver, "depositPrice")) * qty;
                fr = spot ? freight(p, qty, way) : 0;
            }
            double disc = discount(c, goods, fr);
            return obj("goodsAmount", round(goods), "freight", round(fr), "fullAmount", round(goods + fr),
                    "toPayAmount", round(goods + fr - disc), "deliverWayCnDes", wayDes);
        });
        // keeps
        srv.post("order/userKeeps/createKeep", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            JsonObject p = st.need("prods", "guid", n(b, "prodGuid"));
            if (!"PENDING_RESERVATION".equals(s(p, "state")) || !b(p, "isReserved")) {
                throw new ApiError(203, "当前不可预留");
            }
            JsonObject ver = cat.prodVersion(n(b, "prodVerId"));
            if (ver == null) {
                throw new ApiError(400, "版本不存在");
            }
            int qty = n(b, "quantity");
            JsonObject inv = ver.getAsJsonObject("inventories");
            if (qty <= 0 || n(inv, "keepInventory") < qty) {
                throw new ApiError(201, "可预留数量不足");
            }
            if (n(inv, "keepEachNumber") > 0 && qty > n(inv, "keepEachNumber")) {
                throw new ApiError(203, "超过可预留数量");
            }
            inv.addProperty("keepInventory", n(inv, "keepInventory") - qty);
            JsonObject sh = cat.shop(n(p, "shopGuid"));
            JsonArray att = p.getAsJsonArray("attachments");
            JsonObject k = obj("id", String.valueOf(st.id()), "userId", n(u, "id"), "prodGuid", n(p, "guid"),
                    "prodVerId", n(ver, "id"), "prodVerName", s(ver, "name"), "quantity", qty, "prodPrice", d(ver, "originalPrice"),
                    "amount", round(d(ver, "reservePrice") * qty), "refund", 0, "title", s(p, "title"),
                    "prodUrl", att.size() > 0 ? s(att.get(0).getAsJsonObject(), "url") : null, "shopGuid", n(p, "shopGuid"),
                    "shopName", s(sh, "name"), "status", "TO_PAY", "webStatus", "KEEPING", "createAt", Store.now(),
                    "payDeadLine", deadline(), "payInfo", obj("status", "TO_PAY"));
            st.list("keeps").add(k);
            return obj("id", s(k, "id"), "amount", d(k, "amount"), "prodUrl", s(k, "prodUrl"));
        });
        srv.post("order/userKeeps/getPagedKeepsByUser", r -> {
            int uid = r.uid();
            for (JsonObject k : st.filter("keeps", k -> n(k, "userId") == uid)) {
                refreshKeep(k);
            }
            String tab = s(r.json(), "status");
            List<JsonObject> l = st.filter("keeps", k -> n(k, "userId") == uid && !b(k, "deleted") && (tab == null || "ALL".equals(tab)
                    || ("KEEP_SUCC".equals(tab) ? s(k, "webStatus").startsWith("KEEP_SUCC") : tab.equals(s(k, "webStatus")))));
            java.util.Collections.reverse(l);
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.get("order/userKeeps/getOneKeepsInfo", r -> {
            JsonObject k = keep(r, r.str("id", ""));
            refreshKeep(k);
            JsonObject ref = s(k, "refOrderId") == null ? null : st.find("orders", "orderId", s(k, "refOrderId"));
            if (ref != null) {
                refresh(ref);
            }
            return obj("userKeeps", k, "agentProduct", agentProduct(st.need("prods", "guid", n(k, "prodGuid")), k),
                    "refSubOrder", ref == null ? null : subs(ref).get(0));
        });
        srv.post("order/userKeeps/cancelKeep", r -> {
            JsonObject k = keep(r, r.str("id", ""));
            if (!"TO_PAY".equals(s(k, "status"))) {
                throw new ApiError(400, "当前预留不可取消");
            }
            k.addProperty("status", "CANCELED");
            k.addProperty("webStatus", "KEEP_FAIL");
            JsonObject ver = cat.prodVersion(n(k, "prodVerId"));
            JsonObject inv = ver.getAsJsonObject("inventories");
            inv.addProperty("keepInventory", n(inv, "keepInventory") + n(k, "quantity"));
            return true;
        });
        srv.post("order/userKeeps/deleteOneKeep", r -> {
            JsonObject k = keep(r, r.str("id", ""));
            if (!"KEEP_FAIL".equals(s(k, "webStatus"))) {
                throw new ApiError(400, "当前预留不可删除");
            }
            k.addProperty("deleted", true);
            return true;
        });
        // transfers
        srv.post("order/transferOrders/createTransferOrder", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            JsonObject old = myOrder(r, s(b, "oldOrderId"));
            if (!"PENGDING_PAY_TO_NOTICE".equals(s(old, "webStatus")) && !"PENGDING_PAY_TO_TAIL".equals(s(old, "webStatus"))) {
                throw new ApiError(400, "该订单当前不可转单");
            }
            if ("IN_TRANSFER".equals(s(old, "transferFlg"))) {
                throw new ApiError(400, "该订单已在转单中");
            }
            if (d(b, "oneAmount") <= 0) {
                throw new ApiError(400, "请填写转单价格");
            }
            old.addProperty("transferFlg", "IN_TRANSFER");
            JsonObject t = newTransfer(u, b, "ENTOY");
            t.addProperty("oldOrderId", s(old, "orderId"));
            t.addProperty("worksGuid", n(old, "worksGuid"));
            t.addProperty("worksVerId", n(old, "worksVerId"));
            t.addProperty("prodGuid", n(old, "prodGuid"));
            t.addProperty("quantity", n(old, "quantity"));
            t.addProperty("depositPrice", d(old, "depositPrice"));
            JsonObject ver = cat.prodVersion(n(old, "prodVerId"));
            t.addProperty("tailPrice", round((d(ver, "originalPrice") - d(ver, "depositPrice")) * n(old, "quantity")));
            return transferVo(t);
        });
        srv.post("order/transferOrders/createTaobaoTransferOrder", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            if (cat.work(n(b, "worksGuid")) == null || d(b, "oneAmount") <= 0) {
                throw new ApiError(400, "请选择作品并填写价格");
            }
            JsonObject t = newTransfer(u, b, "TAOBAO");
            for (String k : new String[]{"worksGuid", "worksVerId", "taobaoShopId", "taobaoShopName", "outOrderId",
                    "depositPrice", "tailPrice"}) {
                if (b.has(k)) {
                    t.add(k, b.get(k));
                }
            }
            // the offer screen sends deposit and tail only where the version has none; else it shows
            // the version's own (its deposit, and its price less that deposit)
            for (JsonElement v : cat.work(n(b, "worksGuid")).getAsJsonArray("versionInfoVoList")) {
                JsonObject ver = v.getAsJsonObject();
                if (n(ver, "id") == n(b, "worksVerId") && !b.has("depositPrice")) {
                    t.addProperty("depositPrice", d(ver, "depositPrice"));
                }
                if (n(ver, "id") == n(b, "worksVerId") && !b.has("tailPrice")) {
                    t.addProperty("tailPrice", round(d(ver, "originalPrice") - d(ver, "depositPrice")));
                }
            }
            t.addProperty("quantity", 1);
            return transferVo(t);
        });
        srv.post("order/transferOrders/acceptTheTransferOrder", r -> {
            int uid = r.uid();
            JsonObject t = transfer(r.str("transferOrderId", ""));
            if (!"IN_TRANSFER".equals(s(t, "status"))) {
                throw new ApiError(400, "该转单已被他人接受");
            }
            if (n(t, "userId") == uid) {
                throw new ApiError(400, "不能购买自己的转单");
            }
            JsonObject c = coupon(r, r.intOrNull("couponId"));
            double amount = d(t, "oneAmount") - discount(c, d(t, "oneAmount"), 0);
            t.addProperty("status", "LOCKED");
            t.addProperty("webStatus", "PENDING_PAY");
            t.addProperty("state", "TRANSFER_LOCK");
            t.addProperty("toUserId", uid);
            t.addProperty("acceptTime", Store.now());
            t.addProperty("payDeadLine", deadline());
            t.addProperty("payAmount", round(amount));
            return true;
        });
        srv.post("order/transferOrders/cancelTransferOrder", r -> {
            int uid = r.uid();
            JsonObject t = transfer(r.str("transferOrderId", ""));
            if (n(t, "toUserId") == uid && "LOCKED".equals(s(t, "status"))) {
                t.addProperty("status", "IN_TRANSFER");
                t.addProperty("webStatus", "PENDING_DEAL");
                t.addProperty("state", "IN_TRANSFER");
                t.remove("toUserId");
                return true;
            }
            if (n(t, "userId") != uid || !"IN_TRANSFER".equals(s(t, "status"))) {
                throw new ApiError(400, "当前转单不可取消");
            }
            closeTransfer(t);
            return true;
        });
        BackendServer.Handler revoke = r -> {
            int uid = r.uid();
            String id = r.str("orderId", "");
            JsonObject t = st.find("transfers", "orderId", id);
            if (t == null) {
                for (JsonObject x : st.filter("transfers", x -> id.equals(s(x, "oldOrderId")) && "IN_TRANSFER".equals(s(x, "status")))) {
                    t = x;
                }
            }
            if (t == null || n(t, "userId") != uid || !"IN_TRANSFER".equals(s(transfer(s(t, "orderId")), "status"))) {
                throw new ApiError(400, "当前转单不可撤销");
            }
            closeTransfer(t);
            return true;
        };
        srv.post("order/transferOrders/revokeTransferOrder", revoke);
        srv.post("order/transferOrders/revokeTransferOrderById", revoke);
        srv.post("order/transferOrders/deleteTransferOrder", r -> {
            int uid = r.uid();
            JsonObject t = transfer(r.str("transferOrderId", ""));
            if (n(t, "userId") != uid || !"CANCELED".equals(s(t, "state"))) {
                throw new ApiError(400, "当前转单不可删除");
            }
            t.addProperty("state", "DELETE");
            return true;
        });
        srv.post("order/transferOrders/updateOrderToConfirm", r -> {
            int uid = r.uid();
            JsonObject b = r.json();
            JsonObject t = transfer(s(b, "orderId"));
            if (n(t, "userId") != uid || !"PRE_CONFIRM".equals(s(t, "state"))) {
                throw new ApiError(400, "当前转单不可提交");
            }
            if (b.has("attachmentList")) {
                t.add("confirmAttachments", b.get("attachmentList"));
            }
            t.addProperty("state", "UNCHECK");
            return true;
        });
        srv.get("order/transferOrders/transferOrdersInfo", r -> transferDetailVo(transfer(r.str("transferOrderId", ""))));
        srv.get("order/transferOrders/transferOrdersInfoByOrderId", r -> {
            String oid = r.str("orderId", "");
            JsonObject found = null;
            for (JsonObject t : st.filter("transfers", t -> oid.equals(s(t, "oldOrderId")))) {
                found = t;
            }
            if (found == null) {
                throw new ApiError(400, "转单不存在");
            }
            return transferDetailVo(transfer(s(found, "orderId")));
        });
        srv.get("order/transferOrders/getOneTransferOrdersInfo", r -> {
            JsonObject t = transfer(r.str("transOrderId", ""));
            JsonObject old = st.find("orders", "orderId", s(t, "oldOrderId"));
            JsonObject o = old == null ? null : copy(order(s(old, "orderId")));
            JsonObject p = old == null ? null : cat.prod(n(old, "prodGuid"));
            return obj("transferOrder", transferVo(t), "order", o, "agentProduct", agentProduct(p, old),
                    "userAccount", obj("id", n(t, "userId"), "userName", s(st.user(n(t, "userId")), "userName"),
                            "avatar", s(st.user(n(t, "userId")), "avatar")),
                    "userKeepsList", new JsonArray());
        });
        srv.post("order/transferOrders/getAllTransferOrdersByWorks", r -> {
            int wid = r.i("worksId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : openTransfers()) {
                if (n(t, "worksGuid") == wid) {
                    l.add(transferVo(t));
                }
            }
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.post("order/transferOrders/getAllTransferOrdersByProduct", r -> {
            int pid = r.i("prodid", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : openTransfers()) {
                if (n(t, "prodGuid") == pid) {
                    l.add(transferVo(t));
                }
            }
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.post("order/transferOrders/getAllTransferOrdersByUser", r -> {
            int uid = r.uid();
            boolean sell = r.i("buyOrSell", 1) == 2;  // the app: 1 = bought, 2 = published
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.list("transfers")) {
                transfer(s(t, "orderId"));
                if ((sell ? n(t, "userId") == uid : n(t, "toUserId") == uid) && !"DELETE".equals(s(t, "state"))) {
                    l.add(transferVo(t));
                }
            }
            java.util.Collections.reverse(l);
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.get("order/transferOrders/getSalesTransferOrderByWorks", r -> {
            int wid = r.i("worksId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : openTransfers()) {
                if (n(t, "worksGuid") == wid) {
                    l.add(transferVo(t));
                }
            }
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.post("order/transferOrders/searchTransferOrderAgg", r -> {
            JsonObject q = r.json();
            Map<Integer, List<JsonObject>> by = new LinkedHashMap<>();
            for (JsonObject t : openTransfers()) {
                JsonObject w = cat.work(n(t, "worksGuid"));
                if (w != null && CatalogueApi.like(s(w, "title"), s(q, "param"))) {
                    by.computeIfAbsent(n(t, "worksGuid"), k -> new ArrayList<>()).add(t);
                }
            }
            List<JsonObject> l = new ArrayList<>();
            by.forEach((wid, ts) -> l.add(transferAgg(wid, ts)));
            if (b(q, "knife")) {
                l.removeIf(a -> d(a, "spread") >= 0);
            }
            Comparator<JsonObject> c = n(q, "sort") == 2 ? Comparator.comparingDouble(a -> d(a, "spread"))
                    : Comparator.comparingInt(a -> -n(a, "userCount"));
            if (n(q, "sort") == 2 && n(q, "sortType") == 2) {
                c = c.reversed();
            }
            l.sort(c);
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.get("order/transferOrders/getTransferOrderAggByWorks", r -> {
            Integer wid = r.intOrNull("worksId");
            String tid = r.str("transferOrderId", null);
            if (wid == null && tid != null) {
                wid = n(transfer(tid), "worksGuid");
            }
            JsonObject w = st.need("works", "guid", wid);
            List<JsonObject> ts = new ArrayList<>();
            for (JsonObject t : openTransfers()) {
                if (n(t, "worksGuid") == n(w, "guid")) {
                    ts.add(t);
                }
            }
            JsonObject room = cat.room(n(w, "workRoomId"));
            JsonArray sales = new JsonArray();
            JsonArray vers = new JsonArray();
            for (JsonObject t : st.filter("transfers", t -> n(t, "worksGuid") == n(w, "guid") && "DONE".equals(s(t, "status")))) {
                sales.add(transferVo(t));
            }
            double low = Double.MAX_VALUE;
            JsonObject lowT = null;
            for (JsonObject t : ts) {
                JsonObject tv = transferVo(t);
                vers.add(tv);
                if (d(tv, "oneAmount") < low) {
                    low = d(tv, "oneAmount");
                    lowT = tv;
                }
            }
            JsonArray rel = new JsonArray();
            for (JsonObject x : st.filter("works", x -> n(x, "workRoomId") == n(w, "workRoomId") && n(x, "guid") != n(w, "guid"))) {
                rel.add(obj("id", n(x, "guid"), "title", s(x, "title"), "titleImage", s(x, "masterGraph"),
                        "referencePrice", d(x, "referencePrice"), "sales", cat.sales(x)));
            }
            JsonArray imgs = new JsonArray();
            imgs.add(s(w, "masterGraph"));
            return obj("worksGuid", n(w, "guid"), "worksTitle", s(w, "title"), "imageList", imgs, "workRoomId", n(w, "workRoomId"),
                    "workRoomName", s(room, "name"), "workRoomLogo", s(room, "symbol"), "shippingTime", s(w, "shippingTime"),
                    "originPrice", d(w, "referencePrice"), "userCount", ts.size(), "sales", cat.sales(w),
                    "transferAmount", lowT == null ? null : round(d(lowT, "oneAmount") + d(lowT, "tailPrice")), "amount", lowT == null ? null : d(lowT, "oneAmount"),
                    "depositPrice", lowT == null ? null : d(lowT, "depositPrice"), "tailPrice", lowT == null ? null : d(lowT, "tailPrice"),
                    "deliverWayCnDes", lowT == null ? null : s(lowT, "deliverWayCnDes"),
                    "spread", lowT == null ? null : d(lowT, "spread"), "salesList", sales, "verList", vers, "relateList", rel);
        });
        srv.get("order/transferOrders/getLowestPriceByProdVer", r -> {
            JsonObject ver = cat.prodVersion(r.i("prodVerId", 0));
            return lowest(ver == null ? -1 : n(ver, "worksVerId"));
        });
        srv.get("order/transferOrders/getLowestPriceByWorksVer", r -> lowest(r.i("worksVerId", 0)));
        // coupons
        srv.get("order/coupon/list/{status}/{page}/{pageSize}", r -> {
            int uid = r.uid();
            int status = r.i("status", 1);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.filter("coupons", c -> n(c, "userId") == uid)) {
                JsonObject v = couponVo(c);
                if (statusGroup(s(v, "status")) == status) {
                    l.add(v);
                }
            }
            return page(l, r.i("page", 1), r.i("pageSize", 10));
        });
        srv.get("order/coupon/count", r -> {
            int uid = r.uid();
            Map<String, Integer> m = new LinkedHashMap<>();
            m.put("1", 0);
            m.put("2", 0);
            m.put("3", 0);
            for (JsonObject c : st.filter("coupons", c -> n(c, "userId") == uid)) {
                m.merge(String.valueOf(statusGroup(s(couponVo(c), "status"))), 1, Integer::sum);
            }
            return m;
        });
        srv.post("order/coupon/exchangeCoupon/{code}", r -> {
            int uid = r.uid();
            JsonObject code = st.find("couponCodes", "code", r.p("code"));
            if (code == null || b(code, "used")) {
                throw new ApiError(400, "兑换码无效或已使用");
            }
            code.addProperty("used", true);
            JsonObject c = copy(code.getAsJsonObject("coupon"));
            c.addProperty("id", st.id());
            c.addProperty("userId", uid);
            c.addProperty("status", "NOT_USED");
            c.addProperty("createAt", Store.now());
            st.list("coupons").add(c);
            return couponVo(c);
        });
        srv.post("order/coupon/startAssist/{orderId}", r -> {
            int uid = r.uid();
            JsonObject o = myOrder(r, r.p("orderId"));
            if (pendingSub(o) == null && !"PAID".equals(s(o, "status")) && !"SIGNED".equals(s(o, "status"))) {
                throw new ApiError(400, "该订单不可发起助力");
            }
            if (st.find("coupons", "orderId", s(o, "orderId")) != null) {
                return true;
            }
            st.list("coupons").add(obj("id", st.id(), "userId", uid, "orderId", s(o, "orderId"), "type", "FREIGHT_ASSIST",
                    "couponName", "助力包邮券", "description", "邀请好友助力后可免运费", "status", "TO_BE_ACTIVATED",
                    "need", 3, "amount", 0, "minAmount", 0, "createAt", Store.now(), "expireAt", Store.fmt(System.currentTimeMillis() + 7 * 86400000L)));
            return true;
        });
        srv.get("order/coupon/assistInfo/{id}", r -> {
            int uid = r.uid();
            JsonObject c = st.need("coupons", "id", r.i("id", 0));
            if (n(c, "userId") != uid) {
                throw new ApiError(400, "卡券不存在");
            }
            JsonObject v = couponVo(c);
            JsonObject o = st.find("orders", "orderId", s(c, "orderId"));
            List<JsonObject> logs = st.filter("assistLogs", x -> n(x, "couponId") == n(c, "id"));
            // the assist's own state, as AssistCardActivity reads it: INITIATED while friends are missing
            String state = "FAILED".equals(s(v, "status")) ? "FAILED" : n(v, "more") > 0 ? "INITIATED" : "COMPLETED";
            return obj("orderId", s(c, "orderId"), "status", state, "need", n(c, "need"), "more", n(v, "more"),
                    "prodImage", o == null ? null : s(o, "prodUrl"), "userLogs", logs);
        });
        srv.get("order/coupon/findByProdAndNum", r -> {
            JsonObject p = cat.prodOfVersion(r.i("prodVerId", 0));
            JsonObject ver = cat.prodVersion(r.i("prodVerId", 0));
            int num = Math.max(1, r.i("num", 1));
            String way = r.str("deliverWay", "EXPRESS");
            return couponsFor(r, way, d(ver, "originalPrice") * num, freight(p, num, way));
        });
        srv.get("order/coupon/findByOrderId", r -> {
            JsonObject o = myOrder(r, r.str("orderId", ""));
            String way = r.str("deliverWay", "EXPRESS");
            JsonObject ver = cat.prodVersion(n(o, "prodVerId"));
            double tail = (d(ver, "originalPrice") - d(ver, "depositPrice")) * n(o, "quantity");
            return couponsFor(r, way, tail, freight(cat.prod(n(o, "prodGuid")), n(o, "quantity"), way));
        });
        srv.get("order/coupon/findByTransferOrderId", r -> {
            JsonObject t = transfer(r.str("transferOrderId", ""));
            return couponsFor(r, "NONE", d(t, "oneAmount"), 0);
        });
        // freight reimbursement
        srv.get("order/reimbursement/getDetailByOrderId/{orderId}", r -> {
            myOrder(r, r.p("orderId"));
            return st.find("reimbursements", "orderId", r.p("orderId"));
        });
        srv.post("order/reimbursement/addReimbursement", r -> {
            JsonObject b = r.json();
            JsonObject o = myOrder(r, s(b, "orderId"));
            if (st.find("reimbursements", "orderId", s(o, "orderId")) != null) {
                throw new ApiError(400, "已提交过报销");
            }
            if (!"CAN".equals(s(orderInfo(o), "reimbursementStatus"))) {
                throw new ApiError(400, "该订单不可报销邮费");
            }
            if (s(b, "invoiceUrl") == null) {
                throw new ApiError(400, "请上传邮费凭证");
            }
            double amount = Double.parseDouble(s(b, "amount") == null ? "0" : s(b, "amount"));
            if (amount <= 0 || amount > d(o, "totalFreight")) {
                throw new ApiError(400, "报销金额不能超过运费");
            }
            st.list("reimbursements").add(obj("id", st.id(), "orderId", s(o, "orderId"), "userId", r.uid(),
                    "amount", s(b, "amount"), "invoiceUrl", s(b, "invoiceUrl"), "counterfoilUrl", s(b, "counterfoilUrl"),
                    "status", "UNDERWAY", "createAt", Store.now()));
            return "报销提交成功";
        });
        srv.post("order/reimbursement/updateReimbursement", r -> {
            JsonObject b = r.json();
            myOrder(r, s(b, "orderId"));
            JsonObject re = st.need("reimbursements", "orderId", s(b, "orderId"));
            if (!"REJECTED".equals(s(re, "status")) && !"UNDERWAY".equals(s(re, "status"))) {
                throw new ApiError(400, "当前不可修改");
            }
            if (s(b, "amount") != null) {
                re.addProperty("amount", s(b, "amount"));
            }
            if (s(b, "invoiceUrl") != null) {
                re.addProperty("invoiceUrl", s(b, "invoiceUrl"));
            }
            re.addProperty("status", "UNDERWAY");
            re.remove("auditNote");
            return "报销提交成功";
        });
        // wallet
        srv.get("fund/fund/queryFundByUserId", r -> {
            JsonObject u = r.user();
            double frozen = 0;
            for (JsonObject f : st.filter("fundOrders", f -> n(f, "userId") == n(u, "id") && "WITHDRAWING".equals(s(f, "status")))) {
                frozen += d(f, "amount");
            }
            return obj("guid", n(u, "id"), "totalAmount", round(balance(u) + frozen),
                    "withdrawalAmount", round(balance(u)), "accountType", r.str("accountType", "BUYER"));
        });
        srv.get("fund/fund/queryAllJournalType", r -> {
            // label -> type: the app lists the labels and sends the chosen one's type
            Map<String, String> m = new LinkedHashMap<>();
            m.put("全部", "ALL");
            for (int i = 0; i < JOURNAL_TYPES.length; i += 2) {
                m.put(JOURNAL_TYPES[i + 1], JOURNAL_TYPES[i]);
            }
            return m;
        });
        srv.get("fund/fund/getUserFundJournalByUserIdAndType", r -> {
            int uid = r.uid();
            String type = r.str("queryType", null);
            List<JsonObject> l = st.filter("journals", j -> n(j, "userId") == uid && (type == null || "ALL".equals(type) || type.equals(s(j, "type"))));
            java.util.Collections.reverse(l);
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        srv.post("fund/fund/generateOrder", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            double amount = d(b, "amount");
            String type = s(b, "orderType");
            if (amount <= 0) {
                throw new ApiError(400, "金额须大于0");
            }
            if ("WITHDRAW".equals(type) && (amount < 5 || amount > 100000)) {
                throw new ApiError(400, "提现金额最少5元，最多10W元");
            }
            if (!"WITHDRAW".equals(type) && !"RECHARGE".equals(type)) {
                throw new ApiError(400, "未知的订单类型");
            }
            String id = "F" + st.id();
            st.list("fundOrders").add(obj("id", id, "userId", n(u, "id"), "orderType", type, "amount", round(amount),
                    "status", "TO_PAY", "createAt", Store.now()));
            return id;
        });
        srv.post("fund/fund/withdraw", r -> {
            JsonObject u = r.user();
            JsonObject f = st.find("fundOrders", "id", r.str("orderId", ""));
            if (f == null || n(f, "userId") != n(u, "id") || !"WITHDRAW".equals(s(f, "orderType")) || !"TO_PAY".equals(s(f, "status"))) {
                throw new ApiError(400, "提现单不存在");
            }
            checkPayPassword(u, r.str("password", null));
            if (balance(u) < d(f, "amount")) {
                throw new ApiError(122, "余额不足");
            }
            String way = r.str("payType", "ali");
            if ("wx".equals(way) ? s(u, "wxOpenId") == null : !b(u, "bindAli")) {
                throw new ApiError(400, "请先绑定提现账户");
            }
            u.addProperty("balance", round(balance(u) - d(f, "amount")));
            f.addProperty("status", "WITHDRAWING");
            f.addProperty("payType", way);
            journal(n(u, "id"), "WITHDRAW", -d(f, "amount"), "提现", way);
            return true;
        });
        srv.post("fund/pay/balancePay", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            if ("RECHARGE".equals(s(b, "soType"))) {
                throw new ApiError(400, "充值不能使用余额支付");
            }
            List<Object[]> items = payItems(r, b);
            checkPayPassword(u, s(b, "password"));
            double total = 0;
            for (Object[] it : items) {
                total += (Double) it[1];
            }
            total = round(total);
            if (balance(u) < total) {
                throw new ApiError(122, "余额不足");
            }
            u.addProperty("balance", round(balance(u) - total));
            journal(n(u, "id"), "PAY", -total, "余额支付", "BALANCE_PAY");
            for (Object[] it : items) {
                markPaid(n(u, "id"), s(b, "soType"), (JsonObject) it[0], "BALANCE_PAY");
            }
            return "付款成功";
        });
        srv.post("fund/pay/alipay", r -> {
            String tradeNo = "P" + st.id();
            // The order string has a fixed app_id and no sign field, whereas the Alipay SDK only
            // accepts an order string that the merchant's server has signed, so this string cannot
            // open a real Alipay payment.
            double total = payOrder(r, tradeNo, "ALI_PAY");
            // An order string for the Alipay SDK; the platform's notice settles it.
            return "app_id=stand-in&biz_content=" + java.net.URLEncoder.encode("{\"out_trade_no\":\"" + tradeNo
                    + "\",\"total_amount\":\"" + String.format("%.2f", total) + "\"}", "UTF-8")
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + java.net.URLEncoder.encode(Store.now(), "UTF-8");
        });
        srv.post("fund/pay/wxpay", r -> {
            // The prepay id is made up here, not issued by WeChat Pay, and the sign is the fixed
            // text "unsigned" rather than a signature over the parameters, which WeChat Pay
            // checks, so the WeChat SDK cannot complete a real payment with these values.
            String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
            payOrder(r, prepayId, "WX_PAY");
            // Prepay parameters for the WeChat SDK; the platform's notice settles the payment.
            return obj("appId", "wx-stand-in", "partnerId", "stand-in", "prepayId", prepayId,
                    "packageValue", "Sign=WXPay", "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned");
        });
        srv.post("fund/pay/notify", r -> {
            // The pay platform's notice that a pay order is paid (sent by no client here, only by a test):
            // the first one settles it, as balancePay does; a repeated one changes nothing.
            JsonObject po = st.need("payOrders", "tradeNo", r.str("tradeNo", ""));
            if ("TO_PAY".equals(s(po, "status"))) {
                po.addProperty("status", "PAID");
                for (JsonElement e : po.getAsJsonArray("items")) {
                    markPaid(n(po, "userId"), s(po, "soType"), e.getAsJsonObject(), s(po, "payWay"));
                }
            }
            return "success";
        });
        // addresses
        srv.get("user/address/list", r -> {
            int uid = r.uid();
            List<JsonObject> l = st.filter("addresses", a -> n(a, "userId") == uid);
            l.sort(Comparator.comparing(a -> !b(a, "isDefault")));
            return l;
        });
        srv.post("user/address/add", r -> {
            int uid = r.uid();
            JsonObject a = address(r.json());
            a.addProperty("id", st.id());
            a.addProperty("userId", uid);
            if (st.filter("addresses", x -> n(x, "userId") == uid).isEmpty()) {
                a.addProperty("isDefault", true);
            }
            if (b(a, "isDefault")) {
                clearDefault(uid);
            }
            st.list("addresses").add(a);
            return true;
        });
        srv.post("user/address/update", r -> {
            int uid = r.uid();
            JsonObject b = r.json();
            JsonObject a = st.find("addresses", "id", n(b, "id"));
            if (a == null || n(a, "userId") != uid) {
                throw new ApiError(400, "地址不存在");
            }
            JsonObject nw = address(b);
            if (b(nw, "isDefault")) {
                clearDefault(uid);
            }
            for (Map.Entry<String, JsonElement> e : nw.entrySet()) {
                a.add(e.getKey(), e.getValue());
            }
            return true;
        });
        srv.post("user/address/delete/{id}", r -> {
            int uid = r.uid();
            JsonObject a = st.find("addresses", "id", r.i("id", 0));
            if (a == null || n(a, "userId") != uid) {
                throw new ApiError(400, "地址不存在");
            }
            st.list("addresses").remove(a);
            if (b(a, "isDefault")) {
                List<JsonObject> rest = st.filter("addresses", x -> n(x, "userId") == uid);
                if (!rest.isEmpty()) {
                    rest.get(0).addProperty("isDefault", true);
                }
            }
            return true;
        });
        // express
        srv.get("express/ExpressService/queryKDTrack", r -> {
            JsonObject tracks = st.seed.getAsJsonObject("express");
            String no = r.str("logisticCode", "");
            if (!tracks.has(no)) {
                throw new ApiError(400, "暂无物流信息");
            }
            JsonObject t = tracks.getAsJsonObject(no);
            String last4 = r.str("last4num", null);
            if (s(t, "phone") != null && last4 != null && !s(t, "phone").endsWith(last4)) {
                throw new ApiError(400, "手机号后四位不匹配");
            }
            JsonObject o = copy(t);
            o.remove("phone");
            o.addProperty("logisticCode", no);
            o.addProperty("shipperCode", r.str("shipperCode", s(t, "shipperCode")));
            return o;
        });
    }

    private Double lowest(int worksVerId) {
        Double low = null;
        for (JsonObject t : openTransfers()) {
            if (n(t, "worksVerId") == worksVerId) {
                double v = d(t, "oneAmount");  // the price a seller asks (TranferOffer compares it with the deposit)
                low = low == null ? v : Math.min(low, v);
            }
        }
        return low;
    }

    private JsonObject newTransfer(JsonObject u, JsonObject b, String type) {
        JsonObject t = obj("orderId", String.valueOf(st.id()), "userId", n(u, "id"), "orderType", type, "oneAmount", round(d(b, "oneAmount")),
                "status", "IN_TRANSFER", "webStatus", "PENDING_DEAL", "state", "IN_TRANSFER", "createAt", Store.now(),
                "initiateTime", Store.now(), "remark", s(b, "remark"),
                "attachmentList", b.has("attachmentList") ? b.get("attachmentList") : new JsonArray());
        st.list("transfers").add(t);
        return t;
    }

    private void closeTransfer(JsonObject t) {
        t.addProperty("status", "CANCELED");
        t.addProperty("webStatus", "CANCELED");
        t.addProperty("state", "CANCELED");
        JsonObject old = st.find("orders", "orderId", s(t, "oldOrderId"));
        if (old != null) {
            old.addProperty("transferFlg", "NOT_TRANSFER");
        }
    }

    private void checkPayPassword(JsonObject u, String password) {
        if (s(u, "transactionPassword") == null) {
            throw new ApiError(109, "请先设置支付密码");
        }
        if (!s(u, "transactionPassword").equals(password)) {
            throw new ApiError(103, "支付密码错误");
        }
    }

    private JsonObject address(JsonObject b) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"name", "phone", "province", "city", "region", "street", "detailAddress", "remark",
                "isDefault", "ziTidian"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                a.add(k, b.get(k));
            }
        }
        if (s(a, "name") == null || s(a, "phone") == null || s(a, "detailAddress") == null) {
            throw new ApiError(400, "请填写完整的收货信息");
        }
        return a;
    }

    private void clearDefault(int uid) {
        for (JsonObject x : st.filter("addresses", x -> n(x, "userId") == uid)) {
            x.addProperty("isDefault", false);
        }
    }
}
