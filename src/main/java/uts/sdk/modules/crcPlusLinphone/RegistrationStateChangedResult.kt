/*
 * Pairs code zero with a registration payload built from the same state and message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject
import org.linphone.core.RegistrationState

// 账户状态监听结果
class RegistrationStateChangedResult(state: RegistrationState, message: String) : UTSJSONObject() {
	var code: Int = 0
	var data: RegistrationStateChangedData = RegistrationStateChangedData(state,message)
}
