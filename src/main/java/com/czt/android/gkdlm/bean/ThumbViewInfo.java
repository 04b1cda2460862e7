/*
 * Carries an image address and its on-screen bounds between Android components through Parcelable.
 * The parcel constructor reads the url and then the bounds, in the same order that writeToParcel
 * writes them, since a Parcel holds no field names.
 */
package com.czt.android.gkdlm.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class ThumbViewInfo implements Parcelable {

    /**
     * 网络图或是本地图uri
     */
    private String url;

    /**
     * ImageView  图片的位置信息
     */
    private Rect mBounds;

    /**
     * Leaves mBounds null; writeParcelable and readParcelable carry that null across unchanged.
     */
    public ThumbViewInfo(String url) {
        this.url = url;
    }

    protected ThumbViewInfo(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            return new ThumbViewInfo(in);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }
}
