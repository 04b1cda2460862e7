/*
 * Binds a mixed feed of DynamicHomeVo entries, each wrapped in a MultiWrapper, into nine row
 * layouts chosen by the wrapper's itemType. convert sends each row to one showDataN method. Type 0
 * shows one full-width picture with studio info, like state and a status label. Types 1 to 6 show
 * a title, counts and that many thumbnails, using rounded-corner transforms shared by all rows.
 * Type 7 fills two horizontal lists from the image set, and type 8 plays a video inline. Types 0
 * and 8 size their media from a "?WxH" suffix read by getImageWidth and getImageHeight.
 */
package com.czt.android.gkdlm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.ImageCompressUtil;
import com.czt.android.gkdlm.widget.EmptyControlVideo;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;
import com.czt.android.gkdlm.widget.ScrollSpeedLinearLayoutManger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

/**
 * Each row object carries itemType, which picks the layout and binder, and data, which supplies
 * every text, image and video URL shown.
 */
public class DynamicInfoListNewAdapter extends BaseMultiAdapter<MultiWrapper<DynamicHomeVo>> {
    /**
     * One builder is shared by every video row; showData8 calls each of these setters again before
     * build, so no earlier row's values for those options carry over into the next bind.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    /**
     * The transforms are built once in the constructor and reused for every bind. showData1 uses
     * transform11, showData2 uses transform21 and transform22, showData3 uses transform31 to
     * transform33, and showData4 to showData6 share transform41 to transform44.
     */
    RoundedCornersTransform transform00;
    RoundedCornersTransform transform11;
    RoundedCornersTransform transform21;
    RoundedCornersTransform transform22;
    RoundedCornersTransform transform31;
    RoundedCornersTransform transform32;
    RoundedCornersTransform transform33;
    RoundedCornersTransform transform41;
    RoundedCornersTransform transform42;
    RoundedCornersTransform transform43;
    RoundedCornersTransform transform44;

    /**
     * The context is used only to build the transforms. A wrapper's itemType must be one of the
     * nine numbers registered here: 0 to 7 map to the new0 to new7 layouts and 8 maps to the video
     * layout.
     */
    public DynamicInfoListNewAdapter(List<MultiWrapper<DynamicHomeVo>> data, Context context) {
        super(data);
        addItemType(0, R.layout.adapter_dynamic_info_list_new0);
        addItemType(1, R.layout.adapter_dynamic_info_list_new1);
        addItemType(2, R.layout.adapter_dynamic_info_list_new2);
        addItemType(3, R.layout.adapter_dynamic_info_list_new3);
        addItemType(4, R.layout.adapter_dynamic_info_list_new4);
        addItemType(5, R.layout.adapter_dynamic_info_list_new5);
        addItemType(6, R.layout.adapter_dynamic_info_list_new6);
        addItemType(7, R.layout.adapter_dynamic_info_list_new7);
        addItemType(8, R.layout.adapter_dynamic_info_list_video);


        // Every transform uses the same 10dp radius, converted to pixels for the screen density,
        // and they differ only in the four flags given to setNeedCorner.
        transform00 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform00.setNeedCorner(true, true, false, false);

        transform11 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform11.setNeedCorner(true, true, true, true);

        // transform21 and transform22 carry complementary flags, so together the two thumbnails of
        // a type-2 row set each flag exactly once.
        transform21 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform21.setNeedCorner(true, false, true, false);

        transform22 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform22.setNeedCorner(false, true, false, true);

        // transform31's flags are the complement of transform32 and transform33 combined, covering
        // each flag once across the three pictures.
        transform31 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform31.setNeedCorner(true, false, true, false);

        transform32 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform32.setNeedCorner(false, true, false, false);

        transform33 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform33.setNeedCorner(false, false, false, true);

        // transform41 to transform44 each set a single, distinct flag, one per corner slot of the
        // multi-picture layouts.
        transform41 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform41.setNeedCorner(true, false, false, false);

        transform42 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform42.setNeedCorner(false, true, false, false);

        transform43 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform43.setNeedCorner(false, false, true, false);

        transform44 = new RoundedCornersTransform(context, ConvertUtils.dp2px(10));
        transform44.setNeedCorner(false, false, false, true);


    }

