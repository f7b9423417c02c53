/*
 * Builds the same call-log fields as CallLogInfo and adds the remote URI of the call the Core
 * treats as current. The log and the core are separate arguments, so nothing here checks that the
 * log belongs to that current call. A null errorInfo or userData becomes an empty string, and the
 * address fields come from the four address wrapper classes.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

import org.linphone.core.CallLog
import org.linphone.core.Core

class CurrentCallInfo(log: CallLog, core: Core) : UTSJSONObject() {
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
    var remoteAddressUri: String?

    init {
        callId = log.callId
        dir = log.dir.toString()
        duration = log.duration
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
        // Null when the core has no current remote address; otherwise it holds that address's
        // URI-only string form.
        remoteAddressUri = core.currentCallRemoteAddress?.asStringUriOnly()



    }

}
