/*
 * Base for multi-item-type adapters, which refreshes a shared BaseData reference each time a row
 * is bound.
 */
package com.czt.android.gkdlm.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.czt.android.gkdlm.common.BaseData;

import java.util.List;

public class BaseMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * Both names point to the same BaseData object once convert has run, and before that both are
     * null.
     */
    protected BaseData m, baseData;
    public BaseMultiAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Subclasses must call super.convert before they use m or baseData.
        m = baseData = BaseData.newInstance();
    }
}
