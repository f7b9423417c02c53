/*
 * Copies the display name, username and full string form of the log's remote address into a JSON
 * object.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

import org.linphone.core.CallLog

class CurrentCallRemoteAddress(log: CallLog) : UTSJSONObject() {
    var displayName: String? = log.remoteAddress.displayName
    var username: String? = log.remoteAddress.username
    var asString: String = log.remoteAddress.asString()

}
