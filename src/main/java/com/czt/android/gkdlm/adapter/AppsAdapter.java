/*
 * Feeds a grid or list of function tiles, each with an icon and a name taken from an AppBean. A
 * tap posts an ImageEvent on the default EventBus, and its code is chosen by the tile's name.
 * getView inflates item_app once per new view and caches its children in a ViewHolder tag for
 * reuse.
 */
package com.czt.android.gkdlm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.AppBean;
import com.czt.android.gkdlm.event.ImageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppsAdapter extends android.widget.BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so a null data argument gives a count of zero instead of failing.
     */
    private ArrayList<AppBean> mDdata = new ArrayList<>();
    private Context mContext;
    /**
     * Keeps the caller's list itself, so later changes to it show up after the adapter is
     * refreshed.
     */
    public AppsAdapter(Context mContext, ArrayList<AppBean> data) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        if(data != null) {
            mDdata = data;
        }
    }
    @Override
    public int getCount() {
        return mDdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mDdata.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new view is inflated and tagged with its holder, and a recycled convertView reuses the
     * holder from its tag, which avoids repeated findViewById calls.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        View view = null;
        if(convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_app,null);
            holder.iv_icon = (ImageView)view.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView)view.findViewById(R.id.tv_name);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
            view = convertView;
        }
        final AppBean appBean = mDdata.get(i);
        if(appBean != null) {
            holder.iv_icon.setBackgroundResource(appBean.getIcon());
            holder.tv_name.setText(appBean.getFuncName());
            // The names 图片, 拍摄, 位置, 文件, 视频, 语音 and 名片 map in that order to codes 1 to 7. For
            // example a tile named 位置 posts ImageEvent(3), and a name outside the list posts
            // nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(appBean.getFuncName().equals("图片"))
                        EventBus.getDefault().post(new ImageEvent(1));
                    else if(appBean.getFuncName().equals("拍摄"))
                        EventBus.getDefault().post(new ImageEvent(2));
                    else if(appBean.getFuncName().equals("位置"))
                        EventBus.getDefault().post(new ImageEvent(3));
                    else if(appBean.getFuncName().equals("文件"))
                        EventBus.getDefault().post(new ImageEvent(4));
                    else if(appBean.getFuncName().equals("视频"))
                        EventBus.getDefault().post(new ImageEvent(5));
                    else if(appBean.getFuncName().equals("语音"))
                        EventBus.getDefault().post(new ImageEvent(6));
                    else if(appBean.getFuncName().equals("名片"))
                        EventBus.getDefault().post(new ImageEvent(7));
                }
            });
        }
        return view;
    }

    /**
     * Holds the tile's views so that recycled rows skip the lookups.
     */
    class ViewHolder {
        public TextView tv_name;
        public ImageView iv_icon;
    }
}
