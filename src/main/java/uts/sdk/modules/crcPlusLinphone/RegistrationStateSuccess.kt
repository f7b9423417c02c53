/*
 * Code 0 envelope whose data snapshots the registration flag at construction.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 成功逻辑响应模型
 */
class RegistrationStateSuccess : UTSJSONObject() {
    var code: Int = 0
    var data: RegistrationStateSuccessData = RegistrationStateSuccessData()
}
