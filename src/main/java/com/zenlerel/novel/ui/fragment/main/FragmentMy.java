/*
 * Runs the "my" profile screen: it shows the signed-in user's avatar, sign-in state and reading
 * figures, a night-mode switch, and shortcuts to account pages. When the base class first calls
 * lazyLoad, it either fetches the user from the server or shows placeholder values, then wires the
 * night toggle. A server response is drawn by showUserInfo and copied into shared preferences by
 * saveUserInfo. Later onResume calls redraw from that preference cache through loadLocalUserInfo,
 * unless AppConstants.REFRESH_USER_INFO asks for one fresh fetch. Sign-in state is held in both a
 * local flag and the shared AppConstants.IS_SIGNED.
 */
package com.zenlerel.novel.ui.fragment.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseLazyFragment;
import com.zenlerel.novel.bean.BeanUserInfo;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.ActivitySetting;
import com.zenlerel.novel.ui.activity.user.ActivityEditUserInfo;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.activity.user.ActivityMyDis;
import com.zenlerel.novel.ui.activity.user.ActivityMyMessage;
import com.zenlerel.novel.ui.activity.user.ActivityMyWallet;
import com.zenlerel.novel.ui.activity.user.ActivityReadHistory;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.widght.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FragmentMy extends BaseLazyFragment {
    @BindView(R.id.tv_edit_userinfo)
    TextView tvEditInfo;
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.iv_user_sign)
    ImageView ivUserSign;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_read_days)
    TextView tvReadDays;
    @BindView(R.id.al_read_days)
    View alReadDays;
    @BindView(R.id.tv_read_books)
    TextView tvReadBooks;
    @BindView(R.id.al_read_books)
    View alReadBooks;
    @BindView(R.id.tv_recommend_ticket)
    TextView tvRecommendTicket;
    @BindView(R.id.al_recommend_tickets)
    View alRecommendTickets;
    @BindView(R.id.tv_read_money)
    TextView tvReadMoney;
    @BindView(R.id.tv_my_discuss)
    TextView tvMyDiscuss;
    @BindView(R.id.tv_my_message)
    TextView tvMyMessage;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.toggle_night)
    ToggleButton tgNight;
    /**
     * Holds the current user-info request, so that starting a new one can dispose the previous one
     * first.
     */
    private Disposable userInfoSubscription;
    /**
     * These strings start as "0" and mirror the figures last drawn. saveUserInfo and
     * loadLocalUserInfo overwrite them.
     */
    private String readBookCount = "0";
    private String readDaysCount = "0";
    private String readMoney = "0";
    private String recommendTicketCount = "0";

    /**
     * Stays false until lazyLoad has run, so onResume does nothing before the first load.
     */
    private boolean viewCreated = false;
    /**
     * Only ever set to true, never reset here. loadLocalUserInfo combines it with
     * AppConstants.IS_SIGNED to pick the sign icon.
     */
    private boolean signed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {
        // Set before loading, so every later onResume takes the refresh or cache path instead of
        // being skipped.
        viewCreated = true;
        if (AppConstants.isLogInCheck()) {
            requestUserInfo();
        } else {
            showDefaultUserInfo();
        }
        // The toggle is synced before its listener is attached. Otherwise this setChecked would
        // fire toggleNightMode and recreate the activity on every first load.
        syncNightToggle();
        tgNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isChecked is ignored. toggleNightMode flips whatever is stored in preferences,
                // so the stored flag, not the button, decides the new mode.
                toggleNightMode();
            }
        });
    }

    //同步夜间模式开关状态
    private void syncNightToggle() {
        if (AppConstants.isNightModel()) {
            tgNight.setChecked(true);
        } else {
            tgNight.setChecked(false);
        }
    }

    private void toggleNightMode() {
        // Writes the opposite of the stored flag and applies it app-wide. For example, stored true
        // becomes false with MODE_NIGHT_NO, and stored false becomes true with MODE_NIGHT_YES.
        if (AppConstants.isNightModel()) {
            SharedPrefUtils.put(AppConstants.NIGHT_MODEL, false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            SharedPrefUtils.put(AppConstants.NIGHT_MODEL, true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // The fade animation is set before recreate, so the rebuilt activity fades in. The
        // activity is recreated so that its views inflate again under the new night mode.
        getActivity().getWindow().setWindowAnimations(R.style.WindowAnimationFadeInOut);
        getActivity().recreate();
    }

    @OnClick({R.id.tv_edit_userinfo,
            R.id.tv_user_name,
            R.id.iv_user_pic,
            R.id.iv_user_sign,
            R.id.al_read_days,
            R.id.al_read_books,
            R.id.al_recommend_tickets,
            R.id.rl_wallet,
            R.id.tv_my_discuss,
            R.id.tv_my_message,
            R.id.tv_setting})
    public void onClick(View view) {
        // Most targets go through the base class's startActivityWithLogin. Settings opens
        // directly, and the sign icon does its own login check.
        switch (view.getId()) {
            case R.id.tv_my_discuss:
                startActivityWithLogin(ActivityMyDis.class);
                break;
            case R.id.al_read_books:
                startActivityWithLogin(ActivityReadHistory.class);
                break;
            case R.id.iv_user_sign:
                //签到跳转至签到H5页面
                if (!AppConstants.isLogInCheck()) {
                    IntentNavigator.gotoActivity(getActivity(), ActivityLogin.class);
                    return;
                }
                IntentNavigator.gotoWebFromSign(getActivity(), "http://app.reader.example//wap/view/sign_v2.html");
                break;
            case R.id.tv_setting:
                IntentNavigator.gotoActivity(getActivity(), ActivitySetting.class);
                break;
            case R.id.rl_wallet:
                startActivityWithLogin(ActivityMyWallet.class);
                break;
            case R.id.tv_my_message:
                startActivityWithLogin(ActivityMyMessage.class);
                break;
            // tv_edit_userinfo and tv_user_name have no break, so they fall through to
            // iv_user_pic. All three open ActivityEditUserInfo.
            case R.id.tv_edit_userinfo:
            case R.id.tv_user_name:
                //跳转至详细编辑信息页面
            case R.id.iv_user_pic:
                startActivityWithLogin(ActivityEditUserInfo.class);
                break;
        }
    }

    //请求用户信息
    private void requestUserInfo() {
        // Disposing the earlier request means only the latest response reaches showUserInfo, so
        // two overlapping fetches cannot both redraw the screen.
        if (userInfoSubscription != null) {
            userInfoSubscription.dispose();
        }
        // The request runs on the io scheduler, and results come back on the main thread because
        // showUserInfo writes to views.
        userInfoSubscription = RxUtils.getsInstance().createService()
                .getUserInfo("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeanUserInfo>() {
                    @Override
                    public void accept(BeanUserInfo info) throws Exception {
                        showUserInfo(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // The base class's addDisposable also tracks the request.
        addDisposable(userInfoSubscription);
    }

    //显示用户信息
    private void showUserInfo(BeanUserInfo info) {
        // A sign value of "Y" marks the user as signed. The local signed flag and the shared
        // IS_SIGNED flag both mirror it for loadLocalUserInfo.
        if (TextUtils.equals("Y", info.getData().getSign())) {
            // For example, a sign of "Y" gives icon_sign. Any other value, including null
            // (TextUtils.equals treats it as unequal), gives icon_sign_tips and clears both flags.
            this.signed = true; //已签到
            AppConstants.IS_SIGNED = true;
            GlideImageLoader.loadLocalImg(getActivity(), R.mipmap.icon_sign, ivUserSign);
        } else {
            this.signed = false;
            AppConstants.IS_SIGNED = false;
            GlideImageLoader.loadLocalImg(getActivity(), R.mipmap.icon_sign_tips, ivUserSign);
        }
        // The server strings go straight into the TextViews. The trailing saveUserInfo call stores
        // them, so later resumes can redraw without a network call.
        GlideImageLoader.loadCircleImg(getActivity(), info.getData().getPhoto(), ivUserPic);
        tvUserName.setText(info.getData().getUsername());
        tvReadDays.setText(info.getData().getRead_days());
        tvReadBooks.setText(info.getData().getRead_nums());
        tvRecommendTicket.setText(info.getData().getRecommend_num());
        tvReadMoney.setText(info.getData().getRead_money());
        saveUserInfo(info);
        tvEditInfo.setText(getResources().getString(R.string.edit_user_info));
    }

    //显示默认的用户信息
    private void showDefaultUserInfo() {
        GlideImageLoader.loadCircleImg(getActivity(), "", ivUserPic);
        // These are the logged-out placeholders, and onResume also uses them once the user has
        // logged out.
        tvUserName.setText("用户昵称");
        tvReadDays.setText("0");
        tvReadBooks.setText("0");
        tvRecommendTicket.setText("0");
        tvReadMoney.setText("0");
    }

    //保存用户信息
    private void saveUserInfo(BeanUserInfo info) {
        // Every field the screen needs is stored under the keys that loadLocalUserInfo and the
        // AppConstants getters read back.
        SharedPrefUtils.put(AppConstants.USER_NAME, info.getData().getUsername());
        SharedPrefUtils.put(AppConstants.USER_IMG, info.getData().getPhoto());
        SharedPrefUtils.put(AppConstants.USER_SEX, info.getData().getSex());
        SharedPrefUtils.put(AppConstants.USER_INTRODUCTION, info.getData().getIntroduction());
        SharedPrefUtils.put(AppConstants.USER_MONEY, info.getData().getRead_money());
        SharedPrefUtils.put(AppConstants.USER_READ_RECOMMENDS, info.getData().getRecommend_num());
        SharedPrefUtils.put(AppConstants.USER_READ_BOOKS, info.getData().getRead_nums());
        SharedPrefUtils.put(AppConstants.USER_READ_DAY, info.getData().getRead_days());
        SharedPrefUtils.put(AppConstants.USER_WECHAT_ID, info.getData().getWechatid()); //第三方ID
        // The in-memory counts are kept equal to what was just stored and shown.
        this.readBookCount = info.getData().getRead_nums();
        this.readDaysCount = info.getData().getRead_days();
        this.recommendTicketCount = info.getData().getRecommend_num();
    }

    //加载本地信息
    private void loadLocalUserInfo() {
        // The "tips" icon shows only when neither this fragment's signed flag nor the shared
        // IS_SIGNED flag is set.
        if (!signed && !AppConstants.IS_SIGNED) {
            GlideImageLoader.loadLocalImg(getActivity(), R.mipmap.icon_sign_tips, ivUserSign);
        } else {
            GlideImageLoader.loadLocalImg(getActivity(), R.mipmap.icon_sign, ivUserSign);
        }
        GlideImageLoader.loadCircleImg(getActivity(), AppConstants.getUserImg(), ivUserPic);
        tvUserName.setText(AppConstants.getUserName());
        tvReadDays.setText((String) SharedPrefUtils.get(AppConstants.USER_READ_DAY, ""));
        // A stored name that is empty shows a prompt to set a user name instead.
        tvUserName.setText(TextUtils.isEmpty(AppConstants.getUserName()) ? "请设置用户名" : AppConstants.getUserName());
        // Each read falls back to "0" when nothing has been cached yet, for example before any
        // successful fetch.
        this.readDaysCount = (String) SharedPrefUtils.get(AppConstants.USER_READ_DAY, "0");
        this.readBookCount = (String) SharedPrefUtils.get(AppConstants.USER_READ_BOOKS, "0");
        this.recommendTicketCount = (String) SharedPrefUtils.get(AppConstants.USER_READ_RECOMMENDS, "0");
        this.readMoney = (String) SharedPrefUtils.get(AppConstants.USER_MONEY, "0");
        tvReadDays.setText(this.readDaysCount);
        tvReadBooks.setText(this.readBookCount);
        tvRecommendTicket.setText(this.recommendTicketCount);
        tvReadMoney.setText(this.readMoney);
        tvEditInfo.setText(getResources().getString(R.string.edit_user_info));
    }

    /**
     * Logged in with REFRESH_USER_INFO set: fetch fresh info once. Logged in otherwise: redraw from the
     * prefs cache. Logged out: show defaults.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("FragmentMy---onResume===isVis==" + viewCreated);
        // Until lazyLoad has run this whole block is skipped, so resuming before the first visible
        // load does no work.
        if (viewCreated) {
            if (AppConstants.isLogInCheck()) {
                //加载用户信息
                if (AppConstants.REFRESH_USER_INFO) {
                    // The flag is cleared after starting the request, so only this resume fetches
                    // and later ones read the cache.
                    requestUserInfo();
                    AppConstants.REFRESH_USER_INFO = false;
                } else {
                    //加载本地用户信息
                    loadLocalUserInfo();
                }
            } else {
                showDefaultUserInfo();
            }
        }
    }
}
