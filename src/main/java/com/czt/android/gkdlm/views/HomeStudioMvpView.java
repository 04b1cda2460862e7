/*
 * Studio page contract: one AppWorkRoomVo payload plus results for adding, deleting and checking a
 * follow, each a boxed Boolean.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AppWorkRoomVo;

public interface HomeStudioMvpView extends IMvpView{

    void showData(AppWorkRoomVo data);

    void showAddFollowData(Boolean data);

    void showDeleteFollowData(Boolean data);

    void showCheckFollowData(Boolean data);
}
