/*
 * Shows one transfer order's details to the seller and lets the seller pick up to three proof
 * images and submit them. setData must run before initView, which fills the views from the stored
 * TransferOrderDetailVo. Taps on copy icons put the shown text on the clipboard, and taps on order
 * images open a full-screen preview. guanzhuan turns the selected images into multipart bodies for
 * the presenter. The presenter's callback showUpFilesSuc turns the returned URLs into attachments
 * and asks for the order update, and updateOrderSuc then makes the hosting activity reload.
 * selectList is shared between the picker result, the grid adapter and the upload.
 */
package com.czt.android.gkdlm.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ImageLookActivity;
import com.czt.android.gkdlm.activity.InviteFriendWebViewActivity;
import com.czt.android.gkdlm.activity.SellerTranferDetailsActivity;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.bean.TransferOrderVo;
import com.czt.android.gkdlm.bean.TransferOrdersAttachment;
import com.czt.android.gkdlm.picture.pictureSelector.FullyGridLayoutManager;
import com.czt.android.gkdlm.picture.pictureSelector.GridImageAdapter;
import com.czt.android.gkdlm.presenter.SellerTranDeta2Presenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.SellerTranDeta2MvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SellerTranDeta2Fragment extends BaseMvpFragment<SellerTranDeta2MvpView, SellerTranDeta2Presenter> implements SellerTranDeta2MvpView {


    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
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
    @BindView(R.id.tv_dzf_price)
    TextView tvDzfPrice;
    @BindView(R.id.tv_transfer_price)
    TextView tvTransferPrice;
    @BindView(R.id.tv_transfer_id)
    TextView tvTransferId;
    @BindView(R.id.tv_copy)
    ImageView tvCopy;
    @BindView(R.id.tv_transfer_from)
    TextView tvTransferFrom;
    @BindView(R.id.tv_transfer_time)
    TextView tvTransferTime;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_copy_order)
    ImageView tvCopyOrder;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Picker theme, set once in the constructor and passed to every gallery launch.
     */
    private int themeId;
    /**
     * Images picked for upload. Each picker result replaces the whole list, and the list is also
     * passed back into the picker so earlier picks show as already selected.
     */
    private List<LocalMedia> selectList;
    private GridImageAdapter adapter;

    Unbinder unbinder;
    @BindView(R.id.tv_shijizhifu)
    TextView tvShijizhifu;
    @BindView(R.id.tv_peisongfangshi)
    TextView tvPeisongfangshi;
    /**
     * Order shown on screen. It stays null until setData is called; if it is still null, initView
     * leaves every detail view at its layout default.
     */
    private TransferOrderDetailVo mTransferOrderDetailVo;

    @BindView(R.id.ll_taobao)
    LinearLayout llTaobao;
    @BindView(R.id.tv_copy_tb_id)
    TextView tvCopyTbId;
    @BindView(R.id.tv_copy_phone)
    TextView tvCopyPhone;
    @BindView(R.id.tv_copy_wechat)
    TextView tvCopyWechat;
    @BindView(R.id.tv_tb_id)
    TextView tvTbId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    /**
     * Request body for the confirmation update. initView creates it with an empty attachment list,
     * guanzhuan sets its order id and showUpFilesSuc fills its attachments.
     */
    private TransferOrderVo mTransferOrderVo;

    /**
     * Multipart parts keyed by part name, rebuilt on each guanzhuan call.
     */
    private Map<String,RequestBody> list;
    private RoundedCornersTransform transform;


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the order
     * arrives later through setData.
     */
    public SellerTranDeta2Fragment(){
        themeId = R.style.picture_default_style;
    }


    @Override
    public SellerTranDeta2Presenter initPresenter() {
        return new SellerTranDeta2Presenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Inflated without a parent, so layout params on the layout's root are not resolved
        // against a container.
        return inflater.inflate(R.layout.fragment_seller_tran_deta_2, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The unbinder kept here is released in onDestroyView.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View v) {
        hideToolBar();
        // Corners are rounded by 4 dp converted to pixels for this screen. The transform is
        // applied to the product image and to the three order images.
        transform = new RoundedCornersTransform(m.mContext, ConvertUtils.dp2px(4));
        transform.setNeedCorner(true, true, true, true);

        selectList = new ArrayList<>();
        list = new HashMap<>();
        // Three columns, vertical.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(m.mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // onAddPicClickListener is declared lower in the class, but as a field initializer it is
        // already set when this runs; the add-picture tile reaches takePhone through it.
        adapter = new GridImageAdapter(m.mContext, onAddPicClickListener);
        // The adapter is handed the list object itself; onActivityResult replaces the reference,
        // so it passes the new list to the adapter again.
        adapter.setList(selectList);
        adapter.setSelectMax(3);//用于限制上传最大张数
        recyclerView.setAdapter(adapter);
        mTransferOrderVo = new TransferOrderVo();
        ArrayList<TransferOrdersAttachment> attachmentList = new ArrayList<>();
        mTransferOrderVo.setAttachmentList(attachmentList);

        // Everything below depends on setData having run before the view was built.
        if (mTransferOrderDetailVo != null){
            tvState.setText(mTransferOrderDetailVo.getOrderState());
            tvTransferTime.setText(mTransferOrderDetailVo.getAcceptTime());
            tvRemark.setText(mTransferOrderDetailVo.getOrderMsg());

            Glide.with(m.mContext)
                    .load(mTransferOrderDetailVo.getWorksImage())
                    .apply(new RequestOptions().transform(transform))
                    .into(ivProd);
            tvProdName.setText(mTransferOrderDetailVo.getWorksTitle());
            tvVersionName.setText(mTransferOrderDetailVo.getWorksVerName());
            // A zero original price shows "--" instead of a formatted zero.
            tvPrice.setText(mTransferOrderDetailVo.getOriginPrice() == 0 ? "--":FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getOriginPrice()));
            // The paid and pending amounts get a currency-sign prefix. The transfer amount and the
            // actual payment below both show the same amount value, without the sign.
            tvYzfPrice.setText("¥"+FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getDepositPrice()));
            tvDzfPrice.setText("¥"+FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getTailPrice()));
            tvTransferPrice.setText(FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getAmount()));
            tvShijizhifu.setText(FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getAmount()));
            tvTransferId.setText(mTransferOrderDetailVo.getTransferOrderId());
            tvPeisongfangshi.setText(mTransferOrderDetailVo.getDeliverWayCnDes());
            // Only two order types set a source label; any other type leaves the text as in the
            // layout.
            if (mTransferOrderDetailVo.getOrderType().equals("ENTOY")){
                tvTransferFrom.setText("星果");
            }else if (mTransferOrderDetailVo.getOrderType().equals("TAOBAO")){
                tvTransferFrom.setText("淘宝");
            }
            tvAgent.setText(mTransferOrderDetailVo.getShopName());
            tvOrderId.setText(mTransferOrderDetailVo.getOrderId());
            // Loads as many of the first three image URLs as exist. With two URLs, ivPic1 and
            // ivPic2 are filled and ivPic3 keeps its layout image.
            if (mTransferOrderDetailVo.getOrderImage() != null) {
                if (mTransferOrderDetailVo.getOrderImage().size() > 0) {
                    Glide.with(m.mContext)
                            .load(mTransferOrderDetailVo.getOrderImage().get(0))
                            .apply(new RequestOptions().transform(transform))
                            .into(ivPic1);
                }
                if (mTransferOrderDetailVo.getOrderImage().size() > 1) {
                    Glide.with(m.mContext)
                            .load(mTransferOrderDetailVo.getOrderImage().get(1))
                            .apply(new RequestOptions().transform(transform))
                            .into(ivPic2);
                }
                if (mTransferOrderDetailVo.getOrderImage().size() > 2) {
                    Glide.with(m.mContext)
                            .load(mTransferOrderDetailVo.getOrderImage().get(2))
                            .apply(new RequestOptions().transform(transform))
                            .into(ivPic3);
                }
            }

            tvTbId.setText(mTransferOrderDetailVo.getAcceptUser());
            tvPhone.setText(mTransferOrderDetailVo.getAcceptUserMobile());
            tvWechat.setText(mTransferOrderDetailVo.getAcceptUserWx());

            // The block with the buyer id, phone and WeChat is hidden only for ENTOY orders and
            // shown for every other type, including TAOBAO.
            if (mTransferOrderDetailVo.getOrderType().equals("ENTOY")){
                llTaobao.setVisibility(View.GONE);
            }else {
                llTaobao.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView, after the base class's teardown.
        unbinder.unbind();
    }

    /**
     * One handler for all the listed ids, switched on the clicked view's id.
     */
    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.tv_copy_phone, R.id.tv_copy_wechat, R.id.tv_copy_tb_id, R.id.tv_copy, R.id.tv_copy_order,R.id.tv_agent,R.id.tv_time})
    public void onViewClicked(View view) {
        ClipboardManager cm;
        ClipData mClipData;
        switch (view.getId()) {
            case R.id.tv_time:
                // Opens a fixed web page in an in-app web view, passing its address under the
                // web_url extra.
                Intent intent2 = new Intent(m.mContext, InviteFriendWebViewActivity.class);
                intent2.putExtra("web_url", "https://www.shop.example/share/taobaoResell");
                startActivity(intent2);
                break;
            case R.id.tv_copy:
                // Each copy case puts the currently displayed text on the clipboard, not the model
                // value, and then shows a short confirmation.
                cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", tvTransferId.getText().toString());
                cm.setPrimaryClip(mClipData);
                m.showToast("复制成功");
                break;
            case R.id.tv_copy_order:
                cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", tvOrderId.getText().toString());
                cm.setPrimaryClip(mClipData);
                m.showToast("复制成功");
                break;
            case R.id.iv_pic1:
                // Each image opens the preview only if a URL exists at its index. The preview
                // starts at that index, so the user can swipe across all the order images.
                if (mTransferOrderDetailVo.getOrderImage() != null && mTransferOrderDetailVo.getOrderImage().size() > 0) {
                    startThumbUrl(0, mTransferOrderDetailVo.getOrderImage());
                }
                break;
            case R.id.iv_pic2:
                if (mTransferOrderDetailVo.getOrderImage() != null && mTransferOrderDetailVo.getOrderImage().size() > 1) {
                    startThumbUrl(1,mTransferOrderDetailVo.getOrderImage());
                }
                break;
            case R.id.iv_pic3:
                if (mTransferOrderDetailVo.getOrderImage() != null && mTransferOrderDetailVo.getOrderImage().size() > 2) {
                    startThumbUrl(2,mTransferOrderDetailVo.getOrderImage());
                }
                break;
            case R.id.tv_copy_tb_id:
                cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", tvTbId.getText().toString());
                cm.setPrimaryClip(mClipData);
                m.showToast("复制成功");
                break;
            case R.id.tv_copy_phone:
                cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", tvPhone.getText().toString());
                cm.setPrimaryClip(mClipData);
                m.showToast("复制成功");
                break;
            case R.id.tv_copy_wechat:
                cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", tvWechat.getText().toString());
                cm.setPrimaryClip(mClipData);
                m.showToast("复制成功");
                break;
        }
    }

    /**
     * Needs at least one picked image; otherwise it shows a prompt and returns before the loading
     * indicator appears. Once shown, the indicator stays up until updateOrderSuc hides it.
     */
    public void guanzhuan(){
        if (selectList.size() == 0) {
            m.showToast("请上传官转凭证");
            return;
        }
        // Cleared so parts from an earlier attempt are not sent again.
        list.clear();
        showLoading();
        mTransferOrderVo.setOrderId(mTransferOrderDetailVo.getTransferOrderId());
        for (LocalMedia media : selectList) {
            String path;
            // Chooses which file to send: the cropped file when the image is cropped but not
            // compressed, the compressed file whenever it is compressed, and the original path
            // otherwise.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            File file = new File(path);
            RequestBody requestBody = MultipartBody.create(MediaType.parse("multipart/form-data"), file);
            // The key embeds quote characters after "files" so the part carries the file's name.
            // Two picks with the same file name produce the same key, and the later one replaces
            // the earlier one in the map.
            list.put("files\";filename=\"" + file.getName(), requestBody);

        }
        // The upload result comes back through showUpFilesSuc.
        mPresenter.saveFiles(list);
    }

    /**
     * A null argument is ignored, keeping any order set earlier.
     */
    public void setData(TransferOrderDetailVo mTransferOrderDetailVo) {
        if (mTransferOrderDetailVo == null){
            return;
        }
        this.mTransferOrderDetailVo = mTransferOrderDetailVo;
    }

    @Override
    public void showUpFilesSuc(List<String> urls) {
        // Cleared first so a repeated upload does not add attachments on top of the previous ones.
        mTransferOrderVo.getAttachmentList().clear();
        // Each returned URL becomes one attachment tagged TRANSFER. An empty list still sends the
        // update, with no attachments.
        if (urls.size() != 0) {
            for (String url : urls) {
                TransferOrdersAttachment mTransferOrdersAttachment = new TransferOrdersAttachment();
                mTransferOrdersAttachment.setFileType("TRANSFER");
                mTransferOrdersAttachment.setFileUrl(url);
                mTransferOrderVo.getAttachmentList().add(mTransferOrdersAttachment);
            }
        }
        // The result comes back through updateOrderSuc.
        mPresenter.updateOrderToConfirm(mTransferOrderVo);
    }

    @Override
    public void updateOrderSuc() {
        // Requires the host activity to be SellerTranferDetailsActivity; under any other host the
        // cast throws.
        hideLoading();
        ((SellerTranferDetailsActivity)getActivity()).refreshData();
    }

    private void takePhone() {
        // Opens the gallery with the camera allowed, between one and three items, and with
        // compression and free cropping on. Request code 188 must match the check in
        // onActivityResult.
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
                .forResult(188);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            takePhone();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks and other request codes are ignored, keeping the previous selection.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                // Replaces the selection with the picker's full result rather than appending to
                // it, because the picker was given the previous selection to start from.
                selectList = PictureSelector.obtainMultipleResult(data);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //显示图片
    public void startThumbUrl(final int position, List<String> urls) {
        // A null or empty list opens nothing.
        if (null == urls || urls.size() == 0) {
            return;
        }
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < urls.size(); i++) {
            // Each entry gets an empty Rect rather than the thumbnail's real screen bounds.
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(urls.get(i));
            info.setBounds(bounds);
            list.add(info);
        }

        // Opens ImageLookActivity at position with a numeric page indicator. For example, tapping
        // ivPic2 when there are three URLs starts on the second of three.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();

    }
}
