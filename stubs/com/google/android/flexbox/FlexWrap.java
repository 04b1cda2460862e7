/** Stand-in for google flexbox-layout (com.google.android.flexbox), not served by any registry here: constants for whether items wrap into new lines. */
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
