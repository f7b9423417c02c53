/*
 * Pairs failure code -1 with an error payload built from the given exception.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

// 检查SDK状态 - 错误结果
class CheckLinphoneSdkErrorResult(e: Exception) : UTSJSONObject() {
	var code: Int = -1
	var data: CheckLinphoneSdkErrorData = CheckLinphoneSdkErrorData(e)
}
