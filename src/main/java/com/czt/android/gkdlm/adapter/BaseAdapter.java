/*
 * Generic base for the single-layout list adapters, passing its layout and data on to
 * BaseQuickAdapter with the default BaseViewHolder.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Left empty so that subclasses can call super.convert without any effect.
     */
    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }
}
