/*
 * Collects a delivery address (recipient name, phone, region and detail text, plus an optional
 * label) and submits it through the presenter as a new address or an update. initData prefills the
 * form and the shared userAddress from a JSON extra. The region bottom dialog writes province,
 * city, region and street straight into userAddress. The title-bar save button validates the form,
 * copies the remaining text fields in, then calls the presenter. The label choice lives in
 * remark_position, which selectRemark keeps in step with the chip colours and row visibility. The
 * presenter reports back through showAddSuccess or showUpdateSuccess, and each of these ends the
 * screen.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.presenter.AddAddressPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.AddAddressView;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

/**
 * Serves as the presenter's view, as the selector's close listener and as the receiver of region
 * picks.
 */
public class AddAddressActivity extends BaseMvpActivity<AddAddressView, AddAddressPresenter> implements AddAddressView, AddressSelector.OnDialogCloseListener, OnAddressSelectedListener {
    @BindView(R.id.et_address)
    EditText et_address;// 详细地址
    @BindView(R.id.et_name)
    EditText et_name;// 姓名
    @BindView(R.id.et_phone)
    EditText et_phone;// 电话
    @BindView(R.id.et_remark)
    EditText et_remark;// 备注
    /**
     * Confirm button for a typed label; the watcher in initListener enables it only while
     * et_remark holds text.
     */
    @BindView(R.id.et_remark_btn)
    TextView et_remark_btn;
    /**
     * Shows the confirmed custom label; at save time, position 0 reads its text rather than
     * et_remark's.
     */
    @BindView(R.id.et_remark_text)
    TextView et_remark_text;
    /**
     * Row holding et_remark and its confirm button, visible while a custom label is being typed.
     */
    @BindView(R.id.layout_edit)
    LinearLayout layout_edit;
    /**
     * Row showing the confirmed custom label; selectRemark makes it visible only for position 0.
     */
    @BindView(R.id.layout_edit_text)
    LinearLayout layout_edit_text;

    @BindView(R.id.tv_remark1)
    TextView tv_remark1;
    @BindView(R.id.tv_remark2)
    TextView tv_remark2;
    @BindView(R.id.tv_remark3)
    TextView tv_remark3;
    /**
     * Opens the custom-label editor; it is hidden while the editor is open and shown again by a
     * preset or cleared selection.
     */
    @BindView(R.id.tv_remark4)
    TextView tv_remark4;
    @BindView(R.id.tv_select_address)
    TextView tv_select_address;//选择地址


    /**
     * Created on the first showCityDialog call and reused afterwards, so the selector keeps its
     * state between openings.
     */
    private BottomDialog dialog;  //选择地区
    /**
     * Starts at -1 (no label), so a new address saves an empty remark unless a label is chosen.
     */
    private int remark_position = -1; // 1 公司  2 家  3 学校 0 其它

    /**
     * Time in ms of the last accepted save click; it starts at 0, so the first click always passes
     * the 500 ms guard.
     */
    private long lastClick;

    /**
     * Shared record: a region pick fills its location fields right away and save fills the rest;
     * it is replaced whole when an address is passed in.
     */
    private UserAddress userAddress = new UserAddress();

    @Override
    public AddAddressPresenter initPresenter() {
        return new AddAddressPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        initView();
        initListener();
        // initData runs after initListener, so setText on et_remark fires the watcher that is
        // already attached and leaves the confirm button matching the prefilled text.
        initData();
    }

    public void initView() {
        setTvRightText("保存");
        setTvRightTextColor(Color.parseColor("#F85590"));
        setTitleBackgroundColor(Color. WHITE);
    }

    /**
     * Decides between update and add on save; it is read only from the intent, separately from
     * whether user_address was passed.
     */
    private boolean isUpdate = false;

