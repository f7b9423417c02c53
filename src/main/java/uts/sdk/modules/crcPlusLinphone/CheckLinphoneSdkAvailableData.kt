/*
 * Reports availability as true and reads the core version once, at construction.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CheckLinphoneSdkAvailableData : UTSJSONObject() {
	var available: Boolean = true
	/**
	 * Null when the call manager, core manager or core is null; available stays true regardless.
	 */
	var version: String? = Hybrid._callManager?.coreManagerInstance?.core?.version
	var message: String = "Linphone SDK is available"
}
