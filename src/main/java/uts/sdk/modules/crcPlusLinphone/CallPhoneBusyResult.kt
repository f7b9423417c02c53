/*
 * Pairs failure code -1 with the busy message payload.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CallPhoneBusyResult : UTSJSONObject() {
	var code: Int = -1
	var data: CallPhoneBusyData = CallPhoneBusyData()
}
