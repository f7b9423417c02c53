/*
 * Copies the display name, username and full string form of the log's from-address into a JSON
 * object.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

import org.linphone.core.CallLog

class CurrentCallFromAddress(log: CallLog) : UTSJSONObject() {
    var displayName: String? = log.fromAddress.displayName
    var username: String? = log.fromAddress.username
    var asString: String = log.fromAddress.asString()

}
