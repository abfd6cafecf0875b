/*
 * Static helpers that build an Intent for one of the app's screens, attach extras under string
 * keys, and start it from the given Context or Activity. Every launcher except gotoNext first
 * calls isFastClick, which reads and overwrites the single static lastClickTime. Because of that,
 * a second launch of any screen within 500 ms of the previous check is silently dropped, even when
 * the two launches target different screens. Launchers that use startActivityForResult pass a
 * request code that the calling Activity's onActivityResult later receives. The setIntentResult
 * methods are the other side of that exchange: they are called in the launched screen to hand
 * extras back.
 */
package com.zenlerel.novel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenlerel.novel.R;
import com.zenlerel.novel.model.bean.CollBookBean;
import com.zenlerel.novel.ui.activity.ActivityShowWeb;
import com.zenlerel.novel.ui.activity.ActivitySplash;
import com.zenlerel.novel.ui.activity.book.ActivityBookChapter;
import com.zenlerel.novel.ui.activity.book.ActivityBookClassify;
import com.zenlerel.novel.ui.activity.book.ActivityBookInfo;
import com.zenlerel.novel.ui.activity.book.ActivityBookReply;
import com.zenlerel.novel.ui.activity.user.ActivityBindMobile;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.book.ActivityReadBook;

public class IntentNavigator {
    /**
     * 记录上次点击的时间
     */
    private static long lastClickTime = System.currentTimeMillis();

