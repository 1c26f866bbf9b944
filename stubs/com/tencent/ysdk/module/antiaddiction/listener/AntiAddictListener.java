// Stand-in for YSDK's anti-addiction listener.
package com.tencent.ysdk.module.antiaddiction.listener;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

public interface AntiAddictListener {
    void onLoginLimitNotify(AntiAddictRet antiAddictRet);
    void onTimeLimitNotify(AntiAddictRet antiAddictRet);
}
