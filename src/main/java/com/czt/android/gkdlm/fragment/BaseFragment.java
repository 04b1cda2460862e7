/*
 * Base Fragment that places each subclass's own layout inside a shared page layout with a toolbar.
 * It adds helpers for the toolbar, an options-menu refresh item, a progress dialog, the soft
 * keyboard and keyboard show/hide detection. onCreateView inflates the frame only once and keeps
 * it in rootView; on each call it detaches rootView from any old parent, rebinds ButterKnife, then
 * runs initView and initListener, and onViewCreated follows with initData. Subclasses supply
 * getLayoutView and initView and may override the other hooks.
 */
package com.czt.android.gkdlm.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.utils.UIUtils;

/**
 * 碎片基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set by addOnGlobalLayoutListener; each call overwrites it, so earlier listeners stay
     * reachable only through the references that call returned.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;//键盘监听
    private boolean isShowKeyboard;//键盘是否显示
    private int statusBarHeight;//状态栏高度
    private int navigationHeight;//虚拟按键高度
    private int keyboardHeight; //键盘高度
    protected RelativeLayout mToolbar;
    private TextView mToolbarTitleTextView;
    private FrameLayout mPageContent;
    private ProgressDialog mProgressDialog;
    private View rootView;
    private Unbinder unbinder;
    private Context mContext;
    /**
     * Both names refer to the same BaseData singleton, set in onCreateView, so neither is usable
     * before the view is created.
     */
    public BaseData m, baseData;
    private View ivBackArrow;
    private boolean isTitleRefesh = false;
    private ImageView mRightImageView;

    protected abstract View getLayoutView(LayoutInflater inflater);

    protected abstract void initView(View view);

    protected void initListener() {

    }

    protected void initData(){

    }

    protected void onShowKeyboard() {
    }

    protected void onHideKeyboard() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show/hide get no lifecycle pause or resume, so these hooks are
        // called directly and subclass onPause/onResume code also runs when the fragment is hidden
        // or shown.
        if (hidden)
            onPause();
        else
            onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses requests on the Glide manager bound to the application context, which is shared
        // beyond this fragment; getContext here returns the context stored in onAttach.
        Glide.with(getContext().getApplicationContext()).pauseRequests();
        if(unbinder!=null)
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        m = baseData = BaseData.getInstance();
        // The frame and the subclass layout are inflated only on the first call; later calls reuse
        // rootView, so the status and navigation bar heights are also read just once.
        if (rootView == null) {
            statusBarHeight = UIUtils.getStatusBarHeight(MyApplication.getInstance());
            navigationHeight = UIUtils.getNavigationBarHeight(MyApplication.getInstance());
            rootView = inflater.inflate(R.layout.common_page_layout, container, false);
            initFrameView(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A View may have only one parent; without this, adding the reused rootView to the new
        // container throws IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Runs on every view creation, even when rootView was reused, so subclass initView and
        // initListener must tolerate being called again on the same views.
        initView(rootView);
        initListener();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initFrameView(View view) {
        mToolbar = (RelativeLayout) view.findViewById(R.id.id_toolbar);
        mPageContent = (FrameLayout) view.findViewById(R.id.id_content);
        mPageContent.removeAllViews();
        mPageContent.addView(getLayoutView(LayoutInflater.from(getContext())));
        mToolbarTitleTextView = (TextView) mToolbar.findViewById(R.id.page_title_tv);
        ivBackArrow = mToolbar.findViewById(R.id.iv_back_arrow);
        mToolbarTitleTextView.setText(getCustomeTitle());
        mToolbarTitleTextView.getPaint().setFakeBoldText(true);//加粗
        mRightImageView = (ImageView) mToolbar.findViewById(R.id.iv_right);
        // A no-op listener until setRightIvListener replaces it.
        mRightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        hideToolBarBackIcon();
    }

    /**
     * The argument goes to setBackgroundColor, so it must be a color value, whereas
     * setToolBarBackground takes a drawable resource id.
     */
    public void setToolBarColor(int resId) {
        if (mToolbar != null)
            mToolbar.setBackgroundColor(resId);
    }

    public void setToolBarBackground(int resId) {
        if (mToolbar != null)
            mToolbar.setBackgroundResource(resId);
    }

    public void setmRightImageView(int resId) {
        if (mRightImageView != null)
            mRightImageView.setImageResource(resId);
    }

    public void showRightIv() {
        if (mRightImageView != null)
            mRightImageView.setVisibility(View.VISIBLE);
    }

    public void hideRightIv() {
        if (mRightImageView != null)
            mRightImageView.setVisibility(View.GONE);
    }

    public void setRightIvListener(View.OnClickListener listener) {
        if (mRightImageView != null)
            mRightImageView.setOnClickListener(listener);
    }

    /**
     * 隐藏RelativeLayout 的toolbar工具栏
     */
    public void hideToolBar() {
        if (mToolbar != null)
            mToolbar.setVisibility(View.GONE);
    }

    public void hideToolBarBackIcon() {
        if (mToolbar != null)
            ivBackArrow.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, such as the host activity's, so only
        // this fragment's menu shows; this callback runs only if setHasOptionsMenu(true) was
        // called.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(getToolBarMenuResId(), menu);
        UIUtils.disableMenuItemLongPress(getActivity(), menu);
        initMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar item is consumed, and refresh() is run, only when setTitleRefresh(true) was
        // called; otherwise the default handling applies.
        if (item.getItemId() == R.id.toolbar_menu_item) {
            if (isTitleRefesh) {
                doTitleRefresh(item);
            } else {
                return super.onOptionsItemSelected(item);
            }
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    protected int getToolBarMenuResId() {
        return R.menu.simple_toolbar_menu;
    }

    protected void setTitleRefresh(boolean isTitleRefresh) {
        this.isTitleRefesh = isTitleRefresh;
    }

    protected void initMenu(Menu menu) {
        if (isTitleRefesh) {
            MenuItem item = menu.findItem(R.id.toolbar_menu_item);
            item.setIcon(R.mipmap.ic_launcher);
        }
    }

    public void refresh() {

    }

    private void doTitleRefresh(MenuItem item) {
        refresh();
    }

    protected CharSequence getCustomeTitle() {
        getArguments();
        return getResources().getString(R.string.app_name);

    }

    protected void setTitle(String title) {
        // Null or empty titles are ignored, as is any call made before the frame is built.
        if (mToolbarTitleTextView != null && !TextUtils.isEmpty(title)) {
            mToolbarTitleTextView.setText(title);
        }
    }

    public void showProgressDialog(String text) {
        // The dialog is reused while showing, so a second call keeps the first message; the
        // dismiss listener clears the field, so the next call builds a new dialog with its own
        // text.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setMessage(text);
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mProgressDialog = null;
                }
            });
        }
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns the context captured in onAttach, which is never cleared, so it is still returned
     * after detach.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    protected final void hideSoftInput() {
        InputMethodManager manager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null && manager.isActive()) {
            manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected final void showSoftInput(View view) {
        InputMethodManager manager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null && manager.isActive()) {
            // Focus is requested first because the keyboard attaches to the focused view; nothing
            // happens when isActive() is false.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    protected final ViewTreeObserver.OnGlobalLayoutListener addOnGlobalLayoutListener(final View view) {
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // temp is the window height hidden from view minus the navigation bar. Example:
                // root 1920, status bar 60, no navigation bar. With the keyboard closed, the frame
                // spans 60 to 1920, so temp is 60 and counts as hidden. With an 800-pixel
                // keyboard, it spans 60 to 1120, so temp is 860, isShowKeyboard flips to true and
                // keyboardHeight becomes 800.
                int temp = view.getRootView().getHeight() - (rect.bottom - rect.top) - navigationHeight;
                if (keyboardHeight == 0 && temp > statusBarHeight) {
                    keyboardHeight = temp - statusBarHeight;
                }
                // Callbacks fire only on a change of state, not on every layout pass.
                if (isShowKeyboard) {
                    if (temp <= statusBarHeight) {
                        isShowKeyboard = false;
                        onHideKeyboard();
                    }
                } else {
                    if (temp > statusBarHeight) {
                        isShowKeyboard = true;
                        onShowKeyboard();
                    }
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        return globalLayoutListener;
    }

    protected final void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Before API 16, only the older removeGlobalOnLayoutListener name exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }
}
