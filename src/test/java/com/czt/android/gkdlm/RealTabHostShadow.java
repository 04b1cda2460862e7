package com.czt.android.gkdlm;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ShadowTabHost keeps tab specs in a list and adds no indicator to the
 * TabWidget, while MainActivity and ShopMainActivity read the indicators back. These shadows have
 * no implementations of their own, so TabHost and its TabSpec run their real code
 * (robolectric.properties registers them).
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
