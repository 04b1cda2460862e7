/*
 * Serializable, write-only attachment with a file type string and a file url string; nothing here
 * checks that the two belong together.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class TransferOrdersAttachment implements Serializable {

    private String fileType;
    private String fileUrl;

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
