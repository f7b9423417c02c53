/*
 * Turns an exception into a payload holding its message, or "Unknown error" when that message is
 * null, plus a fixed text.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CurrentCallFailureData(e: Exception) : UTSJSONObject() {
    var error: String
    var message: String

    init{
        error = e.message ?: "Unknown error"
        message = "获取当前通话信息失败"
    }
}
