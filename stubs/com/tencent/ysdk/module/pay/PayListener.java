// Stand-in for YSDK's payment listener; nothing calls it.
package com.tencent.ysdk.module.pay;

/**
 * Has no methods here; YSDK's PayListener declares OnPayNotify for payment results.
 */
public interface PayListener {
}
