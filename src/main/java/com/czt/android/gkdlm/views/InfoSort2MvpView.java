/*
 * Marker interface that declares no methods of its own, so implementers need only what IMvpView
 * declares.
 */
package com.czt.android.gkdlm.views;

public interface InfoSort2MvpView extends IMvpView {
}
