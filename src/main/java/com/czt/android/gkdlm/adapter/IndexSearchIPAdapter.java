/*
 * Feeds an indexed list of IPInfo entries. The IndexableAdapter base asks for title and content
 * view holders and hands index strings to title rows and entries to content rows. Content rows
 * show the entry's name, and the entry's selected flag decides the marker's visibility and the
 * name's colour. Both row kinds use private holders that look up their text views once, when the
 * holder is created.
 */
package com.czt.android.gkdlm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.IPInfo;
import com.czt.android.gkdlm.indexview.IndexableAdapter;

public class IndexSearchIPAdapter extends IndexableAdapter<IPInfo> {
    private LayoutInflater mInflater;
    private Context mContext;

    public IndexSearchIPAdapter( Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.adapter_index_ip_title, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.adapter_index_ip_content, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because this holder came from onCreateTitleViewHolder, which builds only
        // IndexVH instances.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, IPInfo workRoom) {
        ContentVH vh = (ContentVH) holder;
        vh.tv_content.setText(workRoom.getName());
        // Both branches set the marker and the colour, so reused rows show only the current
        // entry's selection. A selected entry gets a visible tv_sel and blue text. An unselected
        // one gets an invisible marker and black text. INVISIBLE keeps the marker's space in the
        // layout, unlike GONE.
        if(workRoom.isSel()){
            vh.tv_sel.setVisibility(View.VISIBLE);
            vh.tv_content.setTextColor(Color.parseColor("#277DFA"));
        }else{
            vh.tv_sel.setVisibility(View.INVISIBLE);
            vh.tv_content.setTextColor(Color.parseColor("#000000"));
        }

    }

    /**
     * Holder for index title rows. It finds tv_title once so each bind only sets text.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holder for content rows. It keeps the name view and the selection marker found at creation.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_content,tv_sel;

        public ContentVH(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_sel = (TextView) itemView.findViewById(R.id.tv_sel);
        }
    }
}
