/*
 * Lays out a product's presentation blocks as text paragraphs, version-name headers or images. A
 * text block whose content equals a version name from the list given to setBeans becomes a header.
 */
package com.czt.android.gkdlm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Presentation;
import com.czt.android.gkdlm.bean.VersionInfoVoListBean;

import java.util.List;

public class ProdPresentationAdapter extends BaseAdapter<Presentation> {

    /**
     * Must be set before any TXT item is bound, since containBean iterates it.
     */
    private List<VersionInfoVoListBean> beans;

    public void setBeans(List<VersionInfoVoListBean> beans) {
        this.beans = beans;
    }

    public ProdPresentationAdapter(@Nullable List<Presentation> data) {
        super(R.layout.adapter_prod_detail_presentation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Presentation item) {
        super.convert(helper, item);

        // All three views are hidden first, so only the one the chosen branch shows is visible on
        // a recycled row.
        helper.getView(R.id.tv_presentation).setVisibility(View.GONE);
        helper.getView(R.id.img_presentation).setVisibility(View.GONE);
        helper.getView(R.id.layout_name).setVisibility(View.GONE);

        // A TXT block whose content matches no version name shows as a paragraph. A TXT block that
        // matches fills the name header. Any other content type, null included, is taken as an
        // image URL.
        if ("TXT".equals(item.getContentType()) && !containBean(item.getContent())) {
            helper.getView(R.id.tv_presentation).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_presentation, item.getContent());
        } else if("TXT".equals(item.getContentType()) && containBean(item.getContent())){
            helper.getView(R.id.layout_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name,item.getContent());
        }else {
            helper.getView(R.id.img_presentation).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getContent()).into((ImageView) helper.getView(R.id.img_presentation));
        }

    }

    /**
     * Scans the versions in order and returns true at the first exact, case-sensitive match on
     * getName(); an empty list gives false.
     */
    private boolean containBean(String name){
        for (int i = 0; i < beans.size(); i++) {
            if (name.equals(beans.get(i).getName())){
                return true;
            }
        }
        return false;
    }
}
