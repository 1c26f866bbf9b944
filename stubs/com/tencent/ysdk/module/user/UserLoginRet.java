// Stand-in for YSDK's login result: its flag (0 is success) and platform.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

public class UserLoginRet {
    public int flag;
    public ePlatform platform = ePlatform.None;

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", platform=" + platform + "}";
    }
}
