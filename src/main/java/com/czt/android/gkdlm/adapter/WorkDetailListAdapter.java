/*
 * Shows a work's title and main image in a square cell whose side is a quarter of the screen width
 * minus a 52 dp margin. Both the text and the image size are set again on every bind.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.WorksList;
import com.czt.android.gkdlm.utils.HqDisplayUtils;

import java.util.List;

public class WorkDetailListAdapter extends BaseAdapter<WorksList>{
    public WorkDetailListAdapter(@Nullable List<WorksList> data) {
        super(R.layout.adapter_work_shop,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksList item) {
        super.convert(helper, item);
        helper.setText(R.id.work_name,item.getTitle());
        // With no main image the pending load is cancelled and the drawable cleared, so a recycled
        // cell does not keep another work's picture.
        if (item.getMasterGraph() != null){
            Glide.with(mContext).load(item.getMasterGraph()).apply(MyApplication.getInstance().options2).into((ImageView) helper.getView(R.id.img_work));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.img_work));
            ((ImageView) helper.getView(R.id.img_work)).setImageDrawable(null);
        }
        // If dipToPixel(52) yields 156 on a 1080-pixel-wide screen, each side is (1080 - 156) / 4
        // = 231 pixels. This fits four cells in a row.
        LinearLayout.LayoutParams linearParamsor = new LinearLayout.LayoutParams((HqDisplayUtils.getScreenWidth()- HqDisplayUtils.dipToPixel(52))/4,
                (HqDisplayUtils.getScreenWidth()-HqDisplayUtils.dipToPixel(52))/4);
        helper.getView(R.id.img_work).setLayoutParams(linearParamsor);

    }
}
