/*
 * Shows dialogs and pickers for an Activity or Context: date, time and chained date-then-time
 * pickers, progress and alert dialogs, and a list popup that slides up from the bottom. Progress,
 * alert and externally built dialogs go through a static map keyed by the activity's hashCode. The
 * map holds one weak reference per key, and each of those show methods first dismisses whatever is
 * tracked for that activity. Date pickers limit the year to between 50 and 18 years before the
 * current one. Pickers and the popup are not put in the map.
 */
package taqu.dpz.com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import lantevan.inter.CommonLoadListener;
import lantevan.util.DeviceUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.dialog.MyDateDialog;

public class DialogUtil {

	public static interface SimpleOnCompleteListener {
		void onComplete(Object obj);

		void onFail(Object obj);
	}

	/**
	 * Maps activity.hashCode() to the dialog last shown for it. The weak references let a dialog
	 * be garbage collected while it is still listed here, and dismissDialog skips any entry whose
	 * reference has been cleared.
	 */
	static SparseArray<WeakReference<Dialog>> dialogs = new SparseArray<WeakReference<Dialog>>();

	/**
	 * Opens the date picker on today's date, with the same year limits as showDatePickerAt.
	 */
	public static void showDatePicker(final Activity activity, final DatePickerDialog.OnDateSetListener listener) {
		Calendar c = Calendar.getInstance();
		showDatePickerAt(activity, listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 显示对话框
	 * 
	 * @param activity
	 * @param listener
	 * @param year
	 * @param monthOfYear
	 * @param dayOfMonth
	 */
	public static void showDatePickerAt(final Activity activity, final DatePickerDialog.OnDateSetListener listener,
			int year, int monthOfYear, int dayOfMonth) {
		// The empty onStop override replaces the dialog's own onStop, so none of the base class's
		// stop-time code runs.
		MyDateDialog dlg = new MyDateDialog(activity, listener, year, monthOfYear, dayOfMonth) {
			@Override
			protected void onStop() {
			}
		};

		final Calendar nowCal = Calendar.getInstance();
		// Limits are whole years relative to this year. With current year Y, the earliest day is
		// January 1 of Y-50 and the latest falls in December of Y-18.
		final int baseYear = nowCal.get(Calendar.YEAR);
		int baseM = nowCal.get(Calendar.MONTH) + 1;
		int baseD = nowCal.get(Calendar.DAY_OF_MONTH);

		// Up to API 19 the picker is clamped by re-initialising it from a change listener, and
		// newer APIs use setMinDate and setMaxDate. The listener path checks only the year, so any
		// month and day inside an allowed year are kept.
		if (Build.VERSION.SDK_INT <= 19) {
			dlg.getDatePicker().init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {

				@Override
				public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					if (isAfterMaxYear(view)) {
						// Month index 11 is December, so a year that is too late snaps to December
						// 30 of baseYear - 18. Passing this keeps the same listener attached after
						// init.
						view.init(baseYear - 18, 11, 30, this);
					}
					if (isBeforeMinYear(view)) {
						// Month index 0 is January, so an early date resets to January 1 of the
						// minimum year.
						view.init(baseYear - 50, 0, 1, this);
					}

				}

				private boolean isAfterMaxYear(DatePicker view) {
					return view.getYear() > baseYear - 18;
				}

				private boolean isBeforeMinYear(DatePicker view) {
					return view.getYear() < baseYear - 50;
				}
			});
		} else {
			DatePicker datePicker = dlg.getDatePicker();
			// Both limits are epoch millis at local midnight of the given day, as returned by
			// parseDateMillis.
			datePicker.setMinDate(parseDateMillis((baseYear - 50) + "-01-01"));
			// The upper bound is December 31 of the current year minus 18.
			datePicker.setMaxDate(parseDateMillis((baseYear - 18) + "-12-31"));
		}

		dlg.show();
	}

