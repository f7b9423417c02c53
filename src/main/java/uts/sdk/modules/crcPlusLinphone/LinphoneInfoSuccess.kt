/*
 * Code 0 envelope whose data is filled in by LinphoneInfoSuccessData's own initialiser.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

// 成功逻辑响应模型
class LinphoneInfoSuccess : UTSJSONObject() {
    var code: Int = 0
    var data: LinphoneInfoSuccessData = LinphoneInfoSuccessData()
}
