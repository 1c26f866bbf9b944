// Stand-in for YSDK's friend relation result; nothing reads it.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
