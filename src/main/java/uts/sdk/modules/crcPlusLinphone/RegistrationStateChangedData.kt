/*
 * Turns a registration state into its string form alongside the given message, tagged with its
 * event name.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject
import org.linphone.core.RegistrationState

// 账户注册状态
class RegistrationStateChangedData(state: RegistrationState, message: String) : UTSJSONObject() {
	var event: String = "onAccountRegistrationStateChanged"
	var state: String = state.toString()
	var message: String = message
}
