/*
 * Hang-up success envelope: code 0 paired with a constant-message data object.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 成功逻辑响应模型
 */
class HangUpSuccess : UTSJSONObject() {
    var code: Int = 0
    var data: HangUpSuccessData = HangUpSuccessData()
}
