/*
 * Generic wrapper whose fields are public and not final, so code can change itemType or data after
 * construction.
 */
package com.czt.android.gkdlm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多布局列表项: itemType 决定布局, data 为数据
 */
public class MultiWrapper<T> implements MultiItemEntity {

    public int itemType;
    public T data;

    public MultiWrapper(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    /**
     * Returns whatever itemType holds at the time of the call, so changing the field changes the
     * layout chosen from then on.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