    /**
     * Passes payloads straight to the base class; this adapter adds no handling of its own for
     * partial updates.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Called by the base adapter for each bound row after the layout for its itemType has been
     * inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {
        super.convert(helper, item);
        // The cases use the same numbers passed to addItemType, so each binder finds the view ids
        // of its own layout. An itemType outside 0 to 8 falls to default and binds nothing.
        switch (item.itemType) {
            case 0:
                showData0(helper, item);
                break;
            case 1:
                showData1(helper, item);
                break;
            case 2:
                showData2(helper, item);
                break;
            case 3:
                showData3(helper, item);
                break;
            case 4:
                showData4(helper, item);
                break;
            case 5:
                showData5(helper, item);
                break;
            case 6:
                showData6(helper, item);
                break;
            case 7:
                showData7(helper, item);
                break;
            case 8:
                showData8(helper, item);
                break;

            default:
        }
    }

    /**
     * Binds a single-picture row. The picture is scaled to screen width with its height taken from
     * the aspect ratio in the image URL, then the studio, like and status fields are filled.
     */
    private void showData0(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {

        // Registers ll_dz with the adapter's child-click mechanism, so the like tap is handled by
        // whatever child click listener is set on the adapter, not here.
        helper.addOnClickListener(R.id.ll_dz);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageView iv_dz = helper.getView(R.id.iv_dz);
        ImageView iv_studio_logo = helper.getView(R.id.iv_studio_logo);

        // Both sizes come from the raw image string, not the get50Image result. For
        // "a.jpg?750x1000", width is 750 and height is 1000.
        double imageWidth = getImageWidth(item.data.getImage());
        double imageHeight = getImageHeight(item.data.getImage());
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
        // Height is screen width divided by the aspect ratio: on a 1080px screen, 1080 / (750 /
        // 1000) = 1440. With no image, both sizes are 0, so 0f / 0f is NaN and the cast gives a
        // height of 0.
        layoutParams.height = (int) (screenWidth / ((float) imageWidth / (float) imageHeight));
        layoutParams.width = screenWidth;
        iv_pic.setLayoutParams(layoutParams);


        // Loaded as a plain bitmap with no corner transform, into a view already resized above.
        Glide.with(mContext).asBitmap()
                .load(ImageCompressUtil.get50Image(item.data.getImage()))
                .into(iv_pic);

        Glide.with(mContext).load(ImageCompressUtil
                .get50Image(item.data.getStudioLogo()))
                .into(iv_studio_logo);

        // The like count is concatenated with an empty string so the CharSequence overload of
        // setText is used; passing a bare int would call the overload that treats it as a string
        // resource id.
        helper.setText(R.id.tv_title, item.data.getTitle())
                .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.data.getUpdateAt()))
                .setText(R.id.tv_studio_name, item.data.getStudioName())
                .setText(R.id.tv_dz_num, item.data.getLikeCount() + "");

        // Picks the selected or unselected like icon from isLiked on every bind, so a recycled row
        // never keeps the previous row's icon.
        if (item.data.isLiked()) {
            iv_dz.setImageResource(R.mipmap.ic_main_dyna_list_dz_sel);
        } else {
            iv_dz.setImageResource(R.mipmap.ic_main_dyna_list_dz_unsel);
        }

        TextView tv_status = helper.getView(R.id.tv_status);
        String status = "";

