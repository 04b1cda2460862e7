/*
 * Binds a feed entry: author avatar, name and relative time, a like icon and count, up to two
 * reply previews, the linked info's title, date, hashtags and state label, and a first picture.
 * Like, header and share taps are registered as child clicks, so the host handles them through the
 * base adapter's child-click listener. Reply rows and the picture are set on each bind because
 * rows are recycled. getString composes the hashtag line from the info's category and referenced
 * IP names.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;

import java.util.List;

public class DynamicInfoItemAdapter extends BaseAdapter<DynamicVo> {
    public DynamicInfoItemAdapter(int layoutResId, @Nullable List<DynamicVo> data) {
        super(layoutResId, data);
    }

    public DynamicInfoItemAdapter(@Nullable List<DynamicVo> data) {
        super(R.layout.adapter_dynamic_info_item, data);
    }

    public DynamicInfoItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicVo item) {
        super.convert(helper, item);

        helper.addOnClickListener(R.id.iv_dz);
        helper.addOnClickListener(R.id.ll_header);
        helper.addOnClickListener(R.id.iv_share);

        ImageView dz = helper.getView(R.id.iv_dz);
        // Both branches set an image, so a recycled row's like icon always matches this entry.
        if (item.isLiked()) {
            dz.setImageResource(R.mipmap.ic_moving_dz_sec);
        } else {
            dz.setImageResource(R.mipmap.ic_moving_dz);
        }
        ImageView imageView = helper.getView(R.id.iv_avater);
        Glide.with(mContext).load(item.getAvatar()).apply(MyApplication.getInstance().options2).into(imageView);
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.getPublishTime()))
                .setText(R.id.tv_dz_num, item.getLikeCount() + "");

        // With two or more replies, the block and both rows are shown, filled from the first two
        // replies; any reply after the second is not shown.
        if (item.getReplies() != null && item.getReplies().size() > 1) {
            helper.setGone(R.id.ll_pl,true);
            helper.setGone(R.id.tv_pl_1,true);
            helper.setGone(R.id.tv_pl_2,true);
            helper.setGone(R.id.ll_pl2, true);

            helper.setText(R.id.tv_pl_1, item.getReplies().get(0).getUserName() + ":" + item.getReplies().get(0).getContent())
                    .setText(R.id.tv_pl_2, item.getReplies().get(1).getUserName() + ":" + item.getReplies().get(1).getContent())
                    .setText(R.id.tv_pl_time1, DynamicTimeUtils.getTime(item.getReplies().get(0).getPublishTime()))
                    .setText(R.id.tv_pl_time2, DynamicTimeUtils.getTime(item.getReplies().get(1).getPublishTime()));
        }
        // With exactly one reply, only the first row is shown and the second row's container is
        // hidden.
        if (item.getReplies() != null && item.getReplies().size() == 1) {
            helper.setGone(R.id.ll_pl,true);
            helper.setGone(R.id.tv_pl_1,true);
            helper.setText(R.id.tv_pl_1, item.getReplies().get(0).getUserName() + ":" + item.getReplies().get(0).getContent())
                    .setText(R.id.tv_pl_time1, DynamicTimeUtils.getTime(item.getReplies().get(0).getPublishTime()));
            helper.setGone(R.id.ll_pl2, false);

        }
        // A null or empty reply list hides the whole reply block.
        if (item.getReplies() == null || item.getReplies().size() < 1) {
            helper.setGone(R.id.ll_pl, false);
            helper.setGone(R.id.tv_pl_2, false);
            helper.setGone(R.id.tv_pl_1, false);
        }

        if (item.getDynamicInfo() != null) {
            // A null target date shows "待定".
            helper.setText(R.id.tv_publish_time, item.getDynamicInfo().getTargetDate() == null ? "待定" : item.getDynamicInfo().getTargetDate())
                    .setText(R.id.tv_content, item.getDynamicInfo().getTitle())
                    .setText(R.id.tv_ip, getString(item));
            // The state label is set only when the linked info and its type are both present; any
            // type outside the six listed codes shows "未知".
            if (item.getRefInfo()!=null&&item.getRefInfo().getInfoType()!=null){
                String infoTyp;
                switch (item.getRefInfo().getInfoType()){
                    case "PENDING_RESERVATION":
                        infoTyp =  "待开定";
                        break;
                    case "RESERVE":
                    infoTyp =  "预定";
                    break;
                    case "EXIT_GOODS":
                        infoTyp =  "现货";
                        break;
                    case "INTERCEPTION":
                        infoTyp =  "已截定";
                        break;
                    case "SUPPLEMENT":
                        infoTyp =  "补款";
                        break;
                    case "COMPLETE_SUPPLEMENT":
                        infoTyp =  "截止补款";
                        break;
                    default:infoTyp="未知";
                }
                helper.setText(R.id.work_state,infoTyp);
            }

        }

        // Clearing the view when there are no images stops a recycled row from showing the
        // previous entry's picture.
        if (item.getImgList() != null && item.getImgList().size() > 0) {
            Glide.with(mContext).load(item.getImgList().get(0)).into((ImageView) helper.getView(R.id.iv_pic));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_pic));
        }
    }

    /**
     * Builds the hashtag line: the category name if it is non-empty, then each referenced IP name,
     * each wrapped as "#name# ". Example: category "Figure" and refIP ["A","B"] give "#Figure# #A#
     * #B# ".
     */
    private String getString(DynamicVo item) {
        StringBuffer ip = new StringBuffer();
        if (item.getDynamicInfo().getCategoryName() != null && !TextUtils.isEmpty(item.getDynamicInfo().getCategoryName())) {
            ip.append("#");
            ip.append(item.getDynamicInfo().getCategoryName());
            ip.append("# ");
        }
        for (String s : item.getDynamicInfo().getRefIP()) {
            ip.append("#");
            ip.append(s);
            ip.append("# ");
        }

        return ip.toString();

    }
}
