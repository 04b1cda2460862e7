/*
 * Receives JPush custom messages and parses their extras JSON with Gson. When the parsed extras
 * carry a dynamicId, it posts an EventBus event of type EVENT_DYNAMIC_NOTIFICATION with a null
 * payload.
 */
package com.czt.android.gkdlm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PushMessageExtras;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的自定义消息: 关于动态的推送(带 dynamicId)通知发现页有一条新通知
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Gson returns null when the extra is missing, which the null check below covers;
        // malformed JSON makes fromJson throw.
        PushMessageExtras extras = GsonUtil.gson.fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), PushMessageExtras.class);
        if (extras != null && extras.getDynamicId() != null) {
            EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_DYNAMIC_NOTIFICATION));
        }
    }
}
