/** Stand-in for google flexbox-layout (com.google.android.flexbox), not served by any registry here: constants for the main axis direction. */
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
