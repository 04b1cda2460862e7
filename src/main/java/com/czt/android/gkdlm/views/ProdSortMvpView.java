/*
 * Marker interface with no methods of its own; its whole contract comes from IMvpView.
 */
package com.czt.android.gkdlm.views;

public interface ProdSortMvpView extends IMvpView {
}
