/*
 * Serializable entry with an int id and a name. sel is the only settable field and starts false.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class IPInfo implements Serializable {

    private int id;
    private String name;
    private boolean sel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
