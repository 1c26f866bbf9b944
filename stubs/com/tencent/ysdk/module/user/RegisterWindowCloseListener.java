// Stand-in for YSDK's registration window listener; nothing calls it.
package com.tencent.ysdk.module.user;

public interface RegisterWindowCloseListener {
}
