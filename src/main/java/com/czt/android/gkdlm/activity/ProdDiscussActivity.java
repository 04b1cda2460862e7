/*
 * Shows one product's comments on three pages: all, evaluations and discussions. Each page is a
 * RecyclerViewFragment with its own EvaluateAdapter, fed by its own DiscussEvaluateSearchVo
 * request through EvaluatePresenter. The presenter answers through the EvaluateView callbacks with
 * a request type code: 0 for all, 2 for the second page's list and 1 for the third page's list.
 * Each callback therefore maps codes to adapters rather than using the page index. Paging state
 * lives in three page counters, the visible page in type and the row opened for detail in
 * detail_position, which EventBus messages from the detail and send screens later update.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.EvaluateAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.fragment.RecyclerViewFragment;
import com.czt.android.gkdlm.presenter.EvaluatePresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.EvaluateView;
import com.czt.android.gkdlm.widget.ScrollViewPager;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论/讨论
 */

public class ProdDiscussActivity extends BaseMvpActivity<EvaluateView, EvaluatePresenter> implements EvaluateView, BaseQuickAdapter.OnItemClickListener{


    private CommonPagerAdapter mPagerAdapter;
    /**
     * The three pages in pager order: index 0 is the all list, 1 the evaluation list, 2 the
     * discussion list. The type field uses the same indices.
     */
    private RecyclerViewFragment fragment_all;
    private RecyclerViewFragment fragment_evaluate;
    private RecyclerViewFragment fragment_discuss;
    @BindView(R.id.viewpager)
    ScrollViewPager mViewPager;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_discuss)
    TextView tv_discuss;
    /**
     * adapter1, adapter2 and adapter3 belong to pages 0, 1 and 2 and answer to request type codes
     * 0, 2 and 1. That is why the callbacks below route code 1 to adapter3 and code 2 to adapter2.
     */
    private EvaluateAdapter adapter1;
    private EvaluateAdapter adapter2;
    private EvaluateAdapter adapter3;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.layout_to_send_discuss)
    FrameLayout layout_to_send_discuss;

    /**
     * Product id from the intent extra "guid", defaulting to 0. It is sent as a string in every
     * query and passed on to the send screen.
     */
    private int guid;
    /**
     * One query object per list, reused for every request on that list. After setup only its page
     * number changes.
     */
    private DiscussEvaluateSearchVo vo1;
    private DiscussEvaluateSearchVo vo2;
    private DiscussEvaluateSearchVo vo3;
    /**
     * Next page to request on each list. Refresh resets it to 1 and load more raises it by one.
     * showDiscussEvaluateList reads it to choose between replacing and appending rows.
     */
    private int mPageNum1 = 1;
    private int mPageNum2 = 1;
    private int mPageNum3 = 1;
    private int type = 0;//记录当前为第几个page
    /**
     * Delete confirmation popup, built on first use and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * Confirm button of the popup, kept so each showDeleteWindow call can rebind it to the row
     * being deleted.
     */
    private TextView tv_clean;
    /**
     * Row of the current page last opened in the detail screen. The EventBus handler applies
     * changes reported by that screen to this row.
     */
    private int detail_position = 0;
    private boolean SALEING = true;             //是否正在售卖

    @Override
    public EvaluatePresenter initPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_evalute);
        // initView must run before initData, because initData reads SALEING set in initView.
        // initListener comes last because it needs the adapters and fragments created by initData.
        initView();
        initData();
        initListener();
        // Registered after setup so incoming events find the query objects and adapters in place.
        // It is unregistered again in onDestroy.
        EventBus.getDefault().register(this);       //订阅
    }

    private void initView() {
        guid = getIntent().getIntExtra("guid",0);
        // A missing extra counts as on sale, so a caller that omits it gets the send bar and the
        // like and delete actions.
        SALEING = getIntent().getBooleanExtra("SALEING",true);
        //评论列表各种需要传输的值设置
        vo1 = new DiscussEvaluateSearchVo();
        vo1.setGuid(""+guid);
        vo1.setBusinessTypeEnum(1);
        vo1.setPageSize(10);
        // Code 0 asks for the all list; vo2 gets 2 and vo3 gets 1. The view callbacks below read
        // code 1 as adapter3's list and code 2 as adapter2's.
        vo1.setType(0);

        vo2 = new DiscussEvaluateSearchVo();
        vo2.setGuid(""+guid);
        vo2.setBusinessTypeEnum(1);
        vo2.setPageSize(10);
        vo2.setType(2);

        vo3 = new DiscussEvaluateSearchVo();
        vo3.setGuid(""+guid);
        vo3.setBusinessTypeEnum(1);
        vo3.setPageSize(10);
        vo3.setType(1);

        //评论列表数据请求
        vo1.setPageNum(1);
        vo2.setPageNum(1);
        vo3.setPageNum(1);
        // All three lists are requested up front for page 1, so switching pages shows data without
        // a new request. The loading indicator shown next is cleared by the code 0 response or by
        // a failure.
        mPresenter.getDiscussEvaluateList(vo1);
        mPresenter.getDiscussEvaluateList(vo2);
        mPresenter.getDiscussEvaluateList(vo3);
        showLoading();
    }

    private void initData() {
        fragment_all = new RecyclerViewFragment();
        fragment_evaluate = new RecyclerViewFragment();
        fragment_discuss = new RecyclerViewFragment();
        mViewPager.setScanScroll(false);        //viewPager无法滑动切页
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager());
        // This fragment order fixes the page indices used by setCurrentItem and by the type field.
        mPagerAdapter.setFragments(fragment_all, fragment_evaluate, fragment_discuss);
        mViewPager.setAdapter(mPagerAdapter);

        // Each adapter starts empty. The first page 1 response replaces this list through
        // setNewData.
        adapter1 = new EvaluateAdapter(new LinkedList<Evaluate>());
        adapter2 = new EvaluateAdapter(new LinkedList<Evaluate>());
        adapter3 = new EvaluateAdapter(new LinkedList<Evaluate>());


        fragment_all.setAdapter(adapter1);
        fragment_evaluate.setAdapter(adapter2);
        fragment_discuss.setAdapter(adapter3);

        adapter1.setSALEING(SALEING);
        adapter2.setSALEING(SALEING);
        adapter3.setSALEING(SALEING);

        // Hides the send bar when the product is not on sale. The click handlers also return early
        // in that case.
        if(SALEING){
            layout_to_send_discuss.setVisibility(View.VISIBLE);
        } else {
            layout_to_send_discuss.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        //加载更多
        adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request, so showDiscussEvaluateList sees a
                // value above 1 and appends. For example, the first load more asks for page 2, and
                // its rows are added after the 10 rows of page 1.
                mPageNum1++;
                vo1.setPageNum(mPageNum1);
                mPresenter.getDiscussEvaluateList(vo1);
            }
        }, fragment_all.getRoot());

        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum2++;
                vo2.setPageNum(mPageNum2);
                mPresenter.getDiscussEvaluateList(vo2);
            }
        }, fragment_evaluate.getRoot());

        adapter3.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNum3++;
                vo3.setPageNum(mPageNum3);
                mPresenter.getDiscussEvaluateList(vo3);
            }
        }, fragment_discuss.getRoot());

        //刷新
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // type holds the page index, so only the visible list is reloaded from page 1 and
                // the response replaces its rows. Page 1 maps to vo2 and page 2 to vo3.
                switch (type) {
                    case 0:
                        mPageNum1 = 1;
                        vo1.setPageNum(mPageNum1);
                        mPresenter.getDiscussEvaluateList(vo1);
                        break;
                    case 1:
                        mPageNum2 = 1;
                        vo2.setPageNum(mPageNum2);
                        mPresenter.getDiscussEvaluateList(vo2);
                        break;
                    case 2:
                        mPageNum3 = 1;
                        vo3.setPageNum(mPageNum3);
                        mPresenter.getDiscussEvaluateList(vo3);
                        break;
                }


            }
        });
        //点赞,取消点赞
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is checked before the sale flag, so a user who is not logged in is sent to
                // SMS login even when the product is no longer on sale.
                if(!BaseData.isLogin()){
                    startActivity(new Intent(m.mContext,SmsLoginActivity.class));
                    return;
                }
                if(!SALEING){
                    return;
                }
                switch (view.getId()){
                    case R.id.img_like:
                        // The loading indicator stays up until addLike, removeLike or showFailMsg
                        // hides it.
                        showLoading();
                        // The tapped row's like state picks the call. vo1.getType() is passed so
                        // the success callback can find adapter1 again through code 0.
                        if(adapter1.getData().get(position).isIsLike()){
                            //点过赞,取消点赞
                            mPresenter.removeLike(vo1.getType(),position,adapter1.getData().get(position).getId());
                        }else{
                            //没有点赞过，点赞
                            mPresenter.addLike(vo1.getType(),position,adapter1.getData().get(position).getId());
                        }
                        break;
                    // Deletion is not sent at once. The popup's confirm button sends it with the
                    // same type, position and id.
                    case R.id.img_delete:
                        //删除评价，弹框确认
                        showDeleteWindow(vo1.getType(),position,adapter1.getData().get(position).getId());
                        break;
                }
            }
        });
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(!BaseData.isLogin()){
                    startActivity(new Intent(m.mContext,SmsLoginActivity.class));
                    return;
                }
                if(!SALEING){
                    return;
                }
                switch (view.getId()){
                    case R.id.img_like:
                        showLoading();
                        // vo2.getType() is 2, which addLike and removeLike map back to adapter2.
                        if(adapter2.getData().get(position).isIsLike()){
                            //点过赞,取消点赞
                            mPresenter.removeLike(vo2.getType(),position,adapter2.getData().get(position).getId());
                        }else{
                            //没有点赞过，点赞
                            mPresenter.addLike(vo2.getType(),position,adapter2.getData().get(position).getId());
                        }
                        break;
                    case R.id.img_delete:
                        //删除评价，弹框确认
                        showDeleteWindow(vo2.getType(),position,adapter2.getData().get(position).getId());
                        break;
                }
            }
        });
        adapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(!BaseData.isLogin()){
                    startActivity(new Intent(m.mContext,SmsLoginActivity.class));
                    return;
                }
                if(!SALEING){
                    return;
                }
                switch (view.getId()){
                    case R.id.img_like:
                        showLoading();
                        // vo3.getType() is 1, which addLike and removeLike map back to adapter3.
                        if(adapter3.getData().get(position).isIsLike()){
                            //点过赞,取消点赞
                            mPresenter.removeLike(vo3.getType(),position,adapter3.getData().get(position).getId());
                        }else{
                            //没有点赞过，点赞
                            mPresenter.addLike(vo3.getType(),position,adapter3.getData().get(position).getId());
                        }
                        break;
                    case R.id.img_delete:
                        //删除评价，弹框确认
                        showDeleteWindow(vo3.getType(),position,adapter3.getData().get(position).getId());
                        break;
                }
            }
        });

        //条目点击
        adapter1.setOnItemClickListener(this);
        // All three lists share onItemClick, which reads the row from whichever adapter it is
        // given.
        adapter2.setOnItemClickListener(this);
        adapter3.setOnItemClickListener(this);
    }

    /**
     * Handles the back button, the three page tabs and the send button.
     */
    @OnClick({R.id.img_back, R.id.tv_all, R.id.tv_evaluate, R.id.tv_discuss,R.id.to_send_discuss})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //返回键
                finish();
                break;
            // A user who is not logged in goes to SMS login; a product not on sale makes this a
            // no-op.
            case R.id.to_send_discuss:
                //发表评论
                //判断是否登陆
                if(!BaseData.isLogin()){
                    startActivity(new Intent(m.mContext,SmsLoginActivity.class));
                    return;
                }
                if(!SALEING){
                    return;
                }
                Intent intent = new Intent(m.mContext,SendDiscussActivity.class);
                // The send screen gets the product id and business type "AGENT_PROD". After a
                // send, an EVENT_SEND_DISCUSS message reloads lists here.
                intent.putExtra("guid",guid);
                intent.putExtra("businessType","AGENT_PROD");
                startActivity(intent);
                break;
            // The selected tab gets white text on the cyan shape; the other two get grey text on
            // the grey shape.
            case R.id.tv_all:
                //全部评论
                tv_all.setTextColor(Color.WHITE);
                tv_evaluate.setTextColor(Color.parseColor("#999999"));
                tv_discuss.setTextColor(Color.parseColor("#999999"));
                tv_all.setBackgroundResource(R.drawable.shape_add_address_cyan_16);
                tv_evaluate.setBackgroundResource(R.drawable.shape_grey_16_f5f5f5);
                tv_discuss.setBackgroundResource(R.drawable.shape_grey_16_f5f5f5);
                // type must follow the page shown, because refresh and the EventBus handler use it
                // to choose the list.
                type = 0;
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_evaluate:
                //评价
                tv_all.setTextColor(Color.parseColor("#999999"));
                tv_evaluate.setTextColor(Color.WHITE);
                tv_discuss.setTextColor(Color.parseColor("#999999"));
                tv_all.setBackgroundResource(R.drawable.shape_grey_16_f5f5f5);
                tv_evaluate.setBackgroundResource(R.drawable.shape_add_address_cyan_16);
                tv_discuss.setBackgroundResource(R.drawable.shape_grey_16_f5f5f5);
                type = 1;
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_discuss:
                //讨论
                tv_all.setTextColor(Color.parseColor("#999999"));
                tv_evaluate.setTextColor(Color.parseColor("#999999"));
                tv_discuss.setTextColor(Color.WHITE);
                tv_all.setBackgroundResource(R.drawable.shape_grey_16_f5f5f5);
                tv_evaluate.setBackgroundResource(R.drawable.shape_grey_16_f5f5f5);
                tv_discuss.setBackgroundResource(R.drawable.shape_add_address_cyan_16);
                type = 2;
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * The switch is on request type codes, not page indices: code 1 ends paging on adapter3 and
     * code 2 on adapter2.
     */
    @Override
    public void showLoadMoreEnd(int type) {
        //加载更多结束监听
        switch (type) {
            case 0:
                adapter1.loadMoreEnd();
                break;
            case 1:
                adapter3.loadMoreEnd();
                break;
            case 2:
                adapter2.loadMoreEnd();
                break;
        }
    }

    /**
     * Uses the same code-to-adapter mapping as showLoadMoreEnd.
     */
    @Override
    public void showLoadMoreComplete(int type) {
        //加载更多完成监听
        switch (type) {
            case 0:
                adapter1.loadMoreComplete();
                break;
            case 1:
                adapter3.loadMoreComplete();
                break;
            case 2:
                adapter2.loadMoreComplete();
                break;
        }
    }

    /**
     * Stops the refresh spinner for every response, whichever list it belongs to.
     */
    @Override
    public void showDiscussEvaluateList(int type, List<Evaluate> discussList) {
        //显示评论列表
        swipe_refresh_layout.setRefreshing(false);
        switch (type) {
            case 0:
                // Only the code 0 response hides the loading indicator shown in initView.
                hideLoading();
                // A counter of 1 means a first load or a refresh, so the rows are replaced;
                // otherwise they are appended. For example, after one load more mPageNum1 is 2, so
                // page 2's rows are added to the end.
                if(mPageNum1==1){
                    adapter1.setNewData(discussList);
                }else{
                    adapter1.addData(discussList);
                }
                break;
            case 1:
                // Code 1 is the third page's list, so its counter is mPageNum3.
                if(mPageNum3==1){
                    adapter3.setNewData(discussList);
                }else{
                    adapter3.addData(discussList);
                }
                break;
            case 2:
                // Code 2 is the second page's list, paged by mPageNum2.
                if(mPageNum2==1){
                    adapter2.setNewData(discussList);
                }else{
                    adapter2.addData(discussList);
                }
                break;
        }
    }

    /**
     * Hides both the loading indicator and the refresh spinner, so any failed request leaves
     * neither showing. The message is then shown as a toast.
     */
    @Override
    public void showFailMsg(String msg) {
        //错误弹出
        hideLoading();
        swipe_refresh_layout.setRefreshing(false);
        m.showToast(msg);
    }

    /**
     * Runs after the server accepts a like. The row is marked liked and its count raised locally,
     * for example from 5 to 6, without reloading the list. notifyItemChanged redraws only that
     * row.
     */
    @Override
    public void addLike(int type,int position) {
        //点赞成功
        hideLoading();
        switch (type){
            case 0:
                adapter1.getData().get(position).setIsLike(true);
                adapter1.getData().get(position).setLikeCount(adapter1.getData().get(position).getLikeCount()+1);
                adapter1.notifyItemChanged(position);
                break;
            case 1:
                adapter3.getData().get(position).setIsLike(true);
                adapter3.getData().get(position).setLikeCount(adapter3.getData().get(position).getLikeCount()+1);
                adapter3.notifyItemChanged(position);
                break;
            case 2:
                adapter2.getData().get(position).setIsLike(true);
                adapter2.getData().get(position).setLikeCount(adapter2.getData().get(position).getLikeCount()+1);
                adapter2.notifyItemChanged(position);
                break;
        }
    }

    /**
     * Mirror of addLike: the row is marked not liked and its count lowered by one, for example
     * from 6 back to 5.
     */
    @Override
    public void removeLike(int type,int position) {
        //取消点赞成功
        hideLoading();
        switch (type){
            case 0:
                adapter1.getData().get(position).setIsLike(false);
                adapter1.getData().get(position).setLikeCount(adapter1.getData().get(position).getLikeCount()-1);
                adapter1.notifyItemChanged(position);
                break;
            case 1:
                adapter3.getData().get(position).setIsLike(false);
                adapter3.getData().get(position).setLikeCount(adapter3.getData().get(position).getLikeCount()-1);
                adapter3.notifyItemChanged(position);
                break;
            case 2:
                adapter2.getData().get(position).setIsLike(false);
                adapter2.getData().get(position).setLikeCount(adapter2.getData().get(position).getLikeCount()-1);
                adapter2.notifyItemChanged(position);
                break;
        }
    }

    /**
     * Dismisses the popup opened by showDeleteWindow, which must exist by then. The row is then
     * removed only from the adapter named by the code; the other lists are not touched.
     */
    @Override
    public void deleteEvaluate(int type, int position) {
        //删除成功
        hideLoading();
        popupWindow.dismiss();
        switch (type){
            case 0:
                adapter1.remove(position);
                break;
            case 1:
                adapter3.remove(position);
                break;
            case 2:
                adapter2.remove(position);
                break;
        }
    }

    /**
     * 删除评论弹框
     */
    public void showDeleteWindow(int type, int position, int id) {
        // Built only on the first call; later calls reuse the same view and window.
        if (null == this.popupWindow) {
            View content = LayoutInflater.from(m.mContext).inflate(
                    R.layout.dialog_evaluate_delete, null); // 填充view
            // Width is the screen width minus 80 dp; height wraps the content.
            popupWindow = new PopupWindow(content, HqDisplayUtils.getScreenWidth() -HqDisplayUtils.dipToPixel(80),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv_cancel = (TextView) content.findViewById(R.id.tv_cancel);
            tv_clean = (TextView) content.findViewById(R.id.tv_clean);

            // A background drawable, together with focusable and outside-touchable, lets a tap
            // outside the popup or the back key dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Every dismissal, whether by cancel, an outside tap or a successful delete, restores
            // the window to full opacity.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        // Rebound on every call, so confirm always deletes the row passed in this call rather than
        // the one captured on the first call.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPresenter.deleteEvaluate(type, position, id);
            }
        });
        // 设置好参数之后再show
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dims the activity window to half opacity while the popup is shown.
        setBackgroundAlpha(0.5f);
    }

    /***
     * 设置阴影透明度
     *
     * @param alpha
     */
    @Override
    public void setBackgroundAlpha(float alpha) {
        // Sets the alpha of the whole activity window: 1f is fully opaque, 0.5f half. m.mContext
        // must be an Activity for the cast to hold.
        WindowManager.LayoutParams lp = ((Activity) m.mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) m.mContext).getWindow().setAttributes(lp);
    }

    /**
     * 点赞、删除、回复评论某一条
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Evaluate> event){
        // EventBus delivers on the main thread, so the adapters can be changed directly here.
        if(event == null){
            return;
        }
        // A newly sent comment reloads the all list and the code 1 list from page 1. The second
        // page's list is not reloaded here.
        if(event.getCode() == Constants.EVENT_SEND_DISCUSS){
            //全部列表与讨论列表刷新
            mPageNum1 = 1;
            vo1.setPageNum(mPageNum1);
            mPresenter.getDiscussEvaluateList(vo1);
            mPageNum3 = 1;
            vo3.setPageNum(mPageNum3);
            mPresenter.getDiscussEvaluateList(vo3);
        }else if(event.getCode() == Constants.EVENT_DISCUSS_DETAIL_LIKE){
            //进入详情中点赞或者取消点赞
            Evaluate evaluate = event.getObject();
            // Copies like state and count from the detail screen into the row at detail_position
            // on the page shown now. The cases are page indices, so 2 is adapter3 and 1 is
            // adapter2.
            switch (type){
                case 0:
                    adapter1.getData().get(detail_position).setIsLike(evaluate.isIsLike());
                    adapter1.getData().get(detail_position).setLikeCount(evaluate.getLikeCount());
                    adapter1.notifyItemChanged(detail_position);
                    break;
                case 2:
                    adapter3.getData().get(detail_position).setIsLike(evaluate.isIsLike());
                    adapter3.getData().get(detail_position).setLikeCount(evaluate.getLikeCount());
                    adapter3.notifyItemChanged(detail_position);
                    break;
                case 1:
                    adapter2.getData().get(detail_position).setIsLike(evaluate.isIsLike());
                    adapter2.getData().get(detail_position).setLikeCount(evaluate.getLikeCount());
                    adapter2.notifyItemChanged(detail_position);
                    break;
            }
        }else if(event.getCode() == Constants.EVENT_DISCUSS_DETAIL_DELETE){
            //删除评论
            switch (type){
                // Removes the opened row from the current page's list, using the same page-index
                // mapping.
                case 0:
                    adapter1.remove(detail_position);
                    break;
                case 2:
                    adapter3.remove(detail_position);
                    break;
                case 1:
                    adapter2.remove(detail_position);
                    break;
            }
        }else if(event.getCode() == Constants.EVENT_DISCUSS_DETAIL_DELETE_CHILD){
            //回复的评论的删除
            Evaluate evaluate = event.getObject();
            // Removes only the first reply whose id matches. If none matches, the row is still
            // redrawn unchanged.
            switch (type){
                case 0:
                    for(int i=0;i<adapter1.getData().get(detail_position).getChild().size();i++){
                        if(adapter1.getData().get(detail_position).getChild().get(i).getId() ==  evaluate.getId()){
                            adapter1.getData().get(detail_position).getChild().remove(i);
                            break;
                        }
                    }
                    adapter1.notifyItemChanged(detail_position);
                    break;
                case 2:
                    for(int j=0;j<adapter3.getData().get(detail_position).getChild().size();j++){
                        if(adapter3.getData().get(detail_position).getChild().get(j).getId() ==  evaluate.getId()){
                            adapter3.getData().get(detail_position).getChild().remove(j);
                            break;
                        }
                    }
                    adapter3.notifyItemChanged(detail_position);
                    break;
                case 1:
                    for(int k=0;k<adapter2.getData().get(detail_position).getChild().size();k++){
                        if(adapter2.getData().get(detail_position).getChild().get(k).getId() ==  evaluate.getId()){
                            adapter2.getData().get(detail_position).getChild().remove(k);
                            break;
                        }
                    }
                    adapter2.notifyItemChanged(detail_position);
                    break;
            }
        }else if(event.getCode() == Constants.EVENT_DISCUSS_DETAIL_SEND){
            //新增回复评论
            Evaluate evaluate = event.getObject();
            switch (type){
                case 0:
                    // The new reply goes in at index 0 of the row's child list, so it is listed
                    // first.
                    adapter1.getData().get(detail_position).getChild().add(0,evaluate);
                    adapter1.notifyItemChanged(detail_position);
                    break;
                case 2:
                    adapter3.getData().get(detail_position).getChild().add(0,evaluate);
                    adapter3.notifyItemChanged(detail_position);
                    break;
                case 1:
                    adapter2.getData().get(detail_position).getChild().add(0,evaluate);
                    adapter2.notifyItemChanged(detail_position);
                    break;
            }
        }


    }

    //评价某一条
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Remembered so later EventBus messages from the detail screen can find this row.
        detail_position = position;
        Evaluate evaluate = (Evaluate) adapter.getData().get(position);
        Intent intent = new Intent(m.mContext, EvaluateDetailActivity.class);
        // The row travels to the detail screen as a JSON string in the "evaluate" extra.
        intent.putExtra("evaluate",GsonUtil.gson.toJson(evaluate));
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching this activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this); //取消订阅
    }


}
