/*
 * Code 0 envelope that needs a Core instance, which it passes straight through to its data object.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

import org.linphone.core.Core

/**
 * 成功逻辑响应模型
 */
class SdkStatusSuccess(core: Core) : UTSJSONObject() {
    var code: Int = 0
    var data: SdkStatusSuccessData = SdkStatusSuccessData(core)
}
