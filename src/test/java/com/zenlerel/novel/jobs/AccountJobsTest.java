/*
 * Drives the account and profile screens as a user would, in a sandbox with native graphics,
 * against the shared server from TestServer. Each test opens real activities with extras, fills
 * fields with setText and clicks them. It then idles the main looper and asserts toasts, started
 * intents, stored SharedPrefUtils values and what the server reports through the app's own
 * BookApi. Results between screens are handed over by hand with receiveResult, and
 * IntentNavigator's 500 ms guard is opened before quick navigations. Accounts last on the server
 * for the whole sandbox, so tests use random numbers or newUser, and one restores the seeded
 * password it changes.
 */
package com.zenlerel.novel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlerel.novel.R;
import com.zenlerel.novel.TestServer;
import com.zenlerel.novel.bean.BeanLogin;
import com.zenlerel.novel.bean.BeanUserInfo;
import com.zenlerel.novel.http.BookApi;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.ActivityMain;
import com.zenlerel.novel.ui.activity.ActivitySetting;
import com.zenlerel.novel.ui.activity.user.ActivityAccountManager;
import com.zenlerel.novel.ui.activity.user.ActivityBindMobile;
import com.zenlerel.novel.ui.activity.user.ActivityEditUserInfo;
import com.zenlerel.novel.ui.activity.user.ActivityForgotPassword;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.activity.user.ActivitySetPassword;
import com.zenlerel.novel.ui.dialog.DialogBase;
import com.zenlerel.novel.ui.dialog.DialogSelectAddress;
import com.zenlerel.novel.ui.dialog.DialogWeChatAccount;
import com.zenlerel.novel.ui.fragment.main.FragmentMy;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.Md5Utils;
import com.zenlerel.novel.util.PreferenceUtils;
import com.zenlerel.novel.util.SharedPrefUtils;
import com.zenlerel.novel.widght.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and profile jobs J51–J62 through the real screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * Shared source for random mobiles, WeChat ids and avatar pixels, so that runs rarely reuse a
     * number the server already knows.
     */
    private static final Random RND = new Random();

    @Before
    public void setUp() {
        // Starts the server and sets BASE_URL before any screen builds its API client; clicks are
        // re-enabled in case an earlier test ended with them off.
        TestServer.get();
        TestServer.enableClicks();
    }

    // ---- J51–J54: login screen, code, password, new account

    @Test
    public void j51_getSmsCode() {
        ActivityLogin login = loginScreen(null);
        String m = mobile();
        type(login, R.id.et_phone_number, m);
        // check clicks and then waits for the toast, so the code request has been answered before
        // the countdown is read.
        check(login, R.id.tv_code_number, R.string.code_has_send);
        TextView button = login.findViewById(R.id.tv_code_number);
        // While counting, the button reads digits followed by s and refuses clicks.
        assertTrue(button.getText().toString().matches("\\d+s"));
        assertFalse(button.isClickable());
        // 61 s of looper time, not real time, runs the whole countdown at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(s(R.string.code_send_again), button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void j51_leavingLoginStopsTheCodeCountdown() {
        // Built directly rather than through open, so the agreement box is ticked by hand.
        ActivityController<ActivityLogin> c = Robolectric.buildActivity(ActivityLogin.class).setup();
        ((CheckBox) c.get().findViewById(R.id.cb_login_agreement)).setChecked(true);
        // Nothing is asserted afterwards: the test passes when the countdown ticking after destroy
        // throws nothing.
        leaveDuringCountdown(c);
    }

    @Test
    public void j52_codeLoginCreatesAccount() {
        String m = mobile();
        ActivityLogin login = codeLogin(m);
        // A code login of an unknown number opens the set-password screen for result 1, carrying
        // the new user as a serializable extra.
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ActivitySetPassword.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        BeanLogin.DataBean user = ((BeanLogin) next.intent.getSerializableExtra(AppConstants.USER_INFO)).getData();
        assertEquals(m, user.getMobile());
        assertFalse(user.getLogin_token().isEmpty());
    }

    @Test
    public void j53_passwordLogin() {
        // Opened with IS_FROM_READ, the screen is expected to finish with result code 1 once
        // logged in.
        ActivityLogin login = loginScreen(new Intent().putExtra(AppConstants.IS_FROM_READ, true));
        // Switches from code to password login: the code field hides and the password field shows.
        click(login, R.id.tv_login_type);
        assertEquals(View.GONE, login.findViewById(R.id.et_code_number).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_pass_number).getVisibility());
        type(login, R.id.et_phone_number, "13800000002");
        type(login, R.id.et_pass_number, "123456");
        click(login, R.id.tv_login);
        // The login answer arrives asynchronously, so the test waits for the finish instead of
        // checking at once.
        assertTrue(TestServer.waitFor(login::isFinishing));
        assertEquals(1, shadowOf(login).getResultCode());
        assertTrue(AppConstants.isLogInCheck());
        // The nickname and phone come from the seeded account, as stored in SharedPrefUtils.
        assertEquals("夜读人", AppConstants.getUserName());
        assertEquals("13800000002", SharedPrefUtils.get(AppConstants.USER_PHONE, ""));
    }

    @Test
    public void j54_setNicknameAndPasswordForNewAccount() {
        String m = mobile();
        ActivityLogin login = codeLogin(m);
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        ActivitySetPassword set = open(ActivitySetPassword.class, next.intent);
        type(set, R.id.et_user_name, "新书友");
        type(set, R.id.et_pass_number, "abc123");
        type(set, R.id.et_sure_number, "abc123");
        click(set, R.id.tv_save);
        assertTrue(TestServer.waitFor(set::isFinishing));
        // The set-password screen's result is delivered to the login screen by hand, which makes
        // the login screen finish.
        shadowOf(login).receiveResult(next.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals("新书友", AppConstants.getUserName());
        assertTrue(AppConstants.isLogInCheck());
        // A fresh password login proves the server kept both the new nickname and the new
        // password.
        assertEquals("新书友", api().login("password", m, "abc123", "", "1").blockingFirst().getData().getUsername());
    }

    @Test
    public void loginScreenChecks() {
        ActivityLogin login = open(ActivityLogin.class, null);
        // Without the agreement ticked, both the login click and the WeChat click stop at the same
        // toast.
        check(login, R.id.tv_login, R.string.please_choose_argument);
        check(login, R.id.iv_login_wechat, R.string.please_choose_argument);
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        type(login, R.id.et_phone_number, "12345678901");
        check(login, R.id.tv_code_number, R.string.phone_number_is_error);
        // The malformed number never reached the server, so the server holds no code for it.
        assertNull(code("12345678901"));
        type(login, R.id.et_phone_number, "13800000001");
        check(login, R.id.tv_login, R.string.code_number_is_empty);
        // The switch keeps the typed phone, so the next check reports the missing password rather
        // than the phone.
        click(login, R.id.tv_login_type);
        check(login, R.id.tv_login, R.string.password_number_is_empty);
        type(login, R.id.et_pass_number, "wrong-pass");
        // Asked twice: expectToast cleared the first toast, so the second click must bring the
        // server's message back, and the screen stays open.
        check(login, R.id.tv_login, "手机号或密码错误");
        check(login, R.id.tv_login, "手机号或密码错误");
        assertFalse(login.isFinishing());
        // a second code for one number within 60 s is refused by the server; the button stays usable
        String m = mobile();
        // A code already asked for through the API means the screen's request for the same number
        // falls within the server's minute.
        api().getCode(m).blockingFirst();
        ActivityLogin again = loginScreen(null);
        type(again, R.id.et_phone_number, m);
        check(again, R.id.tv_code_number, "请稍后再试");
        // A refused request doesn't start the countdown, so the button stays clickable.
        assertTrue(again.findViewById(R.id.tv_code_number).isClickable());
    }

    @Test
    public void setPasswordChecks() {
        // A minimal bean is enough to open the screen; only the input checks run here.
        BeanLogin bean = new Gson().fromJson("{\"data\":{\"user_id\":\"0\",\"username\":\"\"}}", BeanLogin.class);
        ActivitySetPassword set = open(ActivitySetPassword.class, new Intent().putExtra(AppConstants.USER_INFO, bean));
        type(set, R.id.et_user_name, "一二三四五六七八九");
        // Nine characters are over the limit: one toast is shown and the field is cut back to the
        // first eight.
        expectToast(s(R.string.name_length_is_too_long));
        assertEquals("一二三四五六七八", text(set, R.id.et_user_name));
        type(set, R.id.et_user_name, "一二三四五六七八九十");
        // expectToast reset the count, so 1 means the ten-character entry raised exactly one
        // toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("一二三四五六七八", text(set, R.id.et_user_name));
        type(set, R.id.et_user_name, " ");
        // A single space counts as no nickname.
        check(set, R.id.tv_save, R.string.nickname_is_empty);
        type(set, R.id.et_user_name, "abc");
        // Each save stops at the first field in error, in the order nickname, password, length,
        // repeat, match.
        check(set, R.id.tv_save, R.string.password_number_is_empty);
        type(set, R.id.et_pass_number, "12345");
        check(set, R.id.tv_save, R.string.password_length_is_error);
        type(set, R.id.et_pass_number, "123456");
        check(set, R.id.tv_save, R.string.re_password_number_is_empty);
        type(set, R.id.et_sure_number, "123457");
        check(set, R.id.tv_save, R.string.password_different_repass);
    }

    // ---- J55–J58: WeChat, bind mobile, reset password, linked accounts

    @Test
    public void j55_wechatLoginWithoutClient() {
        ActivityLogin login = loginScreen(null);
        // The sandbox has no WeChat client, so the screen reports that and stays open.
        check(login, R.id.iv_login_wechat, R.string.wechat_clint_not_valid);
        assertFalse(login.isFinishing());
        // Whatever dialog the attempt showed last has been closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j56_bindMobileToWechatLogin() {
        ActivityLogin login = loginScreen(null);
        // A random id, so the server sees a new WeChat account each run.
        String wx = "wx" + RND.nextInt(1000000000);
        // Called right after the screen started, the navigation would otherwise fall inside the
        // guard's 500 ms and be dropped.
        TestServer.openGuard();
        IntentNavigator.gotoLoginBindMobile(login, wx, "微信书友", "");
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        // Request code 6 ties the bind screen's result to the login screen below.
        assertEquals(6, next.requestCode);
        ActivityBindMobile bind = open(ActivityBindMobile.class, next.intent);
        String m = mobile();
        type(bind, R.id.et_phone_number, m);
        check(bind, R.id.tv_code_number, R.string.code_has_send);
        type(bind, R.id.et_code_number, code(m));
        type(bind, R.id.et_pass_number, "abc123");
        type(bind, R.id.et_repass_number, "abc123");
        click(bind, R.id.tv_bind);
        assertTrue(TestServer.waitFor(bind::isFinishing));
        // The bind result, handed back by hand, makes the login screen finish as a logged-in user
        // with the WeChat id kept.
        shadowOf(login).receiveResult(next.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(login.isFinishing());
        assertTrue(AppConstants.isLogInCheck());
        assertEquals(wx, SharedPrefUtils.get(AppConstants.USER_WECHAT_ID, ""));
        // The server now reports a bound mobile for this WeChat id.
        assertEquals("Y", api().weChatLogin(wx, "", "", "1").blockingFirst().getMobile_bind());
    }

    @Test
    public void j56_leavingBindMobileStopsTheCodeCountdown() {
        leaveDuringCountdown(Robolectric.buildActivity(ActivityBindMobile.class).setup());
    }

    @Test
    public void bindMobileChecks() {
        // The extras a WeChat login passes, here with an empty avatar.
        Intent intent = new Intent().putExtra(AppConstants.USER_WECHAT_ID, "wx-check").putExtra(AppConstants.USER_NAME, "n")
                .putExtra(AppConstants.USER_IMG, "");
        ActivityBindMobile bind = open(ActivityBindMobile.class, intent);
        // The code button checks the number first, and an empty number fails as malformed.
        check(bind, R.id.tv_code_number, R.string.phone_number_is_error);
        check(bind, R.id.tv_bind, "手机号不能为空");
        type(bind, R.id.et_phone_number, mobile());
        check(bind, R.id.tv_bind, "密码不能为空");
        type(bind, R.id.et_pass_number, "12345");
        check(bind, R.id.tv_bind, "请输入6-12位字符");
        type(bind, R.id.et_pass_number, "123456");
        check(bind, R.id.tv_bind, "确认密码不能为空");
        type(bind, R.id.et_repass_number, "654321");
        check(bind, R.id.tv_bind, "两次输入密码不一致");
        type(bind, R.id.et_repass_number, "123456");
        type(bind, R.id.et_code_number, "000000");
        // Every local check passes with a wrong code, so the toast carries the server's answer.
        check(bind, R.id.tv_bind, "验证码错误或已过期");
        assertFalse(bind.isFinishing());
    }

    @Test
    public void j57_resetPasswordWithCode() {
        // seeded account: a new one just had its code, and the server sends one a minute
        String m = "13800000002";
        TestServer.loginAs(m);
        // Settings and the account manager both use tv_change_password to reach the next screen.
        ActivityForgotPassword forgot = follow(follow(open(ActivitySetting.class, null), R.id.tv_change_password,
                ActivityAccountManager.class), R.id.tv_change_password, ActivityForgotPassword.class);
        // The reset screen is prefilled with the logged-in phone.
        assertEquals(m, text(forgot, R.id.et_phone_number));
        check(forgot, R.id.tv_code_number, R.string.code_has_send);
        type(forgot, R.id.et_code_number, code(m));
        type(forgot, R.id.et_pass_number, "654321");
        type(forgot, R.id.et_repass_number, "654321");
        click(forgot, R.id.tv_change_password);
        assertTrue(TestServer.waitFor(forgot::isFinishing));
        // Logging in with the new password proves the reset reached the server.
        BeanLogin.DataBean d = api().login("password", m, "654321", "", "1").blockingFirst().getData();
        // back to the seeded password for other tests
        String t = AppConstants.getTime();
        // The sign is the MD5 of SIGN_KEY, the time, the user id and the token, concatenated in
        // that order; it uses the same time value t that is passed as the last argument.
        api().setNickName(Md5Utils.toMD5(AppConstants.SIGN_KEY + t + d.getUser_id() + d.getLogin_token()),
                "夜读人", "123456", d.getUser_id(), d.getLogin_token(), t).blockingFirst();
    }

    @Test
    public void j57_leavingResetPasswordStopsTheCodeCountdown() {
        leaveDuringCountdown(Robolectric.buildActivity(ActivityForgotPassword.class).setup());
    }

    @Test
    public void forgotPasswordChecks() {
        ActivityForgotPassword forgot = open(ActivityForgotPassword.class, null);
        check(forgot, R.id.tv_code_number, R.string.phone_number_is_error);
        // Saving with no number stops at the same phone check as the code button.
        check(forgot, R.id.tv_change_password, R.string.phone_number_is_error);
        type(forgot, R.id.et_phone_number, mobile());
        check(forgot, R.id.tv_change_password, R.string.code_number_is_empty);
        type(forgot, R.id.et_code_number, "123456");
        check(forgot, R.id.tv_change_password, R.string.password_number_is_empty);
        type(forgot, R.id.et_pass_number, "12345");
        check(forgot, R.id.tv_change_password, R.string.password_length_is_error);
        type(forgot, R.id.et_pass_number, "123456");
        check(forgot, R.id.tv_change_password, R.string.re_password_number_is_empty);
        type(forgot, R.id.et_repass_number, "1234567");
        check(forgot, R.id.tv_change_password, R.string.password_different_repass);
        type(forgot, R.id.et_repass_number, "123456");
        // Every local check passes, and the random number was never registered, so the server
        // refuses.
        check(forgot, R.id.tv_change_password, "该手机号未注册");
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void j58_manageLinkedAccounts() {
        BeanLogin.DataBean me = TestServer.newUser();
        ActivityAccountManager manager = follow(open(ActivitySetting.class, null), R.id.tv_change_password,
                ActivityAccountManager.class);
        // The manager shows the new user's number and no WeChat binding.
        assertEquals(me.getMobile(), text(manager, R.id.tv_phone_number));
        assertEquals(s(R.string.not_bind), text(manager, R.id.tv_bind_status));
        click(manager, R.id.tv_wechat_info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogWeChatAccount);
        // With nothing bound, the dialog hides unbind and offers only change, which needs the
        // absent WeChat client.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_wechat_unbind).getVisibility());
        tap(dialog.findViewById(R.id.tv_wechat_change));
        expectToast(s(R.string.wechat_clint_not_valid));
        // bound elsewhere (as a WeChat login keeps it): the screen offers to unbind
        String wx = "wx" + RND.nextInt(1000000000);
        // Binds through the API for the logged-in user, then stores the id and nickname as the app
        // would after a WeChat login.
        api().weChatBind(wx, "阿蓝的微信").blockingFirst();
        SharedPrefUtils.put(AppConstants.USER_WECHAT_ID, wx);
        SharedPrefUtils.put(AppConstants.USER_WECHAT_NICKNAME, "阿蓝的微信");
        // Reopened so the screen reads the new preferences.
        manager = open(ActivityAccountManager.class, null);
        assertEquals("阿蓝的微信", text(manager, R.id.tv_bind_status));
        click(manager, R.id.tv_wechat_info);
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_wechat_unbind));
        expectToast(s(R.string.unbind_wechat_success));
        assertEquals(s(R.string.not_bind), text(manager, R.id.tv_bind_status));
        // The default x tells a stored empty string apart from a missing key.
        assertEquals("", SharedPrefUtils.get(AppConstants.USER_WECHAT_ID, "x"));
        assertFalse(dialog.isShowing());
        // The server no longer has a mobile bound for that WeChat id.
        assertEquals("N", api().weChatLogin(wx, "", "", "1").blockingFirst().getMobile_bind());
    }

    // ---- J59–J62: log out, Me tab, edit profile, avatar

    @Test
    public void j59_logout() {
        TestServer.newUser();
        ActivitySetting setting = open(ActivitySetting.class, null);
        // Logout is offered only to a logged-in user, as meTabLoggedOut shows from the other side.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_logout).getVisibility());
        click(setting, R.id.tv_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogBase);
        // Confirming in the DialogBase finishes settings and clears the stored login.
        tap(dialog.findViewById(R.id.tv_exit_sure));
        assertTrue(setting.isFinishing());
        assertFalse(AppConstants.isLogInCheck());
        assertEquals("", SharedPrefUtils.get(AppConstants.USER_PHONE, ""));
    }

    @Test
    public void j60_profileSummaryOnMeTab() {
        TestServer.newUser();
        // Reading chapter packages of two books and signing in once give the server the counts
        // that the Me tab then shows.
        api().getChapterInfoPackage("1", "1", "N").blockingGet();
        api().getChapterInfoPackage("2", "1", "N").blockingGet();
        api().sign("").blockingFirst();
        // Cleared so that a true value afterwards can only come from the tab loading the sign
        // status.
        AppConstants.IS_SIGNED = false;
        View my = meTab();
        // Read-books is awaited because the tab's requests answer later; the other fields are read
        // once it has arrived.
        assertTrue(TestServer.waitFor(() -> "2".equals(text(my, R.id.tv_read_books))));
        assertEquals("1", text(my, R.id.tv_read_days));
        assertEquals("4", text(my, R.id.tv_recommend_ticket));
        assertEquals("10", text(my, R.id.tv_read_money));
        assertTrue(AppConstants.IS_SIGNED);
        assertEquals("4", SharedPrefUtils.get(AppConstants.USER_READ_RECOMMENDS, ""));
        // The tap comes right after the tab opened, inside the navigator's 500 ms.
        TestServer.openGuard();
        tap(my.findViewById(R.id.tv_edit_userinfo));
        assertEquals(ActivityEditUserInfo.class.getName(), nextScreen());
    }

    @Test
    public void meTabLoggedOut() {
        // Fresh preferences hold no login, so the tab shows the placeholder name and zero books.
        View my = meTab();
        assertEquals("用户昵称", text(my, R.id.tv_user_name));
        assertEquals("0", text(my, R.id.tv_read_books));
        tap(my.findViewById(R.id.tv_edit_userinfo));
        // Editing the profile sends a logged-out user to the login screen instead.
        assertEquals(ActivityLogin.class.getName(), nextScreen());
        ActivitySetting setting = open(ActivitySetting.class, null);
        assertEquals(View.GONE, setting.findViewById(R.id.tv_logout).getVisibility());
        // Settings hides logout and the account entry when no one is logged in.
        assertEquals(View.GONE, setting.findViewById(R.id.tv_change_password).getVisibility());
    }

    @Test
    public void j61_editProfile() {
        TestServer.newUser();
        ActivityEditUserInfo edit = open(ActivityEditUserInfo.class, null);
        // The address dialog needs the region list, which arrives from the server after the screen
        // opens.
        assertTrue(TestServer.waitFor(() -> AppConstants.ADDRESS_LIST.size() > 0));
        type(edit, R.id.et_user_name, "改名书友");
        click(edit, R.id.tv_user_sex);
        // The sex dialog's middle option sets the label asserted next, and F on the server.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_middle));
        assertEquals("女", text(edit, R.id.tv_user_sex));
        click(edit, R.id.tv_user_address);
        Dialog address = ShadowDialog.getLatestDialog();
        assertTrue(address instanceof DialogSelectAddress);
        // Lets the dialog lay out, so the wheels have the heights that dragOneRow divides.
        shadowOf(Looper.getMainLooper()).idle();
        // The province moves two rows and its city one; the next two province moves end one row
        // past the starting province.
        dragOneRow(address.findViewById(R.id.wheel_province), 2);
        dragOneRow(address.findViewById(R.id.wheel_city), 1);
        // a province with no cities empties the city wheel; back to 浙江省, its first city again
        dragOneRow(address.findViewById(R.id.wheel_province), 1);
        assertEquals("", ((WheelView) address.findViewById(R.id.wheel_city)).getSelectedText());
        dragOneRow(address.findViewById(R.id.wheel_province), -2);
        // District one row on; with that province and its first city, this gives the code stored
        // below.
        dragOneRow(address.findViewById(R.id.wheel_dist), 1);
        tap(address.findViewById(R.id.tv_dialog_sure));
        assertEquals("浙江省 杭州市 滨江区", text(edit, R.id.tv_user_address));
        type(edit, R.id.et_user_info, "爱看仙侠");
        // Saving shows the success toast, and the screen then finishes.
        check(edit, R.id.tv_menu, R.string.edit_user_info_success);
        assertTrue(edit.isFinishing());
        // The district's code is kept in preferences; name, sex and introduction are read back
        // from the server.
        assertEquals("330108", SharedPrefUtils.get(AppConstants.USER_DIST, ""));
        BeanUserInfo.DataBean info = api().getUserInfo("").blockingFirst().getData();
        assertEquals("改名书友", info.getUsername());
        assertEquals("F", info.getSex());
        assertEquals("爱看仙侠", info.getIntroduction());
    }

    @Test
    public void editProfileChecks() {
        TestServer.newUser();
        ActivityEditUserInfo edit = open(ActivityEditUserInfo.class, null);
        // Fourteen characters are over the limit: the field keeps the first thirteen and toasts
        // once.
        type(edit, R.id.et_user_name, "abcdefghij一二三四");
        expectToast(s(R.string.name_length_is_too_long));
        assertEquals("abcdefghij一二三", text(edit, R.id.et_user_name));
        // A longer entry is cut to the same text and raises exactly one new toast.
        type(edit, R.id.et_user_name, "abcdefghij一二三四五");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("abcdefghij一二三", text(edit, R.id.et_user_name));
        type(edit, R.id.et_user_name, "  ");
        // A blank nickname blocks saving, and the screen stays open.
        check(edit, R.id.tv_menu, R.string.please_set_nickname_and_save);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void j62_changeAvatar() throws Exception {
        TestServer.newUser();
        // 60×60 random pixels are at most 10,800 bytes of colour data, so the PNG stays far under
        // 100 KB and is uploaded as it is.
        File small = image(60, "small.png");
        String photo = pickAvatar(small);
        assertEquals(photo, api().getUserInfo("").blockingFirst().getData().getPhoto());
        // An equal length shows the small file went up without recompression.
        assertEquals(small.length(), download(photo).length);
        // over 100 KB: recompressed to a JPEG of at most 100 KB before the upload
        byte[] big = download(pickAvatar(image(700, "big.png")));
        assertTrue(big.length <= 100 * 1024);
        // Every JPEG file starts with the byte 0xFF.
        assertEquals((byte) 0xFF, big[0]);
    }

    // ---- helpers

    private static String pickAvatar(File file) {
        ActivityEditUserInfo edit = open(ActivityEditUserInfo.class, null);
        click(edit, R.id.al_change_pic);
        clearGuard(DoubleUtils.class); // PictureSelector ignores an open within 800 ms of the last one
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_middle));
        // The option starts PictureSelector's picker for result 188; its result is built here
        // instead of picked.
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Marked as compressed, with the file's own path as the compressed copy.
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload has finished once the success toast shows, and the stored image is then the
        // server's URL.
        expectToast(s(R.string.photo_img_upload_success));
        String photo = AppConstants.getUserImg();
        assertTrue(photo.contains("uploads/"));
        return photo;
    }

    private static File image(int size, String name) throws Exception {
        // Every pixel is random, so PNG compression can hardly shrink the file and its size
        // follows the pixel count.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, Color.rgb(RND.nextInt(256), RND.nextInt(256), RND.nextInt(256)));
            }
        }
        // Written to the app's cache dir, so the screen can read it by path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static View meTab() {
        // Marks the agreement tip as read before the main screen starts.
        PreferenceUtils.getInstance().putBoolean("has_read_agreement_tip", true);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        tap(main.findViewById(R.id.rb_my));
        // Runs what the tab switch posted, so the Me fragment has a view.
        shadowOf(Looper.getMainLooper()).idle();
        // Found by type among the activity's fragments rather than by tag.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMy) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static String nextScreen() {
        // Read from the application's shadow, which records starts from any activity or fragment.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static void dragOneRow(View wheel, int rows) {
        // A fifth of the wheel's height counts as one row: for a 500 px wheel, y is 250 and rows =
        // 2 move the finger up to 50, two rows forward; negative rows scroll back.
        float y = wheel.getHeight() / 2f, row = wheel.getHeight() / 5f;
        touch(wheel, MotionEvent.ACTION_DOWN, y);
        touch(wheel, MotionEvent.ACTION_MOVE, y - rows * row);
        touch(wheel, MotionEvent.ACTION_UP, y - rows * row);
    }

    private static void touch(View view, int action, float y) {
        // x stays at 10; only y changes between the three events.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the MotionEvent pool after dispatch.
        event.recycle();
    }

    /** The login screen with the agreement accepted. */
    private static ActivityLogin loginScreen(Intent intent) {
        ActivityLogin login = open(ActivityLogin.class, intent);
        ((CheckBox) login.findViewById(R.id.cb_login_agreement)).setChecked(true);
        return login;
    }

    /** A code login of a new mobile, up to the nickname screen it opens. */
    private static ActivityLogin codeLogin(String m) {
        ActivityLogin login = loginScreen(null);
        type(login, R.id.et_phone_number, m);
        check(login, R.id.tv_code_number, R.string.code_has_send);
        type(login, R.id.et_code_number, code(m));
        // The login click would otherwise fall within 500 ms of the screen's start, and its
        // navigation would be dropped.
        TestServer.openGuard();
        click(login, R.id.tv_login);
        // peek rather than get leaves the started intent for the test to take.
        assertTrue(TestServer.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null));
        return login;
    }

    /** Asks for a code, leaves the screen while its countdown runs, then lets the countdown's minute pass. */
    private static void leaveDuringCountdown(ActivityController<? extends Activity> c) {
        type(c.get(), R.id.et_phone_number, mobile());
        check(c.get(), R.id.tv_code_number, R.string.code_has_send);
        // The full lifecycle to destroy, in the order Android requires, while the countdown still
        // runs.
        c.pause().stop().destroy();
        // Ticks that fire after destroy must not throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    private static <T extends Activity> T follow(Activity from, int id, Class<T> to) {
        // Each hop navigates right after the previous screen opened, inside the guard's 500 ms.
        TestServer.openGuard();
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        // Opened with the started intent's extras, as a real start would deliver them.
        return open(to, next);
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // A new intent for the class with the extras copied; the given intent's action and data
        // are not carried over.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (intent != null) {
            i.putExtras(intent);
        }
        // setup() drives create, start, resume and visible, so the views are laid out and
        // clickable.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void clearGuard(Class<?> guard) {
        try {
            Field f = guard.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            // A static field, so the instance argument is null; a missing field fails the test.
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void check(Activity a, int id, int toast) {
        check(a, id, s(toast));
    }

    private static void check(Activity a, int id, String toast) {
        click(a, id);
        expectToast(toast);
    }

    private static void expectToast(String text) {
        assertTrue("toast " + text + ", was " + ShadowToast.getTextOfLatestToast(),
                TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
        // Reset so the next check needs a new toast rather than this one.
        ShadowToast.reset();
    }

    private static String code(String mobile) {
        // Null when the server sent no code to that number.
        return TestServer.get().smsCode(mobile);
    }

    private static String mobile() {
        // Eleven digits: 136 followed by eight zero-padded digits; for example, 12345 gives
        // 13600012345.
        return "136" + String.format("%08d", RND.nextInt(100000000));
    }

    private static BookApi api() {
        return RxUtils.getsInstance().createService();
    }

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * setText still fires the field's text watchers, as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static void tap(View v) {
        // performClick runs the listener at once; the idle then runs what it posted, such as
        // toasts and dialogs.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
