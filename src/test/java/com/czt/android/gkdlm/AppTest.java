package com.czt.android.gkdlm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.wxapi.WXEntryActivity;
import com.czt.android.gkdlm.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import retrofit2.Response;

/**
 * Base of the job tests: a fresh backend stand-in on the base-URL port for each test, the app's
 * process-wide state cleared, and the idioms for waiting on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected Application app;
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        // ButterKnife blocks clicks until the looper runs after the last one; the last click of an
        // earlier test may have left that block on, with its release posted to a looper now gone.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopBackend() throws Exception {
        for (ActivityController<?> screen : mScreens) {
            screen.pause().stop().destroy();
        }
        backend.stop();
        // Statics outlive a test in Robolectric's sandbox: the user, the captcha token, the
        // EventBus subscribers, the IM's users and receivers, the activity stack and Glide's tag id.
        BaseData.setUserInfo(null);
        BaseData.setCaptchaToken(null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Class<?> im = Class.forName("cn.jpush.im.android.api.model.ImStore");
        for (String name : new String[]{"sUsers", "sConversations"}) {
            Field f = im.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        }
        Field receivers = im.getDeclaredField("sReceivers");
        receivers.setAccessible(true);
        ((List<?>) receivers.get(null)).clear();
        Field me = im.getDeclaredField("sMe");
        me.setAccessible(true);
        me.set(null, null);
        Field stack = com.blankj.utilcode.util.Utils.class.getDeclaredField("ACTIVITY_LIST");
        stack.setAccessible(true);
        ((List<?>) stack.get(null)).clear();
        // MyApplication.init sets Glide's view tag id, which Glide allows once per process
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field f = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("tagId") ? null : (Object) false);
        }
    }

    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    /** Sets the screen up and destroys it after the test: timers it runs must not reach the next test. */
    protected <T extends Activity> T open(ActivityController<T> screen) {
        mScreens.add(screen);
        return screen.setup().get();
    }

    /** Logs the test account in through the app's own service, as the login screens do. */
    protected UserData login(String mobile, String password) throws Exception {
        UserInfo info = new UserInfo();
        info.setCallingCode("86");
        info.setMobile(mobile);
        info.setPassword(password);
        Response<com.czt.android.gkdlm.bean.CommonResult<UserData>> response =
                BaseData.getInstance().mGKService.getLoginData(info).execute();
        UserData data = response.body().getData();
        BaseData.setUserData(data);
        BaseData.setUserInfo(BaseData.getInstance().mGKService.getUserInfo().execute().body().getData());
        return data;
    }

    /** The WeChat app answers the auth request: the SDK hands WXEntryActivity the response. */
    protected static void weChatAnswers(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs what the main looper has, until the condition holds (at most 10 s). */
    protected static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The pay answer as WeChat sends it: a PayResp in the extras of an Intent to the app's
     * WXPayEntryActivity, put together by the SDK's own channel (with WeChat's token and checksum).
     */
    protected WXPayEntryActivity wechatPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + BaseData.WECHAT_OPEN_ID;
        args.bundle = extras;
        assertTrue(MMessageActV2.send(app, args));
        Intent answer;
        do {
            answer = shadowOf(app).getNextStartedActivity();
        } while (!WXPayEntryActivity.class.getName().equals(answer.getComponent().getClassName()));
        return Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the view as a user would, a moment after the last tap: screens drop taps within 500 ms
     * of the last one, and ButterKnife's listeners take one tap per main-looper turn (a flag that
     * outlives a test whose last tap was not followed by a turn, hence the reset).
     */
    protected static void click(View view) {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // both clocks: the screens read System.currentTimeMillis(), the looper its own
        idleFor(Math.max(0, 600 - (System.currentTimeMillis() - lastTap)));
        // the screen settles first: a scroll the last tap started (a tab strip's) ends before this one's
        frames(view, 600);
        // as a user scrolls to it: each scrolling parent brings the view into the window
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        frames(view, 600);
        // a header in a CoordinatorLayout moves only under a finger's drag
        dragIntoView(view);
        tapNow(view);
    }

    /** Drags the screen's content up or down as a finger does, until the view shows whole or stops moving. */
    private static void dragIntoView(View view) {
        int[] at = new int[2];
        int still = 0;
        for (int i = 0; i < 10; i++) {
            Rect visible = new Rect();
            if (view.getGlobalVisibleRect(visible) && visible.height() == view.getHeight()) {
                return;
            }
            // the finger lands on the nearest part of the screen around the view that shows
            View area = view;
            Rect shown = new Rect();
            while (!area.getGlobalVisibleRect(shown) || shown.height() < view.getHeight() && area != view.getRootView()) {
                if (!(area.getParent() instanceof View)) {
                    return;
                }
                area = (View) area.getParent();
            }
            view.getLocationInWindow(at);
            int top = at[1];
            int bottom = top + view.getHeight();
            int dy = bottom > shown.bottom ? Math.max(shown.bottom - bottom, -shown.height() / 2)
                    : Math.min(shown.top - top, shown.height() / 2);
            int middle = at[0] + view.getWidth() / 2;
            // a page beside the one shown, or a view taller than the screen, comes no nearer by dragging
            if (dy == 0 || top < shown.top && bottom > shown.bottom || middle < shown.left || middle > shown.right) {
                return;
            }
            drag(view.getRootView(), shown.centerX(), shown.centerY(), dy);
            frames(view, 300);
            view.getLocationInWindow(at);
            // a list above it may first scroll back under the finger: give up only after drags that move nothing
            still = at[1] == top ? still + 1 : 0;
            if (still == 2) {
                return;
            }
        }
    }

    /** A finger put down at (x, y) of the window, moved slowly dy down (up where negative) and lifted. */
    protected static void drag(View root, float x, float y, int dy) {
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // what the finger drags follows it only once it has gone past the touch slop
        float from = y + Integer.signum(dy) * (android.view.ViewConfiguration.get(root.getContext()).getScaledTouchSlop() + 1);
        for (int step = 0; step <= 10; step++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50 + step * 50,
                    android.view.MotionEvent.ACTION_MOVE, x, from + dy * step / 10f, 0));
        }
        // held still before it lifts: no fling
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1500, android.view.MotionEvent.ACTION_MOVE, x, from + dy, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1500, android.view.MotionEvent.ACTION_UP, x, from + dy, 0));
    }

    /** Taps what shows the text under the view (a tab's title, a row's word): its nearest clickable view. */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The visible view under the given one that shows the text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view at once, as a quick second tap would; only what is on screen and enabled can be tapped. */
    protected static void tapNow(View view) {
        lastTap = System.currentTimeMillis();
        // a user can tap only what is on screen: shown in the window, with the size its layout gave it
        // (View.isLaidOut can read false for a view on screen, as a list header after its rows change)
        // and inside the window's visible area: all of it, or a finger's breadth of one bigger than the window
        Rect visible = new Rect();
        boolean inWindow = view.getGlobalVisibleRect(visible);
        int finger = Math.round(48 * view.getResources().getDisplayMetrics().density);
        if (!view.isShown() || !view.isAttachedToWindow() || view.getWidth() <= 0 || view.getHeight() <= 0
                || !inWindow || visible.width() < Math.min(view.getWidth(), finger)
                || visible.height() < Math.min(view.getHeight(), finger) || !view.isEnabled()) {
            throw new AssertionError("not on screen: " + (view.getId() == View.NO_ID ? view.toString()
                    : view.getResources().getResourceEntryName(view.getId())) + " " + view.getWidth() + "x" + view.getHeight()
                    + (view.isShown() ? "" : " hidden") + (inWindow ? " visible " + visible : " outside the window")
                    + (view.isEnabled() ? "" : " disabled"));
        }
        // a row of a ListView or GridView with no listener of its own is tapped through its list, as the list's touch does
        if (!view.hasOnClickListeners() && view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    private static long lastTap;

    /**
     * Runs the main looper's clock for the time given, a frame at a time. Robolectric draws
     * nothing, and drawers and scrollers move only in the scroll step that drawing runs
     * (computeScroll), so each frame runs that step through the view's window.
     */
    protected static void frames(View view, long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            computeScroll(view.getRootView());
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The row the list shows at the position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row a ListView or GridView shows at the position (headers count), scrolled into view and laid out. */
    protected static View row(android.widget.AbsListView list, int position) {
        list.setSelection(position);
        idleUntil(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A private field of the object, read as the test needs it. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
