/*
 * Pairs a zero success code with the fixed listener-added payload.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

// 添加监听器
class AddLinphoneListenerResult : UTSJSONObject() {
	var code: Int = 0
	var data: AddLinphoneListenerResultData = AddLinphoneListenerResultData()
}
