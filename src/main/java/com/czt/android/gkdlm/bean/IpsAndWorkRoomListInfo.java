/*
 * Serializable pair of lists, one of IPInfo entries and one of WorkRoom entries, each readable
 * through its own getter.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;
import java.util.List;

public class IpsAndWorkRoomListInfo implements Serializable {

    private List<IPInfo> ips;
    private List<WorkRoom> workRooms;

    public List<IPInfo> getIps() {
        return ips;
    }

    public List<WorkRoom> getWorkRooms() {
        return workRooms;
    }
}
