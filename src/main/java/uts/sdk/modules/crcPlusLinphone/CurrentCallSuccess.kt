/*
 * Success result with code 0 that wraps a CurrentCallInfo and a fixed message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CurrentCallSuccess(data: CurrentCallInfo) : UTSJSONObject() {
    var code: Int = 0
    var data: CurrentCallInfo = data
    var message: String = "当前通话信息"
}
