/*
 * Pairs failure code -1 with the invalid-number message payload.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CallPhoneInvalidNumberResult : UTSJSONObject() {
	var code: Int = -1
	var data: CallPhoneInvalidNumberData = CallPhoneInvalidNumberData()
}
