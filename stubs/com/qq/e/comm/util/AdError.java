// Stand-in for the GDT ad SDK's error; the stand-in ads never fail, so nothing makes one.
package com.qq.e.comm.util;

/**
 * Empty here, whereas the SDK's AdError carries an error code and message.
 */
public class AdError {
}
