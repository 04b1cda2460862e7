/*
 * Holds the custom permission name string used for JPush messages.
 */
package com.czt.android.gkdlm;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.czt.android.gkdlm.permission.JPUSH_MESSAGE";
    }
}