    public void initData() {
        Intent intent = getIntent();
        isUpdate = intent.getBooleanExtra("isUpdate", false);
        if (intent.hasExtra("user_address")) {
            //编辑已有地址
            userAddress = GsonUtil.gson.fromJson(intent.getStringExtra("user_address"), UserAddress.class);
            et_name.setText(userAddress.getName());
            et_phone.setText(userAddress.getPhone());
            tv_select_address.setText(userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getRegion() + " " + userAddress.getStreet());
            et_address.setText(userAddress.getDetailAddress());

            // Maps the stored remark back to a chip by exact text: the three preset strings select
            // their chips, empty selects none, and any other text is restored into the editor as a
            // custom label and confirmed.
            if ("公司".equals(userAddress.getRemark())) {
                selectRemark(1);
            } else if ("家".equals(userAddress.getRemark())) {
                selectRemark(2);
            } else if ("学校".equals(userAddress.getRemark())) {
                selectRemark(3);
            } else if (TextUtils.isEmpty(userAddress.getRemark())) {
                selectRemark(-1);
            } else {
                // Opens the editor so that selectRemark(0) can copy et_remark into et_remark_text;
                // selectRemark(0) then hides the editor again.
                layout_edit.setVisibility(View.VISIBLE);
                tv_remark4.setVisibility(View.GONE);
                et_remark.setText(userAddress.getRemark());
                selectRemark(0);
            }
        }
    }

    public void initListener() {

        setRightClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks within 500 ms of the last accepted one: with an accept at t=1000,
                // a click at 1400 (gap 400) is dropped and one at 1600 (gap 600) passes.
                if (System.currentTimeMillis() - lastClick <= 500) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                // Checks run in this order and stop at the first failure, so one toast shows at a
                // time; for the name, only emptiness is tested.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    m.showToast("收货人姓名长度需在1-25个字符之间");
                    return;
                }

                // Province is read from userAddress rather than from the label, so only a dialog
                // pick or a prefilled address satisfies this check.
                if (TextUtils.isEmpty(userAddress.getProvince())) {
                    m.showToast("请选择所在区");
                    return;
                }

                // LoginUtils.isMobileNO decides whether the phone format is accepted.
                if (TextUtils.isEmpty(et_phone.getText().toString()) || !LoginUtils.isMobileNO(et_phone.getText().toString())) {
                    m.showToast("请填写正确手机号");
                    return;
                }

                // Needs at least 5 characters, so a 4-character entry is rejected.
                if (TextUtils.isEmpty(et_address.getText().toString()) || et_address.getText().toString().length() < 5) {
                    m.showToast("详细地址长度需要在5-120个字符");
                    return;
                }

                // The label text comes from the chip or display view for the current position, so
                // the saved string is what the user sees.
                String remark = "";
                switch (remark_position) {
                    case -1:
                        remark = "";
                        break;
                    case 0:
                        remark = et_remark_text.getText().toString();
                        break;
                    case 1:
                        remark = tv_remark1.getText().toString();
                        break;
                    case 2:
                        remark = tv_remark2.getText().toString();
                        break;
                    case 3:
                        remark = tv_remark3.getText().toString();
                        break;
                }
                userAddress.setRemark(remark);

                userAddress.setName(et_name.getText().toString());
                userAddress.setPhone(et_phone.getText().toString());
                userAddress.setDetailAddress(et_address.getText().toString());

                // Stamps the current user's id on every save, updates included.
                userAddress.setUserId(BaseData.getUserData().getUserId());

