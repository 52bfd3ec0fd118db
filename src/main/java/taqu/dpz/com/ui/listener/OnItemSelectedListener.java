/*
 * Callback that receives the int index of a selected item.
 */
package taqu.dpz.com.ui.listener;

public interface OnItemSelectedListener {
    public void onItemSelected(int index);
}
