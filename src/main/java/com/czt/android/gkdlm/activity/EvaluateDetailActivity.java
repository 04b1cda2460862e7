/*
 * Shows one evaluation passed in as JSON through the "evaluate" intent extra, loads its child
 * replies into a list, and lets the signed-in user like it, delete it or reply to it. onCreate
 * runs initView (fills the header from the parsed Evaluate), then initData (builds the adapter and
 * requests the children), then initListener; the listeners need the adapter that initData creates,
 * so that order matters. User actions call the presenter, which answers through the
 * EvaluateDetailView callbacks at the bottom; those update the views and post EventBus messages so
 * other screens can mirror the change. The reply target lives in editString_reply and edUserId,
 * which the item click, the text watcher and the send branch all share.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.EvaluateChildAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AddDiscussEvaluateVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.picture.NineGridLayout;
import com.czt.android.gkdlm.presenter.EvaluateDetailPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.EvaluateDetailView;
import com.czt.android.gkdlm.widget.CircleImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateDetailActivity extends BaseMvpActivity<EvaluateDetailView,EvaluateDetailPresenter> implements EvaluateDetailView{

    @BindView(R.id.parent_avatar)
    CircleImageView parent_avatar;
    @BindView(R.id.parent_name)
    TextView parent_name;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.img_like)
    ImageView img_like;
    @BindView(R.id.tv_likeCount)
    TextView tv_likeCount;
    @BindView(R.id.parent_time)
    TextView parent_time;
    @BindView(R.id.simpleRatingBar)
    ScaleRatingBar simpleRatingBar;
    @BindView(R.id.layout_star)
    LinearLayout layout_star;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.parent_content)
    TextView parent_content;
    @BindView(R.id.grid_layout)
    NineGridLayout grid_layout;
    @BindView(R.id.layout_child)
    LinearLayout layout_child;
    @BindView(R.id.child_recycle)
    RecyclerView child_recycle;
    @BindView(R.id.et_evaluate)
    EditText et_evaluate;
    @BindView(R.id.send_evaluate)
    TextView send_evaluate;

    /**
     * Parent evaluation parsed in initView; the like callbacks change it in place and post that
     * same object on EventBus.
     */
    private Evaluate evaluate;
    /**
     * Built on the first delete tap and reused for every later tap.
     */
    private PopupWindow popupWindow;
    private EvaluateChildAdapter adapter;
    /**
     * "回复" plus the name of the user being replied to, without the trailing "："; empty or null
     * means the reply goes to the parent.
     */
    private String editString_reply;//回复
    /**
     * User id of the child author being replied to; -1 means none, so sending falls back to the
     * parent author.
     */
    private int edUserId = -1;

    @Override
    public EvaluateDetailPresenter initPresenter() {
        return new EvaluateDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_evaluate_detail);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // The extra must hold Evaluate JSON, because every later step reads this object.
        evaluate = GsonUtil.gson.fromJson(getIntent().getStringExtra("evaluate"), Evaluate.class);
        if(evaluate.getUserPhoto()!=null){
            Glide.with(m.mContext).load(evaluate.getUserPhoto()).into(parent_avatar);
        }
        parent_name.setText(evaluate.getUserName());
        parent_time.setText(evaluate.getCreateAt());
        parent_content.setText(evaluate.getContent());

        // Collect each attached image's URL for the nine-grid; with no images the grid is removed
        // from the layout.
        if(evaluate.getRefImgDiscussList()!=null&&evaluate.getRefImgDiscussList().size()>0){
            List<String> list = new LinkedList<>();
            for(int i=0;i< evaluate.getRefImgDiscussList().size();i++){
                list.add(evaluate.getRefImgDiscussList().get(i).getUrl());
            }
            grid_layout.setUrlList(list);
            grid_layout.setVisibility(View.VISIBLE);
        }else {
            grid_layout.setVisibility(View.GONE);
        }
        // Only the logged-in author sees the delete icon; INVISIBLE keeps its space in the row.
        if (BaseData.isLogin()&&evaluate.getUserId()==BaseData.getUserData().getUserId()) {
            img_delete.setVisibility(View.VISIBLE);
        } else {
            img_delete.setVisibility(View.INVISIBLE);
        }

        // The count is hidden at zero; a count of 3 shows "3个赞".
        if(evaluate.getLikeCount()==0){
            tv_likeCount.setVisibility(View.GONE);
        }else {
            tv_likeCount.setVisibility(View.VISIBLE);
            tv_likeCount.setText(evaluate.getLikeCount() + "个赞");
        }

        if(evaluate.isIsLike()){
            img_like.setImageResource(R.mipmap.evaluate_praise_cyan);
        }else {
            img_like.setImageResource(R.mipmap.evaluate_praise_white);
        }

        // Stars show only for type "EVALUATE"; grades 1 to 5 pick a label, and any other grade
        // leaves tv_star's text as it was.
        if("EVALUATE".equals(evaluate.getType())){
            layout_star.setVisibility(View.VISIBLE);
            simpleRatingBar.setRating(evaluate.getGrade());
            switch (evaluate.getGrade()){
                case 1:
                    tv_star.setText("购后评价：非常差");
                    break;
                case 2:
                    tv_star.setText("购后评价：差");
                    break;
                case 3:
                    tv_star.setText("购后评价：一般");
                    break;
                case 4:
                    tv_star.setText("购后评价：好");
                    break;
                case 5:
                    tv_star.setText("购后评价：非常好");
                    break;
            }
        }else {
            layout_star.setVisibility(View.GONE);
        }
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(m.mContext);
        child_recycle.setLayoutManager(layoutManager);
        // The adapter starts empty and gets the parent author's user id; the loading indicator is
        // hidden again in showEvaluateChildList or showFailMsg.
        adapter = new EvaluateChildAdapter(new LinkedList<Evaluate>(),evaluate.getUserId());
        child_recycle.setAdapter(adapter);
        showLoading();
        mPresenter.getEvaluateChildList(evaluate.getId());
    }

    private void initListener() {
        // The row position goes to the presenter with the child id and comes back in
        // deleteChildEvaluate, which removes that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img_delete:
                        mPresenter.deleteChildEvaluate(position,EvaluateDetailActivity.this.adapter.getData().get(position).getId());
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping your own reply does not start a reply to yourself.
                if(EvaluateDetailActivity.this.adapter.getData().get(position).getUserId()==BaseData.getUserData().getUserId()){
                    //点击自己的子评价不做回复
                    return;
                }
                // The reply state is set before setText; the watcher fired by setText then sees
                // text that starts with the prefix plus "：" and keeps the target.
                edUserId = EvaluateDetailActivity.this.adapter.getData().get(position).getUserId();
                editString_reply = "回复"+ EvaluateDetailActivity.this.adapter.getData().get(position).getUserName();
                SpannableString s = new SpannableString("回复" + EvaluateDetailActivity.this.adapter.getData().get(position).getUserName() + "：");
                // Colors only the name: for the name "Li" the text is "回复Li：" and the span covers
                // indexes 2 to 4.
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 2, EvaluateDetailActivity.this.adapter.getData().get(position).getUserName().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                et_evaluate.setText(s);
                // Move the cursor to the end so typing follows the prefix.
                et_evaluate.setSelection(et_evaluate.length());
            }
        });

        et_evaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = et_evaluate.getText().toString();
                // Backspacing the "：" leaves text equal to editString_reply, so the whole prefix
                // is cleared at once and the target reset. The setText("") call runs this watcher
                // again with empty text, which takes the second branch and clears the state as
                // well.
                if (!TextUtils.isEmpty(editString_reply) && editString_reply.equals(text)) {
                    et_evaluate.setText("");
                    editString_reply = "";
                    edUserId = -1;
                } else if (!TextUtils.isEmpty(editString_reply) && !text.startsWith(editString_reply + "：")) {
                    // The prefix was edited or removed another way; the text is now a top-level reply.
                    editString_reply = "";
                    edUserId = -1;
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_delete, R.id.img_like, R.id.img_evaluate,R.id.send_evaluate})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete:
                showDeleteWindow();
                break;
            case R.id.img_like:
                if(!BaseData.isLogin()){
                    startActivity(new Intent(m.mContext, SmsLoginActivity.class));
                    return;
                }
                showLoading();
                if(evaluate.isIsLike()){
                    mPresenter.removeLike(evaluate.getId());
                }else {
                    mPresenter.addLike(evaluate.getId());
                }
                break;
            case R.id.send_evaluate:
                if(!BaseData.isLogin()){
                    startActivity(new Intent(m.mContext, SmsLoginActivity.class));
                    return;
                }
                if(TextUtils.isEmpty(et_evaluate.getText().toString())){
                    return;
                }
                String content;
                if(!TextUtils.isEmpty(editString_reply)){
                    // Strip the prefix and the "："; with editString_reply "回复Li" (length 4), the
                    // text "回复Li：hi" becomes substring(5) = "hi".
                    content = et_evaluate.getText().toString().substring(editString_reply.length()+1);
                }else {
                    content = et_evaluate.getText().toString();
                }
                AddDiscussEvaluateVo vo = new AddDiscussEvaluateVo();
                vo.setContent(content);
                vo.setType(evaluate.getType());
                vo.setBusinessType(evaluate.getBusinessType());
                vo.setUserId(BaseData.getUserData().getUserId());
                vo.setGuid(evaluate.getGuid()+"");
                // A chosen child author is the parent user; otherwise the reply goes to the author
                // of the evaluation.
                if(edUserId !=-1){
                    vo.setParentUserId(edUserId);
                }else {
                    vo.setParentUserId(evaluate.getUserId());
                }
                // parentId is always the top evaluation's id, even when answering a child.
                vo.setParentId(evaluate.getId());
                mPresenter.addEvaluate(vo);
                showLoading();
                break;
        }
    }

    /**
     * The popup is as wide as the screen minus 80dp, and its listeners are attached only on
     * creation.
     */
    public void showDeleteWindow() {//显示popupwindow
        if (popupWindow == null) {
            View myview = LayoutInflater.from(m.mContext).inflate(R.layout.dialog_evaluate_delete, null);
            popupWindow = new PopupWindow(myview, HqDisplayUtils.getScreenWidth() - HqDisplayUtils.dipToPixel(80),
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView tv_cancel = (TextView) myview.findViewById(R.id.tv_cancel); //取消按钮
            TextView tv_clean = (TextView) myview.findViewById(R.id.tv_clean);//删除按钮

            tv_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    showLoading();
                    mPresenter.deleteEvaluate(evaluate.getId());
                }
            });

            // A background drawable plus outside-touchable lets a tap outside dismiss the popup;
            // the dismiss listener then restores full opacity however it was closed.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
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
        // Center the popup over the decor view and dim the window behind it to half.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
        setBackgroundAlpha(0.5f);//设置屏幕透明度
    }

    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window through its layout attributes.
        WindowManager.LayoutParams lp = ((Activity) m.mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) m.mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        m.showToast(msg);
    }

    @Override
    public void addLike() {
        hideLoading();
        // Runs after the server accepted the like: the count and flag are updated locally and the
        // updated object is broadcast.
        evaluate.setLikeCount(evaluate.getLikeCount()+1);
        evaluate.setIsLike(true);
        img_like.setImageResource(R.mipmap.evaluate_praise_cyan);
        if(evaluate.getLikeCount()==0){
            tv_likeCount.setVisibility(View.GONE);
        }else {
            tv_likeCount.setVisibility(View.VISIBLE);
            tv_likeCount.setText(evaluate.getLikeCount() + "个赞");
        }
        EventBus.getDefault().post(new EventMessageBean(null,Constants.EVENT_DISCUSS_DETAIL_LIKE,evaluate));
    }

    @Override
    public void removeLike() {
        hideLoading();
        // Mirror of addLike: lowers the count by one, clears the flag and shows the white icon.
        evaluate.setLikeCount(evaluate.getLikeCount()-1);
        evaluate.setIsLike(false);
        img_like.setImageResource(R.mipmap.evaluate_praise_white);
        if(evaluate.getLikeCount()==0){
            tv_likeCount.setVisibility(View.GONE);
        }else {
            tv_likeCount.setVisibility(View.VISIBLE);
            tv_likeCount.setText(evaluate.getLikeCount() + "个赞");
        }
        EventBus.getDefault().post(new EventMessageBean(null,Constants.EVENT_DISCUSS_DETAIL_LIKE,evaluate));
    }

    @Override
    public void deleteEvaluate() {
        hideLoading();
        m.showToast("删除成功");
        // Broadcast the deleted parent, then close the screen because there is nothing left to
        // show.
        EventBus.getDefault().post(new EventMessageBean(null,Constants.EVENT_DISCUSS_DETAIL_DELETE,evaluate));
        finish();
    }

    @Override
    public void deleteChildEvaluate(int position,int evaluateId) {
        hideLoading();
        // Removes the row by the position recorded at tap time; the event carries a new Evaluate
        // holding only the id.
        adapter.remove(position);
        Evaluate find = new Evaluate();
        find.setId(evaluateId);
        EventBus.getDefault().post(new EventMessageBean(null,Constants.EVENT_DISCUSS_DETAIL_DELETE_CHILD,find));
    }

    @Override
    public void showEvaluateChildList(List<Evaluate> list) {
        hideLoading();
        // A null or empty list leaves layout_child's visibility and the adapter's data as they
        // were.
        if(list!=null&&list.size()>0){
            layout_child.setVisibility(View.VISIBLE);
            adapter.setNewData(list);
        }
    }

    @Override
    public void showAddEvaluate(Evaluate result) {
        // After a successful send, broadcast the new reply, clear the field (which fires the
        // watcher), reset the reply target and reload the children.
        m.showToast("发送成功");
        hideLoading();
        EventBus.getDefault().post(new EventMessageBean(null,Constants.EVENT_DISCUSS_DETAIL_SEND,result));
        et_evaluate.setText("");
        editString_reply = "";
        edUserId = -1;
        mPresenter.getEvaluateChildList(evaluate.getId());
    }
}
