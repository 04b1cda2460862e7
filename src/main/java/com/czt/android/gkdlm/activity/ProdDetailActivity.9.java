package com.czt.android.gkdlm.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.widget.ShareImageView;
import com.czt.android.gkdlm.widget.ShareView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements ProdDetailView, PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {
    private int prod_version = 0;
    private int prodid=40;
    private ProdDetail prodDetail;
    private ShareImageView mShareImageView;
    private ShareView mShareView;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    private PopupWindow shareWindow;
    private PopupWindow sharePosterWindow;
    private boolean gridUnSelect;
    private double mHighBrokeragePrice;
    private LinearLayout layout1;

    public void showShareWindow() {
            // The window is built once and reused. The listeners read prodDetail, prod_version and
            // gridUnSelect when clicked, so they pick up later changes.
            if (shareWindow == null) {
                View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_share_window, null);
                shareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                LinearLayout ll_share_friend = view.findViewById(R.id.ll_share_friend);
                LinearLayout ll_getim = view.findViewById(R.id.ll_getim);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWindow.dismiss();
                    }
                });
                ll_share_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whether any subsidy is shown depends only on the first version's
                        // brokerage info being present and open ("1"), so the version list must
                        // not be empty. With several versions, the amount then comes from the
                        // version at prod_version.
                        if (prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo() != null && prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen().equals("1")) {
                            if (prodDetail.getVersionInfoVoList().size() == 1) {
                                mShareImageView.setPriceInfo("补贴金额", prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getBrokerageAmount());
                            } else {
                                // gridUnSelect means no version is picked, so the highest subsidy
                                // across versions is shown instead of one version's amount.
                                if (gridUnSelect) {
                                    mShareImageView.setPriceInfo("最高补贴", mHighBrokeragePrice);
                                } else {
                                    mShareImageView.setPriceInfo("补贴金额", prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount());
                                }
                            }
                        }
                        shareToMiniWX();
                    }
                });
                ll_getim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the friend share, the poster shows a subsidy whenever the first
                        // version has brokerage info, whether or not it is open.
                        if (prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo() != null) {
                            if (prodDetail.getVersionInfoVoList().size() == 1) {
                                mShareView.setButieInfo("补贴金额", prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getBrokerageAmount(), tv_product_price.getText().toString());
                            } else {
                                if (gridUnSelect) {
                                    mShareView.setButieInfo("最高补贴", mHighBrokeragePrice, tv_product_price.getText().toString());
                                } else {
                                    mShareView.setButieInfo("补贴金额", prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount(), tv_product_price.getText().toString());
                                }
                            }
                        }
                        createShareImage();
                    }
                });
                // A background drawable together with outside-touchable lets a tap outside the
                // window or the back key dismiss it.
                shareWindow.setBackgroundDrawable(new BitmapDrawable());
                shareWindow.setFocusable(true);
                shareWindow.setOutsideTouchable(true);
                // Dismissing restores the dimming applied after the window is shown.
                shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
            }
            shareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha(0.5f);
    }
    public void createShareImage() {
            Bitmap bitmap = mShareView.createImage();
            showSharePosterWindow( bitmap);

    }

    public void showSharePosterWindow(final Bitmap bitmap) {
        // The window, the Glide load and the save listener are set up only on the first call, so
        // they keep the bitmap passed then; later calls just show the window again.
        if (sharePosterWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_share_poster_window, null);
            sharePosterWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView iv_back = view.findViewById(R.id.iv_back);
            ImageView iv_poster = view.findViewById(R.id.iv_poster);
            Button tv_save_iv = view.findViewById(R.id.tv_save_iv);
            Glide.with(baseData.mContext).load(bitmap).into(iv_poster);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePosterWindow.dismiss();
                }
            });
            tv_save_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name carries the product id, for example prodid 40 gives
                    // "entory_poster40.png", so saving the same product again overwrites the file.
                    saveBitmap(bitmap, "entory_poster" + prodid +".png");
                    shareWeChatQ(bitmap);

                }
            });
            sharePosterWindow.setBackgroundDrawable(new BitmapDrawable());
            sharePosterWindow.setFocusable(true);
            sharePosterWindow.setOutsideTouchable(true);
            sharePosterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        sharePosterWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }
    /**
     * Writes the bitmap to a "qrcode" folder on external storage. It returns false when compress
     * fails or an IOException is thrown.
     */
    public boolean saveBitmap(Bitmap bitmap, String bitName) {
        final String SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();//保存到SD卡
        final String SAVE_REAL_PATH = SAVE_PIC_PATH + File.separator + "qrcode";//保存的确切位置
        File file = new File(SAVE_REAL_PATH);
        // mkdir creates only the last folder level, so the external storage root must already
        // exist.
        if (!file.exists()) {
            file.mkdir();
        }
        File mfile = new File(file, bitName);
        boolean succss=false;
        try {
            FileOutputStream fos = new FileOutputStream(mfile);
            succss = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(mfile);
            // The scan broadcast makes the new file show up in gallery apps.
            baseData.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (succss) {
           return true;
        } else {
           return false;
        }
    }
}
