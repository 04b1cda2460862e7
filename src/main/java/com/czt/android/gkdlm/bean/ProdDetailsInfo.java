/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.czt.android.gkdlm.bean;

public class ProdDetailsInfo {
}
