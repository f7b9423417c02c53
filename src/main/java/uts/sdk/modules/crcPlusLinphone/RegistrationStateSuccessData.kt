/*
 * Copies Hybrid._isRegistered once at construction, so later changes to that flag are not
 * reflected here.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 成功逻辑数据模型
 */

class RegistrationStateSuccessData : UTSJSONObject() {
    var success: Boolean = true
    var message: String = "当前注册状态成功"
    var isRegistered: Boolean = false
    init {
        this.isRegistered = Hybrid._isRegistered
    }
}
