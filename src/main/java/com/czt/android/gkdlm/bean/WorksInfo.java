/*
 * Serializable class with no fields or methods, so it carries no state.
 */
package com.czt.android.gkdlm.bean;

import java.io.Serializable;

public class WorksInfo implements Serializable {
}
