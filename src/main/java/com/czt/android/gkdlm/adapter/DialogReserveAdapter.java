/*
 * Renders a list of version options as text chips and highlights one of them. The highlighted
 * index lives in selection. convert compares each row's holder position against it to pick cyan or
 * grey styling, and setSelection moves the index and redraws every row.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;

import java.util.List;

public class DialogReserveAdapter extends BaseAdapter<VersionInfoVoListBean> {

    /**
     * Row index drawn as selected; it starts at the first row.
     */
    private int selection = 0;//默认选中第0个

    public DialogReserveAdapter(@Nullable List<VersionInfoVoListBean> data) {
        super(R.layout.adapter_dialog_reserve, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionInfoVoListBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_individual, item.getName());
        // Both branches set the text color and the background, so a recycled row never keeps the
        // highlight of the row it last showed.
        if (helper.getPosition() == selection) {
            ((TextView) helper.getView(R.id.tv_individual)).setTextColor(mContext.getResources().getColor(R.color.colorTextDefault));
            ((TextView) helper.getView(R.id.tv_individual)).setBackgroundResource(R.drawable.shape_corner_cyan);
        } else {
            ((TextView) helper.getView(R.id.tv_individual)).setTextColor(Color.parseColor("#666666"));
            ((TextView) helper.getView(R.id.tv_individual)).setBackgroundResource(R.drawable.shape_corner_grey_f1f1f1);
        }
    }

    /**
     * 设置选择项
     */
    public void setSelection(int s) {
        this.selection = s;
        // A full redraw is needed so that the previously selected row also rebinds and loses its
        // highlight.
        notifyDataSetChanged();
    }
}
