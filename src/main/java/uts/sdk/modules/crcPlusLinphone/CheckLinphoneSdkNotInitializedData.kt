/*
 * Marks the SDK unavailable with a fixed not-initialized error string.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CheckLinphoneSdkNotInitializedData : UTSJSONObject() {
	var available: Boolean = false
	var error: String = "Linphone SDK is not initialized"
}
