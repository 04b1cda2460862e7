/** Stand-in for Banner 1.4.x (com.youth.banner), not served by any registry here: page transformer classes for setBannerAnimation. */
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
