package taqu.dpz.com.ui.widget;

/**
 * Callback of PickAddressView and PickAddressThreeView: the confirm button hands over the picked
 * address text, the cancel button just reports the cancel.
 */
public interface PickAddressInterface {

    void onConfirm(String address);

    void onCancel();
}
