/*
 * Runs a screen where the user submits or resubmits a postage reimbursement for an order by
 * entering an amount, picking one stub image with PictureSelector and pasting an invoice URL whose
 * PDF is previewed. Work goes out through the presenter and comes back through the
 * ReimburFreightMvpView callbacks. A submit first uploads the picked image with saveAttachment,
 * then showAttachmentResponse copies the returned URL and the typed fields into mReimbursement and
 * calls addReimbursement or updateReimbursement, depending on mIsNew. For an existing record,
 * initData asks for its details, and showReimburDetail fills the fields and starts the invoice
 * download. The download is written to fapiao.pdf in the app's external files directory, and its
 * first page is rendered into ivFapiao by renderer objects that closeRenderer releases.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AttachmentResponse;
import com.czt.android.gkdlm.bean.Reimbursement;
import com.czt.android.gkdlm.presenter.ReimburFreightPresenter;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.ReimburFreightMvpView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * @Description: 报销页面
 */
public class ReimburFreightActivity extends BaseMvpActivity<ReimburFreightMvpView, ReimburFreightPresenter> implements ReimburFreightMvpView {
    @BindView(R.id.ll_baoxiao_bohui)
    LinearLayout llBaoxiaoBohui;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_how2get_cungen)
    TextView tvHow2getCungen;
    @BindView(R.id.iv_dianzicungen)
    ImageView ivDianzicungen;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tv_dianji)
    TextView tvDianji;
    @BindView(R.id.tv_how2get_fapiao)
    TextView tvHow2getFapiao;
    @BindView(R.id.et_fapiao_url)
    EditText etFapiaoUrl;
    @BindView(R.id.tv_yl_fapiao)
    TextView tvYlFapiao;
    @BindView(R.id.tv_go_baoxiao)
    TextView tvGoBaoxiao;
    @BindView(R.id.rl_dianzicungen)
    RelativeLayout rlDianzicungen;
    @BindView(R.id.tv_shangchuan_tip)
    TextView tvShangchuanTip;
    @BindView(R.id.iv_fapiao)
    ImageView ivFapiao;
    @BindView(R.id.iv_fp_empty)
    ImageView ivFpEmpty;
    @BindView(R.id.tv_fp_empty)
    TextView tvFpEmpty;
    /**
     * Audit-note popup, built on the first showAuditNote call and reused after that.
     */
    private PopupWindow auditNotepop;

    /**
     * Style passed to PictureSelector in takePhone.
     */
    private int themeId = R.style.picture_default_style;
    /**
     * Record sent to the presenter: an empty one from initView for a new request, replaced by the
     * server copy in showReimburDetail when resubmitting.
     */
    private Reimbursement mReimbursement;
    /**
     * Image picked in onActivityResult, null until the user picks one; checkEmpty requires it for
     * a new request, and in a resubmit it decides whether an upload comes first.
     */
    private LocalMedia mLocalMedia;
    /**
     * These three are opened by openRender and released together in closeRenderer before another
     * preview is opened and when the screen is destroyed.
     */
    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer.Page page;
    /**
     * Order id from the "order_id" extra; for a new request it is copied into mReimbursement.
     */
    private String mOrderId;
    /**
     * From the "is_new" extra, true when the extra is absent; it selects the add or the update
     * path throughout.
     */
    private boolean mIsNew;
    /**
     * Text view inside the popup, set only once the popup is built.
     */
    private TextView tv_content;

    @Override
    public ReimburFreightPresenter initPresenter() {
        return new ReimburFreightPresenter();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding must come before initData, which touches bound views, and initView must create
        // mReimbursement before initData sets its order id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimbur_freight);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        mReimbursement = new Reimbursement();
    }

    private void initData() {
        mOrderId = getIntent().getStringExtra("order_id");
        mIsNew = getIntent().getBooleanExtra("is_new", true);
        if (mIsNew) {
            llBaoxiaoBohui.setVisibility(View.GONE);
            mReimbursement.setOrderId(mOrderId);
        } else {
            llBaoxiaoBohui.setVisibility(View.VISIBLE);
            tvGoBaoxiao.setText("重新提交");
            // The details arrive later in showReimburDetail; until then the fields stay empty.
            mPresenter.getDetailByOrderId(mOrderId);
        }
    }

    private void initLisenter() {

    }

    /**
     * One handler for all six clickable views wired in the view binding, dispatched by view id.
     */
    @OnClick({R.id.ll_baoxiao_bohui, R.id.rl_dianzicungen, R.id.tv_go_baoxiao, R.id.tv_how2get_cungen, R.id.tv_how2get_fapiao, R.id.tv_yl_fapiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_baoxiao_bohui:
                //查看拒绝详情
                showAuditNote();
                break;
            case R.id.rl_dianzicungen:
                //选择电子存根图片
                takePhone();
                break;
            case R.id.tv_go_baoxiao:
                //提交申请
                if (mIsNew) {
                    if (checkEmpty()) {
                        showLoading();
                        mPresenter.saveAttachment(mLocalMedia.getPath());
                    } else {
                        baseData.showToast("请填写完整信息后再提交");
                    }
                } else {
                    //重新提交
                    showLoading();
                    if (TextUtils.isEmpty(etFapiaoUrl.getText().toString().trim()) || TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                        hideLoading();
                        baseData.showToast("请填写完整信息后再提交");
                    } else {
                        if (mLocalMedia == null) {
                            mReimbursement.setAmount(etPrice.getText().toString().trim());
                            mReimbursement.setInvoiceUrl(etFapiaoUrl.getText().toString().trim());
                            mPresenter.updateReimbursement(mReimbursement);
                        } else {
                            mPresenter.saveAttachment(mLocalMedia.getPath());
                        }
                    }
                }
                break;
            case R.id.tv_how2get_cungen:
                // The two help links open InviteFriendWebViewActivity with a page URL and a title
                // as extras.
                Intent intent = new Intent(baseData.mContext, InviteFriendWebViewActivity.class);
                intent.putExtra("web_url", "https://www.app.example/share/stub");
                intent.putExtra("web_title", "获取电子存根的方法");
                startActivity(intent);
                break;
            case R.id.tv_how2get_fapiao:
                Intent intent1 = new Intent(baseData.mContext, InviteFriendWebViewActivity.class);
                intent1.putExtra("web_url", "https://www.app.example/share/invoice");
                intent1.putExtra("web_title", "获取电子发票的方法");
                startActivity(intent1);
                break;
            case R.id.tv_yl_fapiao:
                //预览电子发票
                if (!TextUtils.isEmpty(etFapiaoUrl.getText().toString().trim())) {
                    mPresenter.downPDF(etFapiaoUrl.getText().toString().trim());
                    showLoading();
                } else {
                    baseData.showToast("请填写发票地址");
                }

                break;
        }
    }


    @Override
    public void showReimburSucc() {
        hideLoading();
        baseData.showToast("报销提交成功，请耐心等待审核");
        finish();
    }

    @Override
    public void showReimburDetail(Reimbursement info) {
        // Later updates send this server copy, so fields the screen does not edit are kept as
        // received.
        this.mReimbursement = info;
        etPrice.setText(mReimbursement.getAmount());
        // Same prompt-to-tip switch as after picking an image, because a stub already exists.
        ivCamera.setVisibility(View.GONE);
        tvDianji.setVisibility(View.GONE);
        tvShangchuanTip.setVisibility(View.VISIBLE);
        Glide.with(baseData.mContext).load(mReimbursement.getCounterfoilUrl()).into(ivDianzicungen);
        etFapiaoUrl.setText(mReimbursement.getInvoiceUrl());
        // Puts the cursor at the end of the filled-in URL.
        etFapiaoUrl.setSelection(mReimbursement.getInvoiceUrl().length());
        mPresenter.downPDF(mReimbursement.getInvoiceUrl());
    }

    @Override
    public void showAttachmentResponse(AttachmentResponse info) {
        // Second step of a submit: the uploaded stub URL and the current field values go into the
        // record before it is sent.
        mReimbursement.setCounterfoilUrl(info.getUrl());
        mReimbursement.setAmount(etPrice.getText().toString().trim());
        mReimbursement.setInvoiceUrl(etFapiaoUrl.getText().toString().trim());
        if (mIsNew) {
            mPresenter.addReimbursement(mReimbursement);
        } else {
            mPresenter.updateReimbursement(mReimbursement);
        }
    }

    @Override
    public void showDownLoadPDFSucc(ResponseBody body) {
        // Both failure paths, a failed write or a failed render, show the same invalid-URL toast.
        hideLoading();
        if (writeFileToSDCard(body)) {//将下载的文件写入到SD卡
            try {
                openRender();
            } catch (IOException e) {
                e.printStackTrace();
                baseData.showToast("电子发票网址无效，请选择正确网址重新粘贴");
            }
        } else {
            baseData.showToast("电子发票网址无效，请选择正确网址重新粘贴");
        }
    }

    /**
     * Shows the first page of fapiao.pdf in ivFapiao and hides the empty placeholders. Earlier
     * renderer objects are closed first, so one page, renderer and descriptor are open at a time,
     * and they stay open until the next preview or onDestroy. Example: a 1080-pixel-wide screen
     * and a 595 by 842 point page give a 1080 by 1528 bitmap, since 1080*842/595 is 1528 in
     * integer division; Math.max keeps the height at least 1 for very wide pages.
     */
    private void openRender() throws IOException {
        File dir = getExternalFilesDir(null);
        File file = new File(dir, "fapiao.pdf");

        // A failed or missing download ends here with a toast.
        if (!file.exists()) {
            baseData.showToast("电子发票网址无效，请选择正确网址重新粘贴");
            return;
        }
        // PdfRenderer allows only one open page, so the previous page and renderer are released
        // before a new file is opened.
        closeRenderer();
        mDescriptor = ParcelFileDescriptor.open(
                file, ParcelFileDescriptor.MODE_READ_ONLY);
        if (mDescriptor != null) {
            mRenderer = new PdfRenderer(mDescriptor);
        }
        page = mRenderer.openPage(0);

        // Page size is measured in points. The bitmap is as wide as the screen, and its height
        // keeps the page's aspect ratio.
        int bitmapWidth = getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = Bitmap.createBitmap(
                bitmapWidth,
                Math.max(1, bitmapWidth * page.getHeight() / page.getWidth()),
                Bitmap.Config.ARGB_8888);

        // 渲染到 Bitmap 里，并显示到 ImageView 里。
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        ivFapiao.setImageBitmap(bitmap);
        ivFpEmpty.setVisibility(View.GONE);
        tvFpEmpty.setVisibility(View.GONE);
    }

    /**
     * 写PDF文件到手机存储中
     */
    private boolean writeFileToSDCard(ResponseBody body) {
        try {
            // Same path that openRender reads through getExternalFilesDir(null).
            String destFileDir = getExternalFilesDir(null)
                    + File.separator + "fapiao.pdf";

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(destFileDir);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    //下载的数据写入到文件中
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();

            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only when the invoice URL and the amount are non-blank after trimming and an image has
     * been picked.
     */
    private boolean checkEmpty() {
        if (TextUtils.isEmpty(etFapiaoUrl.getText().toString().trim()) || TextUtils.isEmpty(etPrice.getText().toString().trim()) || mLocalMedia == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the rejection note in a popup 90% of the screen width and sets setBackgroundAlpha to
     * 0.5 while it is open. The dismiss listener restores 1.0 however the popup closes: through
     * the back icon, a touch outside or the back key.
     */
    private void showAuditNote() {
        if (auditNotepop == null) {
            View view1 = LayoutInflater.from(baseData.mContext).inflate(R.layout.popwindow_reimbur_audit_note, null);
            auditNotepop = new PopupWindow(view1, (int) (HqDisplayUtils.getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView iv_back = (ImageView) view1.findViewById(R.id.iv_back);
            tv_content = (TextView) view1.findViewById(R.id.tv_content);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    auditNotepop.dismiss();
                }
            });
            // Set together with focusable and outside-touchable so that a touch outside the popup
            // dismisses it.
            auditNotepop.setBackgroundDrawable(new BitmapDrawable());
            auditNotepop.setFocusable(true);
            auditNotepop.setOutsideTouchable(true);
            auditNotepop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
        // Set on every show, so the text follows the current mReimbursement even though the popup
        // is reused.
        tv_content.setText(mReimbursement.getAuditNote());
        auditNotepop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Opens the gallery for one image, with the camera allowed and compression on; the result
     * comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private void takePhone() {
        PictureSelector.create(ReimburFreightActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(300)
                .videoMaxSecond(30)
                .recordVideoSecond(30)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, so a cancelled pick leaves the earlier choice in place.
        if (resultCode == RESULT_OK) {//选择图片后返回
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single-selection mode means the first entry is the pick; it replaces any
                    // earlier one.
                    mLocalMedia = selectList.get(0);

                    ivCamera.setVisibility(View.GONE);
                    tvDianji.setVisibility(View.GONE);
                    tvShangchuanTip.setVisibility(View.VISIBLE);

                    Glide.with(baseData.mContext).load(mLocalMedia.getPath()).apply(MyApplication.getInstance().options2).into(ivDianzicungen);

                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases any PDF preview left open by openRender.
        super.onDestroy();
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在界面关闭时，将打开 PDF 文件以及在渲染时打开的文件都进行回收。
     */
    private void closeRenderer() throws IOException {
        if (null != page) {
            page.close();
            page = null;
        }
        if (null != mRenderer) {
            mRenderer.close();
            mRenderer = null;
        }
        if (null != mDescriptor) {
            mDescriptor.close();
            mDescriptor = null;
        }
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "报销邮费";
    }

}
