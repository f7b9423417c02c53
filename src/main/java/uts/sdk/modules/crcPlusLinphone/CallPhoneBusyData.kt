/*
 * Holds the fixed busy message string for a call request.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CallPhoneBusyData : UTSJSONObject() {
	var message: String = "当前正在通话中"
}
