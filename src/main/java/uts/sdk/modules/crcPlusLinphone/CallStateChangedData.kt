/*
 * Turns a call state into its string form alongside the given message, tagged with its event name.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject
import org.linphone.core.Call

class CallStateChangedData(state: Call.State, message: String) : UTSJSONObject() {
	var event: String = "onCallStateChanged"
	var state: String = state.toString()
	var message: String = message
}
