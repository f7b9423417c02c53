/*
 * Holds one constant message string and takes no constructor input.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 数据模型
 */
class BluetoothRouteNoManagerData : UTSJSONObject() {
    var message: String = "通话实例未初始化"
}
