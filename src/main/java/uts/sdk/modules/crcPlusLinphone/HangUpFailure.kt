/*
 * Hang-up failure envelope: code -1, with data built from the exception.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 异常响应模型
 */
class HangUpFailure(e: Exception) : UTSJSONObject() {
    var code: Int = -1
    var data: HangUpFailureData = HangUpFailureData(e)
}
