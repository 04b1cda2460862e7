/** Stand-in for zxinglibrary (com.yzq.zxinglibrary.android.CaptureActivity), not served by any registry here: no camera scanner, so it returns RESULT_CANCELED at once (nothing scanned). */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
