/*
 * Shows a seller's view of one transfer order. setData stores a TransferOrderDetailVo, and
 * initView later reads it to fill in prices, ids, delivery, buyer contacts, up to three order
 * screenshots and up to three transfer proof images, hiding any section that has no data. Click
 * handlers either copy a shown id or contact to the clipboard or open a swipeable preview of the
 * tapped image list. detel asks the presenter to delete the order, and the presenter calls back
 * into deleteTransferOrder or showCoustomerId, which clear the loading state and either close the
 * activity or open a chat. initView only sees what setData stored before it runs.
 */
package com.czt.android.gkdlm.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ChatActivity;
import com.czt.android.gkdlm.activity.ImageLookActivity;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.presenter.SellerTranDeta5Presenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.SellerTranDeta5MvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SellerTranDeta5Fragment extends BaseMvpFragment<SellerTranDeta5MvpView, SellerTranDeta5Presenter> implements SellerTranDeta5MvpView {


	@BindView(R.id.tv_state)
	TextView tvState;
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
	@BindView(R.id.tv_shijizhifu)
	TextView tvShijizhifu;
	@BindView(R.id.tv_peisongfangshi)
	TextView tvPeisongfangshi;
	@BindView(R.id.tv_transfer_from)
	TextView tvTransferFrom;
	@BindView(R.id.tv_copy)
	ImageView tvCopy;
	@BindView(R.id.tv_agent)
	TextView tvAgent;
	@BindView(R.id.tv_copy_order)
	ImageView tvCopyOrder;
	@BindView(R.id.iv_pic1)
	ImageView ivPic1;
	@BindView(R.id.iv_pic2)
	ImageView ivPic2;
	@BindView(R.id.iv_pic3)
	ImageView ivPic3;
	@BindView(R.id.iv_pic4)
	ImageView ivPic4;
	@BindView(R.id.iv_pic5)
	ImageView ivPic5;
	@BindView(R.id.iv_pic6)
	ImageView ivPic6;
	@BindView(R.id.tv_copy_tb_id)
	TextView tvCopyTbId;
	@BindView(R.id.tv_copy_phone)
	TextView tvCopyPhone;
	@BindView(R.id.tv_copy_wechat)
	TextView tvCopyWechat;
	@BindView(R.id.tv_transfer_id)
	TextView tvTransferId;
	@BindView(R.id.tv_orderId)
	TextView tvOrderId;
	@BindView(R.id.ll_taobao)
	LinearLayout llTaobao;
	@BindView(R.id.ll_gzpz)
	LinearLayout llGzpz;
	@BindView(R.id.ll_ddjt)
	LinearLayout llDdjt;
	@BindView(R.id.tv_tb_id)
	TextView tvTbId;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_wechat)
	TextView tvWechat;
	@BindView(R.id.tv_remark)
	TextView tvRemark;
	Unbinder unbinder;
	/**
	 * One rounded-corner transform is built in initView and reused for the product picture and all
	 * six order images.
	 */
	private RoundedCornersTransform transform;

	/**
	 * Null until setData receives a non-null order. The image click cases and detel dereference it
	 * without a null check.
	 */
	private TransferOrderDetailVo mTransferOrderDetailVo;

	@Override
	public SellerTranDeta5Presenter initPresenter() {
		return new SellerTranDeta5Presenter();
	}

	@Override
	protected void initView(View view) {
		hideToolBar();

		// ConvertUtils.dp2px turns 4dp into pixels, so the corner radius scales with screen
		// density, for example 8 pixels at density 2.0.
		transform = new RoundedCornersTransform(baseData.mContext, ConvertUtils.dp2px(4));
		// Rounds all four corners, top and bottom alike.
		transform.setNeedCorner(true, true, true, true);

		// Without data, every view keeps its layout default and all sections stay visible.
		if (mTransferOrderDetailVo != null) {
			tvState.setText(mTransferOrderDetailVo.getOrderState());

			tvRemark.setText(mTransferOrderDetailVo.getOrderMsg());

			Glide.with(baseData.mContext).load(mTransferOrderDetailVo.getWorksImage()).apply(new RequestOptions().transform(transform)).into(ivProd);
			tvProdName.setText(mTransferOrderDetailVo.getWorksTitle());
			tvVersionName.setText(mTransferOrderDetailVo.getWorksVerName());
			// An origin price of exactly zero is shown as "--" rather than a formatted zero. The
			// other amounts always go through the two-decimal formatter.
			tvPrice.setText(mTransferOrderDetailVo.getOriginPrice() == 0 ? "--" : FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getOriginPrice()));
			// Deposit and tail payments get label prefixes, while the total amount is written
			// unlabelled into both the transfer-price and actual-payment fields.
			tvYzfPrice.setText("已支付：¥ " + FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getDepositPrice()));
			tvDzfPrice.setText("待支付：¥ " + FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getTailPrice()));
			tvTransferPrice.setText(FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getAmount()));
			tvShijizhifu.setText(FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getAmount()));
			tvTransferId.setText(mTransferOrderDetailVo.getTransferOrderId());
			tvPeisongfangshi.setText(mTransferOrderDetailVo.getDeliverWayCnDes());
			// The order type string picks the source label. Any type other than the two matched
			// values leaves tvTransferFrom with its layout text.
			if (mTransferOrderDetailVo.getOrderType().equals("ENTOY")) {
				tvTransferFrom.setText("萌亚");
			} else if (mTransferOrderDetailVo.getOrderType().equals("TAOBAO")) {
				tvTransferFrom.setText("淘宝");
			}
			tvAgent.setText(mTransferOrderDetailVo.getShopName());
			tvOrderId.setText(mTransferOrderDetailVo.getOrderId());

			// A null or empty screenshot list hides the whole section. Otherwise only the first
			// three images are loaded, and extras are ignored. For example, two images fill pic1
			// and pic2 and leave pic3 untouched.
			if (mTransferOrderDetailVo.getOrderImage() != null) {
				if (mTransferOrderDetailVo.getOrderImage().size() == 0) {
					llDdjt.setVisibility(View.GONE);
				}

				if (mTransferOrderDetailVo.getOrderImage().size() > 0) {
					Glide.with(baseData.mContext).load(mTransferOrderDetailVo.getOrderImage().get(0)).apply(new RequestOptions().transform(transform)).into(ivPic1);
				}
				if (mTransferOrderDetailVo.getOrderImage().size() > 1) {
					Glide.with(baseData.mContext).load(mTransferOrderDetailVo.getOrderImage().get(1)).apply(new RequestOptions().transform(transform)).into(ivPic2);
				}
				if (mTransferOrderDetailVo.getOrderImage().size() > 2) {
					Glide.with(baseData.mContext).load(mTransferOrderDetailVo.getOrderImage().get(2)).apply(new RequestOptions().transform(transform)).into(ivPic3);
				}
			} else {
				llDdjt.setVisibility(View.GONE);
			}

			// The buyer contact block depends only on acceptUser being non-null. The mobile and
			// WeChat fields are set without checks of their own.
			if (mTransferOrderDetailVo.getAcceptUser() == null) {
				llTaobao.setVisibility(View.GONE);
			} else {
				llTaobao.setVisibility(View.VISIBLE);
				tvTbId.setText(mTransferOrderDetailVo.getAcceptUser());
				tvPhone.setText(mTransferOrderDetailVo.getAcceptUserMobile());
				tvWechat.setText(mTransferOrderDetailVo.getAcceptUserWx());
			}

			mTransferOrderDetailVo.getOrderType().equals("ENTOY");

			// Transfer proof images follow the same hide-or-fill rule as the screenshots, using
			// slots pic4 to pic6.
			if (mTransferOrderDetailVo.getTransferImage() != null) {
				if (mTransferOrderDetailVo.getTransferImage().size() == 0) {
					llGzpz.setVisibility(View.GONE);
				}

				if (mTransferOrderDetailVo.getTransferImage().size() > 0) {
					Glide.with(baseData.mContext).load(mTransferOrderDetailVo.getTransferImage().get(0)).apply(new RequestOptions().transform(transform)).into(ivPic4);
				}
				if (mTransferOrderDetailVo.getTransferImage().size() > 1) {
					Glide.with(baseData.mContext).load(mTransferOrderDetailVo.getTransferImage().get(1)).apply(new RequestOptions().transform(transform)).into(ivPic5);
				}
				if (mTransferOrderDetailVo.getTransferImage().size() > 2) {
					Glide.with(baseData.mContext).load(mTransferOrderDetailVo.getTransferImage().get(2)).apply(new RequestOptions().transform(transform)).into(ivPic6);
				}
			} else {
				llGzpz.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected View getLayoutView(LayoutInflater inflater) {
		// Inflated without a parent, so the root's layout_* attributes take no effect at inflation
		// time.
		return inflater.inflate(R.layout.fragment_seller_tran_deta_5, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class builds the view first. ButterKnife then fills the @BindView fields and
		// @OnClick bindings from it, and the returned Unbinder is kept for onDestroyView.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bound views so the fragment no longer refers to a destroyed view tree.
		unbinder.unbind();
	}

	/**
	 * Copy buttons copy the text currently displayed in their TextView, not the value in the data
	 * object. Image buttons open a preview only if their index exists in the matching list, so
	 * tapping an empty slot does nothing.
	 */
	@OnClick({R.id.tv_copy, R.id.tv_copy_order, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.tv_copy_tb_id, R.id.tv_copy_phone, R.id.tv_copy_wechat, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_copy:
				//获取剪贴板管理器：
				ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData = ClipData.newPlainText("Label", tvTransferId.getText().toString());
				// 将ClipData内容放到系统剪贴板里。
				cm.setPrimaryClip(mClipData);
				// The same success toast follows every copy action.
				baseData.showToast("复制成功");
				break;
			case R.id.tv_copy_order:
				//获取剪贴板管理器：
				ClipboardManager cm1 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData1 = ClipData.newPlainText("Label", tvOrderId.getText().toString());
				// 将ClipData内容放到系统剪贴板里。
				cm1.setPrimaryClip(mClipData1);
				baseData.showToast("复制成功");
				break;
			// pic1 to pic3 open the order screenshots at index 0, 1 or 2. The whole list is passed
			// so the viewer can swipe between images.
			case R.id.iv_pic1:
				if (mTransferOrderDetailVo.getOrderImage() != null && mTransferOrderDetailVo.getOrderImage().size() > 0) {
					startThumbUrl(0, mTransferOrderDetailVo.getOrderImage());
				}
				break;
			case R.id.iv_pic2:
				if (mTransferOrderDetailVo.getOrderImage() != null && mTransferOrderDetailVo.getOrderImage().size() > 1) {
					startThumbUrl(1, mTransferOrderDetailVo.getOrderImage());
				}
				break;
			case R.id.iv_pic3:
				if (mTransferOrderDetailVo.getOrderImage() != null && mTransferOrderDetailVo.getOrderImage().size() > 2) {
					startThumbUrl(2, mTransferOrderDetailVo.getOrderImage());
				}
				break;
			case R.id.tv_copy_tb_id:
				//获取剪贴板管理器：
				ClipboardManager cm3 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData3 = ClipData.newPlainText("Label", tvTbId.getText().toString());
				// 将ClipData内容放到系统剪贴板里。
				cm3.setPrimaryClip(mClipData3);
				baseData.showToast("复制成功");
				break;
			case R.id.tv_copy_phone:
				//获取剪贴板管理器：
				ClipboardManager cm4 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData4 = ClipData.newPlainText("Label", tvPhone.getText().toString());
				// 将ClipData内容放到系统剪贴板里。
				cm4.setPrimaryClip(mClipData4);
				baseData.showToast("复制成功");
				break;
			case R.id.tv_copy_wechat:
				//获取剪贴板管理器：
				ClipboardManager cm5 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData5 = ClipData.newPlainText("Label", tvWechat.getText().toString());
				// 将ClipData内容放到系统剪贴板里。
				cm5.setPrimaryClip(mClipData5);
				baseData.showToast("复制成功");
				break;
			// pic4 to pic6 do the same against the transfer proof list.
			case R.id.iv_pic4:
				if (mTransferOrderDetailVo.getTransferImage() != null && mTransferOrderDetailVo.getTransferImage().size() > 0) {
					startThumbUrl(0, mTransferOrderDetailVo.getTransferImage());
				}
				break;
			case R.id.iv_pic5:
				if (mTransferOrderDetailVo.getTransferImage() != null && mTransferOrderDetailVo.getTransferImage().size() > 1) {
					startThumbUrl(1, mTransferOrderDetailVo.getTransferImage());
				}
				break;
			case R.id.iv_pic6:
				if (mTransferOrderDetailVo.getTransferImage() != null && mTransferOrderDetailVo.getTransferImage().size() > 2) {
					startThumbUrl(2, mTransferOrderDetailVo.getTransferImage());
				}
				break;
		}
	}


	/**
	 * Shows the loader and sends the transfer order id to the presenter. The result comes back
	 * through deleteTransferOrder, which hides the loader.
	 */
	public void detel() {
		showLoading();
		mPresenter.deleteTransferOrder(mTransferOrderDetailVo.getTransferOrderId());
	}

	public void setData(TransferOrderDetailVo mTransferOrderDetailVo) {
		if (mTransferOrderDetailVo == null) {
			return;
		}

		this.mTransferOrderDetailVo = mTransferOrderDetailVo;
	}

	/**
	 * Presenter success callback after a delete. It hides the loader, confirms with a toast and
	 * finishes the hosting activity so the deleted order is no longer shown.
	 */
	@Override
	public void deleteTransferOrder() {
		hideLoading();
		baseData.showToast("删除成功");
		getActivity().finish();
	}


	@Override
	public void showCoustomerId(SystemParam response) {
		hideLoading();
		// A null response or value stops here with an error toast and clears the loader, so no
		// chat is opened.
		if (response == null || response.getValue() == null) {
			baseData.showToast("联系客服失败，请稍后再试");
			return;
		}


		// Looks up an existing single conversation with that user, passing an empty app key.
		Conversation conv = JMessageClient.getSingleConversation(response.getValue(), "");
		//没有会话，去创建会话
		if (conv == null) {
			conv = Conversation.createSingleConversation(response.getValue(), "YOUR_JMESSAGE_APPKEY");
			Event event = new Event.Builder().setType(EventType.createConversation)
					.setConversation(conv)
					.build();

			EventBus.getDefault().post(event);
		}

		// ChatActivity receives the conversation title, the target user name taken from the
		// conversation's UserInfo, the target app key and an empty draft.
		Intent intent = new Intent();
		intent.putExtra("conv_title", conv.getTitle());
		UserInfo userInfo = (UserInfo) conv.getTargetInfo();
		intent.putExtra("targetId", userInfo.getUserName());
		intent.putExtra("targetAppKey", conv.getTargetAppKey());
		intent.putExtra("draft", "");
		intent.setClass(baseData.mContext, ChatActivity.class);
		startActivity(intent);
	}


	/**
	 * Opens the image viewer on the given list starting at index. A null or empty list returns
	 * without doing anything.
	 */
	public void startThumbUrl(int index, List<String> list) {
		if (list == null || list.size() == 0) {
			return;
		}

		ArrayList<ThumbViewInfo> thumbViewInfos = new ArrayList<>();
		thumbViewInfos.clear();
		for (int i = 0; i < list.size(); i++) {
			// 实例化一个跳转对象
			Rect rect = new Rect();
			// Each URL becomes one ThumbViewInfo in list order, so the index passed in lines up
			// with the same position in the viewer.
			ThumbViewInfo info = new ThumbViewInfo(list.get(i));
			// Every entry gets an empty Rect as its bounds, since no thumbnail position is
			// measured here.
			info.setBounds(rect);
			thumbViewInfos.add(info);
		}
		// Launches ImageLookActivity with all entries and a numeric page indicator, starting at
		// the tapped image.
		GPreviewBuilder.from(this).to(ImageLookActivity.class).setData(thumbViewInfos).setCurrentIndex(index).setSingleFling(false).setType(GPreviewBuilder.IndicatorType.Number).start();
	}
}
