/*
 * Stores the exception's message, or "Unknown error" when it is null, beside a fixed message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CallPhoneFailedResultData(e: Exception) : UTSJSONObject() {
	var error: String = e.message ?: "Unknown error"
	var message: String = "拨打电话失败"
}
