/*
 * Reads a QR code either live from the camera or from an image picked from the gallery. It takes
 * the id, platform and type values out of the decoded text and, for a book-detail code, asks the
 * server for the book and opens its detail page. Both input paths end in handleScanResult. A
 * successful lookup navigates, while a failed one shows a toast and closes the screen. The camera
 * follows onResume and onPause, and the scan view and sound pool are released in onDestroy.
 */
package com.zenlerel.novel.ui.activity.book;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.bean.BeanScanBook;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.ToastHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.util.SoundPoolUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;

public class ActivityBookScan extends BaseActivity {

  @BindView(R.id.scan_view)
  ScanView mScanView;         // 二维码扫描

  /**
   * Loaded in initViews and released in onDestroy; it plays once on each successful camera scan.
   */
  private SoundPoolUtil       soundPlayer;
  /**
   * The lookup in flight; a new book-detail scan disposes it so only the latest result can
   * navigate.
   */
  private Disposable          scanDisposable;

  /**
   * Reused across scans and cleared at the start of each one.
   */
  private List<String> scanParams = new ArrayList<>();
  private String bookId;
  private String platform;
  private String bookType;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_book_scan;
  }

  @Override
  protected void initViews() {
    ImmersionBar.with(this)
        .transparentStatusBar()
        .statusBarDarkFont(true)
        .init();
    // The permission request runs asynchronously; the setup below does not wait for it, and both
    // callbacks only log the result.
    requestPermissions();
    ScanBoxView scanBoxView = mScanView.getScanBox();

    // The negative offset moves the scan box up by 100dp, converted to pixels for this screen's
    // density.
    scanBoxView.setBoxTopOffset(-BarCodeUtil.dp2px(this, 100));
    scanBoxView.setMaskColor(Color.parseColor("#9C272626"));

    // 扫描成功后的声音播放
    soundPlayer = new SoundPoolUtil();
    soundPlayer.loadDefault(this);

    // 扫描结果回调
    mScanView.setScanListener(new ScanListener() {
      @Override
      public void onScanSuccess(String result, BarcodeFormat format) {
        soundPlayer.play();
        handleScanResult(result);
      }

      @Override
      public void onOpenCameraError() {
      }
    });
  }

  /**
   * 请求开启读取和写入文件权限
   */
  private void requestPermissions() {
    AndPermission.with(this)
        .runtime()
        .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .onGranted(new Action<List<String>>() {
          @Override
          public void onAction(List<String> strings) {
            LogUtils.i("perssss===" + strings);
          }
        })
        .onDenied(new Action<List<String>>() {
          @Override
          public void onAction(List<String> strings) {
            LogUtils.i("onDenied===" + strings);
          }
        })
        .start();
  }

  @OnClick({R.id.al_back, R.id.top_right_text})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.al_back:
        finish();
        break;
      case R.id.top_right_text:
        // Request code 100 is the value onActivityResult checks for to find the picked image.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 100);
        break;
    }
  }

  /**
   * 扫描结果处理
   */
  private void handleScanResult(String result) {
    // All three keys must appear somewhere in the text; any other result is ignored without a
    // message.
    if (result.contains("id=") && result.contains("platform=") && result.contains("type=")) {
      LogUtils.i("result---" + result);
      scanParams.clear();
      // For example, "id=12&platform=a&type=bookDetail" splits into "id=12", "platform=a" and
      // "type=bookDetail".
      String[] paramsTmp = result.split("&");
      for (String param: paramsTmp) {
        scanParams.add(param);
      }
      for (String param: scanParams) {
        // These are substring checks made against all three keys, so one param can set more than
        // one field, and a later matching param overwrites an earlier value. split with limit -1
        // turns "id=" into "" rather than failing, and index 1 is the text between the first and
        // second '='.
        if (param.contains("id=")) {
          bookId = param.split("=", -1)[1];
        }
        if (param.contains("platform=")) {
          platform = param.split("=", -1)[1];
        }
        if (param.contains("type=")) {
          bookType = param.split("=", -1)[1];
        }
      }
      // Only codes of type bookDetail start a lookup; other types stop here.
      if (TextUtils.equals("bookDetail", bookType)) {
        if (scanDisposable != null) {
          scanDisposable.dispose();
        }
        // The request runs on the io thread and its results come back on the main thread, where
        // navigation and toasts must happen.
        scanDisposable = RxUtils.getsInstance().createService().getScanBook(bookId, platform)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BeanScanBook>() {
              @Override
              public void accept(BeanScanBook scanBook) throws Exception {
                openBookInfo(scanBook.getData().getBookId());
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                ToastHelper.showException(throwable);
                finish();
              }
            });
        // The base activity also tracks this subscription through addDisposable.
        addDisposable(scanDisposable);
      }
    }
  }

  /**
   * 解析二维码图片
   */
  private void handlePickedImage(Intent data) {
    Uri uri = data.getData();
    if (uri == null) {
      return;
    }
    // The DATA column holds the image's file path, which the bitmap decoder below needs.
    String[] filePathColumn = {MediaStore.Images.Media.DATA};

    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
    if (cursor == null) {
      return;
    }

    // Only the first row is read.
    cursor.moveToFirst();
    String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
    cursor.close();

    Bitmap bitmap = BitmapUtil.getDecodeAbleBitmap(picturePath);
    if (bitmap == null) {
      return;
    }

    // Decoding runs on the main thread here, since this is called from onActivityResult.
    CodeResult result = BarcodeReader.getInstance().read(bitmap);
    if (result == null) {
      ToastHelper.showShort("无法识别该二维码");
      return;
    }

    // A decoded image goes through the same parsing as a camera scan.
    handleScanResult(result.getText());
  }

  /***** 阅读图书详情 *****/
  private void openBookInfo(String newBookId) {
    IntentNavigator.gotoBookInfo(this, newBookId);
    // Closing the scanner means Back from the detail page returns to the screen that opened the
    // scanner.
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A cancelled pick returns without RESULT_OK, so the scanner stays open.
    if (resultCode == RESULT_OK) {
      if (requestCode == 100) {
        handlePickedImage(data);
        // The scanner closes after any picked image, whether or not a code was read from it.
        finish();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The camera is opened on each resume and closed in onPause, so it is released while the
    // screen is hidden.
    mScanView.openCamera();
    mScanView.startScan();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mScanView.stopScan();
    mScanView.closeCamera();
  }

  @Override
  protected void onDestroy() {
    // The scan view and sound pool are released before the base class finishes destruction.
    mScanView.onDestroy();
    soundPlayer.release();
    super.onDestroy();
  }
}
