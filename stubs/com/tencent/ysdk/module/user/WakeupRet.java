// Stand-in for YSDK's wake-up result; nothing reads it.
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
