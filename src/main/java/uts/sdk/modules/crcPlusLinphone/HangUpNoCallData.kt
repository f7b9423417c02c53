/*
 * Single constant message field, with no constructor input or other state.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 数据模型
 */
class HangUpNoCallData : UTSJSONObject() {
    var message: String = "当前没有通话"

}
