/*
 * Drives the profile, address and GK-content screens under Robolectric, then reads BaseData's
 * mGKService to confirm that each change was stored as well as shown. Each test logs in (or stays
 * logged out) and builds an activity with setup(). It clicks views and waits with idleUntil until
 * the asynchronous loads land. An activity started by a click isn't run by itself: nextStarted
 * hands back its Intent, and the test builds the next screen from that Intent. The private helpers
 * find rows by their text, search view trees, tap picker entries, and read the stored GK switch
 * and the default address.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TabWidget;

import com.czt.android.gkdlm.activity.AddAddressActivity;
import com.czt.android.gkdlm.activity.EditInformationActivity;
import com.czt.android.gkdlm.activity.GexingSettingActivity;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.MyAddressActivity;
import com.czt.android.gkdlm.activity.SettingActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.widget.MainFragmentTabHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Area N, profile and settings: the 我的 tab, delivery addresses and the GK content switch. */
public class ProfileTest extends AppTest {

    @Test
    public void n1_seeMyAccountOverview() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = mineTab(main);
        // The 我的 fragment fills in its name and balance only after the account and wallet loads
        // return, so both texts are awaited before any reading is done.
        idleUntil(() -> texts(mine.getView()).contains("测试用户") && texts(mine.getView()).contains("10000.00"));
        List<String> shown = texts(mine.getView());
        assertTrue(shown.toString(), shown.contains("邀请码：GK1001"));
        // VIP for 30 more days (seed), the wallet's total
        int left = shown.indexOf("还剩");
        assertEquals("30", shown.get(left + 1) + shown.get(left + 2));
        assertTrue(shown.toString(), shown.contains("10000.00"));
        // When logged in, the login entry is hidden with INVISIBLE rather than GONE, and the
        // assertion checks for that exact value.
        assertEquals(View.INVISIBLE, mine.getView().findViewById(R.id.to_login).getVisibility());
    }

    @Test
    public void n1_loggedOutTheEntriesOpenSmsLogin() throws Exception {
        // No login here: the screen shows the login entry in place of the user's name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = mineTab(main);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.to_login).getVisibility());
        assertEquals(View.INVISIBLE, mine.getView().findViewById(R.id.tv_name).getVisibility());
        // Each entry leads to SmsLoginActivity instead of its own screen, and every click is
        // followed by its own check of the next started Intent.
        click(mine.getView().findViewById(R.id.to_setting));
        assertEquals(SmsLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(mine.getView().findViewById(R.id.to_address_setting));
        assertEquals(SmsLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void n2_editMyProfile() throws Exception {
        login(MOBILE, PASSWORD);
        // SettingActivity takes the current user as JSON in the "user_info" extra, built from
        // BaseData.getUserInfo() after the login.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("user_info", GsonUtil.gson.toJson(BaseData.getUserInfo()))).setup().get();
        click(setting.findViewById(R.id.rl_edit_info));
        EditInformationActivity a = Robolectric.buildActivity(EditInformationActivity.class, nextStarted(setting)).setup().get();
        EditText name = a.findViewById(R.id.et_name);
        assertEquals("测试用户", name.getText().toString());
        // An empty name is rejected with the 1–12 length toast before anything is saved.
        name.setText("");
        click(a.findViewById(R.id.rl_right));
        assertEquals("请输入长度1-12位的用户名", ShadowToast.getTextOfLatestToast());

        name.setText("新名字");
        ((EditText) a.findViewById(R.id.et_profile)).setText("只收赤焰系列");
        // Tapping tv_female sets the gender that the server later returns as "FEMALE".
        click(a.findViewById(R.id.tv_female));
        click(a.findViewById(R.id.rl_right));
        // The screen closes only once the save has returned, so isFinishing serves as the signal
        // that the request completed.
        idleUntil(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The profile is read back through the service with a synchronous execute(), which proves
        // the edit was stored and not only shown.
        UserInfo me = BaseData.getInstance().mGKService.getUserInfo().execute().body().getData();
        assertEquals("新名字", me.getUserName());
        assertEquals("只收赤焰系列", me.getProfile());
        assertEquals("FEMALE", me.getGender());
    }

    @Test
    public void n3_manageDeliveryAddresses() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = mineTab(main);
        click(mine.getView().findViewById(R.id.to_address_setting));
        Intent open = nextStarted(main);
        assertEquals(MyAddressActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MyAddressActivity> list =
                Robolectric.buildActivity(MyAddressActivity.class, open).setup();
        MyAddressActivity a = list.get();
        RecyclerView rows = a.findViewById(R.id.recycle_address_list);
        // The seeded address 张三 must be listed before the form is opened, so the later count of 2
        // includes it.
        idleUntil(() -> texts(rows).contains("张三"));

        // add: the + button opens the form
        click(a.findViewById(R.id.to_add_address));
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, nextStarted(a)).setup().get();
        View save = add.findViewById(R.id.rl_right);
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13911112222");
        ((EditText) add.findViewById(R.id.et_address)).setText("解放路8号3单元");
        click(save);
        // With name, phone and street filled in but no region chosen, the region error comes
        // first.
        assertEquals("请选择所在区", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_select_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog holds a single ListView that is refilled for each level, so the same
        // list is picked from four times in order.
        ListView levels = findList(picker.getWindow().getDecorView());
        for (String name : new String[]{"浙江", "杭州", "西湖区", "北山街道"}) {
            pick(levels, name);
        }
        // Choosing the fourth level closes the dialog by itself.
        assertFalse(picker.isShowing());
        // The chosen levels are joined with single spaces into the region field.
        assertEquals("浙江 杭州 西湖区 北山街道", ((android.widget.TextView) add.findViewById(R.id.tv_select_address)).getText().toString());
        ((EditText) add.findViewById(R.id.et_phone)).setText("1391111");
        click(save);
        // With the region now set, a seven-digit number gets the phone error.
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13911112222");
        // tv_remark2 picks the label later stored as the remark 家.
        click(add.findViewById(R.id.tv_remark2));
        click(save);
        idleUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        List<UserAddress> held = BaseData.getInstance().mGKService.getUserAddress().execute().body().getData();
        // Expected rows: the seeded 张三 plus the new entry, which comes second and is not the
        // default.
        assertEquals(2, held.size());
        UserAddress added = held.get(1);
        assertEquals("李四", added.getName());
        assertEquals("浙江", added.getProvince());
        assertEquals("家", added.getRemark());
        assertFalse(added.isIsDefault());

        // back on the list: the new row; edit it, make it the default, then delete it
        list.pause().resume();
        idleUntil(() -> texts(rows).contains("李四"));
        click(rowWith(rows, "李四"));
        Intent edit = nextStarted(a);
        // Tapping a row reuses AddAddressActivity in update mode, flagged by the isUpdate extra
        // and prefilled with the row's values.
        assertTrue(edit.getBooleanExtra("isUpdate", false));
        AddAddressActivity update = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        EditText name = update.findViewById(R.id.et_name);
        assertEquals("李四", name.getText().toString());
        name.setText("李小四");
        click(update.findViewById(R.id.rl_right));
        idleUntil(update::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        idleUntil(() -> texts(rows).contains("李小四"));
        // The default is set from the row's own button, and completion is awaited through the
        // service rather than the UI.
        click(rowWith(rows, "李小四").findViewById(R.id.tv_choose_default));
        idleUntil(() -> defaultName().equals("李小四"));
        // Deleting the address that is now the default leaves one address, which the service must
        // report as the default.
        click(rowWith(rows, "李小四").findViewById(R.id.tv_delete));
        idleUntil(() -> !texts(rows).contains("李小四"));
        held = BaseData.getInstance().mGKService.getUserAddress().execute().body().getData();
        assertEquals(1, held.size());
        assertTrue(held.get(0).isIsDefault());
    }

    @Test
    public void n4_chooseWhetherGkContentIsShown() throws Exception {
        // Logs in with an account other than MOBILE.
        login("13700000000", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("首页");
        // first run: no setting yet, so the popup asks
        idleUntil(() -> popup() != null && popup().isShowing() && texts(home.getView()).contains("GK"));
        PopupWindow ask = popup();
        // tv_jujue is the refuse button: it closes the popup, hides GK from 首页 and stores false
        // for GK_SWITCH.
        click(ask.getContentView().findViewById(R.id.tv_jujue));
        assertFalse(ask.isShowing());
        idleUntil(() -> !texts(home.getView()).contains("GK"));
        assertEquals(Boolean.FALSE, gkSwitch());

        // 设置 › 个性设置 turns it back on; leaving the screen reloads 首页's tabs
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("user_info", GsonUtil.gson.toJson(BaseData.getUserInfo()))).setup().get();
        click(setting.findViewById(R.id.rl_gexing));
        ActivityController<GexingSettingActivity> gexing = Robolectric.buildActivity(GexingSettingActivity.class, nextStarted(setting)).setup();
        Switch sw = gexing.get().findViewById(R.id.sw);
        // the stored setting (off, from 拒绝) replaces the screen's blank one when it loads
        idleUntil(() -> ((com.czt.android.gkdlm.bean.UserSetting) field(gexing.get(), "mUserSetting")).getValue() != null);
        assertFalse(sw.isChecked());
        // The switch is marked pressed during the click, the way a user's touch would leave it,
        // and released afterwards.
        sw.setPressed(true);
        click(sw);
        sw.setPressed(false);
        idleUntil(() -> Boolean.TRUE.equals(gkSwitch()));
        // The activity is taken fully through pause, stop and destroy; only then is 首页 expected to
        // show GK again.
        gexing.pause().stop().destroy();
        idleUntil(() -> texts(home.getView()).contains("GK"));
    }

    private PopupWindow popup() {
        // Returns the app's most recent popup, which is null before any popup has been shown.
        return shadowOf(app).getLatestPopupWindow();
    }

    /**
     * Returns the stored GK_SWITCH value, and null when it has no value. Errors are rethrown as
     * AssertionError, so it fits inside wait conditions without declaring exceptions.
     */
    private static Boolean gkSwitch() {
        try {
            return BaseData.getInstance().mGKService.getUserSetting("GK_SWITCH").execute().body().getData().getValue();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the name of the first address marked default. When none is default it returns an
     * empty string, which matches no real name, so a wait keeps polling.
     */
    private String defaultName() {
        try {
            for (UserAddress x : BaseData.getInstance().mGKService.getUserAddress().execute().body().getData()) {
                if (x.isIsDefault()) {
                    return x.getName();
                }
            }
            return "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View rowWith(RecyclerView rows, String text) {
        // Only the rows currently attached to the RecyclerView are searched, and the first one
        // containing the text is returned.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static ListView findList(View v) {
        // Depth-first search that returns the first ListView found, or null when the tree holds
        // none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Taps the row of the picker's list that shows the name. */
    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches an entry by its toString(); idleFor(50) gives the picker time to load the
            // next level before the following pick.
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                click(row(list, i));
                idleFor(50);
                return;
            }
        }
        throw new AssertionError("picker lacks " + name);
    }

    /** Opens the 我的 tab of the started MainActivity. */
    private static Fragment mineTab(MainActivity main) {
        MainFragmentTabHost host = main.findViewById(R.id.tabhost);
        TabWidget tabs = host.getTabWidget();
        // Tab index 3 is the 我的 tab; the short idle lets the fragment transaction finish before
        // the fragment is looked up by its tag.
        click(tabs.getChildTabViewAt(3));
        idleFor(100);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("我的");
        assertTrue(f != null && f.isVisible());
        return f;
    }
}
