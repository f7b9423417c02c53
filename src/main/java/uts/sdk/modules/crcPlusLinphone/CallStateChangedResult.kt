/*
 * Pairs code zero with a call-state payload built from the same state and message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject
import org.linphone.core.Call

// 通话状态监听 - 基础通知
class CallStateChangedResult(state: Call.State, message: String) : UTSJSONObject() {
	var code: Int = 0
	var data: CallStateChangedData = CallStateChangedData(state,message)
}
