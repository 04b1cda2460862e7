/*
 * Shows an app-update prompt sized to four fifths of the screen width, listing the new version
 * name, a readable package size and the change-log lines. Callers set values through the setters
 * before the dialog is first shown, because onCreate reads versionName, apkSize and updateLogTitle
 * only once. The log list, in contrast, is read by the inner adapter whenever the ListView asks
 * for rows.
 */
package com.czt.android.gkdlm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.utils.HqDisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateDialog extends Dialog {

    private Context mContext;

    private TextView tvNewVersion;
    private TextView tvNewSize;
    private ListView lvLogListView;
    private TextView tvUpdateLogTitle;
    private LinearLayout oneBtnContainer;
    private LinearLayout twoBtnContainer;
    private TextView tvOneUpdateBtn;
    private TextView tvTwoDelayBtn;
    private TextView tvTwoUpdateBtn;
    private LinearLayout progressBarLinear;
    private TextView tvProgress;
    private ProgressBar progressBar;

    private boolean forceUpdate = false;
    private String versionName = "";
    private long apkSize;
    private String updateLogTitle = "";
    /**
     * List owned by the dialog; setUpdateLog replaces its contents instead of keeping the caller's
     * list.
     */
    private List<String> updateLog = new ArrayList<>();
    private View vDevidedView;
    private String downloadUrl = "";

    public UpdateDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.update_dialog_layout);
        // 设置对话框的弹出宽度为4/5
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(layoutParams);
        // 按空白位置能否取消显示：false为不能取消，true为可以取消
        setCanceledOnTouchOutside(true);
        // 各个控件的初始化
        tvNewVersion = findViewById(R.id.tv_version);
        tvNewVersion.setText("最新版本: " + versionName);

        tvNewSize = findViewById(R.id.tv_size);
        tvNewSize.setText("大小: " + getApkSize(apkSize));

        tvUpdateLogTitle = findViewById(R.id.tv_update_title);
        tvUpdateLogTitle.setText(updateLogTitle);

        lvLogListView = findViewById(R.id.lv_update_list);
        UpdateLogAdapter updateLogAdapter = new UpdateLogAdapter();
        lvLogListView.setAdapter(updateLogAdapter);
    }

    /**
     * Divides by 1024 with integer truncation at each step and returns the first unit under 1024;
     * for example, 512 gives "512B", 2048 gives "2KB", and 5,000,000 becomes 4882 KB, then 4,
     * giving "4.0MB".
     */
    private String getApkSize(long apkSize) {
        if (apkSize < 1024L) {
            return String.valueOf(apkSize) + "B";
        } else {
            apkSize = apkSize / 1024L;
        }

        if (apkSize < 1024L) {
            return String.valueOf(apkSize) + "KB";
        } else {
            apkSize = apkSize / 1024L;
        }

        if (apkSize < 1024L) {
            apkSize = apkSize * 100L;
            long size1 = apkSize / 100L;
            long size2 = apkSize % 100L;
            return String.valueOf(size1) + "." + String.valueOf(size2) + "MB";
        } else {
            // Scales by 100 before dividing to keep two decimal digits; for example, 3,000,000,000
            // bytes becomes 2861 MB, then 279, giving "2.79GB".
            apkSize = apkSize * 100L / 1024L;
            long size1 = apkSize / 100L;
            long size2 = apkSize % 100L;
            return String.valueOf(size1) + "." + String.valueOf(size2) + "GB";
        }
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    /**
     * Clears before copying so repeated calls do not pile up entries; a null argument makes addAll
     * throw.
     */
    public void setUpdateLog(List<String> updateLog) {
        this.updateLog.clear();
        this.updateLog.addAll(updateLog);
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Rows read updateLog directly, so the count and items match the field at the time the list
     * lays out.
     */
    private class UpdateLogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return updateLog.size();
        }

        @Override
        public Object getItem(int position) {
            return updateLog.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row view is built only when no recycled view is passed in; recycled views just
            // receive new text.
            if (convertView == null) {
                convertView = new TextView(mContext);
                ((TextView)convertView).setTextColor(Color.parseColor("#666666"));
                // Row height comes from HqDisplayUtils.dipToPixel(25), with 5 pixels of padding
                // top and bottom.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HqDisplayUtils.dipToPixel(25));
                ((TextView)convertView).setPadding(0, 5, 0, 5);
                convertView.setLayoutParams(layoutParams);
            }

            String string = "· " + updateLog.get(position);
            ((TextView)convertView).setText(string);
            return convertView;
        }
    }

    private AtomicInteger count = new AtomicInteger(0);
}
