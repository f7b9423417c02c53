/*
 * Pairs failure code -1 with the fixed not-initialized payload.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

// 检查SDK状态 - 未初始化结果
class CheckLinphoneSdkNotInitializedResult : UTSJSONObject() {
	var code: Int = -1
	var data: CheckLinphoneSdkNotInitializedData = CheckLinphoneSdkNotInitializedData()
}
