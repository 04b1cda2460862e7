/** Stand-in for google flexbox-layout (com.google.android.flexbox), not served by any registry here: constants for how items are aligned along the main axis. */
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
