/*
 * Pairs failure code -1 with the empty-number message payload.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

// 单步拨号接口 - 号码为空结果
class CallPhoneEmptyNumberResult : UTSJSONObject() {
	var code: Int = -1
	var data: CallPhoneEmptyNumberData = CallPhoneEmptyNumberData()
}