    //校验点击事件是否快速
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at class-load time, so the very first call also counts as fast if
        // it comes within 500 ms of the class being first used.
        long interval = currentTime - lastClickTime;
        // The timestamp is updated even when the click is rejected, so a steady run of taps resets
        // the window each time. For example, with a stored time of 0, taps at 1000, 1300 and 1600
        // ms give intervals of 1000, 300 and 300: only the first tap passes.
        lastClickTime = currentTime;
        // An interval of exactly 500 ms still counts as fast, so the launch is skipped.
        return interval <= 500;
    }
    /*===================================== Web相关跳转 =====================================*/
    //跳转到指定网站
    public static void gotoWeb(Context context, String webUrl) {
        if (!isFastClick()) {
            context.startActivity(new Intent(context, ActivityShowWeb.class)
                    .putExtra("url", webUrl));
        }
    }
    /**
     * Same extras as the Context overload, but started for a result, so the caller's
     * onActivityResult receives the given requestCode.
     */
    public static void gotoWeb(String webUrl,Activity activity,int requestCode) {
        if (!isFastClick()) {
            activity.startActivityForResult(new Intent(activity, ActivityShowWeb.class)
                    .putExtra("url", webUrl),requestCode);
        }
    }
    //签到跳转到网站（Sign是为了标识特殊标识）
    public static void gotoWebFromSign(Context context, String webUrl) {
        if (!isFastClick()) {
            // The extra "web_is_sign" set to true lets the web screen tell this entry path apart
            // from a plain gotoWeb call, which uses the same "url" key.
            context.startActivity(new Intent(context, ActivityShowWeb.class)
                    .putExtra("url", webUrl)
                    .putExtra("web_is_sign", true));
        }
    }
    public static void gotoWebFromSign(String webUrl, Activity activity,int requestCode) {
        if (!isFastClick()) {
            activity.startActivityForResult(new Intent(activity, ActivityShowWeb.class)
                    .putExtra("url", webUrl)
                    .putExtra("web_is_sign", true),requestCode);
        }
    }
    //登录web
    public static void gotoWebFromLogin(Context context, String webUrl) {
        if (!isFastClick()) {
            // The extra "web_is_from_login" is the only difference from gotoWeb, marking that the
            // page was opened from the login flow.
            context.startActivity(new Intent(context, ActivityShowWeb.class)
                    .putExtra("url", webUrl)
                    .putExtra("web_is_from_login", true));
        }
    }
    /*===================================== 启动登录 =====================================*/
    //启动登录
    public static void gotoLogin(Context context) {
        if (!isFastClick()) {
            context.startActivity(new Intent(context, ActivityLogin.class));
        }
    }
    //启动登录绑定手机号页面
    public static void gotoLoginBindMobile(Activity activity, String openWchatId,String userName,String userImg) {
        if (!isFastClick()) {
            Intent intent = new Intent(activity, ActivityBindMobile.class);
            intent.putExtra(AppConstants.USER_WECHAT_ID,openWchatId);
            intent.putExtra(AppConstants.USER_NAME,userName);
            intent.putExtra(AppConstants.USER_IMG,userImg);
            // The request code is fixed at 6, so the caller's onActivityResult must check for 6 to
            // pick up the result of the binding screen. The three values travel under keys from
            // AppConstants.
            activity.startActivityForResult(intent, 6);
        }
    }
    public static void gotoLoginWithRequest(Activity activity, int requestCode) {
        if (!isFastClick()) {
            // IS_FROM_READ is set to true so the login screen can tell it was opened from the
            // reading flow. Unlike gotoBindMobile, the caller chooses the request code here.
            activity.startActivityForResult(new Intent(activity, ActivityLogin.class)
                    .putExtra(AppConstants.IS_FROM_READ,true), requestCode);
        }
    }
    /*===================================== Activity的跳转 =====================================*/

    //普通Activity的跳转
    public static void gotoActivity(Context context, Class<? extends Activity> clazz) {
        // Any Context is accepted, but without FLAG_ACTIVITY_NEW_TASK a
        // non-Activity context cannot start the activity.
        if (!isFastClick()) {
            context.startActivity(new Intent(context, clazz));
        }
    }

    //需要返回结果的Activity跳转
    public static void gotoActivityWithResult(Activity activity, Class<? extends Activity> clazz, String bookId, int requestCode) {
        // Only the book id is passed, under "book_id"; the caller-supplied requestCode comes back
        // in onActivityResult.
        if (!isFastClick()) {
            activity.startActivityForResult(new Intent(activity, clazz)
                    .putExtra("book_id", bookId), requestCode);
        }
    }

    //需要传递Int类型的Activity(未知)
    public static void gotoActivityWithInt(Activity activity, Class<? extends Activity> clazz, int intent_from) {
        if (!isFastClick()) {
            // The int travels under the key "intent_from", the same key the gotoBookReply
            // launchers use.
            activity.startActivity(new Intent(activity, clazz).putExtra("intent_from", intent_from));
        }
    }

    //需要传递String类型值的Activity
    public static void gotoActivityWithString(Activity activity, Class<? extends Activity> clazz, String key, String value) {
        if (!isFastClick()) {
            activity.startActivity(new Intent(activity, clazz)
                        .putExtra(key, value));
        }
    }

    public static void gotoActivityWithBoolean(Activity activity, Class<? extends Activity> clazz, String key, boolean value) {
        if (!isFastClick()) {
            activity.startActivity(new Intent(activity, clazz)
                    .putExtra(key, value));
        }
    }

    public static void gotoActivityWithPos(Activity activity, Class<? extends Activity> clazz, int pos) {
        if (!isFastClick()) {
            activity.startActivity(new Intent(activity, clazz).putExtra("position", pos));
        }
    }

    //新的activity需要指定Flag的activity
    public static void gotoActivityWithFlag(Activity activity, Class<? extends Activity> clazz) {
        if (!isFastClick()) {
            // addFlags ORs FLAG_ACTIVITY_NEW_TASK into the intent, so the target may be placed in
            // a separate task according to its launch settings.
            activity.startActivity(new Intent(activity, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void gotoActivityWithFlagAndInt(Activity activity, Class<? extends Activity> clazz, String key, int value) {
        if (!isFastClick()) {
            activity.startActivity(new Intent(activity, clazz)
                    .putExtra(key, value)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
    public static void gotoActivityWithFlagAndString(Activity activity, Class<? extends Activity> clazz, String key, String value) {
        if (!isFastClick()) {
            activity.startActivity(new Intent(activity, clazz)
                    .putExtra(key, value)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
    public static void gotoBookInfoWithFlag(Context context, String bookId) {
        if (!isFastClick()) {
            // addFlags ORs its argument into the existing flags, so the two calls together leave
            // NEW_TASK | CLEAR_TOP. If ActivityBookInfo is already running in the task, the
            // activities above it are closed.
            context.startActivity(new Intent(context, ActivityBookInfo.class).putExtra("book_id", bookId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
    //第二个字符串参数未使用
    public static void gotoSplashWithFlagAndString(Context context, String bookId, String value) {
        if (!isFastClick()) {
            // The book id travels under "book_id" to the splash screen, with the same NEW_TASK |
            // CLEAR_TOP combination used by gotoBookInfoWithFlag.
            context.startActivity(new Intent(context, ActivitySplash.class).putExtra("book_id", bookId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
    //不做快速点击校验，带淡入淡出动画的Activity跳转
    public static void gotoNext(Activity activity, Class<? extends Activity> clazz) {
        // No isFastClick check is made, so this launch neither is blocked by nor updates
        // lastClickTime.
        activity.startActivity(new Intent(activity, clazz));
        // overridePendingTransition has to follow startActivity directly to replace the default
        // animation with the fade pair.
        activity.overridePendingTransition(R.anim.fade_in_main, R.anim.fade_out_main);
    }
    /*===================================== Book相关模块Activity跳转 =====================================*/

    /**
     * 打开 {@link ActivityBookInfo}
     *
     * @param bookId 书籍Id
     */
    public static void gotoBookInfo(Context context, String bookId) {
        if (!isFastClick()) {
            // The book id is sent under "book_id", the same key that gotoActivityWithResult and
            // gotoBookInfoWithFlag use for ActivityBookInfo.
            context.startActivity(new Intent(context, ActivityBookInfo.class)
                    .putExtra("book_id", bookId));
        }
    }

    public static void gotoBookReply(Context context, String commentId,int intent_from) {
        if (!isFastClick()) {
            // The commentId argument travels under "comment_id", so the receiver treats it as a
            // comment id.
            context.startActivity(new Intent(context, ActivityBookReply.class)
                    .putExtra("comment_id", commentId)
                    .putExtra("intent_from", intent_from));
        }
    }

    public static void gotoBookReply(Context context, String commentId) {
        if (!isFastClick()) {
            // intent_from is fixed at 1 here, and the intent gets the NEW_TASK | CLEAR_TOP flags,
            // unlike the three-argument overload.
            context.startActivity(new Intent(context, ActivityBookReply.class)
                    .putExtra("comment_id", commentId)
                    .putExtra("intent_from", 1)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    public static void gotoBookReply(Activity activity,int position, String bookCommentId,String bookPic
                                    ,String bookName,String bookerName, String bookType, String userImg
                                     ,String userName,String commentTime,String commentContent,int intent_from,String disNum
                                     ,boolean resultFlag) {
        if (!isFastClick()) {
            // Carries the full comment display data, so the reply screen can show it without
            // another lookup. The user fields use AppConstants keys and the book fields use
            // literal keys.
            Intent intent = new Intent(activity, ActivityBookReply.class);
            intent.putExtra("position",position);
            intent.putExtra("comment_id", bookCommentId);
            intent.putExtra("book_pic", bookPic);
            intent.putExtra("book_name", bookName);
            intent.putExtra("booker_name", bookerName);
            intent.putExtra("book_type", bookType);
            intent.putExtra(AppConstants.USER_IMG ,userImg );
            intent.putExtra(AppConstants.USER_NAME,userName);
            intent.putExtra("comment_time",commentTime);
            intent.putExtra("comment_content",commentContent);
            intent.putExtra("intent_from", intent_from);
            intent.putExtra(AppConstants.DIS_NUM, disNum);
            // resultFlag picks the launch mode. When it is true, the screen is started with
            // request code 8 so the caller can receive the position and dis count back, for
            // example through setIntentResultDis. When it is false, the launch is fire-and-forget.
            if(resultFlag){
                activity.startActivityForResult(intent,8);
            }else {
                activity.startActivity(intent);
            }

        }
    }

    /**
     * 打开书籍类别页面，分类参数未传递
     */
    public static void gotoBookType(Context context, Class<? extends Activity> clazz, String categoryId, String categoryName) {
        if (!isFastClick()) {
            context.startActivity(new Intent(context, clazz));
        }
    }

    /**
     * 打开书籍类别页面，分类参数未传递
     *
     * @param title 书籍的进入标题分类
     */
    public static void gotoBookTypeWithTitle(Context context, Class<? extends Activity> clazz, String categoryId, String categoryName, String title) {
        if (!isFastClick()) {
            context.startActivity(new Intent(context, clazz)
                    .putExtra("title", title));
        }
    }

    /**
     * 打开书籍类别子类 {@link ActivityBookClassify}
     *
     * @param categoryName 书籍类别的名字
     * @param categoryId 书籍类别的ID
     */
    public static void gotoBookClassify(Context context, String categoryName, String categoryId) {
        if (!isFastClick()) {
            // The parameter order is name then id, while the extras are keyed "book_classify_id"
            // for the id and "book_classify_title" for the name.
            context.startActivity(new Intent(context, ActivityBookClassify.class)
                    .putExtra("book_classify_id", categoryId)
                    .putExtra("book_classify_title", categoryName));
        }
    }


    /**
     * 打开章节目录界面 {@link ActivityBookChapter}
     *
     * @param fromCollBook 书籍信息
     * @param fromCollected 是否已收藏
     * @param bookId 书籍Id
     */
    public static void gotoBookChapters(Activity activity, CollBookBean fromCollBook,
                                        boolean fromCollected, String bookId) {
        if (!isFastClick()) {
            // CollBookBean can only be passed to putExtra because it is Serializable or
            // Parcelable. Request code 1 identifies this result in the caller's onActivityResult.
            activity.startActivityForResult(new Intent(activity, ActivityBookChapter.class)
                            .putExtra("extra_coll_book", fromCollBook)
                            .putExtra("extra_is_collected", fromCollected)
                            .putExtra("book_id", bookId),
                    1);
        }
    }

    /**
     * 打开阅读界面 {@link ActivityReadBook}
     *
     * @param fromCollBook 书籍信息
     * @param fromCollected 是否已收藏
     * @param bookName 书名
     */
    public static void gotoBookRead(Context context, CollBookBean fromCollBook,
                                    boolean fromCollected, String bookName) {
        if (!isFastClick()) {
            // A plain start with no result expected. The book travels under "extra_coll_book", the
            // same key the chapter list uses.
            context.startActivity(new Intent(context, ActivityReadBook.class)
                    .putExtra("extra_coll_book", fromCollBook)
                    .putExtra("extra_is_collected", fromCollected)
                    .putExtra("book_name",bookName)
                    );
        }
    }

    public static void gotoBookReadWithResult(Activity activity, CollBookBean fromCollBook,
                                              boolean fromCollected, String bookName,String txNum) {
        if (!isFastClick()) {
            // Here "position" carries the String txNum, while other launchers put an int under
            // that key, so the target must read it as a String on this path. Request code 1
            // identifies the result.
            activity.startActivityForResult(new Intent(activity, ActivityReadBook.class)
                    .putExtra("extra_coll_book", fromCollBook)
                    .putExtra("extra_is_collected", fromCollected)
                    .putExtra("book_name",bookName)
                    .putExtra("position",txNum),
                    1);
        }
    }

    /*===================================== Chapter相关模块Activity跳转 =====================================*/
    //通用返回
    public static void setIntentResult(Activity activity, int result) {
        // The result intent carries no extras, and the screen is finished at once, so the result
        // reaches the caller right away.
        activity.setResult(result, new Intent());
        activity.finish();
    }

    //通用返回（不关闭界面）
    public static void setIntentResultWithBoolean(Activity activity, int result,boolean flag) {
        Intent intent = new Intent();
        intent.putExtra("extra_is_collected", flag);
        // Only the result is set and the screen stays open. The caller receives the
        // "extra_is_collected" flag when this Activity finishes later.
        activity.setResult(result, intent);
    }

    //携带位置返回
    public static void setIntentResultWithPos(Activity activity, int result,int position) {
        Intent intent = new Intent();
        intent.putExtra("position",position);
        // The int "position" goes back to the caller, and finish() then delivers the result.
        activity.setResult(result, intent);
        activity.finish();
    }

    //携带位置设置返回结果（不关闭界面）
    public static void setIntentResultDis(Activity activity, int result,int position,String disNum) {
        Intent intent = new Intent();
        intent.putExtra("position",position);
        intent.putExtra(AppConstants.DIS_NUM,disNum);
        // The screen is not finished here. position and DIS_NUM are delivered only when the
        // Activity is closed, and a later setResult call replaces them.
        activity.setResult(result, intent);
    }

}
