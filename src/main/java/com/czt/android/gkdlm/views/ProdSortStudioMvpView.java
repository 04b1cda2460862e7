/*
 * Extends IMvpView with one callback that takes a WorkRoomGroup list.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.WorkRoomGroup;

import java.util.List;

public interface ProdSortStudioMvpView extends IMvpView{

    void showListNew(List<WorkRoomGroup> data);
}
