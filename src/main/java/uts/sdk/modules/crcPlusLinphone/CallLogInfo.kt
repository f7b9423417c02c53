/*
 * Flattens a Linphone CallLog into a UTS JSON object, filling every field in the constructor so
 * the record can be handed to the script side. Each of the four address fields is built by its own
 * wrapper class from the same log. Enum values such as dir and status are stored as their toString
 * text.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

import org.linphone.core.CallLog

class CallLogInfo(log: CallLog) : UTSJSONObject() {
    var callId: String?
    var dir: String
    var duration: Int
    var errorInfo: String
    var fromAddress: CurrentCallFromAddress
    var localAddress: CurrentCallLocalAddress
    var remoteAddress: CurrentCallRemoteAddress
    var toAddress: CurrentCallToAddress
    var quality: Float
    var refKey: String?
    var startDate: Long
    var status: String
    var videoEnabled: Boolean
    var toStr: String
    var wasConference: Boolean
    var userData: String

    init {
        callId = log.callId
        dir = log.dir.toString()
        duration = log.duration
        // A null errorInfo becomes an empty string, so this field is never null; userData below
        // follows the same rule.
        errorInfo = log.errorInfo?.toString(10) ?: ""
        fromAddress = CurrentCallFromAddress(log)
        localAddress = CurrentCallLocalAddress(log)
        remoteAddress = CurrentCallRemoteAddress(log)
        toAddress = CurrentCallToAddress(log)
        quality = log.quality
        refKey = log.refKey
        startDate = log.startDate
        status = log.status.toString()
        videoEnabled = log.isVideoEnabled
        toStr = log.toStr()
        wasConference = log.wasConference()
        userData = log.userData?.toString(10) ?: ""
    }
}
