/*
 * Binds one coupon per row, styling the card from its status and filling name, condition, validity
 * and button text from its type. It also manages a collapsible description. Whether the
 * description overflows one line is measured once, after layout, in a posted Runnable and cached
 * on the Coupon via setHasEllipsis. The expand state also lives on the Coupon, so both values
 * survive row recycling. setTextViewLines applies the collapsed or expanded limit with the
 * matching arrow, and getTime builds the validity range for freight and voucher types.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class CardListItemNewAdapter extends BaseAdapter<Coupon> {

    /**
     * Collapsed height of the description, and the line count beyond which the arrow is shown.
     */
    private static final int LINES = 1;// 默认显示行数

    public CardListItemNewAdapter(int layoutResId, @Nullable List<Coupon> data) {
        super(layoutResId, data);
    }

    /**
     * Uses the default item layout. A layout passed to the other constructors must contain the ids
     * looked up in convert.
     */
    public CardListItemNewAdapter(@Nullable List<Coupon> data) {
        super(R.layout.adapter_card_list_item_new, data);
    }

    public CardListItemNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * When showExpand is true, the limit is lifted by setting the maximum height to the screen
     * height, which in TextView replaces any earlier max-lines limit, and the up arrow is shown.
     * When false, the text is capped at LINES lines with the down arrow.
     */
    private void setTextViewLines(TextView textView, ImageView isMoreImageView, boolean showExpand) {
        if (showExpand) {
            textView.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
            isMoreImageView.setImageResource(R.mipmap.ic_sanjiao_shang_gray);
        } else {
            textView.setMaxLines(LINES);
            isMoreImageView.setImageResource(R.mipmap.ic_sanjiao_xia_gray);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, final Coupon item) {
        super.convert(helper, item);
        final RelativeLayout rl = helper.getView(R.id.rl);
        final ImageView ivTip = helper.getView(R.id.iv_tip);

        final ImageView iv_yiguoqi = helper.getView(R.id.iv_yiguoqi);
        final ImageView iv_more_shuoming = helper.getView(R.id.iv_more_shuoming);
        final TextView tv_to_use = helper.getView(R.id.tv_to_use);

        final TextView tv_shuoming = helper.getView(R.id.tv_shuoming);
        // Reset to the collapsed arrow first, because the row may be recycled from an expanded
        // coupon.
        iv_more_shuoming.setImageResource(R.mipmap.ic_sanjiao_xia_gray);


        // Active statuses tint the card per type and show the use button. The inactive groups show
        // a stamp image instead, and the stamp differs between expired and used.
        if (item.getStatus().equals("TO_BE_ACTIVATED") || item.getStatus().equals("NOT_USED")) {
            if (item.getType().equals("VOUCHER")) {

                rl.setBackgroundColor(Color.parseColor("#33F5A623"));
            } else {
                rl.setBackgroundColor(Color.parseColor("#33277DFA"));
            }

            iv_yiguoqi.setVisibility(View.GONE);
            tv_to_use.setVisibility(View.VISIBLE);

        } else if (item.getStatus().equals("EXPIRED") || item.getStatus().equals("INVALID")) {

            rl.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            iv_yiguoqi.setVisibility(View.VISIBLE);
            tv_to_use.setVisibility(View.GONE);
            iv_yiguoqi.setImageResource(R.mipmap.ic_card_yiguoqi);

        } else if (item.getStatus().equals("USED")) {
            rl.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            iv_yiguoqi.setVisibility(View.VISIBLE);
            tv_to_use.setVisibility(View.GONE);
            iv_yiguoqi.setImageResource(R.mipmap.ic_card_yishiyong);
        }

        //设置卡券内容:
        if (item.getType().equals("FREIGHT")) {
            helper.setText(R.id.tv_name, "包邮券");
            if (item.getStatus().equals("EXPIRED") || item.getStatus().equals("INVALID")) {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF9FA1A8"));
            } else {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF277DFA"));
            }
            helper.setText(R.id.tv_xianzhi, "全场通用").setText(R.id.tv_to_use, "立即使用").setText(R.id.tv_time, getTime(item));
            tv_to_use.setTextColor(Color.parseColor("#FF277DFA"));
            tv_to_use.setBackgroundResource(R.drawable.shape_color_33277dfa_radius_15);

            ivTip.setImageResource(R.mipmap.ic_card_che_tip);

        } else if (item.getType().equals("FREIGHT_ASSIST")) {
            helper.setText(R.id.tv_name, "包邮券");
            if (item.getStatus().equals("EXPIRED") || item.getStatus().equals("INVALID")) {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF9FA1A8"));
            } else {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF277DFA"));
            }
            helper.setText(R.id.tv_xianzhi, "仅限指定订单").setText(R.id.tv_to_use, "前往查看").setText(R.id.tv_time, "商品补款前有效");
            tv_to_use.setTextColor(Color.parseColor("#FF277DFA"));
            tv_to_use.setBackgroundResource(R.drawable.shape_color_33277dfa_radius_15);

            ivTip.setImageResource(R.mipmap.ic_card_che_tip);

        } else if (item.getType().equals("VOUCHER")) {
            // A voucher's name is its amount formatted by FormatUtil plus the currency unit. The
            // condition line shows the minimum spend in the same format.
            helper.setText(R.id.tv_name, FormatUtil.dou2StrSell(item.getAmount()) + "元");

            if (item.getStatus().equals("EXPIRED") || item.getStatus().equals("INVALID")) {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF9FA1A8"));
            } else {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FFF5A623"));
            }

            helper.setText(R.id.tv_xianzhi, "满" + FormatUtil.dou2StrSell(item.getMinAmount()) + "元可用")
                    .setText(R.id.tv_to_use, "立即使用").setText(R.id.tv_time, getTime(item));

            tv_to_use.setTextColor(Color.parseColor("#FFF5A623"));
            tv_to_use.setBackgroundResource(R.drawable.shape_color_33f5a623_radius_15);
            ivTip.setImageResource(R.mipmap.ic_card_qian_tip);
        }
        helper.setText(R.id.tv_shuoming, item.getDescription());
        // Tagging the view with this coupon lets the posted Runnable detect that the row was
        // rebound to another coupon before it ran, and skip the stale work.
        tv_shuoming.setTag(R.id.tv_shuoming, item);

        // Measurement happens only on the first binding of each coupon. Once hasEllipsis is
        // cached, later bindings apply it immediately without posting.
        if (item.getHasEllipsis() == null) {
            tv_shuoming.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_shuoming.getTag(R.id.tv_shuoming) != item) {
                        return;
                    }
                    final Layout layout = tv_shuoming.getLayout();
                    final int line = tv_shuoming.getLineCount();
                    // lastLineFits is true when the last line is not cut.
                    // hasEllipsis becomes true if text was cut or spans more than LINES lines. For
                    // example, 3 unclipped lines give 3 > 1, so it is true.
                    boolean lastLineFits = layout.getEllipsisCount(line - 1) == 0;
                    // Rechecked because an earlier posted Runnable for the same coupon may already
                    // have stored the result.
                    if (item.getHasEllipsis() == null) {
                        item.setHasEllipsis(!lastLineFits || tv_shuoming.getLineCount() > LINES);
                    }
                    iv_more_shuoming.setVisibility(item.getHasEllipsis() ? View.VISIBLE : View.GONE);
                    // The argument equals !hasEllipsis || showMore, the same as in the cached
                    // path. For example, an overflowing collapsed description gets false and is
                    // cut to one line with the down arrow, while a short one is left unlimited
                    // with the arrow hidden.
                    setTextViewLines(tv_shuoming, iv_more_shuoming, !(item.getHasEllipsis() && !item.isShowMore()));
                }
            });
        } else {
            iv_more_shuoming.setVisibility(item.getHasEllipsis() ? View.VISIBLE : View.GONE);
            setTextViewLines(tv_shuoming, iv_more_shuoming, !item.getHasEllipsis() || item.isShowMore());
        }

        iv_more_shuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle writes showMore to the coupon so a rebind keeps the state. Expanding
                // here caps the text at 10 lines, whereas a rebind with showMore set uses the
                // screen-height limit from setTextViewLines.
                if (!item.isShowMore()) {// 展开操作
                    item.setShowMore(true);
                    iv_more_shuoming.setImageResource(R.mipmap.ic_sanjiao_shang_gray);
                    tv_shuoming.setMaxLines(10);
                } else {//--折叠操作
                    item.setShowMore(false);
                    iv_more_shuoming.setImageResource(R.mipmap.ic_sanjiao_xia_gray);
                    tv_shuoming.setMaxLines(LINES);// 这里是指要显示的行数
                }
            }
        });

        helper.addOnClickListener(R.id.tv_to_use);
    }


    /**
     * Joins a label, the creation date and the expiry date, each formatted by
     * DynamicTimeUtils.getnianyueri, with a separator between the two dates.
     */
    private String getTime(Coupon item) {
        StringBuffer sb = new StringBuffer();
        sb.append("有效期：");
        sb.append(DynamicTimeUtils.getnianyueri(item.getCreateAt()));
        sb.append("～");
        sb.append(DynamicTimeUtils.getnianyueri(item.getExpireAt()));
        return sb.toString();

    }

}
