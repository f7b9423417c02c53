/*
 * SDK status failure envelope: code -1, with exception-derived data.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 异常响应模型
 */
class SdkStatusFailure(e: Exception) : UTSJSONObject() {
    var code: Int = -1
    var data: SdkStatusFailureData = SdkStatusFailureData(e)
}
