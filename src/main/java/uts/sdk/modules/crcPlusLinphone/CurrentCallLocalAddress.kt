/*
 * Copies the display name, username and full string form of the log's local address into a JSON
 * object.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

import org.linphone.core.CallLog

class CurrentCallLocalAddress(log: CallLog) : UTSJSONObject() {
    var displayName: String? = log.localAddress.displayName
    var username: String? = log.localAddress.username
    var asString: String = log.localAddress.asString()

}
