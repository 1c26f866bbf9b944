/*
 * Reads which platform YSDK's current login record names, so callers can tell a QQ login from a
 * WeChat login or from no login at all.
 */
package com.renlelia.fightcity.api;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

public class ModuleUtils {
    /** The platform of YSDK's current login record, ePlatform.None when nobody is logged in. */
    public static ePlatform getPlatform() {
        return YSDKApi.getLoginRecord().platform;
    }
}
