/*
 * Binds each TopicVo to a row showing its word and one badge: the new-word label when newWord is
 * set, otherwise a participant count from discussions.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.TopicVo;

import java.util.List;

public class ChoseTopicListAdapter extends BaseAdapter<TopicVo> {

    public ChoseTopicListAdapter(int layoutResId, @Nullable List<TopicVo> data) {
        super(layoutResId, data);
    }

    public ChoseTopicListAdapter(@Nullable List<TopicVo> data) {
        super(R.layout.adapter_chose_topic_list, data);
    }

    public ChoseTopicListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicVo item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_name, item.getWord());
        // In BaseViewHolder, setGone(id, true) shows the view and false hides it, so only one of
        // tv_hot and tv_new is visible. A null or empty newWord shows the count; for example, 12
        // discussions gives "12人参与".
        if (item.getNewWord() == null || TextUtils.isEmpty(item.getNewWord())) {
            helper.setGone(R.id.tv_hot, true);
            helper.setGone(R.id.tv_new, false);
            helper.setText(R.id.tv_hot, item.getDiscussions() + "人参与");
        } else {
            helper.setGone(R.id.tv_hot, false);
            helper.setGone(R.id.tv_new, true);
            helper.setText(R.id.tv_new, item.getNewWord());
        }
    }
}
