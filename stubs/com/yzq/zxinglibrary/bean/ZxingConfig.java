/** Stand-in for zxinglibrary (com.yzq.zxinglibrary.bean.ZxingConfig), not served by any registry here: scanner options, kept only. */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * This class has setters only and none of the getters the library's config has, so nothing here
 * reads these options.
 */
public class ZxingConfig implements Serializable {

    private boolean isPlayBeep = true;
    private boolean isShake = true;
    private boolean isDecodeBarCode = true;
    private int reactColor;
    private int scanLineColor;
    private boolean isFullScreenScan = true;

    public void setPlayBeep(boolean playBeep) {
        isPlayBeep = playBeep;
    }

    public void setShake(boolean shake) {
        isShake = shake;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        isDecodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        isFullScreenScan = fullScreenScan;
    }
}
