/*
 * Holds the fixed message and status strings reported once a listener is added.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class AddLinphoneListenerResultData : UTSJSONObject() {
	var message: String = "Linphone listener added successfully"
	var status: String = "listener_created"
}
