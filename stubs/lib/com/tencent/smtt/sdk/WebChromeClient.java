// Stand-in for Tencent X5's WebChromeClient: the default browser-chrome behaviour of android.webkit.
package com.tencent.smtt.sdk;

public class WebChromeClient {
}
