/*
 * Callback for the end of a dismissal, handed the dismissed object.
 */
package taqu.dpz.com.ui.listener;

public interface OnDismissListener {
    public void onDismiss(Object o);
}
