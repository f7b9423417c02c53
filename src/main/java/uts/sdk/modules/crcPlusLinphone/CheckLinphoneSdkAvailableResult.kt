/*
 * Pairs success code zero with an availability payload built at the same moment.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

// 检查SDK状态 - 成功结果
class CheckLinphoneSdkAvailableResult : UTSJSONObject() {
	var code: Int = 0
	var data: CheckLinphoneSdkAvailableData = CheckLinphoneSdkAvailableData()
}
