/*
 * newInstance stores the item texts in the arguments bundle, while the callback is a field set by
 * showWithCallback. onCreateView builds one tappable row per text, tagged with its index, with
 * thin lines between rows. onStart pins the transparent window to the bottom at full width. The
 * answered flag lets a row click, the cancel button and a back or outside cancel report at most
 * one answer between them.
 */
package taqu.dpz.com.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import taqu.dpz.com.R;

/**
 * An iOS-style action sheet at the bottom of the screen: one row per item and a cancel button.
 * Choosing a row reports its position; cancel, back or a tap outside reports onCancelled.
 */
public class SelectItemIOSDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Key of the item texts in the arguments bundle, read back in onCreateView.
     */
    private static final String ARG_ITEMS = "ARG_SELECT_ITEMS";

    /** What the user did with the sheet. */
    public interface SelectItemCallback {
        void onItemSelected(int position);

        void onCancelled();
    }

    private SelectItemCallback callback;
    private TextView cancelView;
    /** Set once a row or cancel has been reported, so dismissing reports nothing more. */
    private boolean answered;

    public static SelectItemIOSDialog newInstance(ArrayList<String> items) {
        Bundle args = new Bundle();
        // A null list is stored as an empty one, so onCreateView can loop without a null check;
        // with no items the sheet shows only the cancel button.
        args.putStringArrayList(ARG_ITEMS, items == null ? new ArrayList<String>() : items);
        SelectItemIOSDialog dialog = new SelectItemIOSDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void showWithCallback(SelectItemCallback callback, FragmentManager fragmentManager, String tag) {
        this.callback = callback;
        show(fragmentManager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.abn_taqu_dialog_select_item_ios, container, false);
        LinearLayout itemsView = (LinearLayout) root.findViewById(R.id.ll_dialog_select_items);
        ArrayList<String> items = getArguments().getStringArrayList(ARG_ITEMS);
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                View line = new View(getActivity());
                line.setBackgroundColor(getResources().getColor(R.color.art_line));
                itemsView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView itemView = (TextView) inflater.inflate(R.layout.abn_taqu_item_select_item_ios, itemsView, false);
            itemView.setText(items.get(i));
            // The row's index is kept as its tag; onClick reads it back as the reported position.
            itemView.setTag(i);
            itemView.setOnClickListener(this);
            itemsView.addView(itemView);
        }
        cancelView = (TextView) root.findViewById(R.id.tv_dialog_select_cancel);
        cancelView.setOnClickListener(this);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with MATCH_PARENT width makes the sheet span the foot of the screen,
            // with its height wrapping the rows.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // A second tap that arrives before the dismissal takes effect is ignored.
        if (answered) {
            return;
        }
        answered = true;
        if (v == cancelView) {
            if (callback != null) {
                callback.onCancelled();
            }
        } else if (callback != null) {
            // Any clicked view other than cancel is a row, so its tag is its Integer position.
            callback.onItemSelected((Integer) v.getTag());
        }
        dismiss();
    }

    /** Back or a tap outside the sheet. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Checked so that a cancel following an earlier row or cancel click does not report a
        // second answer.
        if (!answered && callback != null) {
            answered = true;
            callback.onCancelled();
        }
    }
}
