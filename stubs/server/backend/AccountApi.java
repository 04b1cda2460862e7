package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Part;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static backend.Store.b;
import static backend.Store.n;
import static backend.Store.s;

/** Accounts: captcha, SMS, register, login, tokens, user info, passwords, settings, system params, the update check. */
class AccountApi {

    private final BackendServer srv;
    private final Store st;
    /** WeChat logins waiting for a mobile: session token -> "wx:" + code (kept across picture codes). */
    private final Map<String, String> wxSessions = new HashMap<>();

    AccountApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    /** UserInfo as the app reads it (no secrets). */
    JsonObject info(JsonObject u, Integer viewer) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("transactionPassword");
        o.remove("follows");
        o.remove("wxOpenId");
        o.remove("balance");
        o.remove("settings");
        o.addProperty("haveTransactionPassword", s(u, "transactionPassword") != null);
        int id = n(u, "id");
        o.addProperty("fansCount", st.countRel("follow", "PERSON", id));
        o.addProperty("followCount", st.relIds(id, "follow", "PERSON").size());
        o.addProperty("followed", viewer != null && st.has(viewer, "follow", "PERSON", id));
        o.addProperty("bindWx", s(u, "wxOpenId") != null);
        JsonObject shop = st.find("shops", "userId", id);
        if (shop != null) {
            o.addProperty("shopId", n(shop, "id"));
            o.add("shop", shop);
        }
        if (!o.has("nickname")) {
            o.addProperty("nickname", s(u, "userName"));
        }
        return o;
    }

    void register() {
        srv.get("user/common/captcha", this::captcha);
        srv.get("user/common/checkCaptcha", r -> {
            String want = st.captchas.get(r.header("CaptchaToken"));
            if (want == null || !want.equalsIgnoreCase(r.str("captcha", ""))) {
                throw new ApiError(101, "图形验证码错误");
            }
            return true;
        });
        srv.post("user/common/sendSms", r -> {
            String mobile = r.str("mobile", null);
            String type = r.str("type", "LOGIN");
            String captcha = r.str("captcha", null);
            String want = st.captchas.get(r.header("CaptchaToken"));
            if (captcha != null && want != null && !want.isEmpty() && !want.startsWith("wx:") && !want.equalsIgnoreCase(captcha)) {
                throw new ApiError(101, "图形验证码错误");
            }
            if (mobile == null || !mobile.matches("\\d{6,15}")) {
                throw new ApiError(400, "手机号格式错误");
            }
            boolean exists = st.find("users", "mobile", mobile) != null;
            if ("REGISTER".equals(type) && exists) {
                throw new ApiError(106, "账号已存在");
            }
            // as many services do, a reset for an unknown number is answered like any other but sends
            // nothing; the next step (checkSMSAndIdNo) tells the account does not exist
            if (!"RESET_PASSWORD".equals(type) || exists) {
                st.newSms(mobile, type);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            st.captchas.put(token, "");
            r.respHeaders.put("Token", token);
            return true;
        });
        srv.post("user/common/sendSmsToUser", r -> {
            JsonObject u = r.user();
            st.newSms(s(u, "mobile"), r.str("type", "TRANSACTION_PASSWORD"));
            return true;
        });
        srv.post("user/common/checkSMS", r -> st.checkSms(r.str("mobile", null), r.str("code", null), false));
        srv.post("user/common/checkIdNo", r -> {
            JsonObject u = r.user();
            // an account without an ID number on record keeps its first well-formed one
            if (s(u, "idNo") == null && String.valueOf(s(r.json(), "idNo")).matches("\\d{17}[\\dXx]")) {
                u.addProperty("idNo", s(r.json(), "idNo"));
            }
            return s(u, "idNo") != null && s(u, "idNo").equalsIgnoreCase(s(r.json(), "idNo"));
        });
        srv.post("user/common/checkSMSAndIdNo", r -> {
            JsonObject u = st.find("users", "mobile", r.str("mobile", ""));
            if (u == null) {
                throw new ApiError(104, "账号不存在");
            }
            if (!st.checkSms(r.str("mobile", null), r.str("code", null), false)) {
                throw new ApiError(102, "短信验证码错误");
            }
            // only an agent with an ID number on record proves it (135 asks for it)
            if (!agentWithIdNo(u)) {
                return true;
            }
            if (r.str("idNo", null) == null) {
                throw new ApiError(135, "代理商用户需输入身份证");
            }
            return s(u, "idNo").equalsIgnoreCase(r.str("idNo", ""));
        });
        srv.post("user/register/register", r -> {
            String mobile = r.str("mobile", null);
            if (mobile == null || st.find("users", "mobile", mobile) != null) {
                throw new ApiError(106, "账号已存在");
            }
            if (!st.checkSms(mobile, r.str("code", null), true)) {
                throw new ApiError(102, "短信验证码错误");
            }
            String pwd = r.str("password", null);
            if (pwd == null || pwd.length() < 6) {
                throw new ApiError(103, "密码至少6位");
            }
            JsonObject u = new JsonObject();
            u.addProperty("id", st.id());
            u.addProperty("mobile", mobile);
            u.addProperty("password", pwd);
            u.addProperty("userName", r.str("userName", "用户" + mobile.substring(mobile.length() - 4)));
            u.addProperty("gender", r.str("gender", "UNKNOWN"));
            u.addProperty("userType", "BUYER");
            u.addProperty("invitationCode", Integer.toString(100000 + Store.RND.nextInt(900000), 36).toUpperCase());
            u.addProperty("createAt", Store.now());
            u.addProperty("balance", 0.0);
            st.list("users").add(u);
            return st.login(u);
        });
        srv.post("user/account/appLogin", r -> {
            JsonObject b = r.json();
            String mobile = s(b, "mobile");
            JsonObject u = mobile == null ? null : st.find("users", "mobile", mobile);
            if (s(b, "captcha") != null) {
                // a picture code serves one login attempt
                String want = st.captchas.remove(r.header("CaptchaToken"));
                if (want == null || !want.equalsIgnoreCase(s(b, "captcha"))) {
                    throw new ApiError(101, "图形验证码错误");
                }
            }
            if (s(b, "smsCode") != null) {
                if (!st.checkSms(mobile, s(b, "smsCode"), true)) {
                    throw new ApiError(102, "短信验证码错误");
                }
                if (u == null) {
                    throw new ApiError(104, "账号不存在");
                }
            } else {
                if (u == null) {
                    throw new ApiError(104, "账号不存在");
                }
                if (!String.valueOf(s(u, "password")).equals(s(b, "password"))) {
                    throw new ApiError(103, "账户或密码错误");
                }
            }
            return st.login(u);
        });
        srv.get("user/wx/appLogin/{code}", r -> {
            // The code stands for the WeChat account: a logged-in caller binds it (提现 › 微信 › 去绑定),
            // a bound user logs in, else userId 0 asks for a mobile.
            JsonObject me = r.userOrNull();
            if (me != null) {
                // The WeChat code is stored as the openId as it stands. WeChat's OAuth login
                // exchanges each one-use code for an openid with WeChat's servers, but here the
                // same code string always leads back to the same account.
                me.addProperty("wxOpenId", r.p("code"));
                me.addProperty("wxName", "微信用户");
                return st.login(me);
            }
            JsonObject u = st.find("users", "wxOpenId", r.p("code"));
            if (u != null) {
                return st.login(u);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            st.captchas.put(token, "wx:" + r.p("code"));
            wxSessions.put(token, "wx:" + r.p("code"));
            return Store.obj("token", token, "refreshToken", null, "userId", 0);
        });
        srv.post("user/wx/appBind", r -> {
            String pending = wxSessions.get(r.header("CaptchaToken"));
            if (pending == null) {
                throw new ApiError(400, "请先微信授权");
            }
            String mobile = r.str("mobile", null);
            if (!st.checkSms(mobile, r.str("smsCode", null), true)) {
                throw new ApiError(102, "短信验证码错误");
            }
            JsonObject u = st.find("users", "mobile", mobile);
            if (u == null) {
                throw new ApiError(104, "账号不存在");
            }
            u.addProperty("wxOpenId", pending.substring(3));
            u.addProperty("wxName", "微信用户");
            return st.login(u);
        });
        srv.post("user/account/refreshToken", r -> {
            JsonObject b = r.json();
            Integer uid = st.refreshTokens.remove(s(b, "refreshToken"));
            if (uid == null || (b.has("userId") && n(b, "userId") != uid)) {
                throw new ApiError(107, "请重新登录");
            }
            return st.login(st.user(uid));
        });
        srv.post("user/account/logout", r -> {
            r.user();
            st.sessions.remove(r.header("Token"));
            return true;
        });
        srv.get("user/account/info", r -> info(r.user(), r.uid()));
        srv.get("user/account/openInfo/{id}", r -> {
            JsonObject u = st.need("users", "id", r.i("id", 0));
            JsonObject me = r.userOrNull();
            JsonObject o = info(u, me == null ? null : n(me, "id"));
            o.remove("mobile");
            o.remove("idNo");
            return o;
        });
        srv.post("user/account/update", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"city", "profile", "gender", "province", "userName"}) {
                String v = r.str(k, null);
                if (v != null) {
                    u.addProperty(k, v);
                }
            }
            for (Part p : r.parts) {
                if (p.fileName != null && p.data.length > 0) {
                    u.addProperty("avatar", st.saveFile(p.data, p.type, r.base()));
                }
            }
            return info(u, n(u, "id"));
        });
        srv.post("user/account/resetPassword", r -> {
            JsonObject b = r.json();
            JsonObject u = st.find("users", "mobile", s(b, "mobile"));
            if (u == null) {
                throw new ApiError(104, "账号不存在");
            }
            if (!st.checkSms(s(b, "mobile"), s(b, "smsCode"), true)) {
                throw new ApiError(102, "短信验证码错误");
            }
            if (agentWithIdNo(u) && !s(u, "idNo").equalsIgnoreCase(String.valueOf(s(b, "idNo")))) {
                throw new ApiError(400, "身份证号不匹配");
            }
            if (s(b, "password") == null || s(b, "password").length() < 6) {
                throw new ApiError(103, "密码至少6位");
            }
            u.addProperty("password", s(b, "password"));
            return true;
        });
        srv.post("user/account/updatePassword", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            if (!String.valueOf(s(u, "password")).equals(s(b, "oldPassword"))) {
                // the screen reads false as a wrong old password
                return false;
            }
            if (s(b, "newPassword") == null || s(b, "newPassword").length() < 6) {
                throw new ApiError(103, "密码至少6位");
            }
            u.addProperty("password", s(b, "newPassword"));
            return true;
        });
        srv.post("user/account/initPassword", r -> {
            JsonObject u = r.user();
            String p = s(r.json(), "password");
            if (p == null || p.length() < 6) {
                throw new ApiError(103, "密码至少6位");
            }
            u.addProperty("password", p);
            return true;
        });
        srv.post("user/account/resetTransactionPassword", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            String mobile = s(b, "mobile") != null ? s(b, "mobile") : s(u, "mobile");
            if (!mobile.equals(s(u, "mobile")) || !st.checkSms(mobile, s(b, "smsCode"), false)) {
                throw new ApiError(102, "短信验证码错误");
            }
            if (s(b, "idNo") != null && s(u, "idNo") != null && !s(u, "idNo").equalsIgnoreCase(s(b, "idNo"))) {
                throw new ApiError(400, "身份证号不匹配");
            }
            String p = s(b, "transactionPassword");
            if (p == null || !p.matches("\\d{6}")) {
                throw new ApiError(109, "支付密码须为6位数字");
            }
            // the code is used up only by a password that is taken
            st.checkSms(mobile, s(b, "smsCode"), true);
            u.addProperty("transactionPassword", p);
            return true;
        });
        srv.get("user/setting/{type}", r -> {
            JsonObject u = r.user();
            JsonObject settings = u.has("settings") ? u.getAsJsonObject("settings") : new JsonObject();
            String type = r.p("type");
            return Store.obj("type", type, "userId", n(u, "id"),
                    "value", settings.has(type) ? settings.get(type).getAsBoolean() : null);
        });
        srv.post("user/setting/update", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json();
            if (!u.has("settings")) {
                u.add("settings", new JsonObject());
            }
            if (s(b, "type") == null) {
                throw new ApiError(400, "type 不能为空");
            }
            u.getAsJsonObject("settings").addProperty(s(b, "type"), b(b, "value"));
            return Store.obj("type", s(b, "type"), "userId", n(u, "id"), "value", b(b, "value"));
        });
        srv.get("user/SystemParamService/getParamValueByName", r -> {
            JsonObject params = st.seed.getAsJsonObject("params");
            String name = r.str("name", "");
            if (!params.has(name)) {
                throw new ApiError(400, "参数不存在");
            }
            return Store.obj("name", name, "value", params.get(name).getAsString());
        });
        srv.get("android/version.json", r -> {
            st.versionChecks++;
            return st.seed.getAsJsonObject("appVersion").deepCopy();
        });
        srv.post("user/shop/createShop", r -> {
            JsonObject u = r.user();
            String name = r.str("shopName", null);
            if (name == null) {
                throw new ApiError(400, "店铺名称不能为空");
            }
            if (st.find("shops", "name", name) != null) {
                throw new ApiError(400, "店铺名称已存在");
            }
            JsonObject shop = Store.obj("id", st.id(), "name", name, "userId", n(u, "id"),
                    "userName", s(u, "userName"), "openAt", Store.now(), "followNum", 0, "logo", s(u, "avatar"));
            st.list("shops").add(shop);
            u.addProperty("userType", "AGENT");
            return shop;
        });
        srv.post("user/shop/preCreateShop", r -> {
            JsonObject u = r.user();
            JsonObject own = st.find("shops", "userId", n(u, "id"));
            if (own != null) {
                return s(own, "name");  // the app shows the name of the shop the user already has
            }
            // "1": real-name check first, "2": already checked, go on to the shop name
            return b(u, "certified") ? "2" : "1";
        });
        srv.get("user/ali/certifyInit", r -> {
            JsonObject u = r.user();
            String idNo = r.str("idNo", null);
            String name = r.str("name", null);
            if (idNo == null || name == null || !idNo.matches("\\d{17}[\\dXx]")) {
                throw new ApiError(400, "请填写正确的姓名和身份证号");
            }
            if (s(u, "idNo") != null && !s(u, "idNo").equalsIgnoreCase(idNo)) {
                throw new ApiError(400, "身份证号与账号不符");
            }
            // No certification service is called: the ID number and name are only kept on the
            // user, and the returned URL carries nothing but a random id, where Alipay's
            // certification would start a real identity check.
            u.addProperty("certifyIdNo", idNo);
            u.addProperty("realName", name);
            String id = UUID.randomUUID().toString().replace("-", "");
            u.addProperty("certifyId", id);
            return "https://certify.stand-in/verify?certify_id=" + id;
        });
        srv.get("user/ali/queryCertify", r -> {
            JsonObject u = r.user();
            if (s(u, "certifyId") == null && !b(u, "certified")) {
                return "FAIL";
            }
            // Any user with a certifyId passes. The answer is SUCCESS without asking Alipay for a
            // result, and the certified ID number is copied onto an account that has none.
            u.addProperty("certified", true);
            if (s(u, "idNo") == null) {
                u.addProperty("idNo", s(u, "certifyIdNo"));
            }
            return "SUCCESS";
        });
        srv.get("user/ali/appLogin", r -> {
            r.user();
            // The auth string names Alipay's account-auth API but carries a fixed app_id, a random
            // target_id and no signature, so Alipay's SDK would not accept it as issued by Alipay.
            return "apiname=com.alipay.account.auth&app_id=stand-in&target_id=" + UUID.randomUUID();
        });
        srv.get("user/ali/bind/{code}", r -> {
            JsonObject u = r.user();
            // The code is never exchanged with Alipay; any code marks the caller as bound under a
            // fixed display name.
            u.addProperty("bindAli", true);
            u.addProperty("aliName", "支付宝用户");
            return true;
        });
    }

    private static boolean agentWithIdNo(JsonObject u) {
        return "AGENT".equals(s(u, "userType")) && s(u, "idNo") != null;
    }

    private Object captcha(Req r) throws Exception {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(chars.charAt(Store.RND.nextInt(chars.length())));
        }
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(240, 240, 245));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(Store.RND.nextInt(200), Store.RND.nextInt(200), Store.RND.nextInt(200)));
            g.drawLine(Store.RND.nextInt(120), Store.RND.nextInt(44), Store.RND.nextInt(120), Store.RND.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(Store.RND.nextInt(120), Store.RND.nextInt(120), Store.RND.nextInt(120)));
            g.drawString(String.valueOf(sb.charAt(i)), 10 + i * 26, 32 + Store.RND.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        String token = UUID.randomUUID().toString().replace("-", "");
        st.captchas.put(token, sb.toString());
        String wx = wxSessions.get(r.header("CaptchaToken"));
        if (wx != null) {
            wxSessions.put(token, wx);
        }
        r.respHeaders.put("Token", token);
        return new Raw(bos.toByteArray(), "image/png");
    }
}
