/*
 * Pairs a success flag, spelled suscess, with a PictureSelector LocalMedia item. Both are stored
 * and returned unchanged, and the flag is false until set.
 */
package com.czt.android.gkdlm.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;

public class PublishResultBean implements Serializable {

    private boolean suscess;
    private LocalMedia localMedia;

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public boolean isSuscess() {
        return suscess;
    }

    public void setSuscess(boolean suscess) {
        this.suscess = suscess;
    }
}
