/*
 * Binds StudioInfo items into cards with a circle-cropped avatar, three work-preview slots, a
 * follow button, a name and a follower count. convert loads the avatar, then fills each preview
 * slot from the matching position in the studio's works list or with a fallback drawable. It then
 * styles the button from the collected flag, fills the texts and registers the child views whose
 * taps reach the item-child click listener.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.StudioInfo;
import com.czt.android.gkdlm.bean.WorksRoomVo;

import java.util.List;

public class HotStudioAdapter extends BaseAdapter<StudioInfo>{
    public HotStudioAdapter(int layoutResId, @Nullable List<StudioInfo> data) {
        super(layoutResId, data);
    }

    public HotStudioAdapter(@Nullable List<StudioInfo> data) {
        super(R.layout.adapter_hot_studio_item, data);
    }

    public HotStudioAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioInfo item) {
        super.convert(helper, item);
        ImageView avatar = (ImageView) helper.getView(R.id.iv_works_avatar);
        ImageView pic1 = (ImageView) helper.getView(R.id.iv_works_pic1);
        ImageView pic2 = (ImageView) helper.getView(R.id.iv_works_pic2);
        ImageView pic3 = (ImageView) helper.getView(R.id.iv_works_pic3);
        Button btn = (Button) helper.getView(R.id.btn);

        // The avatar is circle-cropped and also takes the application's shared request options.
        Glide.with(mContext).load(item.getSymbol()).apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(MyApplication.getInstance().options).into(avatar);
        // Slot i (0, 1, 2) uses works-list entry i only when the list is non-null, has more than i
        // entries and that entry's master graph is non-null. Otherwise it loads
        // ic_hot_studio_error_im. For example, a list of two works fills pic1 and pic2 and gives
        // pic3 the fallback. Loading the fallback explicitly also replaces a recycled card's old
        // picture.
        if(item.getWorksRoomVoList()!=null && item.getWorksRoomVoList().size()>0){
            if(item.getWorksRoomVoList().get(0).getMasterGraph()!=null){
                Glide.with(mContext).load(item.getWorksRoomVoList().get(0).getMasterGraph()).apply(MyApplication.getInstance().options).into(pic1);
            }else{
                Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).into(pic1);
            }
        }else{
            Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).into(pic1);
        }
        if(item.getWorksRoomVoList()!=null && item.getWorksRoomVoList().size()>1){
            if(item.getWorksRoomVoList().get(1).getMasterGraph()!=null){
                Glide.with(mContext).load(item.getWorksRoomVoList().get(1).getMasterGraph()).apply(MyApplication.getInstance().options).into(pic2);
            }else{
                Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).into(pic2);
            }
        }else{
            Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).into(pic2);
        }
        if(item.getWorksRoomVoList()!=null && item.getWorksRoomVoList().size()>2){
            if(item.getWorksRoomVoList().get(2).getMasterGraph()!=null){
                // Unlike the first two slots, the third also passes the fallback as Glide's error
                // drawable, so a URL that fails to load shows the same image.
                Glide.with(mContext).load(item.getWorksRoomVoList().get(2).getMasterGraph()).apply(MyApplication.getInstance().options.error(R.mipmap.ic_hot_studio_error_im)).into(pic3);
            }else{
                Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).into(pic3);
            }
        }else{
            Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).into(pic3);
        }




        // Both branches set the background, text and text colour, so a reused card never keeps the
        // other follow state's look. Collected studios get the gray background with gray text.
        // Others get the other background with white text.
        if (item.isCollected()) {//已添加关注
            btn.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
            btn.setText("已关注");
            btn.setTextColor(Color.parseColor("#999999"));
        } else {
            btn.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
            btn.setTextColor(Color.parseColor("#FFFFFF"));
            btn.setText("关注");
        }

        // Taps on btn, the avatar, rl_header and the three work pictures go to the adapter's
        // item-child click listener, not to the item click listener.
        helper.setText(R.id.tv_works_name,item.getName())
                .setText(R.id.tv_followNo,item.getFollowNo()+"粉丝")
                .addOnClickListener(R.id.btn)
                .addOnClickListener(R.id.iv_works_avatar)
                .addOnClickListener(R.id.rl_header)
                .addOnClickListener(R.id.iv_works_pic1)
                .addOnClickListener(R.id.iv_works_pic2)
                .addOnClickListener(R.id.iv_works_pic3);



    }
}
