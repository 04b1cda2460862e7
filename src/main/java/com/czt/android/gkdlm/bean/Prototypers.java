/*
 * Serializable holder for a single read-only name string.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class Prototypers implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
