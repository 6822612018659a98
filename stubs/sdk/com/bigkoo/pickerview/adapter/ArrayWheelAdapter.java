/* Stand-in for the Bigkoo Android-PickerView library (com.bigkoo.pickerview, not served by any
 * registry): the items of a WheelView taken from a list; each item shows as its toString(). */
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * A null list gives 0 here; the library would throw instead.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return "";
    }
}
