/*
 * Binds each feed row to a layout chosen by the wrapper's item type; the constructor registers
 * types 0 to 9 and convert renders them. Type 8 shows a cover, title, author and counts. Type 9
 * shows a poster header, optional product details and one thumbnail. Every other type shows a
 * poster header, text, source badges and an image grid sized by the type. All three paths share
 * the same like-icon choice and the same two-reply preview block. Because row views are reused,
 * branches set hidden states as well as visible ones rather than relying on layout defaults.
 */
package com.czt.android.gkdlm.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.ImageCompressUtil;
import com.czt.android.gkdlm.utils.MyGlideUrl;

import java.util.List;

public class ListMovingAdapter extends BaseMultiAdapter<MultiWrapper<DynamicVo>> {
  public ListMovingAdapter(List<MultiWrapper<DynamicVo>> data) {
    super(data);
    // Types 0 and 1 both use the one-picture layout; convert hides the picture slot for type 0
    // instead.
    addItemType(0, R.layout.adapter_moving_one_pic);
    addItemType(1, R.layout.adapter_moving_one_pic);
    addItemType(2, R.layout.adapter_moving_two_pic);
    addItemType(3, R.layout.adapter_moving_three_pic);
    addItemType(4, R.layout.adapter_moving_four_pic);
    addItemType(5, R.layout.adapter_moving_five_pic);
    addItemType(6, R.layout.adapter_moving_six_pic);
    addItemType(7, R.layout.adapter_moving_one_video);
    addItemType(8, R.layout.adapter_moving_zhuanzai);
    addItemType(9, R.layout.adapter_dynamic_info_item);   //最新动态的布局
  }

