/*
 * Read-only list item with an image, a name, an int state and a works count that is already
 * formatted as text.
 */
package com.czt.android.gkdlm.bean;

public class AroundItemModel {

    private String img;
    private String name;
    private int state;
    /**
     * worksNumStr holds the count as a string, so this class does no number formatting.
     */
    private String worksNumStr;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public String getWorksNumStr() {
        return worksNumStr;
    }
}
