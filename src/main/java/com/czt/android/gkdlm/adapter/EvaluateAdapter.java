/*
 * Binds comment rows (Evaluate) showing the author, time, content, likes, up to three pictures,
 * like and delete icons, up to two inline replies with a reply count, and, for items of type
 * EVALUATE, a star rating with a text grade. Every bind sets each view's visibility in both
 * branches, so recycled rows are reset. The SALEING flag is read at bind time: changing it through
 * setSALEING affects only rows bound afterwards. Taps on the like and delete icons are passed to
 * the host through the adapter's child-click listener.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.RefImgDiscussListBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.widget.CircleImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter<Evaluate> {

    /**
     * True by default, which shows the like icon and lets the author's own comments show the
     * delete icon.
     */
    private boolean SALEING=true;

    public EvaluateAdapter(@Nullable List<Evaluate> data) {
        super(R.layout.adapter_evaluate, data);
        // Field initializers run right after super() and before this line, so params already
        // exists here even though it is declared below. The margins are 49dp left, 11dp top and
        // 16dp right.
        params.setMargins(HqDisplayUtils.dipToPixel(49), HqDisplayUtils.dipToPixel(11), HqDisplayUtils.dipToPixel(16), 0);
    }

    public void setSALEING(boolean SALEING) {
        this.SALEING = SALEING;
    }

    /**
     * Every row's picture strip shares this one object. It fills the width (-1 is MATCH_PARENT),
     * and its height is a third of the screen width minus 81dp. Example: on a 1080px screen at
     * density 3, 81dp is 243px and (1080 − 243) / 3 = 279px.
     */
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (HqDisplayUtils.getScreenWidth() - HqDisplayUtils.dipToPixel(16 + 49 + 16)) / 3);

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_time, item.getCreateAt())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_likeCount, item.getLikeCount() + "个赞");

        // All three image slots and the two extra-picture views are hidden first, then the list
        // size decides what to show, so a row that earlier held more pictures shows none of them
        // now.
        if(item.getRefImgDiscussList()!=null&& item.getRefImgDiscussList().size()>0){
            helper.getView(R.id.layout_imgs).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_imgs).setLayoutParams(params);
            helper.getView(R.id.layout_img3).setVisibility(View.INVISIBLE);
            helper.getView(R.id.view_img3).setVisibility(View.INVISIBLE);
            helper.getView(R.id.image1).setVisibility(View.INVISIBLE);
            helper.getView(R.id.image2).setVisibility(View.INVISIBLE);
            helper.getView(R.id.image3).setVisibility(View.INVISIBLE);
            // With 1 to 3 pictures, exactly that many slots fill. With more than three, the first
            // three load and layout_img3 and view_img3 also become visible. Example: 5 pictures
            // take the default branch, load indices 0 to 2, and reveal both extra views.
            switch (item.getRefImgDiscussList().size()){
                case 1:
                    helper.getView(R.id.image1).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(0).getUrl()).into((ImageView) helper.getView(R.id.image1));
                    break;
                case 2:
                    helper.getView(R.id.image1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.image2).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(0).getUrl()).into((ImageView) helper.getView(R.id.image1));
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(1).getUrl()).into((ImageView) helper.getView(R.id.image2));
                    break;
                case 3:
                    helper.getView(R.id.image1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.image2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.image3).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(0).getUrl()).into((ImageView) helper.getView(R.id.image1));
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(1).getUrl()).into((ImageView) helper.getView(R.id.image2));
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(2).getUrl()).into((ImageView) helper.getView(R.id.image3));
                    break;
                default:
                    helper.getView(R.id.image1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.image2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.image3).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(0).getUrl()).into((ImageView) helper.getView(R.id.image1));
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(1).getUrl()).into((ImageView) helper.getView(R.id.image2));
                    Glide.with(mContext).load(item.getRefImgDiscussList().get(2).getUrl()).into((ImageView) helper.getView(R.id.image3));
                    helper.getView(R.id.layout_img3).setVisibility(View.VISIBLE);
                    helper.getView(R.id.view_img3).setVisibility(View.VISIBLE);
                    break;
            }

        }else {
            helper.getView(R.id.layout_imgs).setVisibility(View.GONE);
        }

        // With zero likes the count text is removed entirely rather than reading "0个赞".
        if(item.getLikeCount()==0){
            helper.getView(R.id.tv_likeCount).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_likeCount).setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the icon's space in the layout. The picture below is still set, so the
        // icon is correct if it becomes visible later.
        if(SALEING){
            helper.getView(R.id.img_like).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_like).setVisibility(View.INVISIBLE);
        }
        if(item.isIsLike()){
            ((ImageView)helper.getView(R.id.img_like)).setImageResource(R.mipmap.evaluate_praise_cyan);
        }else {
            ((ImageView)helper.getView(R.id.img_like)).setImageResource(R.mipmap.evaluate_praise_white);
        }

        // isLogin() is checked first, so getUserData() runs only when the user is logged in. The
        // delete icon needs SALEING, a login, and the logged-in user id matching the comment's
        // author.
        if (SALEING && BaseData.isLogin() && BaseData.getUserData().getUserId()==item.getUserId()) {
            helper.getView(R.id.img_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_delete).setVisibility(View.INVISIBLE);
        }

        // More than two replies shows the inline replies plus a count line, for example 5 replies
        // give 共5条回复. One or two replies show only the inline replies. None hides both.
        if(item.getChild()!=null&& item.getChild().size()>2){
            helper.getView(R.id.layout_reply).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_child).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_reply)).setText("共"+item.getChild().size()+"条回复");
        }else if(item.getChild()!=null && item.getChild().size()!=0){
            helper.getView(R.id.layout_child).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_reply).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.layout_child).setVisibility(View.GONE);
            helper.getView(R.id.layout_reply).setVisibility(View.GONE);
        }

        // The status area appears when there is at least one reply or at least one like.
        if((item.getChild()!=null && item.getChild().size()!=0)||item.getLikeCount()!=0){
            helper.getView(R.id.layout_status).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.layout_status).setVisibility(View.GONE);
        }

        // At most the first two replies are rendered. A reply aimed at this comment's author reads
        // "name：content"; any other reply reads "name回复parent：content". With no replies the two
        // text views keep their old visibility, but their container layout_child is already GONE.
        if(item.getChild()!=null&&item.getChild().size()==1){
            helper.getView(R.id.tv_child1).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_child2).setVisibility(View.GONE);
            if (item.getChild().get(0).getParentUserId()==item.getUserId()) {
                ((TextView)helper.getView(R.id.tv_child1)).setText(getNormalSpan(item,0));
            }else {
                ((TextView)helper.getView(R.id.tv_child1)).setText(getReplySapn(item,0));
            }
        }else if(item.getChild()!=null&&item.getChild().size()>1){
            helper.getView(R.id.tv_child1).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_child2).setVisibility(View.VISIBLE);
            if (item.getChild().get(0).getParentUserId()==item.getUserId()) {
                ((TextView)helper.getView(R.id.tv_child1)).setText(getNormalSpan(item,0));
            }else {
                ((TextView)helper.getView(R.id.tv_child1)).setText(getReplySapn(item,0));
            }
            if (item.getChild().get(1).getParentUserId()==item.getUserId()) {
                ((TextView)helper.getView(R.id.tv_child2)).setText(getNormalSpan(item,1));
            }else {
                ((TextView)helper.getView(R.id.tv_child2)).setText(getReplySapn(item,1));
            }

        }

        // A null photo clears the avatar view.
        Glide.with(mContext).load(item.getUserPhoto()).into((CircleImageView)helper.getView(R.id.user_avatar));


        // The bar takes the raw grade. Grades 1 to 5 map to text labels; any other grade leaves
        // tv_star as it was.
        if("EVALUATE".equals(item.getType())){
            helper.getView(R.id.layout_star).setVisibility(View.VISIBLE);
            ((ScaleRatingBar)helper.getView(R.id.simpleRatingBar)).setRating(item.getGrade());
            switch (item.getGrade()){
                case 1:
                    ((TextView)helper.getView(R.id.tv_star)).setText("购后评价：非常差");
                    break;
                case 2:
                    ((TextView)helper.getView(R.id.tv_star)).setText("购后评价：差");
                    break;
                case 3:
                    ((TextView)helper.getView(R.id.tv_star)).setText("购后评价：一般");
                    break;
                case 4:
                    ((TextView)helper.getView(R.id.tv_star)).setText("购后评价：好");
                    break;
                case 5:
                    ((TextView)helper.getView(R.id.tv_star)).setText("购后评价：非常好");
                    break;
                default:
                    break;
            }
        }else {
            helper.getView(R.id.layout_star).setVisibility(View.GONE);
        }

        // Registering these ids sends taps on the like and delete icons to the adapter's
        // item-child click listener instead of the row click.
        helper.addOnClickListener(R.id.img_like)
                .addOnClickListener(R.id.img_delete);
    }

    /**
     * Builds "name：content" and colours only the name, from 0 to the name's length. Example: name
     * "Ann" and content "hi" give "Ann：hi", with the span over indices 0 to 3.
     */
    private SpannableString getNormalSpan(Evaluate item,int index) {
        SpannableString spannableString = new SpannableString(item.getChild().get(index).getUserName() + "：" + item.getChild().get(index).getContent());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(span, 0, item.getChild().get(index).getUserName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds "name回复parent：content" and colours both names. The second span starts 2 characters
     * past the name to skip the two-character 回复. Example: name "Ann" and parent "Bo" give spans 0
     * to 3 and 5 to 7, which is exactly "Bo".
     */
    private SpannableString getReplySapn(Evaluate item,int index){
        SpannableString spannableString = new SpannableString(item.getChild().get(index).getUserName() + "回复" + item.getChild().get(index).getParentUserName() + "：" + item.getChild().get(index).getContent());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan spanWhite = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(span, 0, item.getChild().get(index).getUserName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(spanWhite, item.getChild().get(index).getUserName().length() + 2, item.getChild().get(index).getUserName().length() + 2 + item.getChild().get(index).getParentUserName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
