/*
 * Grid image adapter that lets the user select only one picture, because the constructor caps the
 * selection count at 1.
 */
package com.czt.android.gkdlm.picture.pictureSelector;

import android.content.Context;

/**
 * 只选一张图的网格（封面图）
 */
public class GridOneImageAdapter extends GridImageAdapter {

    public GridOneImageAdapter(Context context, onAddPicClickListener listener) {
        super(context, listener);
        setSelectMax(1);
    }
}
