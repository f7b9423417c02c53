/*
 * Code -1 envelope that takes no input; its data reports a constant error string.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * SDK未初始化响应模型
 */
class LinphoneInfoNotInit : UTSJSONObject() {
    var code: Int = -1
    var data: LinphoneInfoNotInitData = LinphoneInfoNotInitData()

}
