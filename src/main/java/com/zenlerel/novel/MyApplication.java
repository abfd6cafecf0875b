/*
 * Starts process-wide services when the app process is created: MultiDex in attachBaseContext,
 * then in onCreate the activity lifecycle callbacks, toasts, the static context, Mob, JPush, the
 * crash handler, the X5 web core, Bugly upgrades and the night mode. The static block sets the
 * SmartRefreshLayout header and footer defaults once, when the class loads. Later code reads the
 * context through getContext.
 */
package com.zenlerel.novel;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.hjq.toast.ToastUtils;
import com.zenlerel.novel.base.BaseReceiver;
import com.zenlerel.novel.ui.activity.ActivityMain;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.CrashHandler;
import com.zenlerel.novel.util.LogUtils;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.zenlerel.novel.util.AppContextHolder;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getContext returns null before the application's onCreate has run.
     */
    public static Context appContext;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white, R.color.text_black);
            return new ClassicsHeader(context).setDrawableSize(20);

        } );
        //设置全局的Footer构建器

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so that classes from secondary dex files can
        // be loaded during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new BaseReceiver());
            // Vector drawables from resources need this compat switch only below Lollipop.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            }
            AppContextHolder.init(this);
            ToastUtils.init(this);
        appContext = this;
        MobSDK.init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        CrashHandler.getInstance().init(this);
        LogUtils.isDebug=false;
        initX5();
        initBugly();
        // Runs last, so the chosen default night mode applies to activities created afterwards.
        setNightMode();
    }
    private void setNightMode(){
        if(AppConstants.isNightModel()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {


            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5内核初始化完成的回调
                LogUtils.i("arg0==" + isX5Core);
            }


            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initBugly() {
        //自动初始化
        Beta.autoInit = true;
        //设置自动检测更新开关,用户刚进入app时，会检测是否有新版本
        Beta.autoCheckUpgrade = true;
        //是否热更新
        Beta.enableHotfix = false;
        // Delay before Beta starts, in milliseconds: 1*1000 = one second.
        Beta.initDelay = 1*1000;
        Beta.largeIconId = R.mipmap.quyue_logo;
        Beta.smallIconId = R.mipmap.quyue_logo;
        Beta.defaultBannerId = R.mipmap.quyue_logo;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        //设置显示打断策略
        Beta.showInterruptedStrategy =false;
        // The upgrade UI is only allowed on ActivityMain.
        Beta.canShowUpgradeActs.add(ActivityMain.class);

        //设置自定义升级对话框UI布局
        Beta.upgradeDialogLayoutId = R.layout.dialog_bugly_updata;
        // Called after every Beta field is set, because Beta reads that configuration when Bugly
        // initializes. The last argument turns Bugly debug mode off.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
