/*
 * A named group whose child list holds ProdSortTypeChild entries; the list is null until filled.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class ProdSortTypeResp {

    private List<ProdSortTypeChild> child;
    private String name;

    public List<ProdSortTypeChild> getChild() {
        return child;
    }

    public String getName() {
        return name;
    }
}
