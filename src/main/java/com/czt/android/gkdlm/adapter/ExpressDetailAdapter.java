/*
 * Renders express tracking entries as a vertical timeline. Each accept time is parsed with the
 * full date-time pattern and shown as month-day plus hour-minute next to the station text. The
 * newest entry, row 0, is highlighted with a pink colour, a filled circle and larger text, and has
 * no line above it; the last row has no line below it.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.ExpressRes;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExpressDetailAdapter extends BaseAdapter<ExpressRes.TracesBean> {
    /**
     * df only parses the server's time string; df1 and df2 only format the parsed result into the
     * two time views.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd");//设置日期格式
    private SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");//设置日期格式


    public ExpressDetailAdapter(@Nullable List<ExpressRes.TracesBean> data) {
        super(R.layout.adapter_express_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressRes.TracesBean item) {
        super.convert(helper, item);

        // If either parse throws, the rest of the chain is skipped, tv_content included, so those
        // views keep whatever text they had before. The exception is only printed.
        try {
            helper.setText(R.id.tv_time1, df1.format(df.parse(item.getAcceptTime())))
                    .setText(R.id.tv_time2, df2.format(df.parse(item.getAcceptTime())))
                    .setText(R.id.tv_content, item.getAcceptStation());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both branches set the same line, colours, circle and text size, so a recycled first row
        // does not keep its highlight in a lower position.
        if(helper.getPosition()==0){
            helper.getView(R.id.line1).setVisibility(View.INVISIBLE);
            ((TextView)helper.getView(R.id.tv_time1)).setTextColor(Color.parseColor("#F85590"));
            ((TextView)helper.getView(R.id.tv_time2)).setTextColor(Color.parseColor("#F85590"));
            ((TextView)helper.getView(R.id.tv_content)).setTextColor(Color.parseColor("#F85590"));
            helper.getView(R.id.view_circle).setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            ((TextView)helper.getView(R.id.tv_content)).setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        }else {
            helper.getView(R.id.line1).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_time1)).setTextColor(Color.parseColor("#666666"));
            ((TextView)helper.getView(R.id.tv_time2)).setTextColor(Color.parseColor("#666666"));
            ((TextView)helper.getView(R.id.tv_content)).setTextColor(Color.parseColor("#999999"));
            helper.getView(R.id.view_circle).setBackgroundResource(R.drawable.shape_voal_grey);
            ((TextView)helper.getView(R.id.tv_content)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        }

        // The last row hides its lower line to end the timeline; every other row shows it.
        if(helper.getPosition()==getData().size()-1){
            helper.getView(R.id.line2).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.line2).setVisibility(View.VISIBLE);
        }
    }
}
