/*
 * Shows a cascading picker with three wheels for province, city and district, filled from a nested
 * address list, and reports the chosen ids and names to a listener. initData loads every province,
 * then the first province's cities, then that city's districts, and attaches the wheel listeners.
 * Moving the province wheel rebuilds the city and district wheels. Moving the city wheel rebuilds
 * only the district wheel, and moving the district wheel only updates the district id and name.
 * The selected indices and the id and name fields are shared state that these handlers read and
 * overwrite in that order, and the confirm button hands them to the callback.
 */
package com.zenlerel.novel.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;
import com.zenlerel.novel.bean.BeanAddressTotal;
import com.zenlerel.novel.util.ScreenUtil;
import com.zenlerel.novel.widght.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectAddress extends BaseDialog {

    @BindView(R.id.wheel_province)
    WheelView wheelProvince;
    @BindView(R.id.wheel_city)
    WheelView wheelCity;
    @BindView(R.id.wheel_dist)
    WheelView wheelDist;
    @BindView(R.id.tv_dialog_cancle)
    TextView tvDialogCancle;
    @BindView(R.id.tv_dialog_sure)
    TextView tvDialogSure;
    /**
     * Used only to read the display metrics when sizing the window.
     */
    Context context;
    OnAddressSelectListener callback;
    /**
     * Backing lists for the three wheels. They are cleared and refilled in place whenever a higher
     * level changes.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<String> cities = new ArrayList<>();
    private ArrayList<String> districts = new ArrayList<>();
    /**
     * The province and city indices let the city and district handlers find their slice of
     * addressData.
     */
    private int selectedProvinceIndex = 0;
    private int selectedCityIndex = 0;
    private int selectedDistIndex = 0;
    /**
     * These ids are reported if the user confirms before any wheel handler overwrites them,
     * because initData does not set them from addressData.
     */
    private String provinceId = "111";
    private String provinceName = "";
    private String cityId = "1";
    private String cityName = "";
    private String distId = "1110101";
    private String distName = "";

    /**
     * Each province entry holds its cities in getSub(), and each city holds its districts in its
     * own getSub().
     */
    private List<BeanAddressTotal.DataBean> addressData;

    /**
     * Receives the ids stored by the wheel handlers, together with the names read from the wheels,
     * when the confirm button is pressed.
     */
    public interface OnAddressSelectListener {
        public void setId(String provinceId, String cityId, String distId, String provinceName, String cityName, String distName);
    }

    public OnAddressSelectListener getAddressSelectListener() {
        return callback;
    }

    public void setAddressSelectListener(OnAddressSelectListener callback) {
        this.callback = callback;
    }

    /**
     * addressData must be non-empty and its first province must have at least one city, because
     * initData reads element 0 at both levels without a check.
     */
    public DialogSelectAddress(Context context, OnAddressSelectListener callback, List<BeanAddressTotal.DataBean> addressData) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.addressData = addressData;
    }

    @Override
    protected void initData() {
        setupWindow();
        for (int i = 0; i < addressData.size(); i++) {
            provinces.add(addressData.get(i).getName());
        }
        // Throws if the first province has no cities or that first city has no districts, because
        // this path has no guard, unlike the change handlers.
        for (int i = 0; i < addressData.get(0).getSub().size(); i++) {
            cities.add(addressData.get(0).getSub().get(i).getName());
        }
        for (int i = 0; i < addressData.get(0).getSub().get(0).getSub().size(); i++) {
            districts.add(addressData.get(0).getSub().get(0).getSub().get(i).getName());
        }
        wheelProvince.setData(provinces);
        wheelProvince.setDefault(0);
        wheelCity.setData(cities);
        wheelCity.setDefault(0);
        wheelDist.setData(districts);
        wheelDist.setDefault(0);
        // Unselected rows use 12sp and the selected row uses 18sp, both converted to pixels.
        wheelProvince.setNormalFont(ScreenUtil.sp2px(12));
        wheelProvince.setSelectedFont(ScreenUtil.sp2px(18));
        wheelCity.setNormalFont(ScreenUtil.sp2px(12));
        wheelCity.setSelectedFont(ScreenUtil.sp2px(18));
        wheelDist.setNormalFont(ScreenUtil.sp2px(12));
        wheelDist.setSelectedFont(ScreenUtil.sp2px(18));
        // Listeners are attached only after every wheel holds data that the handlers can index.
        setListeners();
    }

    /**
     * onSelect listeners
     */
    private void setListeners() {
        // The in-progress and final callbacks run the same handler, so the lower wheels and the
        // ids follow the wheel while it is still moving.
        wheelProvince.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                onProvinceChanged(id);
            }

            @Override
            public void selecting(int id, String text) {
                onProvinceChanged(id);
            }
        });
        wheelCity.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                onCityChanged(id);
            }

            @Override
            public void selecting(int id, String text) {
                onCityChanged(id);
            }
        });
        wheelDist.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                onDistChanged(id);
            }

            @Override
            public void selecting(int id, String text) {
                onDistChanged(id);
            }
        });
    }

    /**
     * If the entry's id is empty, the previous distId and distName are kept. If the lookup throws,
     * for example because the city has no districts, both become "".
     */
    private void onDistChanged(int id) {
        try {
            if (!TextUtils.isEmpty(addressData.get(selectedProvinceIndex).getSub().get(selectedCityIndex).getSub().get(id).getId())) {
                distId = addressData.get(selectedProvinceIndex).getSub().get(selectedCityIndex).getSub().get(id).getId();
                distName = addressData.get(selectedProvinceIndex).getSub().get(selectedCityIndex).getSub().get(id).getName();
            }
        } catch (Exception e) {
            distId = "";
            distName = "";
        }
    }

    /**
     * Rebuilds the district wheel for city id of the current province. For example, with province
     * 2 selected, moving to city 3 lists the district names under addressData[2].sub[3].sub,
     * selects row 0, and stores that district's id and name.
     */
    private void onCityChanged(int id) {
        selectedCityIndex = id;
        districts.clear();
        try {
            // An empty district list skips the reset here. The get(0) below then throws, and the
            // catch leaves the wheel empty.
            if (addressData.get(selectedProvinceIndex).getSub().get(selectedCityIndex).getSub().size() != 0) {
                for (int i = 0; i < addressData.get(selectedProvinceIndex).getSub().get(selectedCityIndex).getSub().size(); i++) {
                    districts.add(addressData.get(selectedProvinceIndex).getSub().get(selectedCityIndex).getSub().get(i).getName());
                }
                wheelDist.resetData(districts);
                wheelDist.setDefault(0);
            }
            // cityId and cityName are set before the district lookup, so they hold the new city
            // even when that lookup fails.
            cityId = addressData.get(selectedProvinceIndex).getSub().get(id).getId();
            cityName = addressData.get(selectedProvinceIndex).getSub().get(id).getName();
            distId = addressData.get(selectedProvinceIndex).getSub().get(id).getSub().get(0).getId();
            distName = addressData.get(selectedProvinceIndex).getSub().get(id).getSub().get(0).getName();
        } catch (Exception e) {
            e.printStackTrace();
            districts.clear();
            wheelDist.resetData(districts);
            distId = "";
            distName = "";
        }
    }

    /**
     * Moves the city back to index 0 and rebuilds both lower wheels from province id. The province
     * and city ids are set outside the try block.
     */
    private void onProvinceChanged(int id) {
        cities.clear();
        districts.clear();
        selectedProvinceIndex = id;
        selectedCityIndex = 0;
        for (int i = 0; i < addressData.get(id).getSub().size(); i++) {
            cities.add(addressData.get(id).getSub().get(i).getName());
        }
        wheelCity.resetData(cities);
        wheelCity.setDefault(0);
        provinceId = addressData.get(id).getId();
        provinceName = addressData.get(id).getName();
        // An empty city list gives an empty city id and name instead of an index error.
        cityId = cities.isEmpty() ? "" : addressData.get(id).getSub().get(0).getId();
        cityName = cities.isEmpty() ? "" : addressData.get(id).getSub().get(0).getName();
        // Only district loading is guarded. If there is no first city, or it has no districts, the
        // district wheel ends empty and distId and distName become "".
        try {
            for (int i = 0; i < addressData.get(id).getSub().get(0).getSub().size(); i++) {
                districts.add(addressData.get(id).getSub().get(0).getSub().get(i).getName());
                wheelDist.resetData(districts);
                wheelDist.setDefault(0);
            }
            distId = addressData.get(id).getSub().get(0).getSub().get(0).getId();
            distName = addressData.get(id).getSub().get(0).getSub().get(0).getName();
        } catch (Exception e) {
            e.printStackTrace();
            districts.clear();
            wheelDist.resetData(districts);
            distId = "";
            distName = "";
        }
    }

    /**
     * init dialog
     */
    private void setupWindow() {
        // Stretches the dialog to the full screen width in pixels and centres it.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.tv_dialog_cancle, R.id.tv_dialog_sure})
    public void onClick(View view) {
        // Cancel dismisses the dialog. Confirm only notifies the callback. Names are re-read from
        // the wheels' selected text, replacing those stored by the handlers, while the ids come
        // from the handlers.
        switch (view.getId()) {
            case R.id.tv_dialog_cancle:
                dismiss();
                break;
            case R.id.tv_dialog_sure:
                if (callback != null) {
                    provinceName = wheelProvince.getSelectedText();
                    cityName = wheelCity.getSelectedText();
                    distName = wheelDist.getSelectedText();
                    callback.setId(provinceId, cityId, distId, provinceName, cityName, distName);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_address;
    }
}
