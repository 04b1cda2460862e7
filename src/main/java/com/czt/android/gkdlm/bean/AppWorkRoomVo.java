/*
 * Pairs one WorkRoom with a list of WorksList entries. Both are passed through unchanged and stay
 * null until set.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class AppWorkRoomVo {

    private WorkRoom workRoom;
    private List<WorksList> worksList;

    public WorkRoom getWorkRoom() {
        return workRoom;
    }

    public void setWorkRoom(WorkRoom workRoom) {
        this.workRoom = workRoom;
    }

    public List<WorksList> getWorksList() {
        return worksList;
    }

    public void setWorksList(List<WorksList> worksList) {
        this.worksList = worksList;
    }
}
