/*
 * Shows a four-level cascading picker (province, city, district, street) built from a list of
 * AddressBean trees, labelling every level with the beans' codes. setData loads the province wheel
 * and primes each lower wheel from the first entry of the level above. The wheel listeners then
 * cascade downward: a province change rebuilds city, district and street; a city selection
 * rebuilds district and street; a district change rebuilds street. Wheel positions index the
 * parallel lists provinceNames, addressList, cityList, districtList and streetList. setData must
 * run before any selection, because the province and district listeners call equals on
 * currentProvince and currentDistrict. Confirm and cancel forward to an optional
 * PickAddressInterface.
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

/*
省市县（区）街道（乡镇）选择控件
* */
public class PickAddressView extends LinearLayout {
    /**
     * Code strings of the selected entry per level; null until setData, and currentStreet is also
     * null whenever the selected district has no streets.
     */
    protected String currentProvince;
    protected String currentCity ;
    protected  String currentDistrict ;
    protected String currentStreet;
    /**
     * Codes of addressList in the same order, so a province-wheel position indexes both lists.
     */
    protected ArrayList<String> provinceNames = new ArrayList<>();
    protected boolean initialized = false;
    /**
     * Each list holds the children of the entry selected one level up, so that wheel's positions
     * index it directly.
     */
    List<AddressBean> addressList;
    List<AddressBean.CityChildsBean> cityList = new ArrayList<>();
    List<AddressBean.CityChildsBean.CountyChildsBean> districtList = new ArrayList<>();
    List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetList = new ArrayList<>();

    /*各级地址控件，省，市，县（区），街道*/
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private WheelView streetWheel;
    /*底部按钮*/
    private TextView cancelView;
    private TextView confirmView;

    private Context context;
    /**
     * Optional; both button handlers skip the call when it is null.
     */
    private PickAddressInterface listener;

