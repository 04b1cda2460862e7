/**
 * Stand-in for the smarttop address picker (com.smarttop.library.widget.BottomDialog), not served
 * by any registry here. A bottom dialog listing province, then city, then county (then street where
 * the data has one) from the bundled assets/smarttop_address.json. Tapping a province or a city
 * reports it through the one- or two-argument onAddressSelected; the last level reports the whole
 * address through the four-argument form. The tabs above the list go back to an earlier level.
 */
package com.smarttop.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {

    private static final String DATA_FILE = "smarttop_address.json";
    /** Key of the child list of a province, a city and a county. */
    private static final String[] CHILD_KEYS = {"cities", "counties", "streets"};

    private final LinearLayout mTabs;
    private final View mIndicator;
    private final List<String> mNames = new ArrayList<String>();
    private final ArrayAdapter<String> mAdapter;
    private JSONArray mProvinces = new JSONArray();
    /** The node chosen at each level: province, city, county, street. */
    private final JSONObject[] mChosen = new JSONObject[4];
    /** The level the list shows. */
    private int mLevel;

    private float mTextSize = 14;
    private int mSelectedColor = Color.parseColor("#E63F3F");
    private int mUnSelectedColor = Color.parseColor("#333333");
    private OnAddressSelectedListener mListener;
    private AddressSelector.OnDialogCloseListener mCloseListener;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadData();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mTabs = new LinearLayout(context);
        header.addView(mTabs, new LinearLayout.LayoutParams(0, dp(44), 1));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(close, new LinearLayout.LayoutParams(dp(44), dp(44)));
        root.addView(header);

        mIndicator = new View(context);
        mIndicator.setBackgroundColor(mSelectedColor);
        root.addView(mIndicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2)));

        ListView listView = new ListView(context);
        mAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(mTextSize);
                JSONObject chosen = mChosen[mLevel];
                boolean selected = chosen != null && chosen.optString("name").equals(getItem(position));
                view.setTextColor(selected ? mSelectedColor : mUnSelectedColor);
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCloseListener != null) {
                    mCloseListener.dialogclose();
                }
            }
        });
        refresh();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    /** Told once the dialog has been dismissed. */
    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        mCloseListener = listener;
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
        refresh();
    }

    /** Colour resource of the line under the tabs. */
    public void setIndicatorBackgroundColor(int colorRes) {
        mIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Colour resource of the current tab and the chosen entry. */
    public void setTextSelectedColor(int colorRes) {
        mSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        refresh();
    }

    /** Colour resource of the other tabs and entries. */
    public void setTextUnSelectedColor(int colorRes) {
        mUnSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        refresh();
    }

    /** Clears the choice, so the picker starts again from the province list. */
    public void setEmpty(Province province) {
        for (int i = 0; i < mChosen.length; i++) {
            mChosen[i] = null;
        }
        mLevel = 0;
        refresh();
    }

    private void choose(int position) {
        JSONObject node = nodes(mLevel).optJSONObject(position);
        if (node == null) {
            return;
        }
        int level = mLevel;
        mChosen[level] = node;
        for (int i = level + 1; i < mChosen.length; i++) {
            mChosen[i] = null;
        }
        if (mListener != null) {
            if (level == 0) {
                mListener.onAddressSelected(province());
            } else if (level == 1) {
                mListener.onAddressSelected(province(), city());
            }
        }
        // The listener may have closed the picker.
        if (!isShowing()) {
            return;
        }
        JSONArray children = level < CHILD_KEYS.length ? node.optJSONArray(CHILD_KEYS[level]) : null;
        if (children != null && children.length() > 0) {
            mLevel = level + 1;
        } else if (mListener != null) {
            mListener.onAddressSelected(province(), city(), county(), street());
        }
        refresh();
    }

    private JSONArray nodes(int level) {
        if (level == 0) {
            return mProvinces;
        }
        JSONArray children = mChosen[level - 1] == null ? null : mChosen[level - 1].optJSONArray(CHILD_KEYS[level - 1]);
        return children == null ? new JSONArray() : children;
    }

    private void refresh() {
        mNames.clear();
        JSONArray nodes = nodes(mLevel);
        for (int i = 0; i < nodes.length(); i++) {
            mNames.add(nodes.optJSONObject(i).optString("name"));
        }
        mAdapter.notifyDataSetChanged();

        mTabs.removeAllViews();
        for (int i = 0; i <= mLevel; i++) {
            final int level = i;
            TextView tab = new TextView(getContext());
            tab.setText(mChosen[i] == null ? "请选择" : mChosen[i].optString("name"));
            tab.setTextSize(mTextSize);
            tab.setTextColor(i == mLevel ? mSelectedColor : mUnSelectedColor);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLevel = level;
                    refresh();
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private Province province() {
        if (mChosen[0] == null) {
            return null;
        }
        Province province = new Province();
        province.name = mChosen[0].optString("name");
        return province;
    }

    private City city() {
        if (mChosen[1] == null) {
            return null;
        }
        City city = new City();
        city.name = mChosen[1].optString("name");
        return city;
    }

    private County county() {
        if (mChosen[2] == null) {
            return null;
        }
        County county = new County();
        county.name = mChosen[2].optString("name");
        return county;
    }

    private Street street() {
        if (mChosen[3] == null) {
            return null;
        }
        Street street = new Street();
        street.name = mChosen[3].optString("name");
        return street;
    }

    private void loadData() {
        try {
            InputStream in = getContext().getAssets().open(DATA_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            mProvinces = new JSONArray(out.toString("UTF-8"));
        } catch (java.io.IOException | JSONException e) {
            Log.w("BottomDialog", "cannot read " + DATA_FILE, e);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
