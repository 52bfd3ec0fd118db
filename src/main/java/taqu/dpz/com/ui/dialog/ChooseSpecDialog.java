/*
 * Dialog for picking a product spec and a buy count, reporting them through SelectItemCallback. A
 * caller builds it with newInstance, which stores the entity in the arguments, and opens it with
 * showDialog, which also sets the callback. onCreateView inflates and binds the layout, wires the
 * buttons and, in setupDialog, fills price, stock, image and one radio button per spec title. A
 * spec click updates selectedSpecId and inventory, plus and minus change buyNum, and confirm
 * checks the count against inventory before calling onConfirm and dismissing.
 */
package taqu.dpz.com.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GoodDetailEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;

import lantevan.util.DeviceUtils;
import lantevan.util.Log;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.FlowRadioGroup;
import taqu.dpz.com.ui.widget.ToastUtils;

/**
 * 功能 ： 选择规格对话框
 
 */

public class ChooseSpecDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    @Bind(R.id.btn_dialog_cancle)
    ImageButton btnDialogCancle;
    @Bind(R.id.tv_dialog_choose_price)
    TextView tvDialogChoosePrice;
    @Bind(R.id.tv_dialog_choose_remain)
    TextView tvDialogChooseRemain;
    @Bind(R.id.ib_dialog_choose_plus)
    ImageButton ibDialogChoosePlus;
    @Bind(R.id.tv_dialog_choose_buy_num)
    TextView tvDialogChooseBuyNum;
    @Bind(R.id.ib_dialog_choose_minus)
    ImageButton ibDialogChooseMinus;
    @Bind(R.id.iv_dialog_choose_pic)
    ImageView ivDialogChoosePic;
    @Bind(R.id.frg_choose_color)
    FlowRadioGroup frgChooseColor;
    @Bind(R.id.frg_choose_spec)
    FlowRadioGroup frgChooseSpec;
    @Bind(R.id.btn_dialog_sure)
    Button btn_dialog_sure;
    List<String> colorList = new ArrayList<>();
    /**
     * One title per spec in spec-list order, so radio button i stands for spec i.
     */
    List<String> specTitles = new ArrayList<>();
    GoodDetailEntity detailEntity;
    private String selectedSpec;
    /**
     * Id of the matched spec; stays null until a click matches a title, and confirm then falls
     * back to the first spec's id.
     */
    private String selectedSpecId;
    private int inventory;
    /**
     * Count changed by the plus and minus buttons; starts at 1 and minus never takes it below 1.
     */
    private int buyNum = 1;
    /**
     * dialog接口回调对象
     */
    private SelectItemCallback callback;

    public static ChooseSpecDialog newInstance(GoodDetailEntity goodEntity) {
        Bundle args = new Bundle();
        args.putSerializable("INTENT_EXTRA_GOOD_DETAIL_ENTITY",goodEntity);
        ChooseSpecDialog fragment = new ChooseSpecDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores the entity under a different key; setupDialog reads only the detail key, so a dialog
     * built here keeps detailEntity null and adds no spec buttons.
     */
    public static ChooseSpecDialog newInstance(GoodEntity goodEntity) {
        Bundle args = new Bundle();
        args.putSerializable("INTENT_EXTRA_GOOD_ENTITY",goodEntity);
        ChooseSpecDialog fragment = new ChooseSpecDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void showDialog(SelectItemCallback callback, FragmentManager fragmentManager, String tag) {
        this.callback = callback;
        // Shows only when no fragment with this tag is attached yet, so repeated calls with one
        // tag do not stack dialogs; the callback is replaced either way.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            super.show(fragmentManager, tag);
        }
    }





    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart has shown the dialog, pins its window to the bottom, as wide as
        // getScreenWidth reports and as tall as its content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(1 * DeviceUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abn_taqu_dialog_choose_spec, container, false);
        // Binding must come before setupViews, which uses the bound plus, minus and text fields.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        btn_dialog_sure = (Button) rootView.findViewById(R.id.btn_dialog_sure);
        btnDialogCancle = (ImageButton) rootView.findViewById(R.id.btn_dialog_cancle);
        btn_dialog_sure.setOnClickListener(this);
        btnDialogCancle.setOnClickListener(this);
        ibDialogChooseMinus.setOnClickListener(this);
        ibDialogChoosePlus.setOnClickListener(this);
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
        // DialogFragment sets the dialog cancelable again when it is shown, so Back and outside
        // taps close it too.
        getDialog().setCancelable(false);
        // A window feature must be requested before the dialog's content view is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Bundle.get yields null when this key is absent, and then price, image, stock and titles
        // keep what the layout shows.
        detailEntity = (GoodDetailEntity) getArguments().get("INTENT_EXTRA_GOOD_DETAIL_ENTITY");
        if(detailEntity != null){
            // Starting price, image and stock come from index 0, so the spec list and image list
            // must each hold at least one entry.
            tvDialogChoosePrice.setText("￥"+ detailEntity.getCommodity().getSpecList().get(0).getAmount());
            Glide.with(getActivity())
                    .load(detailEntity.getCommodity().getLoopImg().get(0)).into(ivDialogChoosePic);
            specTitles.clear();
            for(int i = 0; i < detailEntity.getCommodity().getSpecList().size(); i++){
                specTitles.add(detailEntity.getCommodity().getSpecList().get(i).getTitle());
            }

            tvDialogChooseRemain.setText("库存"+ detailEntity.getCommodity().getSpecList().get(0).getInventory()+ "件");
            // parseInt throws NumberFormatException if the inventory string is not a whole number.
            inventory =Integer.parseInt( detailEntity.getCommodity().getSpecList().get(0).getInventory());
            setSpacing(frgChooseColor,12,8);
            setSpacing(frgChooseSpec,12,8);
        }
        // Old buttons are removed so each setup adds exactly one button per title; three titles
        // give three buttons.
        frgChooseSpec.removeAllViews();
        for(int i = 0; i < specTitles.size();i++){
            RadioButton rb = (RadioButton) ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.abn_taqu_radiobutton_addcart, null);
            rb.setText(specTitles.get(i));
            frgChooseSpec.addView(rb);
            // Checks the first button only while no spec id is chosen, matching the index-0
            // figures shown above and the index-0 fallback on confirm.
            if(i == 0 && StringUtil.isEmpty(selectedSpecId)){
                rb.setChecked(true);
            }

        }
        frgChooseSpec.setListener(new FlowRadioGroup.OnclickListener() {
            @Override
            public void onItemClick(String param) {
                selectedSpec = param;
                // If param is XL and the titles are L then XL, L matches first and sets bestLen to
                // 1, then XL matches with length 2 and replaces it, so XL's stock, price and id
                // are kept; a param matching no title leaves every shown value unchanged.
                int bestLen = -1;
                for(int i = 0; i < detailEntity.getCommodity().getSpecList().size();i++){
                    // Matches on a title suffix; when titles overlap the longest matching title wins.
                    if(!StringUtil.isEmpty(selectedSpec)&& selectedSpec.endsWith(detailEntity.getCommodity().getSpecList().get(i).getTitle())
                            && detailEntity.getCommodity().getSpecList().get(i).getTitle().length() > bestLen){
                        bestLen = detailEntity.getCommodity().getSpecList().get(i).getTitle().length();
                        tvDialogChooseRemain.setText("库存"+ detailEntity.getCommodity().getSpecList().get(i).getInventory()+ "件");
                        tvDialogChoosePrice.setText("￥"+ detailEntity.getCommodity().getSpecList().get(i).getAmount());
                        selectedSpecId = detailEntity.getCommodity().getSpecList().get(i).getId();
                        inventory =Integer.parseInt( detailEntity.getCommodity().getSpecList().get(i).getInventory());
                    }
                }

            }
        });



    }

    private void setSpacing(FlowRadioGroup fg, int w, int h) {
        fg.setHorizontalSpacing(w);
        fg.setVerticalSpacing(h);
    }


    @Override
    public void onClick(View v) {
        // Without a callback the cancel button neither reports nor dismisses, so the dialog stays
        // open.
        if (btnDialogCancle == v) {
            if (this.callback != null) {
                this.callback.onCancel();
                this.dismiss();
            }
        } else if (btn_dialog_sure == v) {
            if (this.callback != null) {
                Log.d("=============buycount" + tvDialogChooseBuyNum.getText());
                // Parses the shown count rather than buyNum; with inventory 5 a count of 6 shows a
                // toast and keeps the dialog open, and every count fails when inventory is 0 or
                // below.
                if(inventory <= 0||inventory < Integer.parseInt(tvDialogChooseBuyNum.getText().toString())){
                    ToastUtils.show(getActivity(),"库存不足");
                }else{
                    // With no matched spec the first spec's id is sent, the one whose price and
                    // stock were shown at the start.
                    if(!StringUtil.isEmpty(selectedSpecId)){
                        this.callback.onConfirm(selectedSpecId, Integer.parseInt(tvDialogChooseBuyNum.getText().toString()));
                    }else{
                        this.callback.onConfirm(detailEntity.getCommodity().getSpecList().get(0).getId(), Integer.parseInt(tvDialogChooseBuyNum.getText().toString()));
                    }
                    this.dismiss();
                }

            }
        }else if(v== ibDialogChoosePlus){
            // Each press of ibDialogChoosePlus raises the count by one.
            buyNum++;
            tvDialogChooseBuyNum.setText(buyNum + "");
        }else if(v== ibDialogChooseMinus){
            if(buyNum <= 1){
                return;
            }else{
                buyNum--;
                tvDialogChooseBuyNum.setText(buyNum + "");
            }
        }

    }


    /**
     * dialog点击接口回调
     *
     */
    public interface SelectItemCallback {
        /**
         * Receives the chosen spec id and the count parsed from the buy-number text, only after
         * the stock check passes and just before dismiss.
         */
        void onConfirm(String specId,int count);

        void onCancel();
    }

}
