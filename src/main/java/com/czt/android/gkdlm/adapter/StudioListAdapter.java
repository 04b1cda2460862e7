/*
 * Inflates adapter_store_studio for each untyped item without binding any per-item data.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;

import com.czt.android.gkdlm.R;

import java.util.List;

public class StudioListAdapter extends BaseAdapter<Object> {

    public StudioListAdapter(@Nullable List<Object> data) {
        super(R.layout.adapter_store_studio, data);
    }



}
