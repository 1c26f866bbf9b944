// Stand-in for YSDK's anti-addiction notification: its ret (0 is a valid instruction) and the
// instruction, a dialog's title and content, and its type.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public static final int TYPE_LOGOUT = 2;

    public int ret;
    public int type;
    public String title = "";
    public String content = "";

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", type=" + type + ", title=" + title + "}";
    }
}
