/*
 * First screen, which asks for storage read and write permissions before moving on. When they are
 * granted it opens the welcome, ActivityChooseSex or main screen, starts fetching a start image
 * and finishes. When they are denied it shows a dialog that cannot be cancelled; its confirm
 * button opens the app's system settings. Coming back with request code 1 asks again, so the cycle
 * repeats until the permissions are granted.
 */
package com.zenlerel.novel.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.model.database.BookDatabase;
import com.zenlerel.novel.ui.dialog.DialogShowPermissions;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.ReadSettings;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ActivitySplash extends AppCompatActivity {

  private DialogShowPermissions permissionDialog;
  /**
   * Built along with the field but reads permissionDialog only when confirm is pressed, by which
   * time showPermissionDialog has set it.
   */
  private DialogShowPermissions.OnPermissionSureListener sureListener = new DialogShowPermissions.OnPermissionSureListener() {
    @Override
    public void doSure() {
      permissionDialog.dismiss();
      openSettings();
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getActionBar() != null) {
      getActionBar().hide();
    }
    requestPermissions();
  }

  /**
   * 动态请求读写文件权限
   */
  private void requestPermissions() {
    AndPermission.with(this)
        .runtime()
        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .onGranted(new Action<List<String>>() {
          @Override
          public void onAction(List<String> data) {
            LogUtils.i("perssss===" + data);
            navigateNext();
          }
        })
        .onDenied(new Action<List<String>>() {
          @Override
          public void onAction(List<String> data) {
            LogUtils.i("onDenied===" + data);
            showPermissionDialog(data);
          }
        })
        .start();
  }

  private void showPermissionDialog(List<String> data) {
    // Dismissing an earlier dialog keeps only one on screen when permissions are denied again.
    if (permissionDialog != null) {
      permissionDialog.dismiss();
    }
    permissionDialog = new DialogShowPermissions(this, data, sureListener);
    permissionDialog.show();
    permissionDialog.setCancelable(false);
  }

  /**
   * 打开App系统权限设置页面
   * requestCode为请求Code,onActivityResult中处理
   */
  private void openSettings() {
    AndPermission.with(this).runtime().setting().start(1);
  }

  private void navigateNext() {
    // A saved welcome image takes priority; without one, an empty book type setting leads to
    // ActivityChooseSex, and otherwise the main screen opens.
    if (BookDatabase.getInstance().getWelcomeImg() != null) {
      IntentNavigator.gotoNext(this, ActivityWelcome.class);
    } else if (TextUtils.isEmpty(ReadSettings.getInstance().getBookTypeSex())) {
      IntentNavigator.gotoNext(this, ActivityChooseSex.class);
    } else {
      IntentNavigator.gotoNext(this, ActivityMain.class);
    }
    // the boot image for the next start
    RxUtils.getsInstance().createService().getStartImg("").subscribeOn(Schedulers.io())
        .subscribe(img -> BookDatabase.getInstance().saveWelcomeImg(img.getData()), e -> { });
    // Finishing right after navigation keeps this screen off the back stack; the image request
    // above is not disposed and its errors are ignored.
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1 is the request code that openSettings passes to the settings screen.
    if (requestCode == 1) {
      //重新申请权限
      requestPermissions();
    }
  }
}