                // The loading indicator stays until a success callback hides it.
                showLoading();
                if (isUpdate){
                    mPresenter.updateUserAddress(userAddress);
                } else {
                    mPresenter.addUserAddress(userAddress);
                }

            }
        });

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Greys out and disables the confirm button while the editor is empty, so an empty
                // custom label cannot be confirmed.
                if (TextUtils.isEmpty(et_remark.getText().toString())) {
                    et_remark_btn.setBackgroundResource(R.drawable.shape_btn_grey_right);
                    et_remark_btn.setEnabled(false);
                } else {
                    et_remark_btn.setBackgroundResource(R.drawable.shape_btn_cyan_right);
                    et_remark_btn.setEnabled(true);
                }
            }
        });


    }

    /**
     * Single handler for all bound clicks. Tapping a preset chip toggles it, so tapping the
     * selected chip clears the label. Tapping the confirmed custom label also returns to the
     * no-label state.
     */
    @OnClick({R.id.tv_to_edit_remark, R.id.et_remark_text, R.id.et_remark_btn, R.id.tv_remark1, R.id.tv_remark2, R.id.tv_remark3, R.id.tv_remark4, R.id.tv_select_address})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.tv_to_edit_remark:
                // Swaps the display row for the editor without changing remark_position; until the
                // user confirms again, save still uses the earlier custom text.
                layout_edit.setVisibility(View.VISIBLE);
                layout_edit_text.setVisibility(View.GONE);
                break;
            case R.id.et_remark_btn:
                selectRemark(0);
                break;
            case R.id.tv_remark1:
                if (remark_position == 1) {
                    selectRemark(-1);
                } else {
                    selectRemark(1);
                }
                break;
            case R.id.tv_remark2:
                if (remark_position == 2) {
                    selectRemark(-1);
                } else {
                    selectRemark(2);
                }
                break;
            case R.id.tv_remark3:
                if (remark_position == 3) {
                    selectRemark(-1);
                } else {
                    selectRemark(3);
                }
                break;
            case R.id.tv_remark4:
                // Only reveals the editor; remark_position stays unchanged until the confirm
                // button is tapped.
                layout_edit.setVisibility(View.VISIBLE);
                tv_remark4.setVisibility(View.GONE);
                break;
            case R.id.et_remark_text:
                selectRemark(-1);
                break;
            case R.id.tv_select_address:
                showCityDialog();
                break;
        }
    }

    /**
     * Sets remark_position and repaints the three preset chips: cyan with white text for the
     * chosen one, grey with #999999 for the others. Positions -1 to 3 hide both custom rows and
     * show tv_remark4. Position 0 shows the display row instead and leaves tv_remark4's visibility
     * as it was. Any other value changes nothing.
     */
    private void selectRemark(int position) {
        switch (position) {
            case -1:
                tv_remark1.setBackgroundResource(R.drawable.shape_add_address_grey_16);
                tv_remark2.setBackgroundResource(R.drawable.shape_add_address_grey_16);
                tv_remark3.setBackgroundResource(R.drawable.shape_add_address_grey_16);

                tv_remark1.setTextColor(Color.parseColor("#999999"));
                tv_remark2.setTextColor(Color.parseColor("#999999"));
                tv_remark3.setTextColor(Color.parseColor("#999999"));
                remark_position = -1;
                tv_remark4.setVisibility(View.VISIBLE);
                layout_edit_text.setVisibility(View.GONE);
                layout_edit.setVisibility(View.GONE);
                break;
            case 1:
                tv_remark1.setBackgroundResource(R.drawable.shape_add_address_cyan_16);
                tv_remark2.setBackgroundResource(R.drawable.shape_add_address_grey_16);
                tv_remark3.setBackgroundResource(R.drawable.shape_add_address_grey_16);

                tv_remark1.setTextColor(Color.WHITE);
                tv_remark2.setTextColor(Color.parseColor("#999999"));
                tv_remark3.setTextColor(Color.parseColor("#999999"));
                remark_position = 1;
                tv_remark4.setVisibility(View.VISIBLE);
                layout_edit_text.setVisibility(View.GONE);
                layout_edit.setVisibility(View.GONE);
                break;
            case 2:
                tv_remark1.setBackgroundResource(R.drawable.shape_add_address_grey_16);
                tv_remark2.setBackgroundResource(R.drawable.shape_add_address_cyan_16);
                tv_remark3.setBackgroundResource(R.drawable.shape_add_address_grey_16);

                tv_remark1.setTextColor(Color.parseColor("#999999"));
                tv_remark2.setTextColor(Color.WHITE);
                tv_remark3.setTextColor(Color.parseColor("#999999"));
                remark_position = 2;
                tv_remark4.setVisibility(View.VISIBLE);

                layout_edit_text.setVisibility(View.GONE);
                layout_edit.setVisibility(View.GONE);
                break;
            case 3:
                tv_remark1.setBackgroundResource(R.drawable.shape_add_address_grey_16);
                tv_remark2.setBackgroundResource(R.drawable.shape_add_address_grey_16);
                tv_remark3.setBackgroundResource(R.drawable.shape_add_address_cyan_16);

                tv_remark1.setTextColor(Color.parseColor("#999999"));
                tv_remark2.setTextColor(Color.parseColor("#999999"));
                tv_remark3.setTextColor(Color.WHITE);
                remark_position = 3;
                tv_remark4.setVisibility(View.VISIBLE);
                layout_edit_text.setVisibility(View.GONE);
                layout_edit.setVisibility(View.GONE);
                break;
            case 0: {
                tv_remark1.setBackgroundResource(R.drawable.shape_add_address_grey_16);
                tv_remark2.setBackgroundResource(R.drawable.shape_add_address_grey_16);
                tv_remark3.setBackgroundResource(R.drawable.shape_add_address_grey_16);

                tv_remark1.setTextColor(Color.parseColor("#999999"));
                tv_remark2.setTextColor(Color.parseColor("#999999"));
                tv_remark3.setTextColor(Color.parseColor("#999999"));

                // The confirmed label is a copy, so later edits in et_remark do not reach save
                // until they are confirmed again.
                et_remark_text.setText(et_remark.getText().toString());

                layout_edit.setVisibility(View.GONE);
                layout_edit_text.setVisibility(View.VISIBLE);
                remark_position = 0;
                break;
            }
        }
    }

    /**
     * Both listeners point back at this activity, so a completed pick or a close request dismisses
     * the shared dialog.
     */
    private void showCityDialog() {
        if (dialog == null) {
            dialog = new BottomDialog(m.mContext);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(R.color.colorDefault);
            dialog.setTextSelectedColor(R.color.colorDefault);
            dialog.setTextUnSelectedColor(R.color.colorText333333);
            dialog.setOnAddressSelectedListener(this);
            dialog.setDialogDismisListener(this);
        }
        dialog.show();
    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onAddressSelected(Province province) {

    }

    @Override
    public void onAddressSelected(Province province, City city) {

    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Joins the non-null names with single spaces; picks P, C, D, S give "P C D S".
        String addressText = (province == null ? "" : province.name) +
                (city == null ? "" : (" " + city.name)) +
                (county == null ? "" : (" " + county.name)) +
                (street == null ? "" : (" " + street.name));

        // Provinces whose name occurs inside this literal shift the stored levels down one: city
        // becomes the province name plus 市, region takes the city name, street takes the county
        // name, and the street pick is not stored. A pick P, C, D, S with P in the literal stores
        // P, " P市", " C", " D".
        if ("北京天津上海重庆".contains(province.name)) {
            userAddress.setProvince(province == null ? "" : province.name);
            userAddress.setCity(city == null ? "" : (" " + province.name + "市"));
            userAddress.setRegion(city == null ? "" : (" " + city.name));
            userAddress.setStreet(county == null ? "" : (" " + county.name));
        } else {
            // Other provinces map one to one; each stored part except the province carries a
            // leading space.
            userAddress.setProvince(province == null ? "" : province.name);
            userAddress.setCity(city == null ? "" : (" " + city.name));
            userAddress.setRegion(county == null ? "" : (" " + county.name));
            userAddress.setStreet(street == null ? "" : (" " + street.name));
        }
        // The label shows addressText, which is built on its own, so in the shifted case it
        // differs from the stored parts.
        tv_select_address.setText(addressText);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showAddSuccess() {
        // Presenter callback after a successful add; it closes the screen without setting a
        // result.
        hideLoading();
        m.showToast("添加成功");
        finish();
    }

    @Override
    public void showUpdateSuccess() {
        // Presenter callback after a successful update; it closes the screen the same way.
        hideLoading();
        m.showToast("更新成功");
        finish();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "编辑收货地址";
    }
}
