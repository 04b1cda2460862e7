/*
 * Binds GexingSettingActivity's single Switch field from the window's decor view and clears it
 * again in unbind. A second unbind throws IllegalStateException.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;

public class GexingSettingActivity_ViewBinding implements Unbinder {
    private GexingSettingActivity target;

    @UiThread
    public GexingSettingActivity_ViewBinding(GexingSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GexingSettingActivity_ViewBinding(GexingSettingActivity target, View source) {
        this.target = target;

        // Fails if R.id.sw is missing or is not a Switch. No listener is attached here, because
        // the activity attaches its own in initListener.
        target.sw = Utils.findRequiredViewAsType(source,
                R.id.sw, "field 'sw'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GexingSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sw = null;
    }
}
