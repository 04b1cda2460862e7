/*
 * Shows the result of a certification check and lets the user act on it. onCreate binds the views
 * and asks the presenter to query the result. showConfirmSuc is the only place that sets isSuc,
 * and it switches the screen to its success texts and image. A tap on tv_go reads isSuc: when it
 * is set, the user goes on to SetShopInfoActivity; otherwise a contact popup opens. The popup is
 * built once on first use and reused; each showing copies a number to the clipboard and dims the
 * window, and dismissing it restores the window.
 */
package com.czt.android.gkdlm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.AliConfirmResultPresenter;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.AliConfirmResultMvpView;

public class AliConfirmResultActivity extends BaseMvpActivity<AliConfirmResultMvpView, AliConfirmResultPresenter> implements AliConfirmResultMvpView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private PopupWindow mPopupWindow;
    /**
     * Starts false, so until showConfirmSuc runs, tv_go opens the contact popup; nothing here sets
     * it back to false.
     */
    private boolean isSuc = false;

    @Override
    public AliConfirmResultPresenter initPresenter() {
        return new AliConfirmResultPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_confirm_result);
        // Must follow setContentView so the bound fields can find their views in the inflated
        // layout, and must precede initView so any view callback from the query sees bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
        // Starts the query during creation; the outcome reaches this screen only through the view
        // callbacks such as showConfirmSuc.
        mPresenter.queryCertify();
    }

    private void initData() {

    }

    private void initLisenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both ids are wired to this method through the binding class, which also debounces rapid
     * repeat taps.
     */
    @OnClick({R.id.iv_back, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go:
                // The same button has two roles, chosen by isSuc at tap time rather than at layout
                // time.
                if(isSuc){
                    startActivity(new Intent(baseData.mContext,SetShopInfoActivity.class));
                }else{
                    showPopwindow();
                }
                break;
        }
    }

    public void showPopwindow() {


        // Built only on the first call; later calls reuse the same window and its listeners and
        // only repeat the copy and show steps below.
        if (mPopupWindow == null) {

            View inflate = LayoutInflater.from(baseData.mContext).inflate(R.layout.popwindow_setting_lxkf, null);
            // Width is 70 percent of the screen, truncated by the cast; on a 1080 px wide screen
            // that gives 756 px, while the height wraps the content.
            mPopupWindow = new PopupWindow(inflate, (int) (HqDisplayUtils.getScreenWidth() * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
            TextView tv_go_qq = (TextView) inflate.findViewById(R.id.tv_go_qq);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            tv_go_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // startActivity throws when no installed app handles this link scheme, so the
                    // catch turns that case into a toast instead of a crash.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                    } catch (Exception e) {
                        e.printStackTrace();
                        baseData.showToast("请先下载安装QQ");
                    }
                }
            });
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setFocusable(true);
            // The popup takes focus so it receives key input while shown, and outside touches are
            // not passed to it.
            mPopupWindow.setOutsideTouchable(false);

            // Restores full alpha, undoing the 0.5f set when the popup is shown, whether it closes
            // by tv_cancel or otherwise.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }

        // Runs on every showing, not only the first, so the number is copied again each time the
        // popup opens.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", "123456789");
        clipboardManager.setPrimaryClip(clipData);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);

    }

    @Override
    public void showConfirmSuc() {
        // Set before the views change so the very next tv_go tap already goes to
        // SetShopInfoActivity.
        isSuc = true;
        tvTitle.setText("认证成功");
        ivResult.setImageResource(R.mipmap.ic_ali_confirm_suc);
        tvResult.setText("认证成功！");
        tvGo.setText("下一步");
    }
}
