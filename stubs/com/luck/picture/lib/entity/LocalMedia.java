/** Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia), not served by any registry here: one picked file. */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LocalMedia implements Serializable, Parcelable {

    /**
     * Unlike the library's LocalMedia, this stub has no no-argument constructor, no setters and no
     * getDuration. So duration is stored but never read, and compressed and cut stay false.
     */
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean compressed;
    private boolean cut;
    private long duration;
    /** PictureConfig.TYPE_IMAGE / TYPE_VIDEO / TYPE_AUDIO. */
    private int mimeType;
    /** A mime type such as "image/jpeg". */
    private String pictureType;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        compressed = in.readByte() != 0;
        cut = in.readByte() != 0;
        duration = in.readLong();
        mimeType = in.readInt();
        pictureType = in.readString();
    }

    public String getPath() {
        return path;
    }

    /** Null: this stand-in does not compress. */
    public String getCompressPath() {
        return compressPath;
    }

    /** Null: this stand-in does not crop. */
    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getMimeType() {
        return mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeLong(duration);
        dest.writeInt(mimeType);
        dest.writeString(pictureType);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
