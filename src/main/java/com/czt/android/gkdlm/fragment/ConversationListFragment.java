/*
 * Runs the message center: a ConversationListView built over the inflated layout, driven by a
 * ConversationListController that serves as its click, item and long-click listener. The fragment
 * registers with JMessageClient so new chat messages reach onEventMainThread, which builds a fresh
 * controller and wires it in again; it unregisters when its view is destroyed. On each resume it
 * redraws the conversation rows and asks the server overview for the order-notification unread
 * count.
 */
package com.czt.android.gkdlm.fragment;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.OverView;
import com.czt.android.gkdlm.bean.PushOverViewRes;
import com.czt.android.gkdlm.controller.ConversationListController;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.widget.ConversationListView;

import retrofit2.Call;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

/**
 * 消息中心：订单通知入口和聊天会话列表
 */
public class ConversationListFragment extends BaseFragment {

    private ConversationListView mConvListView;
    private ConversationListController mConvListController;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_conv_list, null);
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        mConvListView = new ConversationListView(view, getActivity());
        mConvListView.initModule();
        // The view must exist before initListener runs, because that method uses mConvListView
        // without a null check.
        mConvListController = new ConversationListController(mConvListView, this, HqDisplayUtils.getScreenWidth());
        // Paired with the unregister in onDestroyView, so events are received only while this view
        // exists.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mConvListView.setListener(mConvListController);
        mConvListView.setItemListeners(mConvListController);
        mConvListView.setLongClickListener(mConvListController);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从聊天页返回后刷新未读数和最后一条消息
        mConvListController.getAdapter().notifyDataSetChanged();
        getOrderNotificationMsg();
    }

    /**
     * 订单通知的未读数显示在列表头部
     */
    private void getOrderNotificationMsg() {
        baseData.mGKService.overView().enqueue(new CommonResultCallback<PushOverViewRes>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<PushOverViewRes>> call, CommonResult<PushOverViewRes> result, PushOverViewRes data) {
                super.onSuccessResponse(call, result, data);
                // The response may arrive after the view is gone, or without the overview map, so
                // either case leaves the header unchanged.
                if (mConvListView == null || data == null || data.getData() == null) {
                    return;
                }
                // The order-notification entry is looked up in the overview map under the key
                // "ORDER".
                OverView order = data.getData().get("ORDER");
                int unread = 0;
                // The unread count is taken only when the ORDER entry has a last message;
                // otherwise 0 is passed to the view.
                if (order != null && order.getLast() != null) {
                    unread = order.getUnread();
                }
                mConvListView.setOrderUnreadCount(unread);
            }
        });
    }

    /**
     * JMessage 新消息：重建列表，新会话也排进来
     */
    public void onEventMainThread(MessageEvent event) {
        // A new controller is built from scratch and initListener hands it to the view as every
        // listener, replacing the old controller.
        mConvListController = new ConversationListController(mConvListView, this, HqDisplayUtils.getScreenWidth());
        initListener();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView so no message event reaches this fragment during
        // or after teardown.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroyView();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        getActivity().finish();
    }
}