    /**
     * Inflates before initViews, since the wheels are found among the inflated children.
     */
    public PickAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.abn_taqu_address, this);
        this.context = context;
        initViews();
    }

    /**
     * This constructor inflates the layout and runs initViews like the two-argument one.
     */
    public PickAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.abn_taqu_address, this);
        this.context = context;
        initViews();
    }

    /**
     * 初始化地址布局
     */
    private void initViews() {
        // The layout must provide all six ids; a missing one leaves a null field and the listener
        // setup below throws.
        provinceWheel = (WheelView) findViewById(R.id.province);
        cityWheel = (WheelView) findViewById(R.id.city);
        districtWheel = (WheelView) findViewById(R.id.county);
        streetWheel = (WheelView) findViewById(R.id.street);
        cancelView = (TextView) findViewById(R.id.box_cancel);
        confirmView = (TextView) findViewById(R.id.box_ok);
        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int position, String provinceName) {
                // position indexes provinceNames, which setData built in the same order as
                // addressList.
                String province = provinceNames.get(position);
                // Reselecting the current province is a no-op; before setData currentProvince is
                // null and this throws.
                if (!currentProvince.equals(province)) {
                    currentProvince = province;
                    ArrayList<String> cityNames = new ArrayList<>();
                    // Takes the bean's own child list by reference.
                    cityList = addressList.get(position).getCityChilds();
                    for (int i = 0; i < cityList.size(); i++) {
                        cityNames.add(cityList.get(i).getCode());
                    }
                    cityWheel.refreshData(cityNames);
                    cityWheel.setDefault(0);
                    // Each get(0) below assumes the first city and district exist; an empty
                    // city or district list throws IndexOutOfBoundsException.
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
                    ArrayList<String> streetNames = new ArrayList<>();
                    // Streets come from the first district, matching the district wheel reset to
                    // index 0 above.
                    streetList = districtList.get(0).getStreetChilds();
                    for (int i = 0; i < streetList.size(); i++) {
                        streetNames.add(streetList.get(i).getCode());
                    }
                    streetWheel.refreshData(streetNames);
                    streetWheel.setDefault(0);
                    // Streets may be empty, unlike cities and districts whose get(0) calls throw
                    // on an empty list.
                    currentStreet = streetNames.isEmpty() ? null : streetNames.get(0);
                }
            }

            @Override
            public void onSelecting(int position, String content) {

            }
        });
        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int position, String cityName) {
                // No change check here, so even reselecting the same city rebuilds the district
                // and street wheels from index 0.
                ArrayList<String> districtNames = new ArrayList<>();
                districtList = cityList.get(position).getCountyChilds();
                for (int i = 0; i < districtList.size(); i++) {
                    districtNames.add(districtList.get(i).getCode());
                }
                districtWheel.refreshData(districtNames);
                districtWheel.setDefault(0);
                // Throws when the chosen city has no districts.
                currentDistrict = districtNames.get(0);

                streetList = districtList.get(0).getStreetChilds();
                ArrayList<String> streetNames = new ArrayList<>();
                for (int i = 0; i < streetList.size(); i++) {
                    streetNames.add(streetList.get(i).getCode());
                }
                streetWheel.refreshData(streetNames);
                streetWheel.setDefault(0);
                currentStreet = streetNames.isEmpty() ? null : streetNames.get(0);
            }

            @Override
            public void onSelecting(int position, String content) {

            }
        });
        districtWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int position, String district) {
                // Compares codes, so reselecting the current district keeps the street wheel and
                // currentStreet unchanged.
                String districtName = districtList.get(position).getCode();
                if (!currentDistrict.equals(districtName)) {
                    currentDistrict = districtName;
                    // position is valid for districtList because the district wheel was loaded
                    // from that same list.
                    streetList = districtList.get(position).getStreetChilds();
                    ArrayList<String> streetNames = new ArrayList<>();
                    for (int i = 0; i < streetList.size(); i++) {
                        streetNames.add(streetList.get(i).getCode());
                    }
                    streetWheel.refreshData(streetNames);
                    streetWheel.setDefault(0);
                    currentStreet = streetNames.isEmpty() ? null : streetNames.get(0);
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
                    // The result is province, city, district and street concatenated without
                    // separators, e.g. "A"+"B"+"C"+"D" gives "ABCD".
                    listener.onConfirm(provinceNames.get(provinceWheel.getSelected()) + cityWheel.getSelectedText() + districtWheel.getSelectedText() + streetWheel.getSelectedText());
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
     * Replaces any earlier listener; null turns off both button callbacks.
     */
    public void setOnTopClicklistener(PickAddressInterface listener) {
        this.listener = listener;
    }

    /**
     * 给列表数据填充
     * @param list 省级地址数据
     */
    public void setData(List<AddressBean> list) {
        // provinceNames is rebuilt on every call, so its indices match addressList.
        this.addressList = list;
        // A fresh list keeps the addAll below from adding into a bean's child list that a listener
        // may have taken by reference.
        cityList = new ArrayList<>();
        provinceNames.clear();
        for (int i = 0; i < addressList.size(); i++) {
            provinceNames.add(addressList.get(i).getCode());
        }
        provinceWheel.refreshData(provinceNames);
        provinceWheel.setDefault(0);
        // Seeds currentProvince for the province listener's equals check; an empty input list
        // throws here.
        currentProvince = provinceNames.get(0);
        // Copies into a new cityList object, while the listeners later swap in the bean's
        // list by reference.
        cityList.addAll(addressList.get(0).getCityChilds());
        ArrayList<String> cityNames = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            cityNames.add(cityList.get(i).getCode());
        }
        cityWheel.refreshData(cityNames);
        cityWheel.setDefault(0);
        // Throws if the first province has no cities.
        currentCity = cityNames.get(0);
        //这里解析出某城市下的所有的区
        districtList = cityList.get(0).getCountyChilds();
        ArrayList<String> districtNames = new ArrayList<>();
        for (int i = 0; i < districtList.size(); i++) {
            districtNames.add(districtList.get(i).getCode());
        }
        districtWheel.refreshData(districtNames);
        districtWheel.setDefault(0);
        // Throws if the first city has no districts.
        currentDistrict = districtNames.get(0);
        // The first district may have no streets, in which case currentStreet stays null.
        streetList = districtList.get(0).getStreetChilds();
        ArrayList<String> streetNames = new ArrayList<>();
        for (int i = 0; i < streetList.size(); i++) {
            streetNames.add(streetList.get(i).getCode());
        }
        streetWheel.refreshData(streetNames);
        streetWheel.setDefault(0);
        currentStreet = streetNames.isEmpty() ? null : streetNames.get(0);

    }

    //外部触发重置数据
    public void reset(){
        // Drops the references to the address lists without clearing them; provinceNames and the
        // current* fields are kept.
        addressList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        streetList = new ArrayList<>();
        // All four wheels are emptied; setData must run again to refill both the wheels and the
        // lists behind them.
        provinceWheel.refreshData(new ArrayList<String>());
        districtWheel.refreshData(new ArrayList<String>());
        streetWheel.refreshData(new ArrayList<String>());
        cityWheel.refreshData(new ArrayList<String>());
    }
}
