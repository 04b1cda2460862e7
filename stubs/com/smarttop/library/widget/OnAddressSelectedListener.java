/** Stand-in for the smarttop address picker (com.smarttop.library.widget.OnAddressSelectedListener), not served by any registry here. */
package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

public interface OnAddressSelectedListener {

    /** A province was tapped; the walk goes on unless the dialog was dismissed. */
    void onAddressSelected(Province province);

    /** A city was tapped; the walk goes on unless the dialog was dismissed. */
    void onAddressSelected(Province province, City city);

    /** The walk ended; levels the data does not have are null. */
    void onAddressSelected(Province province, City city, County county, Street street);
}
