/*
 * Shows a cascading province, city and district picker built from a list of AddressBean trees,
 * where each level's labels are the beans' codes. setData fills the province wheel and loads the
 * first province's cities and that city's districts into the lower wheels. The wheel listeners
 * then cascade downward: a new province rebuilds the city and district wheels, and a city
 * selection rebuilds the district wheel. Wheel positions index the parallel lists provinceNames,
 * addressList, cityList and districtList. setData must run before any selection arrives, because
 * two listeners call equals on the current* fields.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.AddressBean;

public class PickAddressThreeView extends LinearLayout {
    /**
     * Code strings of the current selection at each level; null until setData runs.
     */
    protected String currentProvince;
    protected String currentCity ;
    protected  String currentDistrict ;
    /**
     * Codes of addressList in the same order, so one province-wheel position indexes both lists.
     */
    protected ArrayList<String> provinceNames = new ArrayList<>();
    protected boolean initialized = false;
    /**
     * cityList holds the children of the selected province and districtList those of the selected
     * city, so the city and district wheel positions index them directly.
     */
    List<AddressBean> addressList;
    List<AddressBean.CityChildsBean> cityList = new ArrayList<>();
    List<AddressBean.CityChildsBean.CountyChildsBean> districtList = new ArrayList<>();
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private TextView cancelView;
    private TextView confirmView;
    private Context context;
    /**
     * May stay null; both button handlers check before calling it.
     */
    private PickAddressInterface listener;

    /**
     * Inflates the layout into this view first, since initViews looks up the wheels among the
     * inflated children.
     */
    public PickAddressThreeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.abn_taqu_addressthree, this);
        this.context = context;
        initViews();
    }

    /**
     * This constructor inflates the layout and calls initViews, like the two-argument one.
     */
    public PickAddressThreeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.abn_taqu_addressthree, this);
        this.context = context;
        initViews();
    }

    /**
     * The layout must supply every id looked up here; a missing one leaves a null field and the
     * listener setup below throws.
     */
    private void initViews() {
        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);
        districtWheel = (WheelView) findViewById(R.id.county);
        cancelView = (TextView) findViewById(R.id.box_cancel);
        confirmView = (TextView) findViewById(R.id.box_ok);
        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int position, String provinceName) {


                // setData built provinceNames from addressList in order, so position picks the
                // matching bean below.
                String province = provinceNames.get(position);
                // Reselecting the current province leaves the city and district wheels unchanged;
                // before setData currentProvince is null and this call throws.
                if (!currentProvince.equals(province)) {
                    currentProvince = province;
                    ArrayList<String> cityNames = new ArrayList<>();
                    // Reassigns cityList to the bean's own child list.
                    cityList = addressList.get(position).getCityChilds();
                    for (int i = 0; i < cityList.size(); i++) {
                        cityNames.add(cityList.get(i).getCode());
                    }
                    cityWheel.refreshData(cityNames);
                    cityWheel.setDefault(0);
                    // Keeps currentCity in step with setDefault(0); an empty city list throws
                    // here.
                    currentCity = cityNames.get(0);


                    //这里解析出某城市下的所有的区
                    ArrayList<String> districtNames = new ArrayList<>();
                    districtList = cityList.get(0).getCountyChilds();
                    for (int i = 0; i < districtList.size(); i++) {
                        districtNames.add(districtList.get(i).getCode());
                    }
                    districtWheel.refreshData(districtNames);
                    districtWheel.setDefault(0);
                    currentDistrict = districtNames.get(0);

                }

            }

            @Override
            public void onSelecting(int position, String content) {

            }
        });
        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int position, String cityName) {
                // Unlike the province listener there is no change check, so even reselecting the
                // same city rebuilds the district wheel and resets it to index 0.
                currentCity = cityList.get(position).getCode();
                ArrayList<String> districtNames = new ArrayList<>();
                districtList = cityList.get(position).getCountyChilds();
                for (int i = 0; i < districtList.size(); i++) {
                    districtNames.add(districtList.get(i).getCode());
                }
                districtWheel.refreshData(districtNames);
                districtWheel.setDefault(0);
                // get(0) throws when the chosen city has no districts.
                currentDistrict = districtNames.get(0);

            }

            @Override
            public void onSelecting(int position, String content) {




            }
        });
        districtWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int position, String district) {
                // The district is the last level, so a change only updates currentDistrict.
                String districtName = districtList.get(position).getCode();
                if (!currentDistrict.equals(districtName)) {
                    currentDistrict = districtName;

                }
            }

            @Override
            public void onSelecting(int position, String content) {

            }
        });




        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // Province is looked up by the wheel's index while city and district come from
                    // the wheels' text, joined without separators, e.g. "A"+"B"+"C" gives "ABC".
                    listener.onConfirm(provinceNames.get(provinceWheel.getSelected()) + cityWheel.getSelectedText() + districtWheel.getSelectedText());
                }
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * These getters return "" rather than null before setData has run.
     */
    public String getmCurrentProviceName() {
        return currentProvince == null ? "" : currentProvince;
    }

    public String getmCurrentCityName() {
        return currentCity == null ? "" : currentCity;
    }

    public String getmCurrentDistrictName() {
        return currentDistrict == null ? "" : currentDistrict;
    }


    /**
     * Replaces any earlier listener; passing null silences both buttons.
     */
    public void setOnTopClicklistener(PickAddressInterface listener) {
        this.listener = listener;
    }

    /**
     * provinceNames is cleared and refilled on each call. An empty list, or any empty first-level
     * child list, throws at get(0).
     */
    public void setData(List<AddressBean> list) {
        this.addressList = list;

        // A fresh list is needed because the province listener may have pointed cityList at a
        // bean's own child list, and the addAll below would otherwise add to that bean.
        cityList = new ArrayList<>();
        provinceNames.clear();
        for (int i = 0; i < addressList.size(); i++) {
            provinceNames.add(addressList.get(i).getCode());
        }
        provinceWheel.refreshData(provinceNames);
        provinceWheel.setDefault(0);
        // Seeds currentProvince so the province listener's equals check has a value.
        currentProvince = provinceNames.get(0);
        // Copies the children into a fresh cityList, unlike the selection listener, which
        // replaces the reference.
        cityList.addAll(addressList.get(0).getCityChilds());
        ArrayList<String> cityNames = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            cityNames.add(cityList.get(i).getCode());
        }
        cityWheel.refreshData(cityNames);
        cityWheel.setDefault(0);
        currentCity = cityNames.get(0);

        //这里解析出某城市下的所有的区
        districtList = cityList.get(0).getCountyChilds();
        ArrayList<String> districtNames = new ArrayList<>();
        for (int i = 0; i < districtList.size(); i++) {
            districtNames.add(districtList.get(i).getCode());
        }
        districtWheel.refreshData(districtNames);
        districtWheel.setDefault(0);
        currentDistrict = districtNames.get(0);

    }

    //外部触发重置数据
    public void reset(){
        // Drops the references to the lists passed to setData without emptying them; provinceNames
        // is left intact.
        addressList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        // The current* fields are not cleared, so the getters keep returning the last selection
        // until setData runs again.
        provinceWheel.refreshData(new ArrayList<String>());
        cityWheel.refreshData(new ArrayList<String>());
        districtWheel.refreshData(new ArrayList<String>());
    }
}
