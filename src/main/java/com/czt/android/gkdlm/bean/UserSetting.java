/*
 * One setting as a type name plus a Boolean value; only the value can be read back.
 */
package com.czt.android.gkdlm.bean;

public class UserSetting {

    /**
     * The value is a boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean value;
    private String type;

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }
}
