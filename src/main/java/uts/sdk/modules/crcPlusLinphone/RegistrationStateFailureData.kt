/*
 * Records the exception's message, or "Unknown error" when it is null, plus a constant message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 异常数据模型
 */
class RegistrationStateFailureData(
    e: Exception
) : UTSJSONObject() {
    var error: String = e.message ?: "Unknown error"
    var message: String = "获取当前注册状态失败"
}
