package taqu.dpz.com.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker of DialogUtil: the system DatePickerDialog, opened on the given date, whose
 * title reads "选择日期" instead of the picked date. DialogUtil subclasses it anonymously to keep
 * onStop from running and sets the allowed range on getDatePicker().
 */
public class MyDateDialog extends DatePickerDialog {

    public MyDateDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        setTitle("选择日期");
    }
}
