/*
 * Pairs code 0 with a data object built from the passed success flag.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 蓝牙音频设备是否可用响应模型
 */
class BluetoothRouteAvailable(success: Boolean) : UTSJSONObject() {
    var code: Int = 0
    var data: BluetoothRouteAvailableData = BluetoothRouteAvailableData(success)

}
