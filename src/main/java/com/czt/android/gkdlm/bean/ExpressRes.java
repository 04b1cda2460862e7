/*
 * Read-only delivery trace list. Each TracesBean pairs an accepting station with its time, both
 * kept as text.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class ExpressRes {

    private List<TracesBean> traces;

    public List<TracesBean> getTraces() {
        return traces;
    }

    /**
     * Declared static, so a TracesBean can be created without an enclosing ExpressRes instance.
     */
    public static class TracesBean {
        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
