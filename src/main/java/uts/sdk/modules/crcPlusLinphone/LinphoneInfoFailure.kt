/*
 * Info failure envelope: code -1, with data holding the exception's message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 异常响应模型
 */
class LinphoneInfoFailure(e: Exception) : UTSJSONObject() {
    var code: Int = -1
    var data: LinphoneInfoFailureData = LinphoneInfoFailureData(e)
}
