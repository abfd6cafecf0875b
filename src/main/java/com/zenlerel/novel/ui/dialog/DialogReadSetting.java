/*
 * Shows a full-width reading settings panel at the bottom of the screen. It loads the stored
 * reading preferences from the ReadSettings singleton, highlights the matching buttons, and writes
 * each change both to that store and to the ReadPageController. Setup runs from onCreate through
 * init: loadSettings reads the values and, by way of initBrightness, marks the page mode and
 * builds the background grid, which must exist before setListeners attaches to its adapter.
 * Brightness goes to the host activity through BrightnessUtil, while line spacing, text size, page
 * mode and background go to the page controller. Any brightness change from the slider or the
 * minus and plus buttons switches the store to manual brightness.
 */
package com.zenlerel.novel.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanReadBg;
import com.zenlerel.novel.ui.adapter.AdapterReadBg;
import com.zenlerel.novel.util.BrightnessUtil;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.TextFormatUtils;
import com.zenlerel.novel.util.ReadSettings;
import com.zenlerel.novel.widght.page.PageStyle;
import com.zenlerel.novel.widght.page.ReadPageController;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog whose views are bound by ButterKnife in onCreate, so none of the bound fields below may
 * be touched before the dialog has been created.
 */
public class DialogReadSetting extends Dialog {
    @BindView(R.id.read_setting_cb_brightness_auto)
    RadioButton mCbBrightnessAuto;
    @BindView(R.id.read_setting_sb_brightness)
    SeekBar mSbBrightness;
    @BindView(R.id.tv_read_setting_simulation)
    TextView mRbSimulation;
    @BindView(R.id.tv_read_setting_cover)
    TextView mRbCover;
    @BindView(R.id.tv_read_setting_none)
    TextView mRbSlide;
    @BindView(R.id.read_setting_rv_bg)
    RecyclerView mRvBg;
    @BindView(R.id.read_setting_cb_font_default)
    TextView readSettingCbFontDefault;
    @BindView(R.id.read_setting_iv_brightness_minus)
    ImageView readSettingIvBrightnessMinus;
    @BindView(R.id.read_setting_iv_brightness_plus)
    ImageView readSettingIvBrightnessPlus;
    @BindView(R.id.read_setting_ll_menu)
    View readSettingLlMenu;
    @BindView(R.id.read_setting_tv_more)
    TextView readSettingTvMore;
    @BindView(R.id.read_setting_tv_font_minus)
    View readSettingTvFontMinus;
    @BindView(R.id.read_setting_tv_font_plus)
    View readSettingTvFontPlus;
    @BindView(R.id.tv_font)
    TextView tvFont;
    @BindView(R.id.tv_page_mode)
    TextView tvPageMode;
    @BindView(R.id.rb_font_small)
    View rbFontSmall;
    @BindView(R.id.rb_font_center)
    View rbFontCenter;
    @BindView(R.id.rb_font_big)
    View rbFontBig;
    @BindView(R.id.iv_font_small)
    ImageView ivFontSmall;
    @BindView(R.id.iv_font_center)
    ImageView ivFontCenter;
    @BindView(R.id.iv_font_big)
    ImageView ivFontBig;

    /**
     * Loaded in loadSettings, but applyBrightnessMode reads the auto flag straight from
     * ReadSettings rather than from this field.
     */
    private boolean brightnessAuto; // 亮度自动调节
    /**
     * Seed for the brightness slider, read from the store on a 0 to 255 scale to match the slider
     * maximum.
     */
    private int brightness;//当前亮度
    /**
     * Working copy that the font minus and plus buttons step by 2 and show on the size label.
     */
    private int textSize;//当前字体大小
    private ReadSettings readConfig;
    private boolean defaultTextSize;//默认字体
    /**
     * Holds the stored spacing code: 3 small, 9 medium or 15 large, as written by onClick.
     */
    private int lineSpacing;//文字行间距的模式

    private int readBgTheme; // 当前背景主题
    /**
     * Filled once by initBgList; each entry pairs a drawable with its type index 0 to 5.
     */
    private List<BeanReadBg> bgList = new ArrayList<>();
    private AdapterReadBg bgAdapter;
    private Activity activity;
    private ReadPageController pageController;
    /**
     * Page mode code: 0 simulation, 1 cover, 3 for the view bound as mRbSlide. The initial 0 is
     * overwritten by loadSettings.
     */
    int pageMode = 0;//翻页模式
    MoreSettingListener moreListener;

    /**
     * Lets the host open a fuller settings screen; the dialog only forwards the tap on the more
     * button.
     */
    public interface MoreSettingListener {
        void intentMoreSetting();
    }

