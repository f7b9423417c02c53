/*
 * Reads core.version once at construction, while success and isSDKReady start true regardless of
 * the core.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

import org.linphone.core.Core

/**
 * 成功逻辑数据模型
 */
class SdkStatusSuccessData(core: Core) : UTSJSONObject() {
    var success: Boolean = true
    var message: String = "获取SDK状态成功"
    var isSDKReady: Boolean = true
    var coreVersion: String = core.version
}
