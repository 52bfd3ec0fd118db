package taqu.dpz.com.util;

import android.view.View;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.adapter.ArrayWheelAdapter;
import taqu.dpz.com.ui.widget.SingleWheelView;

/**
 * Drives the up to three SingleWheelViews (options1..3) inside the options picker layout. Each wheel
 * shows its own list; a wheel whose list is null is hidden.
 */
public class MyWheelOptions<T> {
    private final SingleWheelView wvOption1;
    private final SingleWheelView wvOption2;
    private final SingleWheelView wvOption3;

    public MyWheelOptions(View view) {
        wvOption1 = (SingleWheelView) view.findViewById(R.id.options1);
        wvOption2 = (SingleWheelView) view.findViewById(R.id.options2);
        wvOption3 = (SingleWheelView) view.findViewById(R.id.options3);
    }

    /**
     * Fills the wheels; null lists hide the second and third wheels. cyclic sets whether the shown
     * wheels loop (setCyclic can change that per wheel afterwards).
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<T> options2Items,
                          ArrayList<T> options3Items, boolean cyclic) {
        fill(wvOption1, options1Items, cyclic);
        fill(wvOption2, options2Items, cyclic);
        fill(wvOption3, options3Items, cyclic);
    }

    private void fill(SingleWheelView wheel, ArrayList<T> items, boolean cyclic) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCyclic(cyclic);
        wheel.setCurrentItem(0);
    }

    /**
     * Unit texts drawn after the centre item of each wheel; null for none.
     */
    public void setLabels(String label1, String label2, String label3) {
        wvOption1.setLabel(label1);
        wvOption2.setLabel(label2);
        wvOption3.setLabel(label3);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
        wvOption3.setCyclic(cyclic3);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wvOption1.setCurrentItem(option1);
        wvOption2.setCurrentItem(option2);
        wvOption3.setCurrentItem(option3);
    }

    /**
     * The current index of each wheel; a hidden wheel gives 0.
     */
    public int[] getCurrentItems() {
        int[] current = new int[3];
        current[0] = wvOption1.getCurrentItem();
        current[1] = wvOption2.getVisibility() == View.VISIBLE ? wvOption2.getCurrentItem() : 0;
        current[2] = wvOption3.getVisibility() == View.VISIBLE ? wvOption3.getCurrentItem() : 0;
        return current;
    }
}
