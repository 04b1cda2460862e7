/*
 * Base activity that wraps every subclass layout in a shared page shell made of a toolbar and a
 * content frame, which also holds a full-screen star loading overlay. onCreate registers the
 * activity with the application, sets a transparent status bar and inflates the shell. Each
 * setContentView then puts the subclass view in the frame, appends the overlay, installs the shell
 * and binds ButterKnife and the toolbar views. The toolbar helpers that use bound fields need
 * setContentView to have run first. The title comes from the "title" intent extra.
 */
package com.czt.android.gkdlm.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.common.BaseData;
import com.ldoublem.loadingviewlib.view.LVFinePoiStar;

public class BaseActivity extends AppCompatActivity {
    private Context mContext;
    /**
     * Animated star view inside mRlLoading; started and stopped together with the overlay's
     * visibility.
     */
    private LVFinePoiStar   mLoadingView;  //加载的flower动画
    private boolean hideBackBtn = false;
    private LinearLayout mPageLayout;
    private FrameLayout mPageContent;
    private TextView tvRightText;
    private ImageView iv_right;
    private LinearLayout mPageTitleView;
    private View ivBackArrow;
    private TextView mToolbarTitleTextView;
    protected RelativeLayout mToolbar;
    private ProgressDialog mProgressDialog;
    public MyApplication mApplication;
    /**
     * Both names refer to the same BaseData singleton.
     */
    public BaseData m, baseData;
    private LayoutInflater inflater;
    protected TextView mTitile;
    private RelativeLayout mRlLoading;
    private RelativeLayout mRlRight;


    private boolean isBackground = false;
    private boolean isScreenOff = false;
    private long toBackgroundTime = -1;
    private long onScreenOffTime = -1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mApplication = MyApplication.getInstance();
        // Paired with the mApplication.onDestroy(this) call in onDestroy.
        mApplication.onCreate(this);
        m = baseData = BaseData.getInstance();
        initState();
        // Must run before any setContentView, since it creates the inflater, the shell and the
        // content frame that setContentView uses.
        initView();

        // 控制屏幕旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApplication.onDestroy(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first lets setContentView be called again. The overlay is then re-added after
        // the content because removeAllViews also detached it, and as the last child it draws
        // above the content.
        mPageContent.removeAllViews();
        inflater.inflate(layoutResID, mPageContent);
        mPageContent.addView(mRlLoading); //添加加载进度条
        // The window receives the shell, not the subclass layout, which now sits inside the
        // shell's content frame.
        super.setContentView(mPageLayout);
        initBaseView();
    }

    @Override
    public void setContentView(View view) {
        mPageContent.removeAllViews();
        mPageContent.addView(view);
        mPageContent.addView(mRlLoading); //添加加载进度条
        super.setContentView(mPageLayout);
        initBaseView();
    }


    /**
     * 最主要是绑定它
     */
    private void initBaseView() {

        // Binding happens only after the shell is installed, so subclass view fields can resolve
        // views inside the content frame.
        ButterKnife.bind(this);
        mPageTitleView = mToolbar.findViewById(R.id.page_title);
        mToolbarTitleTextView = mToolbar.findViewById(R.id.page_title_tv);

        ivBackArrow = mToolbar.findViewById(R.id.iv_back_arrow);

        tvRightText = mToolbar.findViewById(R.id.tv_right);
        iv_right = mToolbar.findViewById(R.id.iv_right);

        mRlRight = mToolbar.findViewById(R.id.rl_right);

        mTitile = mToolbarTitleTextView;


        // A missing "title" extra gives null, which the TextView shows as empty text.
        mToolbarTitleTextView.setText(getCustomeTitle());

        //返回箭头点击
        ivBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts with a do-nothing listener; setRightClickLisenter replaces it.
        mRlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * 获取自定义的标题
     */
    protected CharSequence getCustomeTitle() {
        return getIntent().getStringExtra("title");
    }


    /**
     * 修改  标题
     */
    public void setTitleStr(String str) {
        mToolbarTitleTextView.setText(str);
    }

    /**
     * 控制状态栏 状态
     */
    private void initState() {
        // On KITKAT the status bar becomes translucent. On LOLLIPOP and later the flag is cleared
        // again and the window draws the bar background itself, set to transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//KITKAT
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();

            //去掉状态栏 防止冲突
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //自己设置颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    private void initView() {
        mContext = this;
        inflater = LayoutInflater.from(mContext);

        // 加载loadingView 动画
        mRlLoading = (RelativeLayout) inflater.inflate(R.layout.activity_star_loading_view, null);
        mLoadingView = mRlLoading.findViewById(R.id.lv_star);
        mLoadingView.setCircleColor(Color.parseColor("#F85590"));
        mLoadingView.setViewColor(Color.parseColor("#F85590"));


        //加载LinearLayout布局 包括header 和content两个部分
        mPageLayout = (LinearLayout) inflater.inflate(R.layout.common_page_layout, null);
        mToolbar = mPageLayout.findViewById(R.id.id_toolbar);
        mPageContent = mPageLayout.findViewById(R.id.id_content);


    }

    //隐藏toolBar
    public void hideToolBar() {
        mToolbar.setVisibility(View.GONE);
    }


    //设置toolBar显示
    public void showToolBar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    //隐藏搜索icon
    public void hideSearchIcon() {
        // Looks the icon up from the toolbar directly, so unlike the iv_right field it works
        // before initBaseView has run.
        mToolbar.findViewById(R.id.iv_right).setVisibility(View.GONE);
    }

    public void setTvRightText(String text) {
        // Uses the field bound in initBaseView, so this needs setContentView to have run first;
        // the same holds for the other right-side helpers below.
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(text);
    }

    public void setIvRigthsrc(int resId) {
        iv_right.setImageResource(resId);
        iv_right.setVisibility(View.VISIBLE);
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public void setTvRightTextColor(int color) {
        tvRightText.setTextColor(color);

    }

    public void setTitleBackgroundColor(int color) {
        mToolbar.setBackgroundColor(color);
    }


    public void setRightClickLisenter(View.OnClickListener clickListener){
        mRlRight.setOnClickListener(clickListener);
    }


    //隐藏返回箭头
    public void hideToolBarBackIcon(boolean isHideRightIv) {
        // Passing false only records the flag and does not show the arrow again.
        hideBackBtn = isHideRightIv;
        if (hideBackBtn) {
            if (ivBackArrow != null) {
                ivBackArrow.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 加载全屏加载中的动画 加载
     */
    public void showStarLoading() {
        // The overlay is the last child of the content frame, so while visible it covers the page
        // content.
        mRlLoading.setVisibility(View.VISIBLE);
        mLoadingView.startAnim();
    }


    /**
     * 隐藏全屏的动画 加载
     */
    public void hideStarLoading() {
        mRlLoading.setVisibility(View.GONE);
        mLoadingView.stopAnim();
    }



}
