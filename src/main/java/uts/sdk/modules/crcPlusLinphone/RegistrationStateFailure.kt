/*
 * Registration failure envelope: code -1, with data derived from the caught exception's message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 异常响应模型
 */
class RegistrationStateFailure(e: Exception) : UTSJSONObject() {
    var code: Int = -1
    var data: RegistrationStateFailureData = RegistrationStateFailureData(e)
}
