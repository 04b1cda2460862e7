/*
 * Serializable holder of a single int id, which can only be read.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class IPObj implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
