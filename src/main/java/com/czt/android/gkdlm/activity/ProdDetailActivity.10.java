package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.DialogReserveAdapter;
import com.czt.android.gkdlm.adapter.ProdDetailGridAdapter;
import com.czt.android.gkdlm.adapter.WorkDetailGridAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;

/**
 *  商品详情 Activity
 */
public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements ProdDetailView,PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {
    private PopupWindow popupWindow;

    private BaseQuickAdapter gridAdapter;
    private DialogReserveAdapter dialogReserveAdapter;

    private ImageView img_dialog_product;
    private TextView dialog_tv_tip,tv_buy_tip,tv_dialog_price,tv_dialog_inventory,tv_supplement_price,tv_price_tip;
    private int prod_version = 0;
    private int dialog_version = 0;
    private int dialog_amount = 1;
    private boolean gridUnSelect;

    private int prodid = 40;

    private ProdDetail prodDetail;
    private ProdDetialResponse prodDetialResponse;

    /**
     * 用来判断当前用户是否为卖家
     */
    private boolean isSeller = false;

    /**
     * 预留
     */
    public void showReserveWindow() {
        if (isSeller){
            return;
        }
        // The popup, its view references and listeners are built only on the first call and reused
        // afterwards. The list data is refreshed on every call further down, so prodDetail must
        // already be loaded the first time this runs.
        if (popupWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_reserve, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_close = view.findViewById(R.id.img_dialog_close);
            //商品图片
            img_dialog_product = view.findViewById(R.id.img_dialog_product);
            //tip
            dialog_tv_tip = view.findViewById(R.id.tv_tip);
            //库存,购买 tip
            tv_buy_tip = view.findViewById(R.id.tv_buy_tip);
            //价格
            tv_dialog_price = view.findViewById(R.id.tv_dialog_price);
            //库存
            tv_dialog_inventory = view.findViewById(R.id.tv_dialog_inventory);
            //定金/尾款
            tv_supplement_price = view.findViewById(R.id.tv_supplement_price);
            ImageView img_reduce = view.findViewById(R.id.img_reduce);
            ImageView img_add = view.findViewById(R.id.img_add);
            final TextView dialog_tv_amount = view.findViewById(R.id.tv_amount);
            TextView tv_commit = view.findViewById(R.id.commit);

            tv_price_tip = view.findViewById(R.id.tv_price_tip);

            RecyclerView recyclerView = view.findViewById(R.id.dialog_reserve_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(baseData.mContext));
            dialogReserveAdapter = new DialogReserveAdapter(prodDetail.getVersionInfoVoList());
            recyclerView.setAdapter(dialogReserveAdapter);

            dialogReserveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A version with zero stock for the current state cannot be selected.
                    // PENDING_RESERVATION counts keepInventory, RESERVE counts inventory, and
                    // other states skip this check.
                    if ("PENDING_RESERVATION".equals(prodDetail.getState())){
                        if (prodDetail.getVersionInfoVoList().get(position).getInventories().getKeepInventory()==0){
                            return;
                        }
                    }else if ("RESERVE".equals(prodDetail.getState())){
                        if (prodDetail.getVersionInfoVoList().get(position).getInventories().getInventory()==0){
                            return;
                        }
                    }

                    // Switching version resets the quantity to 1, since the previous amount may
                    // exceed the new version's stock.
                    dialog_tv_amount.setText("1");
                    dialog_amount = 1;
                    dialogReserveAdapter.setSelection(position);
                    dialog_version = position;
                    if ("PENDING_RESERVATION".equals(prodDetail.getState())){
                        tv_dialog_inventory.setText("库存 "+prodDetail.getVersionInfoVoList().get(position).getInventories().getKeepInventory()+" 体");
                    }else if ("RESERVE".equals(prodDetail.getState())){
                        tv_dialog_inventory.setText("库存 "+prodDetail.getVersionInfoVoList().get(position).getInventories().getInventory()+" 体");
                    }
                    if (prodDetail.isIsReserved()&&"PENDING_RESERVATION".equals(prodDetail.getState())) {
                        if (prodDetail.getVersionInfoVoList().get(position).getReservePrice() > 0) {
                            tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getReservePrice()));
                        } else {
                            // Without a positive reserve price, the amount shown is a tenth of the
                            // deposit. For example, a deposit of 300 shows 30.
                            tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getDepositPrice() / 10));
                        }
                    }else if ("RESERVE".equals(prodDetail.getState())){
                        // dialog_version was set to position just above, so this reads the clicked
                        // version.
                        tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice()));
                    }
                    if (prodDetail.isIsReserved()&&"PENDING_RESERVATION".equals(prodDetail.getState())){
                        // The balance is originalPrice minus depositPrice and is only shown when
                        // positive. For example, 1000 − 300 shows 尾款 700; zero or less shows 待定.
                        if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(position).getDepositPrice() > 0) {
                            // In reservation mode this line shows the deposit instead, and a
                            // deposit of 0 also shows 待定.
                            tv_supplement_price.setText("定金：¥" + (prodDetail.getVersionInfoVoList().get(position).getDepositPrice() == 0 ? "待定" : FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getDepositPrice())));
                        } else {
                            tv_supplement_price.setText("定金：待定");
                        }
                    }else{
                        if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(position).getDepositPrice() > 0) {
                            tv_supplement_price.setText("尾款：¥" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(position).getDepositPrice()));
                        } else {
                            tv_supplement_price.setText("尾款：待定");
                        }
                    }
                    Glide.with(baseData.mContext).load(prodDetail.getVersionInfoVoList().get(position).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
                }
            });

            // The quantity never drops below 1.
            img_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num = Integer.parseInt(dialog_tv_amount.getText().toString());
                    if (num > 1) {
                        num--;
                    }
                    dialog_tv_amount.setText("" + num);
                    dialog_amount = num;
                }
            });

            img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int num = Integer.parseInt(dialog_tv_amount.getText().toString());
                    // The quantity cannot rise above the selected version's stock for the current
                    // state. In states not listed here it does not change.
                    if ("PENDING_RESERVATION".equals(prodDetail.getState()) && num < prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getKeepInventory()) {
                        num++;
                    }else if (("RESERVE".equals(prodDetail.getState())||"EXIT_GOODS".equals(prodDetail.getState())) && num < prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getInventory()) {
                        num++;
                    }
                    dialog_tv_amount.setText("" + num);
                    dialog_amount = num;
                }
            });

            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This repeats the seller check from the top of the method, so a seller cannot
                    // submit through a popup already built.
                    if (isSeller){
                        return;
                    }
                    // -1 means no version is selected, so no order is built.
                    if (dialog_version == -1) {
                        return;
                    }
                    OrderRequest request = new OrderRequest();
                    request.setUserId(BaseData.getUserData().getUserId());
                    request.setProdGuid(prodDetail.getGuid());
                    request.setProdVerId(prodDetail.getVersionInfoVoList().get(dialog_version).getId());
                    request.setQuantity(dialog_amount);
                    showLoading();
                    // Only a reserved item in PENDING_RESERVATION or an item in RESERVE opens a
                    // confirmation screen.
                    if (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState())) {
                        //预定订单(预留转预定)
                        Intent intent = new Intent(baseData.mContext, YLOrderConfirmActivity.class);
                        // The extra keys are plain string literals, so any rename here must match
                        // wherever they are read.
                        intent.putExtra("prodDetialResponse",prodDetialResponse);
                        intent.putExtra("version_code",dialog_version);
                        intent.putExtra("buy_num",dialog_amount);
                        intent.putExtra("prod_id",prodid);
                        startActivity(intent);
                    }else if("RESERVE".equals(prodDetail.getState())){
                        //正式订单
                        Intent intent = new Intent(baseData.mContext, YDOrderConfirmActivity.class);
                        intent.putExtra("prodDetialResponse",prodDetialResponse);
                        intent.putExtra("version_code",dialog_version);
                        intent.putExtra("buy_num",dialog_amount);
                        intent.putExtra("prod_id",prodid);
                        startActivity(intent);


                    }
                }
            });
            //设置popupwindow弹出窗体可点击
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // With a background set, being focusable and outside-touchable lets a tap outside or
            // the back key close the popup.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // This undoes the dimming applied when the popup is shown.
                    setBackgroundAlpha(1f);
                }
            });
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
        //版本未选中
        if (gridUnSelect) {
            if ("PENDING_RESERVATION".equals(prodDetail.getState())){
                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getInventories().getKeepInventory() != 0) {
                        dialog_version = i;
                        dialogReserveAdapter.setSelection(i);
                        break;
                    }
                }
            }else if ("RESERVE".equals(prodDetail.getState())||"EXIT_GOODS".equals(prodDetail.getState())){
                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getInventories().getInventory() != 0) {
                        dialog_version = i;
                        dialogReserveAdapter.setSelection(i);
                        break;
                    }
                }
            }

        } else {
            // The cast relies on gridAdapter being a ProdDetailGridAdapter when there are more
            // than two versions, and a WorkDetailGridAdapter otherwise. Changing that threshold in
            // one place requires changing it in the other.
            if (prodDetail.getVersionInfoVoList().size() > 2) {
                dialog_version = ((ProdDetailGridAdapter) gridAdapter).getSelection();
                dialogReserveAdapter.setSelection(((ProdDetailGridAdapter)gridAdapter).getSelection());
            } else {
                dialog_version = ((WorkDetailGridAdapter) gridAdapter).getSelection();
                dialogReserveAdapter.setSelection(((WorkDetailGridAdapter)gridAdapter).getSelection());
            }

        }
        // This falls back to the first version so the get(dialog_version) calls below never
        // receive -1.
        if (dialog_version == -1) {
            dialog_version = 0;
            dialogReserveAdapter.setSelection(0);
        }

        // The labels and prices are refreshed on every show, because the product state and
        // selection may have changed since the popup was built.
        if (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState())) {
            dialog_tv_tip.setText("取消预留将全额退还保证金。");
            tv_buy_tip.setText("预留数量");
            tv_price_tip.setText("预留金");
            if (prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice() > 0) {
                tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice()));
            } else {
                tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() / 10));
            }
            tv_dialog_inventory.setText("库存 "+prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getKeepInventory()+" 体");
            if (prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice() > 0) {
                tv_supplement_price.setText("定金：¥" + (prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice() == 0 ? "待定" : FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice())));
            } else {
                tv_supplement_price.setText("定金：待定");
            }

        }else if ("RESERVE".equals(prodDetail.getState())){
            dialog_tv_tip.setText("预定成功后，定金不可退。");
            tv_buy_tip.setText("购买数量");
            tv_price_tip.setText("定金");
            tv_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice()));
            tv_dialog_inventory.setText("库存 "+prodDetail.getVersionInfoVoList().get(dialog_version).getInventories().getInventory()+" 体");
            if (prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice() > 0) {
                tv_supplement_price.setText("尾款：¥" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(dialog_version).getDepositPrice()));
            } else {
                tv_supplement_price.setText("尾款：待定");
            }
        }

        // Resetting the data redraws the list so the selection set above is displayed.
        dialogReserveAdapter.setNewData(prodDetail.getVersionInfoVoList());

        // Each version needs at least one reference image, since the first one is read
        // unconditionally.
        Glide.with(baseData.mContext).load(prodDetail.getVersionInfoVoList().get(dialog_version).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The window is dimmed while the popup is open and restored by the dismiss listener.
        setBackgroundAlpha(0.5f);
    }

}
