/*
 * Receives WeChat SDK callbacks. onCreate hands the launching intent to Constants.wx_api, which
 * calls back onReq or onResp on this activity. A type 4 request starts SplashActivity only when
 * MainActivity is not already in the activity stack, and the activity finishes 500 ms later. A
 * successful SendAuth response posts its code through EventBus 500 ms later, while the activity
 * finishes at once. Cancel and denial results show a toast, and every result path finishes the
 * activity.
 */
package com.czt.android.gkdlm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.czt.android.gkdlm.activity.MainActivity;
import com.czt.android.gkdlm.activity.SplashActivity;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.common.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登陆回调页面.
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Passing this as the handler is what routes the SDK's parsed request or response to onReq
		// or onResp for this launch.
		Constants.wx_api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req)
	{
		switch (req.getType()) {
			case 4://微信发送请求到第三方应用时，会回调到该方法
				ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
				if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
					String result = showReq.message.messageExt;
				} else {
					Intent intent = new Intent(WXEntryActivity.this, SplashActivity.class);
					startActivity(intent);
				}
				// Both branches reach this delayed finish, which runs on the creating thread's
				// looper half a second later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run()
					{
						WXEntryActivity.this.finish();
					}
				}, 500L);
				break;
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp)
	{
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				if (resp instanceof SendAuth.Resp) {
					// The code is copied into a final local so the Runnable can post it 500 ms
					// later, after finish() below has already been called. Subscribers get an
					// event of type Constants.EVENT_WX_LOGIN_CODE carrying the code.
					final String code = ((SendAuth.Resp) resp).code;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run()
						{
							EventBus.getDefault().post(
									new EventMessageBean<>(null, Constants.EVENT_WX_LOGIN_CODE, code));
						}
					}, 500L);
				}
				finish();
				break;
			// Communication errors, unsupported requests and unknown codes close silently; only
			// user cancel and auth denial show a toast.
			case BaseResp.ErrCode.ERR_COMM:
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(WXEntryActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Toast.makeText(WXEntryActivity.this, "发送被拒绝", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				finish();
				break;
			default:
				finish();
				break;
		}
	}

	/**
	 * Keeps the text before the first '&' and strips "url=" from it, so "url=abc&id=7" gives
	 * "abc"; null or empty input gives "".
	 */
	private String getTitle(String str)
	{
		String strTitle = "";
		try {
			if (str != null && str.length() > 0)
				strTitle = str.split("&")[0].replace("url=", "");
		} catch (Exception ignored) {
		}
		return strTitle;
	}

	/**
	 * Works like getTitle but strips "id=", so "id=7&x=1" gives "7". Because replace removes every
	 * occurrence in that first part, a match is not limited to a prefix.
	 */
	private String getId(String str)
	{
		String strTitle = "";
		try {
			if (str != null && str.length() > 0)
				strTitle = str.split("&")[0].replace("id=", "");
		} catch (Exception ignored) {
		}
		return strTitle;
	}
}
