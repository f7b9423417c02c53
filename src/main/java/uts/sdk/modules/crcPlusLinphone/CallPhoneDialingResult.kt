/*
 * Pairs success code zero with the dialing message payload.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CallPhoneDialingResult : UTSJSONObject() {
	var code: Int = 0
	var data: CallPhoneDialingData = CallPhoneDialingData()
}
