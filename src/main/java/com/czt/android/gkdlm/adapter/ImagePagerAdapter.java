/*
 * Pages through a caller-supplied list of ImageViews. setPagerViewList must run before the pager
 * asks for its count, because getCount reads the list's size. Each page object is the list's own
 * ImageView. It is added to the container with center-crop scaling on instantiate and removed on
 * destroy, which is why isViewFromObject compares by identity.
 */
package com.czt.android.gkdlm.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> pagerViewList;

    public void setPagerViewList(List<ImageView> pagerViewList) {
        this.pagerViewList = pagerViewList;
    }

    @Override
    public int getCount() {
        return pagerViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView childView = pagerViewList.get(position);
        childView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(childView);
        return childView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
