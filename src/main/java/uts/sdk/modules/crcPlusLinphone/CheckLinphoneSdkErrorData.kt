/*
 * Marks the SDK unavailable and keeps the exception's message, or "Unknown error" when that is
 * null.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CheckLinphoneSdkErrorData(e: Exception) : UTSJSONObject() {
	var available: Boolean = false
	var error: String = e.message ?: "Unknown error"
}
