/*
 * Builds an offer for one work version and publishes it as an order. initData reads the version,
 * work name and id from the intent, fills the product card and price rows, and asks the presenter
 * for the lowest price, which comes back through showLowerPrice. One TextWatcher recomputes the
 * difference readout whenever etPrice, etYdPrice or etWkPrice changes. On publish the form is
 * checked and copied into mToCreateTransferOrder, and the picked images go to saveFiles.
 * showUpFilesSuc then adds the returned URLs and calls createTaobaoTransferOrder, and
 * showTranferSuc opens the details. initView must run before initData, because initData writes
 * into the order object that initView creates.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.TaobaoShop;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.TransferOrdersAttachment;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;
import com.czt.android.gkdlm.picture.pictureSelector.FullyGridLayoutManager;
import com.czt.android.gkdlm.picture.pictureSelector.GridImageAdapter;
import com.czt.android.gkdlm.presenter.TbTranferOfferPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.TbTranferOfferMvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as the MVP view and as the TextWatcher for its three price inputs, so every edit in any
 * of them reaches afterTextChanged.
 */
public class TbTranferOfferActivity extends BaseMvpActivity<TbTranferOfferMvpView, TbTranferOfferPresenter> implements TbTranferOfferMvpView, TextWatcher {
    @BindView(R.id.tv_gonglue)
    TextView tvGonglue;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.et_order_id)
    EditText etOrderId;
    @BindView(R.id.iv_prod)
    ImageView ivProd;
    @BindView(R.id.tv_prod_name)
    TextView tvProdName;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yzf_price)
    TextView tvYzfPrice;
    @BindView(R.id.et_yd_price)
    EditText etYdPrice;
    @BindView(R.id.ll_yd_price)
    LinearLayout llYdPrice;
    @BindView(R.id.tv_low_price)
    TextView tvLowPrice;
    @BindView(R.id.tv_dzf_price)
    TextView tvDzfPrice;
    @BindView(R.id.et_wk_price)
    EditText etWkPrice;
    @BindView(R.id.ll_wk_price)
    LinearLayout llWkPrice;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_jisuan_price)
    TextView tvJisuanPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_publish)
    TextView tvPublish;

    /**
     * Request code for the shop search started in onViewClicked; onActivityResult matches it to
     * read the chosen shop.
     */
    public static final int SHOPREQUSTCODE = 123;
    private int themeId = R.style.picture_default_style;
    /**
     * Current picks from the picture selector; onActivityResult replaces this reference, so the
     * adapter must be handed the new list each time.
     */
    private List<LocalMedia> selectList;
    private GridImageAdapter adapter;
    private VersionInfoVoListBean mVersionInfoVo;
    private String mWorkName;
    private Integer mWorkId;
    /**
     * Order payload shared across the publish steps: filled from the form in onViewClicked, then
     * given attachments in showUpFilesSuc before it is sent.
     */
    private ToCreateTransferOrder mToCreateTransferOrder;
    /**
     * Multipart bodies for the upload, keyed by a part name that embeds the file name; rebuilt on
     * each publish.
     */
    private Map<String,RequestBody> list;

    @Override
    public TbTranferOfferPresenter initPresenter() {
        return new TbTranferOfferPresenter();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "报价";
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_tranfer_offer);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }


    private void initView() {
        selectList = new ArrayList<>();
        list=new HashMap<>();
        // Three-column vertical grid for the picked thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(m.mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(m.mContext, onAddPicClickListener);
        adapter.setList(selectList);
        // The adapter cap of 3 matches maxSelectNum(3) in takePhone.
        adapter.setSelectMax(3);
        recyclerView.setAdapter(adapter);
        mToCreateTransferOrder = new ToCreateTransferOrder();
        ArrayList<TransferOrdersAttachment> transferOrdersAttachments = new ArrayList<>();
        // Created empty here so showUpFilesSuc can clear and refill it on every upload.
        mToCreateTransferOrder.setAttachmentList(transferOrdersAttachments);
    }

    private void initData() {
        // ver_data must be present, since every later step of initData reads from it.
        mVersionInfoVo = (VersionInfoVoListBean) getIntent().getSerializableExtra("ver_data");
        mWorkName = getIntent().getStringExtra("work_name");
        // Falls back to 0 when the extra is absent, and that value goes straight into
        // setWorksGuid.
        mWorkId = getIntent().getIntExtra("work_id", 0);
        mToCreateTransferOrder.setWorksGuid(mWorkId);
        mToCreateTransferOrder.setWorksVerId(mVersionInfoVo.getId());
        RoundedCornersTransform transform = new RoundedCornersTransform(m.mContext, ConvertUtils.dp2px(4));
        transform.setNeedCorner(true, true, true, true);
        // Takes the first reference image, so the version must carry at least one; corners are
        // rounded by 4dp converted to pixels.
        Glide.with(m.mContext).load(mVersionInfoVo.getRefImgInfos().get(0).getUrl())
                .apply(new RequestOptions().transform(transform)).into(ivProd);
        tvProdName.setText(mWorkName);
        tvVersionName.setText(mVersionInfoVo.getName());
        tvPrice.setText(FormatUtil.getDecimalFormat(2).format(mVersionInfoVo.getOriginalPrice()));
        // A zero deposit shows the editable etYdPrice row instead of the paid label; otherwise the
        // label shows the version's fixed deposit.
        if (mVersionInfoVo.getDepositPrice() == 0) {
            tvYzfPrice.setVisibility(View.GONE);
            llYdPrice.setVisibility(View.VISIBLE);
        } else {
            tvYzfPrice.setVisibility(View.VISIBLE);
            llYdPrice.setVisibility(View.GONE);
            tvYzfPrice.setText("已支付：¥ " + FormatUtil.getDecimalFormat(2).format(mVersionInfoVo.getDepositPrice()));
        }
        // The same switch for the original price: zero shows the editable etWkPrice row, otherwise
        // tvDzfPrice shows original minus deposit, e.g. 200 and 50 give 150.00.
        if (mVersionInfoVo.getOriginalPrice() == 0) {
            tvDzfPrice.setVisibility(View.GONE);
            llWkPrice.setVisibility(View.VISIBLE);
        } else {
            tvDzfPrice.setVisibility(View.VISIBLE);
            llWkPrice.setVisibility(View.GONE);
            tvDzfPrice.setText("待支付：¥ " + FormatUtil.getDecimalFormat(2).format(mVersionInfoVo.getOriginalPrice() - mVersionInfoVo.getDepositPrice()));
        }
        // The answer arrives later through showLowerPrice.
        mPresenter.getLowestPriceByWorksVer(mVersionInfoVo.getId());
    }

    private void initLisenter() {
        etPrice.addTextChangedListener(this);
        etWkPrice.addTextChangedListener(this);
        etYdPrice.addTextChangedListener(this);
    }


    @OnClick({R.id.tv_gonglue, R.id.tv_agent, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gonglue:
                Intent intent = new Intent(m.mContext, InviteFriendWebViewActivity.class);
                intent.putExtra("web_url", "https://www.resellapp.example/share/taobaoResell");
                intent.putExtra("web_title", "淘宝官转攻略");
                startActivity(intent);
                break;
            case R.id.tv_agent:
                // The result is handled in onActivityResult under SHOPREQUSTCODE, which writes the
                // shop name into tvAgent.
                startActivityForResult(new Intent(m.mContext, TbTranferShopSearchActivity.class), SHOPREQUSTCODE);
                break;
            case R.id.tv_publish:
                // The whole publish stops here when m.checkLogin(true) returns false.
                if (!m.checkLogin(true)) {
                    return;
                }
                if (checkEmpty()) {
                    // Each publish starts from an empty part map, so parts from an earlier attempt
                    // are not sent again.
                    list.clear();
                    mToCreateTransferOrder.setOutOrderId(etOrderId.getText().toString().trim());
                    // etPrice goes to setOneAmount; checkEmpty has already ensured it is not
                    // blank.
                    mToCreateTransferOrder.setOneAmount(Double.valueOf(etPrice.getText().toString().trim()));
                    // Row visibility, set in initData, decides which optional amounts are sent;
                    // the field of a hidden row is never parsed.
                    if (llYdPrice.getVisibility() == View.VISIBLE) {
                        mToCreateTransferOrder.setDepositPrice(Double.valueOf(etYdPrice.getText().toString().trim()));
                        // Only checked when the original price is non-zero: with an original of
                        // 200, an etYdPrice of 250 is refused and nothing is uploaded.
                        if(mVersionInfoVo.getOriginalPrice()!=0&&Double.valueOf(etYdPrice.getText().toString().trim())>mVersionInfoVo.getOriginalPrice()){
                            m.showToast("定金价格不得大于全款");
                            return;
                        }
                    }
                    if (llWkPrice.getVisibility() == View.VISIBLE) {
                        mToCreateTransferOrder.setTailPrice(Double.valueOf(etWkPrice.getText().toString().trim()));
                    }
                    mToCreateTransferOrder.setTaobaoShopName(tvAgent.getText().toString().trim());
                    // At least one picture is required before any upload starts.
                    if (selectList.size() == 0) {
                        m.showToast("请上传订单截图");
                    } else {
                        for (LocalMedia localMedia : selectList) {
                            String path;
                            if (localMedia.isCut() && !localMedia.isCompressed()) {
                                // 裁剪过
                                path = localMedia.getCutPath();
                            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = localMedia.getCompressPath();
                            } else {
                                // 原图
                                path = localMedia.getPath();
                            }
                            // The part key has the form files";filename="name, which splices the
                            // file name into the part name. Two picks with the same file name
                            // share one key, so the later one replaces the earlier.
                            File file = new File(path);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            list.put("files\";filename=\"" + file.getName(), requestBody);
                        }
                        // The loading state is ended in showTranferSuc once the order is created.
                        showLoading();
                        mPresenter.saveFiles(list);
                    }
                } else {
                    m.showToast("请填写完整信息后再提交");
                }
                break;
        }
    }

    /**
     * Returns false when any required text is empty or when tvAgent still starts with the prefix
     * checked here; onActivityResult replaces that text with a shop name. After that, each visible
     * price row must be filled. With both rows visible, both fields are needed. With one row
     * visible, only its field is needed. With both rows hidden, nothing more is required.
     */
    private boolean checkEmpty() {
        if (TextUtils.isEmpty(tvAgent.getText().toString())
                || TextUtils.isEmpty(tvPrice.getText().toString())
                || TextUtils.isEmpty(etPrice.getText().toString().trim())
                || TextUtils.isEmpty(etOrderId.getText().toString())
                || tvAgent.getText().toString().trim().startsWith("请选择")) {
            return false;
        }
        if (llYdPrice.getVisibility() == View.VISIBLE) {
            if (llWkPrice.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(etYdPrice.getText().toString()) || TextUtils.isEmpty(etWkPrice.getText().toString())) {
                    return false;
                }
            } else {
                return !TextUtils.isEmpty(etYdPrice.getText().toString().trim());
            }
        } else {
            if (llWkPrice.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(etWkPrice.getText().toString())) {
                    return false;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Opens the gallery, with the camera, for 1 to 3 items, pre-selecting selectList and
     * compressing images; the picks return to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void takePhone() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(themeId)
                .maxSelectNum(3)
                .minSelectNum(1)
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .freeStyleCropEnabled(true)
                .selectionMedia(selectList)
                .minimumCompressSize(300)
                .videoMaxSecond(30)
                .recordVideoSecond(30)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Invoked by GridImageAdapter on its add-picture click; it opens the selector.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            takePhone();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled result leaves both the picks and the shop
        // unchanged.
        if (resultCode == -1) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The adapter still holds the old list reference, so the new list must be set
                    // before notifying.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case SHOPREQUSTCODE:
                    // The shop arrives as a Serializable extra, and the label turns black once it
                    // holds a shop name.
                    TaobaoShop taobaoShop = (TaobaoShop) data.getSerializableExtra("taobao_shop");
                    tvAgent.setText(taobaoShop.getShopName());
                    tvAgent.setTextColor(Color.parseColor("#000000"));
                    break;
            }
        }

    }


    @Override
    public void showLowerPrice(Double minPrice) {
        // A null minimum shows a dash placeholder instead of a formatted number.
        tvLowPrice.setText("市场最低转单价:¥ " + (minPrice == null ? "- -" : FormatUtil.getDecimalFormat(2).format(minPrice)));
    }

    @Override
    public void showUpFilesSuc(List<String> reult) {
        // Cleared first so a repeated upload does not pile up attachments from an earlier attempt.
        mToCreateTransferOrder.getAttachmentList().clear();
        // An empty result still creates the order, just without attachments.
        if(reult.size()==0){
            mPresenter.createTaobaoTransferOrder(mToCreateTransferOrder);
            return;
        }
        for (String s : reult) {
            TransferOrdersAttachment transferOrdersAttachment = new TransferOrdersAttachment();
            // Each returned URL becomes one attachment of type TRANSFER, in the order the
            // presenter returned them.
            transferOrdersAttachment.setFileType("TRANSFER");
            transferOrdersAttachment.setFileUrl(s);
            mToCreateTransferOrder.getAttachmentList().add(transferOrdersAttachment);
        }
        mPresenter.createTaobaoTransferOrder(mToCreateTransferOrder);
    }

    @Override
    public void showTranferSuc(TransferOrder result) {
        // Ends the loading state that began just before saveFiles.
        hideLoading();
        m.showToast("发布成功！");
        Intent intent = new Intent(m.mContext, SellerTranferDetailsActivity.class);
        intent.putExtra("tranfer_order_id", result.getOrderId());
        startActivity(intent);
        // Finishes these four activities by class through ActivityUtils, then this one, so going
        // back from the details screen lands on none of them.
        ActivityUtils.finishActivity(TbTranferChoseVerActivity.class);
        ActivityUtils.finishActivity(TbTranferWorkListActivity.class);
        ActivityUtils.finishActivity(TBTranferChoseWorkActivity.class);
        ActivityUtils.finishActivity(ChoseTranferTypeActivity.class);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any parse failure, such as a lone "." in a field, resets the readout to + ¥ 0.00 in
        // orange instead of crashing the watcher.
        try {
            changePrice();
        } catch (NumberFormatException e) {
            tvZf.setText("+ ¥");
            tvJisuanPrice.setText("0.00");
            tvZf.setTextColor(Color.parseColor("#FFAF7E"));
            tvJisuanPrice.setTextColor(Color.parseColor("#FFAF7E"));
        }
    }

    /**
     * Shows etPrice minus a reference deposit as a signed amount: orange + when etPrice is at
     * least that deposit, blue - when it is below. The reference is etYdPrice when the version's
     * deposit is zero, otherwise the version's own deposit.
     */
    private void changePrice() {
        if (mVersionInfoVo.getDepositPrice() == 0) {
            // With no deposit typed, the readout is zeroed and the pending amount falls back to
            // the full original price.
            if (TextUtils.isEmpty(etYdPrice.getText().toString().trim())) {
                tvZf.setText("+ ¥");
                tvJisuanPrice.setText("0.00");
                tvZf.setTextColor(Color.parseColor("#FFAF7E"));
                tvJisuanPrice.setTextColor(Color.parseColor("#FFAF7E"));
                if (mVersionInfoVo.getOriginalPrice() != 0) {
                    tvDzfPrice.setText("待支付：¥ " + FormatUtil.getDecimalFormat(2).format(mVersionInfoVo.getOriginalPrice()));
                }
            } else {
                if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                    tvZf.setText("+ ¥");
                    tvJisuanPrice.setText("0.00");
                    tvZf.setTextColor(Color.parseColor("#FFAF7E"));
                    tvJisuanPrice.setTextColor(Color.parseColor("#FFAF7E"));
                } else {
                    // E.g. etPrice 80 and etYdPrice 50 give + ¥ 30.00, while etPrice 30 gives - ¥
                    // 20.00.
                    double zfPrice = Double.parseDouble(etPrice.getText().toString().trim());
                    double ydPrice = Double.parseDouble(etYdPrice.getText().toString().trim());
                    if (zfPrice >= ydPrice) {
                        tvZf.setText("+ ¥");
                        tvJisuanPrice.setText(FormatUtil.getDecimalFormat(2).format(zfPrice - ydPrice));
                        tvZf.setTextColor(Color.parseColor("#FFAF7E"));
                        tvJisuanPrice.setTextColor(Color.parseColor("#FFAF7E"));
                    } else {
                        tvZf.setText("- ¥");
                        tvJisuanPrice.setText(FormatUtil.getDecimalFormat(2).format(ydPrice - zfPrice));
                        tvZf.setTextColor(Color.parseColor("#277DFA"));
                        tvJisuanPrice.setTextColor(Color.parseColor("#277DFA"));
                    }
                }
                // The pending amount follows the typed deposit: an original of 200 minus 50 shows
                // 150.00.
                if (mVersionInfoVo.getOriginalPrice() != 0) {
                    tvDzfPrice.setText("待支付：¥ " + FormatUtil.getDecimalFormat(2).format(mVersionInfoVo.getOriginalPrice() - Double.valueOf(etYdPrice.getText().toString().trim())));
                }
                // With no original price, tvPrice shows etWkPrice plus etYdPrice, e.g. 120 and 50
                // give 170.00.
                if (mVersionInfoVo.getOriginalPrice() == 0&&!TextUtils.isEmpty(etWkPrice.getText().toString())) {
                        double wkPrice = Double.parseDouble(etWkPrice.getText().toString().trim());
                        double ydPrice = Double.parseDouble(etYdPrice.getText().toString().trim());
                        tvPrice.setText(FormatUtil.getDecimalFormat(2).format(wkPrice + ydPrice));
                }
            }
        } else {
            if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                tvZf.setText("+ ¥");
                tvJisuanPrice.setText("0.00");
                tvZf.setTextColor(Color.parseColor("#FFAF7E"));
                tvJisuanPrice.setTextColor(Color.parseColor("#FFAF7E"));
            } else {
                double zfPrice = Double.parseDouble(etPrice.getText().toString().trim());
                // Compares against the fixed deposit: with a deposit of 100, an etPrice of 80
                // shows - ¥ 20.00 in blue.
                if (zfPrice >= mVersionInfoVo.getDepositPrice()) {
                    tvZf.setText("+ ¥");
                    tvJisuanPrice.setText(FormatUtil.getDecimalFormat(2).format(zfPrice - mVersionInfoVo.getDepositPrice()));
                    tvZf.setTextColor(Color.parseColor("#FFAF7E"));
                    tvJisuanPrice.setTextColor(Color.parseColor("#FFAF7E"));
                } else {
                    tvZf.setText("- ¥");
                    tvJisuanPrice.setText(FormatUtil.getDecimalFormat(2).format(mVersionInfoVo.getDepositPrice() - zfPrice));
                    tvZf.setTextColor(Color.parseColor("#277DFA"));
                    tvJisuanPrice.setTextColor(Color.parseColor("#277DFA"));
                }
            }
        }
    }
}
