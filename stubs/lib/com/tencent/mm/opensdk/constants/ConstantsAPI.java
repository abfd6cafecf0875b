// Stand-in for WeChat OpenSDK's ConstantsAPI: request/response types.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}
