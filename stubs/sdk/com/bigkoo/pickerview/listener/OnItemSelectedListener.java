/* Stand-in for the Bigkoo Android-PickerView library (com.bigkoo.pickerview, not served by any
 * registry): the callback a WheelView gives the index of the item that came to rest in its centre. */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
