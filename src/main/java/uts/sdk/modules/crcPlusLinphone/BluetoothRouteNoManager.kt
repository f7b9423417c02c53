/*
 * Fixed code -1 envelope that takes no input; its data holds only a constant message.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 通话实例未初始化响应模型
 */
class BluetoothRouteNoManager : UTSJSONObject() {
    var code: Int = -1
    var data: BluetoothRouteNoManagerData = BluetoothRouteNoManagerData()

}