        // A Java switch on a String throws NullPointerException when getInfoType returns null, so
        // infoType must be non-null. Only the four listed values get a colored label; anything
        // else gets the default text.
        switch (item.data.getInfoType()) {
            case "PENDING_RESERVATION":
                status = "预告";
                tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_dyd);
                tv_status.setTextColor(Color.parseColor("#fff9a332"));
                // Every branch, the default included, rewrites the title with the same leading
                // spaces, replacing the plain title set just above.
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
            case "RESERVE":
                status = "预定";
                tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_yd);
                tv_status.setTextColor(Color.parseColor("#ff277dfa"));
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
            case "EXIT_GOODS":
                status = "现货";
                tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_xh);
                tv_status.setTextColor(Color.parseColor("#50E3C2"));
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
            case "SUPPLEMENT":
                status = "补款";
                tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_bk);
                tv_status.setTextColor(Color.parseColor("#FFAF7E"));
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
            default:
                status = "未知";
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
        }

        // The label text is set once here, after the switch has chosen it.
        tv_status.setText(status);
    }

    /**
     * Binds a one-picture update row: update count, view count and title text, plus the first
     * image of imageSet with transform11.
     */
    private void showData1(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {
        ImageView iv_pic_1 = helper.getView(R.id.iv_pic_1);

        // Counts are joined into strings here, so a null count would show as the text "null"
        // rather than fail.
        helper.setText(R.id.tv_update_num, "共" + item.data.getUpdateCount() + "个更新")
                .setText(R.id.tv_look_num, item.data.getViewCount() + "人看过")
                .setText(R.id.tv_title, item.data.getTitle());

        // Without a non-empty imageSet, no load is started and the ImageView keeps whatever the
        // recycled view last showed.
        if (item.data.getImageSet() != null && item.data.getImageSet().size() > 0) {
            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(0)))
                    .apply(new RequestOptions().transform(transform11))
                    .into(iv_pic_1);
        }
    }

    /**
     * Binds a two-picture row; it loads imageSet entries 0 and 1 with the complementary transforms
     * transform21 and transform22.
     */
    private void showData2(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {
        ImageView iv_pic_1 = helper.getView(R.id.iv_pic_1);
        ImageView iv_pic_2 = helper.getView(R.id.iv_pic_2);

        helper.setText(R.id.tv_update_num, "共" + item.data.getUpdateCount() + "个更新")
                .setText(R.id.tv_look_num, item.data.getViewCount() + "人看过")
                .setText(R.id.tv_title, item.data.getTitle());

        // The guard checks only that the set is non-empty before reading entries 0 and 1.
        if (item.data.getImageSet() != null && item.data.getImageSet().size() > 0) {
            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(0)))
                    .apply(new RequestOptions().transform(transform21))
                    .into(iv_pic_1);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(1)))
                    .apply(new RequestOptions().transform(transform22))
                    .into(iv_pic_2);
        }


    }


    /**
     * Binds a three-picture row: entry 0 uses transform31, and entries 1 and 2 use transform32 and
     * transform33.
     */
    private void showData3(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {
        ImageView iv_pic_1 = helper.getView(R.id.iv_pic_1);
        ImageView iv_pic_2 = helper.getView(R.id.iv_pic_2);
        ImageView iv_pic_3 = helper.getView(R.id.iv_pic_3);

        helper.setText(R.id.tv_update_num, "共" + item.data.getUpdateCount() + "个更新")
                .setText(R.id.tv_title, item.data.getTitle())
                .setText(R.id.tv_look_num, item.data.getViewCount() + "人看过");
        // Same guard as the other multi-picture rows, checking only for a non-empty set.
        if (item.data.getImageSet() != null && item.data.getImageSet().size() > 0) {
            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(0)))
                    .apply(new RequestOptions().transform(transform31))
                    .into(iv_pic_1);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(1)))
                    .apply(new RequestOptions().transform(transform32))
                    .into(iv_pic_2);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(2)))
                    .apply(new RequestOptions().transform(transform33))
                    .into(iv_pic_3);
        }

    }


    /**
     * Binds a four-picture row, giving entries 0 to 3 transform41 to transform44 in order, one
     * flag each.
     */
    private void showData4(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {
        ImageView iv_pic_1 = helper.getView(R.id.iv_pic_1);
        ImageView iv_pic_2 = helper.getView(R.id.iv_pic_2);
        ImageView iv_pic_3 = helper.getView(R.id.iv_pic_3);
        ImageView iv_pic_4 = helper.getView(R.id.iv_pic_4);

        helper.setText(R.id.tv_update_num, "共" + item.data.getUpdateCount() + "个更新")
                .setText(R.id.tv_title, item.data.getTitle())
                .setText(R.id.tv_look_num, item.data.getViewCount() + "人看过");
        // Entry i goes to iv_pic_(i+1); the order of the set decides which picture gets which
        // corner flag.
        if (item.data.getImageSet() != null && item.data.getImageSet().size() > 0) {
            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(0)))
                    .apply(new RequestOptions().transform(transform41))
                    .into(iv_pic_1);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(1)))
                    .apply(new RequestOptions().transform(transform42))
                    .into(iv_pic_2);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(2)))
                    .apply(new RequestOptions().transform(transform43))
                    .into(iv_pic_3);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(3)))
                    .apply(new RequestOptions().transform(transform44))
                    .into(iv_pic_4);
        }

    }


    /**
     * Binds a five-picture row. Entries 0, 1 and 2 get transform41 to transform43, entry 3 uses
     * the app-wide request options instead of a corner transform, and entry 4 gets transform44.
     */
    private void showData5(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {
        ImageView iv_pic_1 = helper.getView(R.id.iv_pic_1);
        ImageView iv_pic_2 = helper.getView(R.id.iv_pic_2);
        ImageView iv_pic_3 = helper.getView(R.id.iv_pic_3);
        ImageView iv_pic_4 = helper.getView(R.id.iv_pic_4);
        ImageView iv_pic_5 = helper.getView(R.id.iv_pic_5);

        helper.setText(R.id.tv_update_num, "共" + item.data.getUpdateCount() + "个更新")
                .setText(R.id.tv_title, item.data.getTitle())
                .setText(R.id.tv_look_num, item.data.getViewCount() + "人看过");
        if (item.data.getImageSet() != null && item.data.getImageSet().size() > 0) {
            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(0)))
                    .apply(new RequestOptions().transform(transform41))
                    .into(iv_pic_1);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(1)))
                    .apply(new RequestOptions().transform(transform42))
                    .into(iv_pic_2);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(2)))
                    .apply(new RequestOptions().transform(transform43))
                    .into(iv_pic_3);

            // MyApplication's shared options replace a per-slot transform for this position only.
            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(3)))
                    .apply(MyApplication.getInstance().options)
                    .into(iv_pic_4);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(4)))
                    .apply(new RequestOptions().transform(transform44))
                    .into(iv_pic_5);
        }
    }


    /**
     * Binds a six-picture row. Entries 0 and 1 get transform41 and transform42, entries 2 and 4
     * use the app-wide options, entry 3 gets transform43 and entry 5 gets transform44.
     */
    private void showData6(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {
        ImageView iv_pic_1 = helper.getView(R.id.iv_pic_1);
        ImageView iv_pic_2 = helper.getView(R.id.iv_pic_2);
        ImageView iv_pic_3 = helper.getView(R.id.iv_pic_3);
        ImageView iv_pic_4 = helper.getView(R.id.iv_pic_4);
        ImageView iv_pic_5 = helper.getView(R.id.iv_pic_5);
        ImageView iv_pic_6 = helper.getView(R.id.iv_pic_6);

        helper.setText(R.id.tv_update_num, "共" + item.data.getUpdateCount() + "个更新")
                .setText(R.id.tv_title, item.data.getTitle())
                .setText(R.id.tv_look_num, item.data.getViewCount() + "人看过");
        // Six consecutive entries are read once the set is non-empty.
        if (item.data.getImageSet() != null && item.data.getImageSet().size() > 0) {

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(0)))
                    .apply(new RequestOptions().transform(transform41))
                    .into(iv_pic_1);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(1)))
                    .apply(new RequestOptions().transform(transform42))
                    .into(iv_pic_2);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(2)))
                    .apply(MyApplication.getInstance().options)
                    .into(iv_pic_3);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(3)))
                    .apply(new RequestOptions().transform(transform43))
                    .into(iv_pic_4);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(4)))
                    .apply(MyApplication.getInstance().options)
                    .into(iv_pic_5);

            Glide.with(mContext).load(ImageCompressUtil
                    .get50Image(item.data.getImageSet().get(5)))
                    .apply(new RequestOptions().transform(transform44))
                    .into(iv_pic_6);
        }
    }

    /**
     * Binds a card-list row: the same counts and title as types 1 to 6, then two horizontal
     * RecyclerViews, each with its own CardDongTaiListAdapter over the same image set.
     */
    private void showData7(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {
        helper.setText(R.id.tv_update_num, "共" + item.data.getUpdateCount() + "个更新")
                .setText(R.id.tv_title, item.data.getTitle())
                .setText(R.id.tv_look_num, item.data.getViewCount() + "人看过");

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        RecyclerView recyclerView1 = helper.getView(R.id.recyclerView1);

        // Turning off focus-in-touch-mode on both nested lists keeps them from taking focus when
        // the row is touched.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView1.setFocusableInTouchMode(false);


        helper.getView(R.id.view);
        // The overlay view is registered for the adapter's child click listener, so taps on it are
        // reported to the outer list's handler.
        helper.addOnClickListener(R.id.view);

        // New layout managers and adapters are created on every bind; none are kept between rows.
        ScrollSpeedLinearLayoutManger manger = new ScrollSpeedLinearLayoutManger(mContext);
        ScrollSpeedLinearLayoutManger manger1 = new ScrollSpeedLinearLayoutManger(mContext);
        manger.setOrientation(LinearLayoutManager.HORIZONTAL);
        manger1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Both adapters receive the same list reference from item.data.
        CardDongTaiListAdapter linearLayoutAdapter = new CardDongTaiListAdapter(mContext, item.data.getImageSet());
        CardDongTaiListAdapter linearLayoutAdapter1 = new CardDongTaiListAdapter(mContext, item.data.getImageSet());
        recyclerView.setAdapter(linearLayoutAdapter);
        recyclerView1.setAdapter(linearLayoutAdapter1);
        // Layout managers are attached before smoothScrollToPosition, because RecyclerView cannot
        // smooth scroll without a LayoutManager set.
        recyclerView.setLayoutManager(manger);
        recyclerView1.setLayoutManager(manger1);
        // Both lists start an animated scroll toward adapter position 1000 as soon as the row is
        // bound.
        recyclerView.smoothScrollToPosition(1000);
        recyclerView1.smoothScrollToPosition(1000);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 显示视频
     *
     * @param helper
     * @param item
     */
    private void showData8(BaseViewHolder helper, MultiWrapper<DynamicHomeVo> item) {
        // Both the like area and the sound icon report taps through the adapter's child click
        // listener, and nothing in this method toggles them.
        helper.addOnClickListener(R.id.ll_dz);
        helper.addOnClickListener(R.id.iv_shengyin);
        final EmptyControlVideo vp_video = helper.getView(R.id.vp_video);
        ImageView iv_dz = helper.getView(R.id.iv_dz);
        ImageView iv_shengyin = helper.getView(R.id.iv_shengyin);

        ImageView iv_studio_logo = helper.getView(R.id.iv_studio_logo);
        new ImageView(mContext);

        //动态设置视频显示比例
        double imageWidth = getImageWidth(item.data.getImage());
        // Same "?WxH" parsing and height formula as showData0, here applied to the video view so
        // the player matches the cover's aspect ratio.
        double imageHeight = getImageHeight(item.data.getImage());
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = vp_video.getLayoutParams();
        layoutParams.height = (int) (screenWidth / ((float) imageWidth / (float) imageHeight));
        layoutParams.width = screenWidth;
        vp_video.setLayoutParams(layoutParams);

        // The cover bitmap is delivered through a SimpleTarget and placed into the player's own
        // cover ImageView from getIv_fengmian, not into a view from the row layout.
        Glide.with(mContext).asBitmap()
                .load(ImageCompressUtil.get50Image(item.data.getImage()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        vp_video.getIv_fengmian().setImageBitmap(resource);
                    }
                });

        // The global player manager's mute flag is set from the app setting before the player is
        // configured, so a newly bound row starts with the app's current choice.
        GSYVideoManager.instance().setNeedMute(MyApplication.getInstance().isNeedMute());

        // The shared builder is reconfigured for this row: URL, looping, caching while playing,
        // auto-rotate and fullscreen locking. The play tag and adapter position identify which row
        // owns the player, and build applies everything to vp_video.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(item.data.getVideo())
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setLooping(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(helper.getPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Inline playback follows the app-wide mute flag once a clip is prepared,
                        // unless the player is already fullscreen.
                        if (!vp_video.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(MyApplication.getInstance().isNeedMute());
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    // Entering fullscreen always unmutes the global manager. The first extra
                    // argument is cast to String and shown as the fullscreen player's title, so
                    // that argument must be a String.
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        vp_video.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(vp_video);
        // Hands the whole row wrapper to the player view so it can reach the item's data.
        vp_video.setMultiWrapper(item);


        // The studio logo loads without a transform, as in showData0.
        Glide.with(mContext).load(ImageCompressUtil
                .get50Image(item.data.getStudioLogo()))
                .into(iv_studio_logo);

        helper.setText(R.id.tv_title, item.data.getTitle())
                .setText(R.id.tv_time, DynamicTimeUtils.getTime(item.data.getUpdateAt()))
                .setText(R.id.tv_studio_name, item.data.getStudioName())
                .setText(R.id.tv_dz_num, item.data.getLikeCount() + "");

        if (item.data.isLiked()) {
            iv_dz.setImageResource(R.mipmap.ic_main_dyna_list_dz_sel);
        } else {
            iv_dz.setImageResource(R.mipmap.ic_main_dyna_list_dz_unsel);
        }

        // The sound icon reflects the global manager's mute state after it was set above, not the
        // app setting read directly.
        if (GSYVideoManager.instance().isNeedMute()) {
            iv_shengyin.setImageResource(R.mipmap.ic_main_dyna_list_dz_sel);
        } else {
            iv_shengyin.setImageResource(R.mipmap.ic_main_dyna_list_dz_unsel);
        }


        TextView tv_status = helper.getView(R.id.tv_status);
        String status = "";

        // Same status mapping as showData0: infoType must be non-null, and every branch prefixes
        // the title with spaces.
        switch (item.data.getInfoType()) {
            case "PENDING_RESERVATION":
                status = "预告";
                tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_dyd);
                tv_status.setTextColor(Color.parseColor("#fff9a332"));
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
            case "RESERVE":
                status = "预定";
                tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_yd);
                tv_status.setTextColor(Color.parseColor("#ff277dfa"));
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
            case "EXIT_GOODS":
                status = "现货";
                tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_xh);
                tv_status.setTextColor(Color.parseColor("#50E3C2"));
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
            case "SUPPLEMENT":
                status = "补款";
                tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_bk);
                tv_status.setTextColor(Color.parseColor("#FFAF7E"));
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
            default:
                status = "未知";
                helper.setText(R.id.tv_title, "            " + item.data.getTitle());
                break;
        }

        tv_status.setText(status);
    }


    /**
     * Reads the width from an image URL ending in "?WxH": the text after the last '?' is split on
     * 'x' and the first part is parsed. For "a.jpg?750x1000" this gives 750. A null or empty
     * string returns 0.
     */
    public double getImageWidth(String image) {
        if (image != null && !TextUtils.isEmpty(image)) {
            // lastIndexOf plus one skips the '?'. With no '?', lastIndexOf returns -1, the whole
            // string is kept, and parsing the part before the first 'x' must still yield a number.
            String substring = image.substring(image.lastIndexOf("?") + 1, image.length());
            String[] split = substring.split("x");
            return Double.valueOf(split[0]);
        }

        return 0;
    }

    /**
     * Reads the height from the same "?WxH" suffix: the second part after splitting on 'x' is
     * parsed, so "a.jpg?750x1000" gives 1000. A null or empty string returns 0.
     */
    public double getImageHeight(String image) {
        if (image != null && !TextUtils.isEmpty(image)) {
            // Unlike the width, the '?' stays in the substring. That is harmless because only the
            // part after 'x' is parsed, but the string must contain a '?', since substring(-1)
            // throws.
            String substring = image.substring(image.lastIndexOf("?"), image.length());
            String[] split = substring.split("x");
            return Double.valueOf(split[1]);
        }
        return 0;
    }
}
