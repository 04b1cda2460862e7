package com.czt.android.gkdlm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.czt.android.gkdlm.activity.BindPhoneActivity;
import com.czt.android.gkdlm.activity.ChangePasswordActivity;
import com.czt.android.gkdlm.activity.FindPasswordActivity;
import com.czt.android.gkdlm.activity.LoginActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.RegisterActivity;
import com.czt.android.gkdlm.activity.ReserveDetailActivity;
import com.czt.android.gkdlm.activity.ResetPasswordActivity;
import com.czt.android.gkdlm.activity.SettingActivity;
import com.czt.android.gkdlm.activity.SettingTransPwdActivity1;
import com.czt.android.gkdlm.activity.SettingTransPwdActivity2;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.service.GKService;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.widget.MainFragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Area A, account and security: logging in, registering, passwords and logging out, on the real screens. */
public class AccountTest extends AppTest {

    @Test
    public void a1_logInWithMobileAndSmsCode() throws Exception {
        SmsLoginActivity a = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        text(a, R.id.et_phone, MOBILE);
        click(a.findViewById(R.id.get_code));
        TextView timer = a.findViewById(R.id.tv_timer);
        idleUntil(() -> timer.getVisibility() == View.VISIBLE && timer.getText().toString().endsWith("S"));
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("(60|59)S"));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.get_code).getVisibility());
        String code = backend.lastSmsCode(MOBILE);
        assertNotNull(code);

        // a wrong code: the server's reason under the fields, still logged out
        text(a, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        click(a.findViewById(R.id.login));
        TextView error = a.findViewById(R.id.password_error);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("短信验证码错误", error.getText().toString());
        assertFalse(BaseData.isLogin());

        text(a, R.id.et_code, code);
        click(a.findViewById(R.id.login));
        idleUntil(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseData.isLogin());
        assertEquals(MOBILE, BaseData.getUserInfo().getMobile());
    }

    @Test
    public void a2_logInWithMobileAndPassword() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(a, R.id.et_phone, MOBILE);
        text(a, R.id.et_password, "wrong1");
        click(a.findViewById(R.id.login));
        TextView error = a.findViewById(R.id.password_error);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("账户或密码错误", error.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.to_forget_password).getVisibility());

        text(a, R.id.et_password, PASSWORD);
        click(a.findViewById(R.id.login));
        idleUntil(a::isFinishing);
        assertTrue(BaseData.isLogin());
        assertEquals(MOBILE, BaseData.getUserInfo().getMobile());
    }

    @Test
    public void a2_unknownAccountAsksForThePictureCodeFirst() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(a, R.id.et_phone, "13811112222");
        text(a, R.id.et_password, "abc123");
        click(a.findViewById(R.id.login));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_captcha) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String token = BaseData.getCaptchaToken();
        assertNotNull(backend.captchaText(token));

        // a wrong picture code: the error line, and a new picture under a new token
        ((EditText) dialog.findViewById(R.id.et_captcha)).setText("0000");
        click(dialog.findViewById(R.id.tv_positive));
        idleUntil(() -> dialog.findViewById(R.id.tv_dialog_error).getVisibility() == View.VISIBLE);
        idleUntil(() -> !token.equals(BaseData.getCaptchaToken()));

        ((EditText) dialog.findViewById(R.id.et_captcha)).setText(backend.captchaText(BaseData.getCaptchaToken()));
        click(dialog.findViewById(R.id.tv_positive));
        TextView error = a.findViewById(R.id.password_error);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
        assertEquals("账户或密码错误", error.getText().toString());
        assertFalse(BaseData.isLogin());
    }

    @Test
    public void a3_logInWithWeChat() throws Exception {
        SmsLoginActivity a = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        click(a.findViewById(R.id.to_wechat_login));
        // an account WeChat has not bound yet: the phone is asked for
        weChatAnswers("wx-new");
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted(a)) != null);
        Intent bind = started[0];
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertFalse(a.isFinishing());
        assertFalse(BaseData.isLogin());

        // a bound one logs in
        BaseData.setCaptchaToken(BaseData.getInstance().mGKService.getWXLoginData("wx-bound").execute().body().getData().getToken());
        login(MOBILE, PASSWORD);
        assertEquals(0, BaseData.getInstance().mGKService.getBindData("86", MOBILE, smsCode(MOBILE)).execute().body().getCode());
        BaseData.setUserData(null);
        BaseData.setUserInfo(null);
        BaseData.setCaptchaToken(null);
        weChatAnswers("wx-bound");
        idleUntil(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseData.isLogin());
        assertEquals(MOBILE, BaseData.getUserInfo().getMobile());
    }

    @Test
    public void a4_bindAMobileToAWeChatLogin() throws Exception {
        // where A3 leaves it: WeChat's code exchanged, the account has no phone yet
        BaseData.setCaptchaToken(BaseData.getInstance().mGKService.getWXLoginData("wx-a4").execute().body().getData().getToken());
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        text(a, R.id.et_phone, MOBILE);
        click(a.findViewById(R.id.get_code));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_captcha) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String token = BaseData.getCaptchaToken();
        ((EditText) dialog.findViewById(R.id.et_captcha)).setText("0000");
        click(dialog.findViewById(R.id.tv_positive));
        idleUntil(() -> dialog.findViewById(R.id.tv_dialog_error).getVisibility() == View.VISIBLE
                && !token.equals(BaseData.getCaptchaToken()));
        assertNull(backend.lastSmsCode(MOBILE));

        ((EditText) dialog.findViewById(R.id.et_captcha)).setText(backend.captchaText(BaseData.getCaptchaToken()));
        click(dialog.findViewById(R.id.tv_positive));
        idleUntil(() -> a.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
        text(a, R.id.et_code, backend.lastSmsCode(MOBILE));
        Codes events = new Codes();
        EventBus.getDefault().register(events);
        click(a.findViewById(R.id.finish));
        idleUntil(a::isFinishing);
        assertTrue(events.codes.toString(), events.codes.contains(100004));
        assertTrue(BaseData.isLogin());
        assertEquals(MOBILE, BaseData.getUserInfo().getMobile());
        // WeChat now logs this account in directly
        assertEquals(1, (int) BaseData.getInstance().mGKService.getWXLoginData("wx-a4").execute().body().getData().getUserId());
    }

    /** Collects the codes of the app's EventBus messages. */
    public static class Codes {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessageBean<Object> e) {
            codes.add(e.getCode());
        }
    }

    private String smsCode(String mobile) throws Exception {
        BaseData.getInstance().mGKService.getCheckCaptchaData("86", null, mobile, "LOGIN").execute();
        return backend.lastSmsCode(mobile);
    }

    @Test
    public void a5_registerAnAccount() throws Exception {
        String mobile = "13811112222";
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        text(a, R.id.et_phone, mobile);
        click(a.findViewById(R.id.get_code));
        idleUntil(() -> a.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
        text(a, R.id.et_code, backend.lastSmsCode(mobile));
        text(a, R.id.et_tuijianma, "GK1001");

        // digits only: refused on the spot
        text(a, R.id.et_password, "123456");
        click(a.findViewById(R.id.register));
        assertEquals("请输入6-12位数字和字母组合", ShadowToast.getTextOfLatestToast());

        text(a, R.id.et_password, "abc123");
        click(a.findViewById(R.id.register));
        idleUntil(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseData.isLogin());
        UserInfo me = BaseData.getInstance().mGKService.getUserInfo().execute().body().getData();
        assertEquals(mobile, me.getMobile());

        // the same number cannot register twice
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        text(again, R.id.et_phone, mobile);
        click(again.findViewById(R.id.get_code));
        idleUntil(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.get_code).getVisibility());
    }

    @Test
    public void a6_resetAForgottenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.to_forget_password));
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class, nextStarted(login)).setup().get();
        text(a, R.id.et_phone, MOBILE);
        click(a.findViewById(R.id.get_code));
        idleUntil(() -> a.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
        String code = backend.lastSmsCode(MOBILE);
        text(a, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        click(a.findViewById(R.id.next));
        TextView error = a.findViewById(R.id.password_error);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("短信验证码错误", error.getText().toString());

        text(a, R.id.et_code, code);
        click(a.findViewById(R.id.next));
        idleUntil(a::isFinishing);
        Intent next = nextStarted(a);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        text(reset, R.id.et_password, "abc123");
        text(reset, R.id.et_password1, "abc124");
        click(reset.findViewById(R.id.finish));
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        text(reset, R.id.et_password1, "abc123");
        click(reset.findViewById(R.id.finish));
        idleUntil(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(103, passwordLogin(MOBILE, PASSWORD));
        assertEquals(0, passwordLogin(MOBILE, "abc123"));
    }

    @Test
    public void a6_anUnregisteredNumberIsToldAtTheNextStep() throws Exception {
        String unknown = "13811112222";
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        text(a, R.id.et_phone, unknown);
        click(a.findViewById(R.id.get_code));
        idleUntil(() -> a.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
        assertNull(backend.lastSmsCode(unknown));
        text(a, R.id.et_code, "123456");
        click(a.findViewById(R.id.next));
        TextView error = a.findViewById(R.id.password_error);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("账号不存在", error.getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void a6_anAgentGivesItsIdNumberToo() throws Exception {
        String agent = "13900000000";
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.re_idno).getVisibility());
        text(a, R.id.et_phone, agent);
        click(a.findViewById(R.id.get_code));
        idleUntil(() -> a.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
        text(a, R.id.et_code, backend.lastSmsCode(agent));
        click(a.findViewById(R.id.next));
        TextView error = a.findViewById(R.id.password_error);
        idleUntil(() -> a.findViewById(R.id.re_idno).getVisibility() == View.VISIBLE);
        assertEquals("代理商用户需输入身份证", error.getText().toString());
        text(a, R.id.et_id_no, "310101198801011111");
        click(a.findViewById(R.id.next));
        idleUntil(a::isFinishing);
        assertEquals("310101198801011111", nextStarted(a).getStringExtra("id_no"));
    }

    @Test
    public void a9_setThePaymentPassword() throws Exception {
        String mobile = "13700000000";
        login(mobile, PASSWORD);
        Object cached = BaseData.getUserInfo();
        ActivityController<SettingActivity> settingC = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("user_info", GsonUtil.gson.toJson(BaseData.getUserInfo()))).setup();
        SettingActivity setting = settingC.get();
        TextView state = setting.findViewById(R.id.tv_pay_pwd);
        // the screen shows the user info its extra brings until the server's own arrives
        idleUntil(() -> BaseData.getUserInfo() != cached);
        assertEquals("未设置", state.getText().toString());
        click(setting.findViewById(R.id.rl_pay_pwd));
        Intent open = nextStarted(setting);
        assertEquals(SettingTransPwdActivity1.class.getName(), open.getComponent().getClassName());
        settingC.pause();
        SettingTransPwdActivity1 step1 = Robolectric.buildActivity(SettingTransPwdActivity1.class, open).setup().get();
        click(step1.findViewById(R.id.get_code));
        idleUntil(() -> step1.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
        // the account's own number, from the userInfo extra
        assertEquals(mobile, ((EditText) step1.findViewById(R.id.et_phone)).getText().toString());
        text(step1, R.id.et_code, backend.lastSmsCode(mobile));
        text(step1, R.id.et_id_no, "440101199505050000");
        click(step1.findViewById(R.id.next));
        idleUntil(() -> "身份证号验证失败".equals(ShadowToast.getTextOfLatestToast()));
        text(step1, R.id.et_id_no, "440101199505052222");
        click(step1.findViewById(R.id.next));
        idleUntil(step1::isFinishing);

        SettingTransPwdActivity2 step2 = Robolectric.buildActivity(SettingTransPwdActivity2.class, nextStarted(step1)).setup().get();
        text(step2, R.id.et_password1, "24681");
        text(step2, R.id.et_password2, "24681");
        click(step2.findViewById(R.id.finish));
        assertEquals("请输入6位数字", ShadowToast.getTextOfLatestToast());
        // six characters, not all digits: the server refuses them and the screen takes another try
        text(step2, R.id.et_password1, "24681a");
        text(step2, R.id.et_password2, "24681a");
        click(step2.findViewById(R.id.finish));
        idleUntil(() -> "支付密码须为6位数字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
        text(step2, R.id.et_password1, "246810");
        text(step2, R.id.et_password2, "246810");
        Codes events = new Codes();
        EventBus.getDefault().register(events);
        click(step2.findViewById(R.id.finish));
        idleUntil(step2::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.codes.toString(), events.codes.contains(100006));
        assertTrue(BaseData.getUserInfo().isHaveTransactionPassword());
        settingC.resume();
        idleUntil(() -> "修改".contentEquals(state.getText()));
    }

    @Test
    public void a9_aNewAccountSetsItsPaymentPasswordAndPaysFromItsBalance() throws Exception {
        String mobile = "13811112222";
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        text(reg, R.id.et_phone, mobile);
        click(reg.findViewById(R.id.get_code));
        idleUntil(() -> reg.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
        text(reg, R.id.et_code, backend.lastSmsCode(mobile));
        text(reg, R.id.et_password, "abc123");
        click(reg.findViewById(R.id.register));
        idleUntil(reg::isFinishing);

        // no ID number on record: the first one given is kept
        SettingTransPwdActivity1 step1 = Robolectric.buildActivity(SettingTransPwdActivity1.class).setup().get();
        click(step1.findViewById(R.id.get_code));
        idleUntil(() -> step1.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
        text(step1, R.id.et_phone, mobile);
        text(step1, R.id.et_code, backend.lastSmsCode(mobile));
        text(step1, R.id.et_id_no, "11010119900101123X");
        click(step1.findViewById(R.id.next));
        idleUntil(step1::isFinishing);
        SettingTransPwdActivity2 step2 = Robolectric.buildActivity(SettingTransPwdActivity2.class, nextStarted(step1)).setup().get();
        text(step2, R.id.et_password1, "135790");
        text(step2, R.id.et_password2, "135790");
        click(step2.findViewById(R.id.finish));
        idleUntil(step2::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        GKService gk = BaseData.getInstance().mGKService;
        UserInfo other = new UserInfo();
        other.setIdNo("110101199001011248");
        assertFalse(gk.getCheckIdNoData(other).execute().body().getData());

        // it earns 200 by reselling a Taobao order to the test account
        ToCreateTransferOrder sale = new ToCreateTransferOrder();
        sale.setWorksGuid(1002);
        sale.setWorksVerId(2003);
        sale.setOneAmount(200);
        sale.setTaobaoShopName("星海淘宝店");
        sale.setOutOrderId("TB2024009");
        String saleId = gk.createTaobaoTransferOrder(sale).execute().body().getData().getOrderId();
        login(MOBILE, PASSWORD);
        gk.acceptTheTransferOrder(saleId, null).execute();
        PayRequest buy = new PayRequest();
        buy.setSoIds(Collections.singletonList(saleId));
        buy.setSoType("TRANSFER");
        buy.setPassword(PASSWORD);
        assertEquals(0, gk.toBalancePay(buy).execute().body().getCode());
        login(mobile, "abc123");

        // and pays a reservation fee (30) from that balance with its own payment password
        OrderRequest keep = new OrderRequest();
        keep.setProdGuid(3004);
        keep.setProdVerId(4005);
        keep.setQuantity(1);
        String keepId = gk.createKeep(keep).execute().body().getData().getId();
        ReserveDetailActivity detail = Robolectric.buildActivity(ReserveDetailActivity.class,
                new Intent(app, ReserveDetailActivity.class).putExtra("id", keepId)).setup().get();
        TextView top = detail.findViewById(R.id.tv_top_status);
        idleUntil(() -> "预留中，待付预留保证金".contentEquals(top.getText()));
        click(detail.findViewById(R.id.tv_bottom_cyan));
        idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        click(sheet.findViewById(R.id.layout_wallet));
        // the first tap fetches the user's info, the second asks for the password
        click(sheet.findViewById(R.id.tv_pay));
        idleUntil(() -> {
            try {
                return field(detail, "userInfo") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        click(sheet.findViewById(R.id.tv_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd_input)).setText("135790");
        idleUntil(() -> "付款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200.0 - 30.0, gk.getAccountBalance("CONSUMER").execute().body().getData().getWithdrawalAmount(), 0.001);
    }

    private static int passwordLogin(String mobile, String password) throws Exception {
        UserInfo info = new UserInfo();
        info.setCallingCode("86");
        info.setMobile(mobile);
        info.setPassword(password);
        return BaseData.getInstance().mGKService.getLoginData(info).execute().body().getCode();
    }

    @Test
    public void a7_changeTheLoginPassword() throws Exception {
        login(MOBILE, PASSWORD);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("user_info", GsonUtil.gson.toJson(BaseData.getUserInfo()))).setup().get();
        idleFor(300);
        click(setting.findViewById(R.id.rl_login_pwd));
        Intent open = nextStarted(setting);
        assertEquals(ChangePasswordActivity.class.getName(), open.getComponent().getClassName());
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class, open).setup().get();
        text(a, R.id.et_old_password, "wrong1");
        text(a, R.id.et_password1, "abc123");
        text(a, R.id.et_password2, "abc123");
        click(a.findViewById(R.id.finish));
        TextView error = a.findViewById(R.id.error_password);
        idleUntil(() -> "密码错误".contentEquals(error.getText()));
        assertFalse(a.isFinishing());

        text(a, R.id.et_old_password, PASSWORD);
        text(a, R.id.et_password2, "abc124");
        click(a.findViewById(R.id.finish));
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        text(a, R.id.et_password2, "abc123");
        click(a.findViewById(R.id.finish));
        idleUntil(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, passwordLogin(MOBILE, "abc123"));
    }

    @Test
    public void a8_logOut() throws Exception {
        // logged in on the login screen, which logs the IM in too
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(login, R.id.et_phone, MOBILE);
        text(login, R.id.et_password, PASSWORD);
        click(login.findViewById(R.id.login));
        idleUntil(login::isFinishing);
        ActivityController<MainActivity> mainC = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainC.get();
        MainFragmentTabHost host = main.findViewById(R.id.tabhost);
        click(host.getTabWidget().getChildTabViewAt(3));
        idleFor(100);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("我的");
        idleUntil(() -> texts(mine.getView()).contains("测试用户"));
        click(mine.getView().findViewById(R.id.to_setting));
        Intent open = nextStarted(main);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        mainC.pause();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        click(setting.findViewById(R.id.tv_logout));
        assertTrue(setting.deleteWindow.isShowing());
        UserData me = BaseData.getUserData();
        click(setting.deleteWindow.getContentView().findViewById(R.id.tv_clean));
        idleUntil(setting::isFinishing);
        // no password login opens over 我的
        assertNull(nextStarted(setting));
        assertNull(nextStarted(main));
        assertFalse(BaseData.isLogin());
        assertNull(BaseData.getUserInfo());
        // the server no longer takes the old token
        BaseData.setUserData(me);
        assertEquals(CommonResult.CODE_TOKEN_OVERTIME, BaseData.getInstance().mGKService.getUserInfo().execute().body().getCode());
        BaseData.setUserData(null);

        // back on 我的: logged out
        mainC.resume();
        idleFor(100);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.to_login).getVisibility());
        assertFalse(texts(mine.getView()).contains("测试用户"));

        // logged in again: 我的 shows the membership block again
        login(MOBILE, PASSWORD);
        mainC.pause().resume();
        idleUntil(() -> texts(mine.getView()).contains("测试用户"));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.re_vip).getVisibility());
    }

    private static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }
}
