/** Stand-in for Banner 1.4.x (com.youth.banner.transformer), not served by any registry here: pages slide out over a shrinking, fading page. */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1f || position > 1f) {
            view.setAlpha(0f);
        } else if (position <= 0f) {
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            view.setAlpha(1f - position);
            view.setTranslationX(view.getWidth() * -position);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
