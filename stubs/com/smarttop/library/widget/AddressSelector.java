/** Stand-in for the smarttop address picker (com.smarttop.library.widget.AddressSelector), not served by any registry here: only its close listener. */
package com.smarttop.library.widget;

public class AddressSelector {

    public interface OnDialogCloseListener {
        void dialogclose();
    }
}
