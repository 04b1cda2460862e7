/*
 * Studio record with an id, a name, a symbol, a follower count, a WorksRoomVo list and a collected
 * flag. Only the follower count and the collected flag have setters, so these two are the only
 * values that can be changed in place; the rest stay as filled.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class StudioInfo {

    private int followNo;
    private int id;
    private String name;
    private String symbol;
    private List<WorksRoomVo> worksRoomVoList;
    private boolean collected;

    public int getFollowNo() {
        return followNo;
    }

    public void setFollowNo(int followNo) {
        this.followNo = followNo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<WorksRoomVo> getWorksRoomVoList() {
        return worksRoomVoList;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
