/*
 * Serializable holder of a single series name, read through its getter.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class WorksSeries implements Serializable {

    private String seriesName;

    public String getSeriesName() {
        return seriesName;
    }
}
