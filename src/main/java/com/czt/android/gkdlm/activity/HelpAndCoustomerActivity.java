/*
 * Help and customer-service screen with two rows. One row opens a centred popup with a chat link;
 * the other asks the presenter whether the user may open a shop. The popup is built once and
 * reused. Each showing copies a fixed number string to the clipboard and dims the window, and
 * dismissing the popup restores full opacity. The presenter's answer arrives in showpreStr, whose
 * code picks the next screen.
 */
package com.czt.android.gkdlm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.HelpAndCoustomerPresenter;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.HelpAndCoustomerMvpView;

public class HelpAndCoustomerActivity extends BaseMvpActivity<HelpAndCoustomerMvpView, HelpAndCoustomerPresenter> implements HelpAndCoustomerMvpView {

    @BindView(R.id.ll_kaidian)
    LinearLayout llKaidian;
    @BindView(R.id.ll_coustomer)
    LinearLayout llCoustomer;
    /**
     * Created on the first showPopwindow and kept for later calls, so its listeners are attached
     * only once.
     */
    private PopupWindow mPopupWindow;


    @Override
    protected CharSequence getCustomeTitle() {
        return "帮助与客服";
    }

    @Override
    public HelpAndCoustomerPresenter initPresenter() {
        return new HelpAndCoustomerPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_coustomer);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initData() {

    }

    private void initLisenter() {
    }

    private void initView() {
    }


    @OnClick({R.id.ll_kaidian, R.id.ll_coustomer})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_coustomer:
                showPopwindow();
                break;
            case R.id.ll_kaidian:
                // The loading indicator is hidden again at the start of showpreStr.
                showLoading();
                mPresenter.preCreateShop();
                break;
        }
    }

    public void showPopwindow() {
        if (mPopupWindow == null) {
            View view = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_setting_lxkf, null);
            // The width is 70% of the screen, for example 756 px on a 1080 px wide screen. The
            // height wraps the content.
            mPopupWindow = new PopupWindow(view, (int) (HqDisplayUtils.getScreenWidth() * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_go_qq = view.findViewById(R.id.tv_go_qq);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            tv_go_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startActivity throws when no installed app handles this URI scheme; the
                    // catch turns that into a toast asking the user to install the app.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000001"));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        m.showToast("请先下载安装QQ");
                    }
                }
            });
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Focusable lets the popup take key input, and setOutsideTouchable(false) stops
            // outside touches from being delivered to it.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        // The clipboard copy runs on every showing, not only the first.
        ClipboardManager cmb = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setPrimaryClip(ClipData.newPlainText("Label", "10000001"));
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dims the activity window while the popup is up; the dismiss listener sets it back to 1.
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void showpreStr(String string) {
        hideLoading();
        // A null reply only hides the loading indicator. "1" opens SettlePersonActivity and "2"
        // opens SetShopInfoActivity. Any other string is shown in a toast as the user's existing
        // shop.
        if (string != null) {
            switch (string) {
                case "1":
                    startActivity(new Intent(m.mContext, SettlePersonActivity.class));
                    break;

                case "2":
                    startActivity(new Intent(m.mContext, SetShopInfoActivity.class));
                    break;

                default:
                    m.showToast("您已有一个店铺：" + string + "\n" + "您可以在设置里切换到卖家版前往查看");
                    break;
            }
        }
    }
}
