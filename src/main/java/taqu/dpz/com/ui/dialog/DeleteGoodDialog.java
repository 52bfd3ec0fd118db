/*
 * Confirmation dialog with a confirm and a cancel button that reports the choice through
 * SelectItemCallback. A caller creates it with newInstance and opens it with showDialog, which
 * stores the callback and shows it under the given tag; onCreateView inflates and binds the
 * layout, wires both buttons and sets up the window, and onStart sizes it.
 */
package taqu.dpz.com.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import lantevan.util.DeviceUtils;

import taqu.dpz.com.R;

/**
 * 功能 ： 自定义dialog
 
 */

public class DeleteGoodDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    @Bind(R.id.btn_dialog_sure)
    Button btn_dialog_sure;
    @Bind(R.id.btn_dialog_cancle)
    Button btnDialogCancle;

    /**
     * dialog接口回调对象
     */
    private SelectItemCallback callback;

    public static DeleteGoodDialog newInstance() {
        Bundle args = new Bundle();
        DeleteGoodDialog fragment = new DeleteGoodDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The callback is set before showing so that onClick finds it on the first press.
     */
    public void showDialog(SelectItemCallback callback, FragmentManager fragmentManager, String tag) {
        this.callback = callback;
        super.show(fragmentManager, tag);
    }



    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abn_taqu_dialog_delete_good, container, false);
        // Binding comes before setupViews so the button fields exist when listeners are attached.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        btn_dialog_sure = (Button) rootView.findViewById(R.id.btn_dialog_sure);
        btnDialogCancle = (Button) rootView.findViewById(R.id.btn_dialog_cancle);
        btn_dialog_sure.setOnClickListener(this);
        btnDialogCancle.setOnClickListener(this);
        setupDialog();
    }

    private void setupDialog() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && keyCode == KeyEvent.KEYCODE_HOME;
            }
        });
        getDialog().setCancelable(false);
        // A window feature must be requested before the dialog's content view is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 70% of getScreenWidth and height 150 times getScreenDensity, each cast to int;
        // for 1080 and 3 that gives 756 by 450.
        getDialog().getWindow().setLayout((int) (DeviceUtils.getScreenWidth(getActivity()) *0.7),
                (int) (150 * DeviceUtils
                        .getScreenDensity(getActivity())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the two bound button fields once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons act only when a callback is set, notifying it before dismissing; without
        // one, clicks leave the dialog open.
        if (btnDialogCancle == v) {
            if (this.callback != null) {
                this.callback.onCancel();
                this.dismiss();
            }
        } else if (btn_dialog_sure == v) {
            if (this.callback != null) {
                this.callback.onConfirm();
                this.dismiss();
            }
        }

    }

    /**
     * dialog点击接口回调
     *
     */
    public interface SelectItemCallback {
        void onConfirm();

        void onCancel();
    }

}
