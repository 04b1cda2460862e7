/*
 * Checks CommonResultCallback's outcomes with real Retrofit calls to the BackendServer that
 * AppTest starts for each test: a success, a failure code with its message, and a rejected token.
 * Each test enqueues a call with an anonymous callback whose hooks append markers to a list. It
 * then runs the main looper with idleUntil until the markers appear, since Retrofit hands
 * callbacks to the main thread. The token test first logs in through AppTest.login, then replaces
 * the stored token with one the server does not know.
 */
package com.czt.android.gkdlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.HotSearch;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.utils.GsonUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** The rules every call rests on: CommonResultCallback's branches, through real calls to the backend. */
public class CommonResultCallbackTest extends AppTest {

    @Test
    public void successHandsTheDataToBothHooksInOrder() {
        List<String> hooks = new ArrayList<>();
        // Both success hooks are overridden, so the order the callback calls them in can be
        // recorded: the three-argument one tags "3:", the two-argument one "2:".
        BaseData.getInstance().mGKService.getHotList().enqueue(new CommonResultCallback<List<HotSearch>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<HotSearch>>> call, CommonResult<List<HotSearch>> response, List<HotSearch> data) {
                hooks.add("3:" + data.size());
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<HotSearch>>> call, List<HotSearch> data) {
                hooks.add("2:" + data.size());
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<HotSearch>>> response, String failReason) {
                hooks.add("fail");
            }
        });
        // Two entries are expected; a failure adds only one, so the wait would then end in
        // idleUntil's 10 s AssertionError.
        idleUntil(() -> hooks.size() == 2);
        assertTrue(hooks.get(0).startsWith("3:"));
        // Both hooks must see the same list, e.g. "3:5" and "2:5" both give "5"; the next check
        // rules out an empty hot list.
        assertEquals(hooks.get(0).substring(2), hooks.get(1).substring(2));
        assertFalse("0".equals(hooks.get(1).substring(2)));
    }

    @Test
    public void aFailureCodeHandsOnTheServerMessage() {
        List<String> reasons = new ArrayList<>();
        UserInfo info = new UserInfo();
        info.setCallingCode("86");
        info.setMobile(MOBILE);
        info.setPassword("wrong-password");
        // The callback overrides only the two-argument success hook; a failure must still reach
        // onFailResponse with the parsed body.
        BaseData.getInstance().mGKService.getLoginData(info).enqueue(new CommonResultCallback<UserData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserData>> call, UserData data) {
                reasons.add("success");
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserData>> response, String failReason) {
                reasons.add(response.body().getCode() + ":" + failReason);
            }
        });
        idleUntil(() -> !reasons.isEmpty());
        // The server's failure code comes first; a length above 4 means text followed "103:", e.g.
        // "103:x" is 5 long, so failReason was not empty.
        assertTrue(reasons.get(0), reasons.get(0).startsWith("103:"));
        assertTrue(reasons.get(0).length() > 4);
    }

    @Test
    public void tokenOvertimeClearsTheSessionAndOpensSmsLoginOverMain() throws Exception {
        UserData user = login(MOBILE, PASSWORD);
        // The real userId is kept and only the token is swapped, so the request reaches the token
        // check rather than failing on the user.
        BaseData.setUserData(GsonUtil.gson.fromJson(
                "{\"token\":\"no-such-token\",\"userId\":" + user.getUserId() + "}", UserData.class));
        List<String> hooks = new ArrayList<>();
        BaseData.getInstance().mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, UserInfo data) {
                hooks.add("success");
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String failReason) {
                hooks.add("fail");
            }
        });
        // User data turning null is the sign the overtime branch ran; neither hook is waited for,
        // as that branch calls neither.
        idleUntil(() -> BaseData.getUserData() == null);
        // Extra looper turns let any hook that would still fire do so before the list is checked
        // for empty.
        idleFor(100);
        assertTrue(hooks.isEmpty());
        assertNull(BaseData.getUserInfo());
        assertFalse(BaseData.isLogin());
        // the last started first: the login screen sits on top of MainActivity
        assertEquals(SmsLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
