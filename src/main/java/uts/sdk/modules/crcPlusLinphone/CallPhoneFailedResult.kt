/*
 * Pairs failure code -1 with a payload built from the caught exception.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CallPhoneFailedResult(e: Exception) : UTSJSONObject() {
	var code: Int = -1
	var data: CallPhoneFailedResultData = CallPhoneFailedResultData(e)
}
