/*
 * Keeps the exception message, defaulting to "Unknown error" when it is null, plus a constant
 * message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

// 异常数据模型
class LinphoneInfoFailureData(
    e: Exception
) : UTSJSONObject() {
    var error: String = e.message ?: "Unknown error"
    var message: String = "无法获取SDK信息"
}
