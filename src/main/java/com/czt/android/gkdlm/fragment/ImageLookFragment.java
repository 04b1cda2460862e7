/*
 * Empty class with no members; nothing in it runs.
 */
package com.czt.android.gkdlm.fragment;

public class ImageLookFragment {
}
