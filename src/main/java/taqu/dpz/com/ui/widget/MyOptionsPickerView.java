/*
 * Wraps a wheel picker of up to three option columns in a popup built on BasePickerView. The
 * constructor inflates the options layout into contentContainer, tags the submit and cancel
 * buttons and routes both clicks to onClick. It also hands the picker view to a MyWheelOptions
 * that holds the items, labels, cyclic flags and selection. Every setter just forwards to that
 * object. On submit, onClick passes the current indexes to the listener and then dismisses; cancel
 * only dismisses.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.util.MyWheelOptions;

public class MyOptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

  private static final String TAG_SUBMIT = "submit";
  private static final String TAG_CANCEL = "cancel";

  private OnOptionsSelectListener optionsSelectListener;
  private View submitButton;
  private View cancelButton;
  private TextView titleTextView;
  /**
   * Package-private and created in the constructor, so it is set once the picker exists.
   */
  MyWheelOptions wheelOptions;


  public MyOptionsPickerView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.abn_pickerview_options, contentContainer);
    submitButton = findView(R.id.btnSubmit);
    submitButton.setTag(TAG_SUBMIT);
    cancelButton = findView(R.id.btnCancel);
    cancelButton.setTag(TAG_CANCEL);
    submitButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    titleTextView = (TextView) findView(R.id.tvTitle);
    View optionspickerView = findView(R.id.optionspicker);
    wheelOptions = new MyWheelOptions(optionspickerView);
  }

  /**
   * 设置选项数据
   */
  public void setOptions(ArrayList<T> cyclic1Items) {
    // The single-column form passes null for the other two lists and false for the second column's
    // cyclic flag.
    wheelOptions.setPicker(cyclic1Items, null, null, false);
  }

  public void setOptions(ArrayList<T> cyclic1Items, ArrayList<T> cyclic2Items, boolean option2Cyclic) {
    wheelOptions.setPicker(cyclic1Items, cyclic2Items, null, option2Cyclic);
  }

  public void setOptions(ArrayList<T> cyclic1Items, ArrayList<T> cyclic2Items, ArrayList<T> cyclic3Items, boolean option2Cyclic) {
    wheelOptions.setPicker(cyclic1Items, cyclic2Items, cyclic3Items, option2Cyclic);
  }

  /**
   * 设置默认选中的三级项目
   */
  public void setSelectedOption(int option1) {
    // Columns that are not given an index are set to 0.
    wheelOptions.setCurrentItems(option1, 0, 0);
  }

  /**
   * 设置默认选中的三级项目
   */
  public void setSelectedOptions(int option1, int option2) {
    wheelOptions.setCurrentItems(option1, option2, 0);
  }

  /**
   * 设置默认选中的三级项目
   *
   */
  public void setSelectedOptions(int option1, int option2, int option3) {
    wheelOptions.setCurrentItems(option1, option2, option3);
  }

  /**
   * 设置选项的单位
   */
  public void setLabels(String label1) {
    // Columns without a label receive null.
    wheelOptions.setLabels(label1, null, null);
  }

  /**
   * 设置选项的单位
   */
  public void setLabels(String label1, String label2) {
    wheelOptions.setLabels(label1, label2, null);
  }

  /**
   * 设置选项的单位
   */
  public void setLabels(String label1, String label2, String label3) {
    wheelOptions.setLabels(label1, label2, label3);
  }

  /**
   * 设置是否循环滚动
   *
   * @param cyclic 是否循环
   */
  public void setCyclic(boolean cyclic) {
    wheelOptions.setCyclic(cyclic);
  }

  /**
   * 设置是否循环滚动
   */
  public void setDisplayFlags(boolean option1, boolean option2, boolean option3) {
    // Forwards the three per-column flags to the three-argument MyWheelOptions.setCyclic.
    wheelOptions.setCyclic(option1, option2, option3);
  }

  @Override
  public void onClick(View v) {
    // Both buttons are tagged in the constructor, so the tag is a String here, and any tag other
    // than cancel is handled as submit.
    String tag = (String) v.getTag();
    if (tag.equals(TAG_CANCEL)) {
      dismiss();
    } else {
      if (optionsSelectListener != null) {
        // Reads the first three entries, one per column, however many columns were given items.
        int[] optionsCurrentItems = wheelOptions.getCurrentItems();
        optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1],
            optionsCurrentItems[2]);
      }
      // Dismissal happens whether or not a listener is set.
      dismiss();
    }
  }

  public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
    this.optionsSelectListener = optionsSelectListener;
  }

  /**
   * 选项选中回调
   */
  public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int option3);
  }

  public void setHeaderText(String text) {
    titleTextView.setText(text);
  }
}
