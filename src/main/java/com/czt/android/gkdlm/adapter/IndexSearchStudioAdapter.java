/*
 * Feeds an indexed list of WorkRoom entries, reusing the IP index title and content layouts. The
 * IndexableAdapter base requests title and content holders, then binds index strings to title rows
 * and rooms to content rows. Content rows show the room's name, and the room's selected flag
 * decides the marker and the text colour. Private holders cache their text views at creation.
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
import com.czt.android.gkdlm.bean.WorkRoom;
import com.czt.android.gkdlm.indexview.IndexableAdapter;

public class IndexSearchStudioAdapter extends IndexableAdapter<WorkRoom> {
    private LayoutInflater mInflater;
    private Context mContext;

    public IndexSearchStudioAdapter(Context context) {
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
        // Valid only for holders built by onCreateTitleViewHolder, which creates nothing but
        // IndexVH.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, WorkRoom workRoom) {
        ContentVH vh = (ContentVH) holder;
        vh.tv_content.setText(workRoom.getName());
        // Both states are written on every bind because holders are recycled. A selected room
        // shows tv_sel with blue text. An unselected room hides the marker as INVISIBLE, which
        // keeps its layout space, and uses black text.
        if(workRoom.isSel()){
            vh.tv_sel.setVisibility(View.VISIBLE);
            vh.tv_content.setTextColor(Color.parseColor("#277DFA"));
        }else{
            vh.tv_sel.setVisibility(View.INVISIBLE);
            vh.tv_content.setTextColor(Color.parseColor("#000000"));
        }

    }

    /**
     * Title-row holder that keeps tv_title from the inflated view.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Content-row holder that keeps the name view and the selection marker.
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
