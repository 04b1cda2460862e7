/*
 * Serializable class with no fields or methods, so instances carry no state.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class VersionInfoVo implements Serializable {
}