    /**
     * The activity is kept both for resources and as the window whose brightness BrightnessUtil
     * changes, and the controller receives every reading change made here; the listener may be
     * null.
     */
    public DialogReadSetting(Activity activity, ReadPageController pageController, MoreSettingListener listener) {
        super(activity, R.style.dialog1);
        this.activity = activity;
        this.pageController = pageController;
        this.moreListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        // Binding must come before init, because init reads and styles the bound views at once.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Order matters here: loadSettings creates bgAdapter through initBrightness and initBgList,
     * and setListeners dereferences that adapter, so swapping them fails with a null adapter.
     */
    protected void init() {
        //初始化配置
        loadSettings();
        //调整Window布局
        setWindowLayout();
        //设置监听器
        setListeners();
        applyBrightnessMode();
    }

    private void loadSettings() {
        readConfig = ReadSettings.getInstance();
        brightnessAuto = readConfig.isBrightnessAuto();
        brightness = readConfig.getBrightness();
        textSize = readConfig.getTextSize();
        // The label shows the stored size passed through the text formatter, and onClick refreshes
        // it after each size step.
        readSettingCbFontDefault.setText(TextFormatUtils.keep0AfterPoint(textSize + ""));
        lineSpacing = readConfig.getJianJu();
        defaultTextSize = readConfig.isDefaultTextSize();
        pageMode = readConfig.getPageMode();
        readBgTheme = readConfig.getReadBgTheme();
        // Besides the slider this also marks the page mode and builds the background grid, so
        // pageMode and readBgTheme must already be loaded above.
        initBrightness();
        applyFontSpacingStyle();
    }

    private void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * 初始化进度。
     */
    private void initBrightness() {
        // The maximum of 255 is the upper bound the plus button checks, and it matches the range
        // read from the system brightness setting.
        mSbBrightness.setMax(255);
        mSbBrightness.setProgress(brightness);
        applyPageModeStyle();
        initBgList();
    }

    /**
     * 判断是否跟随系统调节亮度。
     */
    private void applyBrightnessMode() {
        // In auto mode only the button is highlighted and the window brightness is left alone; in
        // manual mode the stored value is applied to the activity each time the dialog is built.
        if (ReadSettings.getInstance().isBrightnessAuto()) {
            mCbBrightnessAuto.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_checked));
            mCbBrightnessAuto.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            BrightnessUtil.setBrightness(activity, ReadSettings.getInstance().getBrightness());
        }
    }

    private void initBgList() {
        bgList.add(new BeanReadBg(loadDrawable(R.drawable.read_bg1_round), 0));
        bgList.add(new BeanReadBg(loadDrawable(R.drawable.read_bg2_round), 1));
        bgList.add(new BeanReadBg(loadDrawable(R.drawable.read_bg3_round), 2));
        bgList.add(new BeanReadBg(loadDrawable(R.drawable.read_bg4_round), 3));
        bgList.add(new BeanReadBg(loadDrawable(R.drawable.read_bg5_round), 4));
        bgList.add(new BeanReadBg(loadDrawable(R.drawable.read_bg6_round), 5));

        bgAdapter = new AdapterReadBg(activity, bgList);
        // Six columns for six entries, so all backgrounds fit in one row.
        mRvBg.setLayoutManager(new GridLayoutManager(getContext(), 6));
        mRvBg.setAdapter(bgAdapter);
        // The stored theme index selects which entry is shown as checked, using the same 0 to 5
        // numbering given to the entries above.
        bgAdapter.setBgChecked(readBgTheme);
    }

    /**
     * 初始化翻页风格。
     */
    private void applyPageModeStyle() {
        // Code 2 has no case, so for 2 or any other unknown value none of the three buttons is
        // highlighted.
        switch (pageMode) {
            case 0:
                selectSimulationMode();
                break;
            case 1:
                selectCoverMode();
                break;
            case 3:
                selectSlideMode();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化行间距。
     */
    private void applyFontSpacingStyle() {

        // Unknown codes fall back to the small highlight, but the stored value itself is left
        // unchanged.
        switch (lineSpacing) {
            case 3:
                selectSpacingSmall();//小
                break;
            case 9:
                selectSpacingCenter();//中
                break;
            case 15:
                selectSpacingBig();//大
                break;
            default:
                selectSpacingSmall();
                break;
        }
    }

    /**
     * Each spacing selector gives exactly one button the checked background and the selected icon,
     * and resets the other two to normal background and unselected icons.
     */
    private void selectSpacingBig() {
        rbFontSmall.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        GlideImageLoader.loadLocalImg(activity, R.mipmap.icon_read_jianju_unselected1, ivFontSmall);
        rbFontCenter.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        GlideImageLoader.loadLocalImg(activity, R.mipmap.icon_read_jianju_unselected2, ivFontCenter);
        rbFontBig.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_checked));
        GlideImageLoader.loadLocalImg(activity, R.mipmap.icon_read_jianju_selected3, ivFontBig);
    }

    private void selectSpacingCenter() {
        rbFontSmall.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        GlideImageLoader.loadLocalImg(activity, R.mipmap.icon_read_jianju_unselected1, ivFontSmall);
        rbFontCenter.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_checked));
        GlideImageLoader.loadLocalImg(activity, R.mipmap.icon_read_jianju_selected2, ivFontCenter);
        rbFontBig.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        GlideImageLoader.loadLocalImg(activity, R.mipmap.icon_read_jianju_unselected3, ivFontBig);
    }

    private void selectSpacingSmall() {
        rbFontSmall.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_checked));
        GlideImageLoader.loadLocalImg(activity, R.mipmap.icon_read_jianju_selected1, ivFontSmall);
        rbFontCenter.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        GlideImageLoader.loadLocalImg(activity, R.mipmap.icon_read_jianju_unselected2, ivFontCenter);
        rbFontBig.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        GlideImageLoader.loadLocalImg(activity, R.mipmap.icon_read_jianju_unselected3, ivFontBig);
    }

    /**
     * 选择翻页模式时的处理
     */
    private void selectSimulationMode() {
        // The three page mode selectors share one pattern: the chosen view gets the checked
        // background and white text, the others the normal background and black text.
        mRbSimulation.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_checked));
        mRbSimulation.setTextColor(activity.getResources().getColor(R.color.white));
        mRbCover.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        mRbCover.setTextColor(activity.getResources().getColor(R.color.text_black));
        mRbSlide.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        mRbSlide.setTextColor(activity.getResources().getColor(R.color.text_black));
    }

    private void selectCoverMode() {
        mRbSimulation.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        mRbSimulation.setTextColor(activity.getResources().getColor(R.color.text_black));
        mRbCover.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_checked));
        mRbCover.setTextColor(activity.getResources().getColor(R.color.white));
        mRbSlide.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        mRbSlide.setTextColor(activity.getResources().getColor(R.color.text_black));
    }

    private void selectSlideMode() {
        mRbSimulation.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        mRbSimulation.setTextColor(activity.getResources().getColor(R.color.text_black));
        mRbCover.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
        mRbCover.setTextColor(activity.getResources().getColor(R.color.text_black));
        mRbSlide.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_checked));
        mRbSlide.setTextColor(activity.getResources().getColor(R.color.white));
    }


    /**
     * 加载 Drawable 资源
     *
     * @param resId 资源ID
     * @return Drawable
     */
    private Drawable loadDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    private void setListeners() {
        // Only the end of a drag acts, so brightness is applied and saved once per gesture rather
        // than on every progress tick.
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int brightness = seekBar.getProgress();
                // 切换成手动调节
                mCbBrightnessAuto.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
                mCbBrightnessAuto.setTextColor(activity.getResources().getColor(R.color.text_black));
                // Any manual drag turns off follow-system mode in the store as well as on the
                // button.
                ReadSettings.getInstance().setAutoBrightness(false);
                BrightnessUtil.setBrightness(activity, brightness);
                ReadSettings.getInstance().setBrightness(brightness);
            }
        });

        bgAdapter.setSetReadBg(new AdapterReadBg.SetBgListener() {
            @Override
            public void setBg(int type) {
                // Picking a background also leaves night mode.
                pageController.setNightMode(false);
                // The type reported by the adapter is used directly as a PageStyle ordinal, so the
                // order of the drawables in initBgList must line up with the enum's order.
                pageController.setPageStyle(PageStyle.values()[type]);
            }
        });
    }

    /**
     * Reads the device brightness setting, returning 0 when the setting is missing.
     */
    private int readSystemBrightness() {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    @OnClick({R.id.rb_font_small, R.id.rb_font_center, R.id.rb_font_big, R.id.read_setting_cb_font_default, R.id
            .read_setting_cb_brightness_auto, R.id.read_setting_iv_brightness_minus, R.id.read_setting_iv_brightness_plus, R.id.read_setting_tv_font_minus, R.id.read_setting_tv_font_plus, R.id.read_setting_tv_more
            ,R.id.tv_read_setting_none,R.id.tv_read_setting_cover,R.id.tv_read_setting_simulation})
    public void onClick(View view) {
        // Each branch updates the on-screen highlight first, then pushes the change to the
        // controller and the store; spacing is saved before updataSetting so the controller can
        // read the new value.
        switch (view.getId()) {
            case R.id.rb_font_small:
                selectSpacingSmall();
                readConfig.setJianJu(3);//小间距
                pageController.updataSetting();
                break;
            case R.id.rb_font_center:
                selectSpacingCenter();
                readConfig.setJianJu(9);//中
                pageController.updataSetting();
                break;
            case R.id.rb_font_big:
                selectSpacingBig();
                readConfig.setJianJu(15);//大
                pageController.updataSetting();
                break;

            // Tapping the size label is wired up but does nothing.
            case R.id.read_setting_cb_font_default:

                break;
            case R.id.read_setting_cb_brightness_auto:
                // Setting the slider here by code does not fire onStopTrackingTouch, so the auto
                // flag set below is not undone by the slider listener.
                int brightness = readSystemBrightness();
                // 切换成跟随系统
                mCbBrightnessAuto.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_checked));
                mCbBrightnessAuto.setTextColor(activity.getResources().getColor(R.color.white));

                mSbBrightness.setProgress(brightness);
                BrightnessUtil.setBrightness(activity, brightness);
                ReadSettings.getInstance().setBrightness(brightness);
                // Follow-system mode copies the current system value into the window and the store
                // once; later system changes are not tracked here.
                ReadSettings.getInstance().setAutoBrightness(true);
                break;
            case R.id.read_setting_iv_brightness_minus:
                int brightness_minus = mSbBrightness.getProgress() - 1;
                // At progress 0 the value would be -1, so the tap is ignored and nothing is saved
                // or switched to manual.
                if (brightness_minus < 0)
                    return;
                mSbBrightness.setProgress(brightness_minus);
                BrightnessUtil.setBrightness(activity, brightness_minus);
                // 切换成手动调节
                mCbBrightnessAuto.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
                mCbBrightnessAuto.setTextColor(activity.getResources().getColor(R.color.text_black));
                ReadSettings.getInstance().setAutoBrightness(false);
                ReadSettings.getInstance().setBrightness(brightness_minus);
                break;
            case R.id.read_setting_iv_brightness_plus:
                int brightness_plus = mSbBrightness.getProgress() + 1;
                // At progress 255 the value would be 256, above the slider maximum, so the tap is
                // ignored.
                if (brightness_plus > mSbBrightness.getMax())
                    return;
                mSbBrightness.setProgress(brightness_plus);
                // 切换成手动调节
                mCbBrightnessAuto.setBackground(activity.getResources().getDrawable(R.drawable.shape_btn_read_setting_normal));
                mCbBrightnessAuto.setTextColor(activity.getResources().getColor(R.color.text_black));
                ReadSettings.getInstance().setAutoBrightness(false);
                BrightnessUtil.setBrightness(activity, brightness_plus);
                ReadSettings.getInstance().setBrightness(brightness_plus);
                break;
            // Below the lower bound the size is left as it is, but the label is still rewritten
            // with the current value.
            case R.id.read_setting_tv_font_minus:
                // 字号下限 24
                if (textSize > 24) {
                    // Steps of 2 from an even size: 26 becomes 24, after which 24 > 24 is false
                    // and further taps change nothing.
                    textSize -= 2;
                    if (textSize < 0) {
                        return;
                    }
                    pageController.setTextSize(textSize);
                    // Any manual size change clears the default-size flag in the store.
                    readConfig.setDefaultTextSize(false);
                }
                readSettingCbFontDefault.setText(TextFormatUtils.keep0AfterPoint(textSize + ""));
                break;
            case R.id.read_setting_tv_font_plus:
                // 字号上限 72
                if (textSize < 72) {
                    // From 70 one tap gives 72, and at 72 the guard blocks further growth.
                    textSize += 2;
                    pageController.setTextSize(textSize);
                    readConfig.setDefaultTextSize(false);
                }
                readSettingCbFontDefault.setText(TextFormatUtils.keep0AfterPoint(textSize + ""));
                break;
            case R.id.read_setting_tv_more:
                if (moreListener != null) {
                    moreListener.intentMoreSetting();
                }
                break;
            // This view maps to code 3, the same code applyPageModeStyle shows as the third
            // button, so the stored value and the highlight stay consistent.
            case R.id.tv_read_setting_none:
                pageMode = 3;
                selectSlideMode();
                pageController.setPageMode(pageMode);
                // The mode is saved after it is applied to the controller, so the next dialog
                // opens with the same highlight.
                readConfig.setPageMode(pageMode);
                break;
            case R.id.tv_read_setting_cover:
                pageMode = 1;
                selectCoverMode();
                pageController.setPageMode(pageMode);
                readConfig.setPageMode(pageMode);
                break;
            case R.id.tv_read_setting_simulation:
                pageMode = 0;
                selectSimulationMode();
                pageController.setPageMode(pageMode);
                readConfig.setPageMode(pageMode);
                break;
        }

    }

}