  /**
   * Branches on item type. Types 8 and 9 have their own layouts and click targets. Every remaining
   * type, including unregistered ones, falls to the last branch, which also holds the image-grid
   * switch.
   */
  @Override protected void convert(BaseViewHolder helper, MultiWrapper<DynamicVo> item) {
    super.convert(helper, item);
    if (item.getItemType() == 8) {
      helper.addOnClickListener(R.id.iv_dz);
      ImageView ivDz = helper.getView(R.id.iv_dz);
      if (item.data.isLiked()){
        ivDz.setImageResource(R.mipmap.ic_moving_dz_sec);
      } else {
        ivDz.setImageResource(R.mipmap.ic_moving_dz);
      }
      // Counts are concatenated with "" so that the CharSequence overload of setText is used. An
      // int argument would be read as a string resource id.
      helper.setText(R.id.tv_title, item.data.getTitle())
              .setText(R.id.tv_pl_num, item.data.getReplyCount()+"")
              .setText(R.id.tv_dz_num, item.data.getLikeCount()+"")
              .setText(R.id.tv_zuozhe, item.data.getAuthorVo().getPlatformName()+":"+item.data.getAuthorVo().getName());
      // Precondition: a type-8 item has at least one entry in imgList, since the cover reads index
      // 0 without a size check.
      Glide.with(mContext).load(ImageCompressUtil.get50Image(item.data.getImgList().get(0))).into((ImageView) helper.getView(R.id.iv_fengmian));
      // The three reply checks cover disjoint cases (two or more, exactly one, none), so exactly
      // one of them runs. With five replies, only the first two are previewed.
      if (item.data.getReplies() != null && item.data.getReplies().size() > 1){
        helper.setGone(R.id.ll_pl, true);
        helper.setGone(R.id.ll_pl_1, true);
        helper.setGone(R.id.ll_pl_2, true);
        helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getContent())
                .setText(R.id.tv_pl_user1, item.data.getReplies().get(0).getUserName()+":")
                .setText(R.id.tv_pl_user2, item.data.getReplies().get(1).getUserName()+":")
                .setText(R.id.tv_pl_2, item.data.getReplies().get(1).getContent());
      }
      if(item.data.getReplies() != null && item.data.getReplies().size() == 1){
        helper.setGone(R.id.ll_pl, true);
        helper.setGone(R.id.ll_pl_1, true);
        helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getContent())
                .setText(R.id.tv_pl_user1, item.data.getReplies().get(0).getUserName()+":");
        // The second reply line is hidden explicitly because a reused row may still show it from
        // an earlier item with two replies.
        helper.setGone(R.id.ll_pl_2, false);
      }
      // Null and empty reply lists are treated alike: the whole preview block and both lines are
      // removed.
      if (item.data.getReplies() == null || item.data.getReplies().size() < 1){
        helper.setGone(R.id.ll_pl, false);
        helper.setGone(R.id.ll_pl_2, false);
        helper.setGone(R.id.ll_pl_1, false);
      }
    } else if (item.getItemType() == 9){
      // Type 9 registers like, header and share as child click targets; whoever listens on this
      // adapter receives these ids.
      helper.addOnClickListener(R.id.iv_dz);
      helper.addOnClickListener(R.id.ll_header);
      helper.addOnClickListener(R.id.iv_share);
      ImageView ivDz = helper.getView(R.id.iv_dz);
      if (item.data.isLiked()){
        ivDz.setImageResource(R.mipmap.ic_moving_dz_sec);
      } else {
        ivDz.setImageResource(R.mipmap.ic_moving_dz);
      }
      ImageView ivAvater = helper.getView(R.id.iv_avater);
      if (item.data.getAvatar() !=null){
        // An avatar URL and the fallback drawable both pass through CircleCrop, so the header
        // avatar always renders round.
        Glide.with(mContext).load(ImageCompressUtil.get50Image(item.data.getAvatar())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvater);
      } else {
        Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvater);
      }

      helper.setText(R.id.tv_name, item.data.getUserName())
              .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.data.getPublishTime()))
              .setText(R.id.tv_pl_num, item.data.getReplyCount()+"")
              .setText(R.id.tv_dz_num, item.data.getLikeCount()+"");
      if (item.data.getReplies() != null && item.data.getReplies().size() > 1){
        helper.setGone(R.id.ll_pl, true);
        helper.setGone(R.id.ll_pl_1, true);
        helper.setGone(R.id.ll_pl_2, true);
        helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getContent())
                .setText(R.id.tv_pl_user1, item.data.getReplies().get(0).getUserName()+":")
                .setText(R.id.tv_pl_user2, item.data.getReplies().get(1).getUserName()+":")
                .setText(R.id.tv_pl_2, item.data.getReplies().get(1).getContent());
      }
      if(item.data.getReplies() != null && item.data.getReplies().size() == 1){
        helper.setGone(R.id.ll_pl, true);
        helper.setGone(R.id.ll_pl_1, true);
        helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getContent())
                .setText(R.id.tv_pl_user1, item.data.getReplies().get(0).getUserName()+":");
        helper.setGone(R.id.ll_pl_2, false);
      }
      if (item.data.getReplies() == null || item.data.getReplies().size() < 1){
        helper.setGone(R.id.ll_pl, false);
        helper.setGone(R.id.ll_pl_2, false);
        helper.setGone(R.id.ll_pl_1, false);
      }
      // Product details are written when dynamicInfo is present and cleared otherwise.
      if (item.data.getDynamicInfo() !=null){
        // getString joins the refIP list with no separator, so ["A", "B"] shows as "AB".
        helper.setText(R.id.tv_publish_time, item.data.getDynamicInfo().getTargetDate())
                .setText(R.id.tv_content, item.data.getDynamicInfo().getTitle())
                .setText(R.id.tv_ip, getString(item.data.getDynamicInfo().getRefIP()));
        // Product state codes 2, 4 and 6 map to the presale, balance-payment and in-stock labels.
        // Any other value shows the unknown label.
        if (item.data.getDynamicInfo().getProdState() == 2){
          helper.setText(R.id.work_state, "预售");
        }else if(item.data.getDynamicInfo().getProdState() == 4){
          helper.setText(R.id.work_state, "补款");
        }else if(item.data.getDynamicInfo().getProdState() == 6){
          helper.setText(R.id.work_state, "现货");
        }else {
          helper.setText(R.id.work_state, "未知");
        }
      } else {
        // Blanking matters because the row view may be reused from an item that had product
        // details.
        helper.setText(R.id.tv_publish_time, "")
                .setText(R.id.tv_content, "")
                .setText(R.id.tv_ip, "")
                .setText(R.id.work_state, "");
      }
      if (item.data.getImgList() != null && item.data.getImgList().size() > 0){
        Glide.with(mContext).load(ImageCompressUtil.get50Image(item.data.getImgList().get(0))).into((ImageView) helper.getView(R.id.iv_pic));
      } else {
        // Clearing cancels any pending load for this view and empties it, so a thumbnail from
        // another item is not shown.
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_pic));
      }

    } else {
      // Types other than 8 and 9 land here. Each registers the same five child click targets,
      // delete included, whatever the grid size.
      helper.addOnClickListener(R.id.iv_dz);
      helper.addOnClickListener(R.id.iv_avater);
      helper.addOnClickListener(R.id.ll_header);
      helper.addOnClickListener(R.id.iv_detele);
      helper.addOnClickListener(R.id.iv_share);
      ImageView ivDz = helper.getView(R.id.iv_dz);
      // WORKS items show a work panel whose counter is one past dynamicCount, so a count of 2
      // reads as the third update.
      if (item.data.getType().equals("WORKS")){
        helper.setGone(R.id.ll_work, true);
        helper.setText(R.id.tv_work_name, item.data.getRefInfo().getTitle())
                .setText(R.id.tv_work_gengxin_num, "第" +(item.data.getDynamicCount()+1)+ "次更新");
      }else {
        helper.setGone(R.id.ll_work, false);
      }
      if (item.data.isLiked()){
        ivDz.setImageResource(R.mipmap.ic_moving_dz_sec);
      } else {
        ivDz.setImageResource(R.mipmap.ic_moving_dz);
      }
      ImageView ivAvater = helper.getView(R.id.iv_avater);
      if (item.data.getAvatar() !=null){
        Glide.with(baseData.mContext).load(ImageCompressUtil.get50Image(item.data.getAvatar())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvater);
      } else {
        Glide.with(mContext).load(R.mipmap.ic_hot_studio_error_im).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvater);
      }

      helper.setText(R.id.tv_name, item.data.getUserName())
              .setText(R.id.tv_content, item.data.getContent())
              .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.data.getPublishTime()))
              .setText(R.id.tv_pl_num, item.data.getReplyCount()+"")
              .setText(R.id.tv_dz_num, item.data.getLikeCount()+"");
      // Source badges: SHOP shows only the shop logo, STUDIO and WORKS show only the studio logo,
      // and any other type hides both.
      if (item.data.getType().equals("SHOP")){
        helper.setGone(R.id.iv_shop_logo, true);
      } else {
        helper.setGone(R.id.iv_shop_logo, false);
      }
      if (item.data.getType().equals("STUDIO") || item.data.getType().equals("WORKS")){
        helper.setGone(R.id.iv_studio_logo, true);
      } else {
        helper.setGone(R.id.iv_studio_logo, false);
      }
      if (item.data.getReplies() != null && item.data.getReplies().size() > 1){
        helper.setGone(R.id.ll_pl, true);
        helper.setGone(R.id.ll_pl_1, true);
        helper.setGone(R.id.ll_pl_2, true);
        helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getContent())
                .setText(R.id.tv_pl_user1, item.data.getReplies().get(0).getUserName()+":")
                .setText(R.id.tv_pl_user2, item.data.getReplies().get(1).getUserName()+":")
                .setText(R.id.tv_pl_2, item.data.getReplies().get(1).getContent());
      }
      if(item.data.getReplies() != null && item.data.getReplies().size() == 1){
        helper.setGone(R.id.ll_pl, true);
        helper.setGone(R.id.ll_pl_1, true);
        helper.setText(R.id.tv_pl_1, item.data.getReplies().get(0).getContent())
                .setText(R.id.tv_pl_user1, item.data.getReplies().get(0).getUserName()+":");
        helper.setGone(R.id.ll_pl_2, false);
      }
      if (item.data.getReplies() == null || item.data.getReplies().size() < 1){
        helper.setGone(R.id.ll_pl, false);
        helper.setGone(R.id.ll_pl_2, false);
        helper.setGone(R.id.ll_pl_1, false);
      }
      // An item type n from 2 to 6 loads the first n imgList entries into iv_pic_1 onward, so
      // imgList must hold at least n entries. Types 1 and 7 load only the first entry.
      switch (item.getItemType()) {
        case 0:
          // Type 0 shares the one-picture layout but hides its picture. Like type 1, it shows the
          // video marker only when the video string is non-empty.
          helper.setGone(R.id.iv_pic_1, false);
          if (item.data.getVideo() != null && !TextUtils.isEmpty(item.data.getVideo())) {
            helper.setGone(R.id.iv_video, true);
          } else {
            helper.setGone(R.id.iv_video, false);
          }
          break;
        case 1:
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into((ImageView) helper.getView(R.id.iv_pic_1));
          if (item.data.getVideo() != null && !TextUtils.isEmpty(item.data.getVideo())) {
            helper.setGone(R.id.iv_video, true);
          } else {
            helper.setGone(R.id.iv_video, false);
          }
          break;
        case 2:
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into((ImageView) helper.getView(R.id.iv_pic_1));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into((ImageView) helper.getView(R.id.iv_pic_2));
          break;
        case 3:
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into((ImageView) helper.getView(R.id.iv_pic_1));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into((ImageView) helper.getView(R.id.iv_pic_2));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(2))).into((ImageView) helper.getView(R.id.iv_pic_3));
          break;
        case 4:
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into((ImageView) helper.getView(R.id.iv_pic_1));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into((ImageView) helper.getView(R.id.iv_pic_2));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(2))).into((ImageView) helper.getView(R.id.iv_pic_3));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(3))).into((ImageView) helper.getView(R.id.iv_pic_4));
          break;
        case 5:
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into((ImageView) helper.getView(R.id.iv_pic_1));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into((ImageView) helper.getView(R.id.iv_pic_2));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(2))).into((ImageView) helper.getView(R.id.iv_pic_3));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(3))).into((ImageView) helper.getView(R.id.iv_pic_4));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(4))).into((ImageView) helper.getView(R.id.iv_pic_5));
          break;
        case 6:
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into((ImageView) helper.getView(R.id.iv_pic_1));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(1))).into((ImageView) helper.getView(R.id.iv_pic_2));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(2))).into((ImageView) helper.getView(R.id.iv_pic_3));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(3))).into((ImageView) helper.getView(R.id.iv_pic_4));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(4))).into((ImageView) helper.getView(R.id.iv_pic_5));
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(5))).into((ImageView) helper.getView(R.id.iv_pic_6));
          break;
        case 7:
          // Type 7 uses the video layout and binds only the first image here, with no video-marker
          // toggle.
          Glide.with(baseData.mContext).load(new MyGlideUrl(item.data.getImgList().get(0))).into((ImageView) helper.getView(R.id.iv_pic_1));
          break;
        // Types without a case still get the shared header, badges and replies, but no image
        // binding.
        default:
          break;
      }
    }

  }


  //数组的内容变成字符串
  private String getString(List<String> list){
    // Concatenates entries in list order with no separator. An empty list gives an empty string,
    // and a null list throws NullPointerException at the loop.
    StringBuffer buffer = new StringBuffer();
    for (String s : list){
      buffer.append(s);
    }
    return buffer.toString();
  }
}
