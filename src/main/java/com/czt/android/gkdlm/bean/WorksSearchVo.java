/*
 * Write-only search filter with a category code and a start and end time. The times are plain
 * strings, and the class does not check their format or that start comes before end.
 */
package com.czt.android.gkdlm.bean;

public class WorksSearchVo {

    private String categoryCode;
    private String endTime;
    private String startTime;

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
