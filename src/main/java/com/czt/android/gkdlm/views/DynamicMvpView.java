/*
 * Adds nothing to the base contract, so implementers provide only the IMvpView methods.
 */
package com.czt.android.gkdlm.views;

public interface DynamicMvpView extends IMvpView{
}
