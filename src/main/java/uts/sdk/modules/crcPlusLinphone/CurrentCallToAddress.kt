/*
 * Copies the display name, username and full string form of the log's to-address into a JSON
 * object.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

import org.linphone.core.CallLog

class CurrentCallToAddress(log: CallLog) : UTSJSONObject() {
    var displayName: String? = log.toAddress.displayName
    var username: String? = log.toAddress.username
    var asString: String = log.toAddress.asString()
}
