/*
 * Code -1 envelope whose data is a constant no-call message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 无通话信息响应模型
 */
class HangUpNoCall : UTSJSONObject() {
    var code: Int = -1
    var data: HangUpNoCallData = HangUpNoCallData()

}
