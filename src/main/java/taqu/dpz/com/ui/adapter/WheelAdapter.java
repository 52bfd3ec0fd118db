package taqu.dpz.com.ui.adapter;

/**
 * wheel adapter
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);


    /**
     * Returns the position of the given item in this adapter.
     */
    int indexOf(T o);

}
