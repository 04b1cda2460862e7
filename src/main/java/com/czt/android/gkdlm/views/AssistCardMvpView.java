/*
 * Screen contract that receives one AssistVo payload and, through a separate call, a SystemParam
 * object.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AssistVo;
import com.czt.android.gkdlm.bean.SystemParam;

public interface AssistCardMvpView extends IMvpView{

    void showAssistData(AssistVo assistVo);

    void showCoustomerId(SystemParam systemParam);
}
