/*
 * Connects InviteFriendWebViewActivity's webView, ivBack and ivShare fields to the views with
 * those ids, and routes clicks on the two icons to onViewClicked through
 * DebouncingOnClickListener. The constructor looks each view up under source, which defaults to
 * the window's decor view, and keeps the clicked views so unbind can detach their listeners.
 * unbind clears the activity's fields and may run only once.
 */
package com.czt.android.gkdlm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czt.android.gkdlm.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class InviteFriendWebViewActivity_ViewBinding implements Unbinder {
  private InviteFriendWebViewActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  private View view7f090192;

  /**
   * Kept only so unbind can remove the click listener from the share icon.
   */
  private View view7f090212;

  @UiThread
  public InviteFriendWebViewActivity_ViewBinding(InviteFriendWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendWebViewActivity_ViewBinding(final InviteFriendWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the quoted description if the id is missing or the view
    // has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendWebViewActivity target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBack = null;
    target.ivShare = null;

    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
  }
}
