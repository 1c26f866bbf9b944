// Stand-in for YSDK's crash report listener; nothing calls it.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
}
