/** Stand-in for SimpleRatingBar (com.willy.ratingbar), not served by any registry here: the rating bar the layouts use; see BaseRatingBar. */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
