// Stand-in for WeChat OpenSDK's BaseResp: WeChat's answer; errCode 0 means done (for pay: paid).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
