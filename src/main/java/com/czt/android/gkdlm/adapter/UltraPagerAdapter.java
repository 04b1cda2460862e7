/*
 * A ViewPager adapter over a list of image URL strings. instantiateItem inflates one page per
 * position, loads a compressed variant of the URL with Glide, and wires a tap that opens a
 * full-screen preview of the whole list at that index. Each page's inflated LinearLayout is both
 * the added child and the key object, which is why isViewFromObject and destroyItem compare and
 * remove it directly. The mDatas list is shared between getCount, page creation and the preview
 * launch.
 */
package com.czt.android.gkdlm.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ImageLookActivity;
import com.czt.android.gkdlm.utils.ImageCompressUtil;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {
    private List<String> mDatas;
    private Activity activity;
    private boolean isMultiScr;
    /**
     * Overwritten on every instantiateItem call, so it refers to the image of the page created
     * last. Because the pager builds neighbouring pages ahead, that need not be the page on
     * screen.
     */
    private ImageView  imageView;

    public UltraPagerAdapter(Activity  activity, boolean isMultiScr, List<String> datas) {
        this.activity = activity;
        this.isMultiScr=isMultiScr;
        mDatas=datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Only swaps the list reference. getCount and later pages read the new list, but pages that
     * already exist are not rebuilt here.
     */
    public void setmDatas(List<String> mDatas) {
        this.mDatas = mDatas;
    }

    public ImageView getImageView(){
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent, so the view is attached only by the addView call below.
        LinearLayout v = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_moving_detail_view_child, null);
        imageView=v.findViewById(R.id.iv_pic);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full URL list, not the compressed variant, so the preview can page
                // through every image starting at the tapped one.
                startThumbUrl(position,mDatas);
            }
        });
        String imgUrl=ImageCompressUtil.get70Image(mDatas.get(position));
        Glide.with(container.getContext()).load(imgUrl).into(imageView);

        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same LinearLayout that instantiateItem returned as the key.
        container.removeView((LinearLayout) object);
    }


    public void startThumbUrl(int position, List<String> pic) {

        // A null or empty list does nothing, so no preview opens.
        if (pic != null && pic.size() != 0) {
            ArrayList<ThumbViewInfo> infos = new ArrayList<>();
            infos.clear();
            for (int i = 0; i < pic.size(); i++) {
                // Each entry gets an empty Rect as its bounds; no on-screen thumbnail position is
                // measured.
                Rect bounds = new Rect();
                ThumbViewInfo info = new ThumbViewInfo(pic.get(i));
                info.setBounds(bounds);
                infos.add(info);
            }
            // Opens ImageLookActivity at the tapped index with a numeric page indicator.
            GPreviewBuilder.from(activity)
                    .to(ImageLookActivity.class)
                    .setData(infos)
                    //设置索引
                    .setCurrentIndex(position)
                    .setSingleFling(false)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();

        }
    }
}
