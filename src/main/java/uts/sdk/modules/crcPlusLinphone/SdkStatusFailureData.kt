/*
 * Holds the exception's message, falling back to "Unknown error" when it is null, and a constant
 * message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 异常数据模型
 */
class SdkStatusFailureData(
    e: Exception
) : UTSJSONObject() {
    var error: String = e.message ?: "Unknown error"
    var message: String = "获取当前SDK状态失败"
}
