package com.czt.android.gkdlm.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.common.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页面：支付结果以 EventBus 发给等待的页面，10003 成功，10004 失败或取消.
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Hands the launching intent to the WeChat SDK, which calls back onResp with the pay answer.
		Constants.wx_api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req)
	{
	}

	@Override
	public void onResp(BaseResp resp)
	{
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			EventBus.getDefault().post(new EventMessageBean<>(null,
					resp.errCode == BaseResp.ErrCode.ERR_OK ? Constants.EVENT_WECHAT_PAY_MESSAGE : Constants.EVENT_WECHAT_PAY_FAIL_MESSAGE));
		}
		finish();
	}
}