	/**
	 * Parses a yyyy-MM-dd string, such as year + "-01-01", in the default time zone and returns
	 * the epoch millis for the start of that day.
	 */
	public static long parseDateMillis(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * Opens the time picker at the current hour and minute.
	 */
	public static void showTimePicker(Context context, TimePickerDialog.OnTimeSetListener listener, boolean is24Hour) {
		Calendar c = Calendar.getInstance();
		showTimePickerAt(context, listener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), is24Hour);
	}

	/**
	 * Shows a date picker and then, once a date is set, a time picker. Both start at time, or at
	 * now when time is 0 or negative. The chosen moment goes to listener.onSuccess as epoch millis
	 * only after a time is set, and the date picker keeps its year limits.
	 */
	public static void showDateTimePicker(final Activity activity, long time,
			final CommonLoadListener<Long, Long> listener, final boolean is24Hour) {
		if (time <= 0) {
			time = System.currentTimeMillis();
		}
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);

		showDatePickerAt(activity, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
				showTimePickerAt(activity, new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						// A fresh Calendar is used, and set() does not touch seconds or
						// milliseconds, so those keep the values of the moment the time was
						// picked.
						Calendar calendar = Calendar.getInstance();
						calendar.set(year, monthOfYear, dayOfMonth, hourOfDay, minute);
						listener.onSuccess(calendar.getTimeInMillis());
					}
				}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24Hour);
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	public static void showTimePickerAt(Context context, TimePickerDialog.OnTimeSetListener listener, int hourOfDay,
			int minute, boolean is24Hour) {
		// As with the date dialog, the empty onStop keeps TimePickerDialog's own onStop from
		// running.
		TimePickerDialog dlg = new TimePickerDialog(context, listener, hourOfDay, minute, is24Hour) {
			@Override
			protected void onStop() {
			}
		};
		dlg.show();
	}

	/**
	 * @param activity
	 * @param message
	 * @param cancelable
	 * @param cancelListener
	 *            for settings up button to cancel
	 */
	public static Dialog showProgressDialog(final Activity activity, String message, boolean cancelable,
			final DialogInterface.OnClickListener cancelListener) {
		Dialog dialog = null;
		try {
			// Closes any dialog already tracked for this activity before the new one replaces it
			// in the map.
			dismissDialog(activity);

			ProgressDialog progressDialog = null;
			progressDialog = new ProgressDialog(activity);
			dialog = progressDialog;
			progressDialog.setIndeterminate(true);
			dialogs.put(activity.hashCode(), new WeakReference<Dialog>(progressDialog));
			if (message == null) {
				message = activity.getResources().getString(R.string.abn_taqu_waitting);
			}

			// cancelable only decides whether a Cancel button is added (BUTTON2 is the negative
			// button). It does not call setCancelable.
			if (cancelable) {
				progressDialog.setButton(ProgressDialog.BUTTON2, activity.getResources().getString(
						R.string.abn_taqu_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The dialog is dismissed before cancelListener runs.
						arg0.dismiss();
						if (cancelListener != null) {
							cancelListener.onClick(arg0, arg1);
						}
					}
				});
			}

			progressDialog.setMessage(message);
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * A progress dialog with no button; a null message shows the default waiting text.
	 */
	public static Dialog showWaitingDialog(Activity activity, String message) {
		return showProgressDialog(activity, message, false, null);
	}

	/**
	 * Both buttons share listener, so it must tell them apart by its which argument: BUTTON1
	 * (positive) for okText and BUTTON2 (negative) for cancelText. A null text leaves out that
	 * button, and with both null the dialog has no buttons.
	 */
	public static Dialog showAlertDialog(final Activity activity, String title, String message, String okText,
			String cancelText, final DialogInterface.OnClickListener listener) {
		Dialog dialog = null;
		try {
			dismissDialog(activity);

			AlertDialog alertDialog = null;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			alertDialog = builder.create();
			dialogs.put(activity.hashCode(), new WeakReference<Dialog>(alertDialog));
			if (message == null) {
				message = "";
			}
			dialog = alertDialog;
			if (okText != null) {
				alertDialog.setButton(ProgressDialog.BUTTON1, okText, listener);
			}

			if (cancelText != null) {
				alertDialog.setButton(ProgressDialog.BUTTON2, cancelText, listener);
			}

			alertDialog.setTitle(title);
			alertDialog.setMessage(message);
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	public static Dialog showMessageDialog(Activity activity, String message, boolean cancelable) {
		// Same as showConfirmDialog with no title.
		return showConfirmDialog(activity, null, message, cancelable);
	}

	/**
	 * When cancelable is true the only button is the positive one, labelled with the confirm
	 * string, and it just dismisses the dialog. When false, no button is added.
	 */
	public static Dialog showConfirmDialog(Activity activity, String title, String message, boolean cancelable) {
		String cacenlStr = null;

		if (cancelable) {
			cacenlStr = activity.getResources().getString(R.string.abn_taqu_confirm);
		}
		return showAlertDialog(activity, title, message, cacenlStr, null, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Tracks a dialog built elsewhere like the others, so a later show call or dismissDialog for
	 * the same activity closes it.
	 */
	public static Dialog showDialog(Activity activity, Dialog dialog) {
		dismissDialog(activity);
		dialogs.put(activity.hashCode(), new WeakReference<Dialog>(dialog));
		dialog.show();
		return dialog;
	}

	/**
	 * A null activity does nothing. The entry is removed only when its dialog was still reachable
	 * and has been dismissed, so an entry with a cleared reference stays in the map.
	 */
	public static void dismissDialog(Activity activity) {
		if (activity == null) {
			return;
		}
		WeakReference<Dialog> ref = dialogs.get(activity.hashCode());
		if (ref != null) {
			Dialog dlgRef = ref.get();
			if (dlgRef != null) {
				dlgRef.dismiss();
				dialogs.remove(activity.hashCode());
			}
		}
	}

	/**
	 * Each item becomes a centred row 48dp high with 8dp vertical padding, and its tag is its
	 * index as a string, so the third row has tag "2". A click passes that view to listener and
	 * then closes the popup. items must not be null.
	 */
	public static void showSelectPopup(Context context, final String[] items, final View.OnClickListener listener,
			View parentView) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View w = inflater.inflate(R.layout.abn_taqu_item_select_popwindow, null);
		// -1 for width and height is MATCH_PARENT, so the popup covers the window and its
		// translucent background dims everything behind the list.
		final PopupWindow popupWindow = new PopupWindow(w, -1, -1);

		LinearLayout llPopup = (LinearLayout) w.findViewById(R.id.ll_popup);

		for (int i = 0; i < items.length; i++) {
			TextView textView = new TextView(context);
			textView.setPadding(0, (int) (8.0f * DeviceUtils.getScreenDensity(context)), 0,
					(int) (8.0f * DeviceUtils.getScreenDensity(context)));
			textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			textView.setTextColor(context.getResources().getColor(R.color.abn_taqu_text_black));
			textView.setText(items[i]);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) (48.0f * DeviceUtils.getScreenDensity(context)));
			textView.setLayoutParams(layoutParams);
			textView.setTag(i + "");
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onClick(v);
					popupWindow.dismiss();

				}
			});
			llPopup.addView(textView);
		}

		contentContentViewAnimate(context, w, llPopup);

		popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
				R.color.color_common_translucent_black_20)));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// showAtLocation(View parent, int gravity, int x, int y)
		popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 10);
	}

	/**
	 * Fades in the whole popup view while the list slides up from the bottom; both animations
	 * start at the same time.
	 */
	private static void contentContentViewAnimate(Context context, View popupWindow, View contentView) {
		Animation as_alpha = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		Animation as_slide = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_bottom);
		popupWindow.startAnimation(as_alpha);
		contentView.startAnimation(as_slide);
	}

}
