/*
 * Stores the exception message, or "Unknown error" if it is null, beside a constant message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 异常数据模型
 */
class HangUpFailureData(
    e: Exception
) : UTSJSONObject() {
    var error: String = e.message ?: "Unknown error"
    var message: String = "挂断电话失败"
}
