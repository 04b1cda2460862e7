/*
 * A named group holding WorkRoom children; the list is returned as is, so changes to it change the
 * group.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class WorkRoomGroup {

    private List<WorkRoom> child;
    private String name;

    public List<WorkRoom> getChild() {
        return child;
    }

    public String getName() {
        return name;
    }
}
