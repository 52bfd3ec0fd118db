/*
 * Shows short text or a caller's view as an overlay window added through the WindowManager,
 * outside any activity layout. All state is static, so the overlays, the window manager and the
 * layout params are shared by every caller. The text overload without params removes the text view
 * it still tracks, builds a new one and adds it with fixed toast-style params. The other two
 * overloads add their view with the caller's params. dismiss removes whatever is tracked and
 * clears the references.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 使用WindowManager的Toast
 */
public class MyToast {
  private static TextView textView;
  private static View toastView;
  private static   WindowManager windowManager;
  /**
   * Created once and refilled field by field in show, so later calls reuse the same object.
   */
  private static WindowManager.LayoutParams layoutParams;

  static {
    windowManager = null;
    layoutParams = new WindowManager.LayoutParams();
  }
  /**
   * 展示吐司的函数
   *
   * @param str
   *          吐司显示文本
   * @param context
   *          上下文
   */
  public static void show(String str,Context context) {
    if (null != windowManager && null != textView) {
      windowManager.removeView(textView);
    }
    windowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    textView = new TextView(context);
    textView.setText(str);
    textView.setTextSize(20);
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.format = PixelFormat.TRANSLUCENT;
    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
    layoutParams.setTitle("Toast");
    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    // Each call adds a new view; a text view still shown from an earlier call is removed first.
    windowManager.addView(textView, layoutParams);
  }


  /**
   * animateType is passed to setTextAppearance, so it must be a style resource. Nothing shown
   * earlier is removed; textView is simply repointed at the new view.
   */
  public  static void show(String str,Context context,int animateType,WindowManager.LayoutParams para){
    windowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    textView = new TextView(context);
    textView.setText(str);
    textView.setTextAppearance(context,animateType);
    windowManager.addView(textView, para);

  }

  public  static void show(View contentView,Context context,WindowManager.LayoutParams para){
    windowManager = (WindowManager) context
        .getSystemService(Context.WINDOW_SERVICE);
    toastView = contentView;
    windowManager.addView(toastView, para);
  }


  /**
   * 移除已显示的吐司
   */

  public static void dismiss() {
    if (null != windowManager) {
      if (null != textView) {
        windowManager.removeView(textView);
        textView = null;
      }
      if (null != toastView) {
        windowManager.removeView(toastView);
        toastView = null;
      }
      // Both references are null after the removals above, so the window manager is always
      // released here.
      if (null == textView && null == toastView){
        windowManager = null;
      }
    }
  }
}
