/** Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity), not served by any registry here: the item type contract of BaseMultiItemQuickAdapter. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
