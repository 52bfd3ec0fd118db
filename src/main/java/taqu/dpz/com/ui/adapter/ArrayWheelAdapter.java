/*
 * Provides wheel items from an ArrayList by index, with a count and a lookup by value.
 */
package taqu.dpz.com.ui.adapter;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> implements WheelAdapter {

    // items
    private ArrayList<T> items;
    // length
    private int length;

    // default length
    public static final int DEFAULT_COUNT = 4;

    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    public ArrayWheelAdapter(ArrayList<T> items) {
        this(items, DEFAULT_COUNT);
    }


    @Override
    public Object getItem(int index) {
        // An index outside 0 to size-1, such as -1 or size, returns an empty string instead of
        // throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        // Uses the list's equals-based indexOf, so an absent value gives -1.
        return items.indexOf(o);
    }
}
