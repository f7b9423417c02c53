/*
 * Carries only a constant message field, set at construction.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 成功逻辑数据模型
 */
class HangUpSuccessData : UTSJSONObject() {
    var message: String = "挂断成功"
}
