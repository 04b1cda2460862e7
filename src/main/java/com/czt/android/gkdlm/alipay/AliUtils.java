/*
 * Declares an empty class with no fields or methods.
 */
package com.czt.android.gkdlm.alipay;

public class AliUtils
{
}
