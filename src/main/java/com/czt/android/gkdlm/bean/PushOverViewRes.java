/*
 * Wraps a map from category key to OverView summary; the map stays null until setData is called.
 */
package com.czt.android.gkdlm.bean;

import java.util.Map;

public class PushOverViewRes {
    private Map<String,OverView> data;

    public Map<String, OverView> getData() {
        return data;
    }

    public void setData(Map<String, OverView> data) {
        this.data = data;
    }
}
