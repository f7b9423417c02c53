/*
 * The only field is a constant error string, and nothing is read at construction.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 错误数据模型
 */
class LinphoneInfoNotInitData : UTSJSONObject() {
    var error: String = "SDK未初始化"

}
