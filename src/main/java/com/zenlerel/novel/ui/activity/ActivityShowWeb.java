/*
 * Shows a page in an X5 WebView and exposes this activity to the page's script under the name
 * "wx". The page address comes from the "url" extra, with the user's access token, time, id and
 * key appended as query parameters. Each script call posts its work to the UI thread with
 * runOnUiThread and parses its JSON argument into fields such as jsUrl, loginFlag and the share
 * data. It then loads another page, opens login or a book, signs in, shows the share dialog or
 * fetches data. Fetched data goes back by calling the page's appCallBack function. Back walks the
 * web history before finishing, and onDestroy cancels a pending fetch and tears the WebView down.
 */
package com.zenlerel.novel.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseActivity;
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.ui.activity.user.ActivityLogin;
import com.zenlerel.novel.ui.dialog.DialogShareManager;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.LogUtils;
import com.zenlerel.novel.util.Md5Utils;
import com.zenlerel.novel.util.ToastHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityShowWeb extends BaseActivity {
  @BindView(R.id.wait_layout)
  View waitLayout;
  @BindView(R.id.al_back)
  View alBack;
  @BindView(R.id.top_text)
  TextView tvTitle;
  @BindView(R.id.top_right_text)
  TextView tvShare;
  @BindView(R.id.fl_web_container)
  ViewGroup flWebContainer;
  /**
   * Created in code rather than in the layout, and set to null in onDestroy; the fetch callback
   * checks for that null.
   */
  private WebView webView;
  private String title;
  private String webUrl;
  private String jsUrl;
  /**
   * When true, leaving the last page of history opens ActivityMain before this screen finishes.
   */
  private boolean backToMain = false;
  private String loginFlag;
  private String callBackName;
  private Disposable signDisposable;
  private String initUrl;
  private String shareStatus;
  private String shareTitle;
  private String shareImage;
  private String shareDesc;
  private String shareUrl;
  /**
   * Holds only the most recent fetch, which is the one onDestroy cancels.
   */
  private Call<ResponseBody> webCall;

  @Override
  protected void initViews() {
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .statusBarColor(R.color.white)
        .init();
    initUrl = getIntent().getStringExtra("url");
    title = getIntent().getStringExtra("title");
    tvTitle.setText(title);
    tvShare.setText(getResources().getString(R.string.share));
    backToMain = getIntent().getBooleanExtra(AppConstants.NEED_CREATE_MAIN, false);
    // For an extra value P the result is P?_access_token=<md5
    // key>&_time=<time>&_user_id=<id>&_token=<key>; a missing extra is concatenated as the text
    // "null".
    webUrl = initUrl + "?_access_token="
        + AppConstants.getMd5Key() + "&_time=" + AppConstants.getTime()
        + "&_user_id=" + AppConstants.getUserId() + "&_token="
        + AppConstants.getUserKey();
    LogUtils.i("url===" + webUrl);
    // Built with the application context and added to the container at full size; onDestroy
    // removes it from that parent before destroying it.
    webView = new WebView(getApplicationContext(), null);
    flWebContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.loadUrl(webUrl);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A link to another site opens in the browser, away from the bridge and the tokens.
        String host = request.getUrl().getHost();
        // Comparing against the literals means a URL with no host, where getHost returns null, is
        // also sent out instead of loaded here.
        if (!"app.novel.example".equals(host) && !"app.reader.example".equals(host)) {
          startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
          return true;
        }
        // 做内核兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          view.loadUrl(request.getUrl().toString());
        } else {
          view.loadUrl(request.toString());
        }
        // Both branches return true, so the WebView never navigates by itself; every in-app link
        // is loaded through loadUrl above.
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every finished page: the loading overlay is hidden, and the header title from
        // the intent is replaced by the page's own title when that title is not empty.
        waitLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(webView.getTitle())) {
          title = webView.getTitle();
          tvTitle.setText(title);
        }
      }
    });
    webView.setWebChromeClient(new WebChromeClient());
    // Makes each @JavascriptInterface method of this activity callable from the page as
    // wx.getBridgeData(json), wx.closeWebView() and so on.
    webView.addJavascriptInterface(this, "wx");
    // Runs on every layout change of the window and hides the first view whose text contains the
    // fixed label, so such a view added later is hidden as soon as it is laid out.
    getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ArrayList<View> outViews = new ArrayList<>();
        getWindow().getDecorView().findViewsWithText(outViews, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
        if (outViews.size() > 0) {
          outViews.get(0).setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_show_web;
  }

  @OnClick({R.id.al_back, R.id.top_right_text})
  public void onClick(View view) {
    // Both header views reach this method through the binding class.
    switch (view.getId()) {
      case R.id.al_back:
        goBackOrExit();
        break;
      case R.id.top_right_text:
        showShareDialog();
        break;
      default:
        break;
    }
  }

  @JavascriptInterface
  public void getBridgeData(final String json) {
    // Expects an object with "url", "login", "callBack" and a "params" object; any missing key
    // throws JSONException, which is only printed, and nothing is fetched.
    LogUtils.i("getBridgeData===" + json);
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          JSONObject jsonObject = new JSONObject(json);
          jsUrl = jsonObject.getString("url");
          loginFlag = jsonObject.getString("login");
          callBackName = jsonObject.getString("callBack");
          // jsUrl must be stored first because fetchWebData reads it from the field; params is
          // passed on as its JSON text.
          fetchWebData(String.valueOf(jsonObject.getJSONObject("params")), callBackName);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  @JavascriptInterface
  public void appBridgeShare(final String json) {
    LogUtils.i("appBridgeShare===" + json);
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          JSONObject jsonObject = new JSONObject(json);
          // Only status "open" makes the header share button visible; any other value leaves it as
          // it was. Keys that are missing or JSON null become empty strings.
          shareStatus = jsonObject.getString("status");
          JSONObject params = jsonObject.getJSONObject("params");
          shareTitle = params.isNull("title") ? "" : params.getString("title");
          shareImage = params.isNull("image") ? "" : params.getString("image");
          shareDesc = params.isNull("desc") ? "" : params.getString("desc");
          shareUrl = params.isNull("url") ? "" : params.getString("url");
          if (TextUtils.equals("open", shareStatus)) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                tvShare.setVisibility(View.VISIBLE);
              }
            });
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * 签到功能
   */
  @JavascriptInterface
  public void actionFromJs() {
    // signIn is run on the UI thread because it replaces signDisposable and its success path
    // reloads the WebView.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        signIn();
      }
    });
  }

  @JavascriptInterface
  public void answerStart(final String json) {
    loadJsonUrl(json);
  }

  private void loadJsonUrl(final String json) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          JSONObject jsonObject = new JSONObject(json);
          jsUrl = jsonObject.getString("url");
          loginFlag = jsonObject.getString("login");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // When the page asks for login with "Y" and no user is logged in, the login screen opens
        // and no page is loaded.
        if (TextUtils.equals("Y", loginFlag) && !AppConstants.isLogInCheck()) {
          IntentNavigator.gotoActivity(ActivityShowWeb.this, ActivityLogin.class);
        } else {
          String nextUrl;
          // For example, a value starting with the app root over http is switched to https and
          // given the token query. Any other value, such as "a/b.html", is treated as a path under
          // the https app root.
          if (jsUrl.startsWith("http://app.novel.example/")) {
            nextUrl = jsUrl.replaceFirst("^http:", "https:") + "?_access_token="
                + AppConstants.getMd5Key() + "&_time=" + AppConstants.getTime()
                + "&_user_id=" + AppConstants.getUserId() + "&_token="
                + AppConstants.getUserKey();
          } else {
            nextUrl = "https://app.novel.example/" + jsUrl + "?_access_token="
                + AppConstants.getMd5Key() + "&_time=" + AppConstants.getTime()
                + "&_user_id=" + AppConstants.getUserId() + "&_token="
                + AppConstants.getUserKey();
          }
          LogUtils.i("nextUrl===" + nextUrl);
          webView.loadUrl(nextUrl);
        }
      }
    });
  }

  @JavascriptInterface
  public void jumpBook(final String json) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Only text containing "bookId" opens the book page; other calls do nothing.
        if (json.contains("bookId")) {
          JsonParser parser = new JsonParser();
          JsonObject element = (JsonObject) parser.parse(json);
          String bookId = element.get("bookId").getAsString();
          IntentNavigator.gotoBookInfo(ActivityShowWeb.this, bookId);
        }
      }
    });
  }

  /**
   * 关闭网页
   */
  @JavascriptInterface
  public void closeWebView() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    });
  }

  @JavascriptInterface
  public void pageShare(final String json) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          JSONObject jsonObject = new JSONObject(json);
          shareTitle = jsonObject.isNull("title") ? "" : jsonObject.getString("title");
          shareImage = jsonObject.isNull("image") ? "" : jsonObject.getString("image");
          shareDesc = jsonObject.isNull("desc") ? "" : jsonObject.getString("desc");
          shareUrl = jsonObject.isNull("url") ? "" : jsonObject.getString("url");
          // The share fields are stored before the login check, so they stay set even when login
          // is required; a missing "login" key throws and no dialog appears.
          if (TextUtils.equals("Y", jsonObject.getString("login")) && !AppConstants.isLogInCheck()) {
            IntentNavigator.gotoActivity(ActivityShowWeb.this, ActivityLogin.class);
          } else {
            showShareDialog();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Passes whatever share fields the last bridge call stored; before any such call they are null.
   */
  private void showShareDialog() {
    DialogShareManager shareManager = new DialogShareManager();
    Bundle bundle = new Bundle();
    bundle.putString("share_img_url", shareImage);
    bundle.putString("share_title", shareTitle);
    bundle.putString("share_url", shareUrl);
    bundle.putString("share_content", shareDesc);
    shareManager.setArguments(bundle);
    shareManager.show(getSupportFragmentManager(), "dialog_share");
  }

  private void signIn() {
    // Disposing the previous request first keeps at most one sign-in call alive; a repeated call
    // drops the earlier one.
    if (signDisposable != null) {
      signDisposable.dispose();
    }
    signDisposable = RxUtils.getsInstance().createService().sign(Md5Utils.md5Key())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BeanBase>() {
          @Override
          public void accept(BeanBase beanBase) throws Exception {
            ToastHelper.showShort(getResources().getString(R.string.sign_success));
            // On success the global IS_SIGNED flag is set and the page reloaded so it can show the
            // new state; failures only show a toast.
            AppConstants.IS_SIGNED = true;
            webView.reload();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            ToastHelper.showException(throwable);
          }
        });
    addDisposable(signDisposable);
  }

  /**
   * 请求网页数据，并把结果回调给网页
   */
  private void fetchWebData(String params, final String callBack) {
    // The request uses jsUrl, as stored by getBridgeData, together with the params JSON text.
    webCall = RxUtils.getsInstance().createService().getWebData(jsUrl, params);
    webCall.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A failed answer has no body, and the screen may have closed since this request.
        if (!response.isSuccessful() || webView == null) {
          return;
        }
        try {
          // For example, body {"a":1} with callBack "cb" gives appCallBack({"a":1},"cb"). The body
          // is inserted as it is, so it must be a valid script expression, while JSONObject.quote
          // escapes and quotes the name.
          String script = "appCallBack(" + response.body().string() + "," + JSONObject.quote(callBack) + ")";
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ValueCallback<String>() {
              @Override
              public void onReceiveValue(String value) {
                LogUtils.i("appCallBack 返回---" + value);
              }
            });
          } else {
            // Below KitKat no script is run and the page is only reloaded, so the fetched data
            // never reaches it.
            webView.reload();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        throwable.printStackTrace();
      }
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key goes through goBackOrExit, the same path as the header back view.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      goBackOrExit();
    }
    return true;
  }

  private void goBackOrExit() {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      if (backToMain) {
        // When started with NEED_CREATE_MAIN set, the main screen is opened before this one
        // finishes.
        IntentNavigator.gotoActivity(this, ActivityMain.class);
      }
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // Cancelling the pending call stops its callback. A response already being delivered is
    // stopped by the null check on webView instead.
    if (webCall != null) {
      webCall.cancel();
    }
    if (webView != null) {
      ViewParent parent = webView.getParent();
      // The view is detached first, then loading is stopped, script disabled and history cleared
      // before destroy. The field is nulled last so later callbacks see null.
      if (parent != null) {
        ((ViewGroup) parent).removeView(webView);
      }
      webView.stopLoading();
      webView.getSettings().setJavaScriptEnabled(false);
      webView.clearHistory();
      webView.clearView();
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }
}
