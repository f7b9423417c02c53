/*
 * Failure envelope for the Bluetooth query: code -1, with data derived from the caught exception.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 蓝牙音频设备是否可用异常响应模型
 */
class BluetoothRouteFailure(e: Exception) : UTSJSONObject() {
    var code: Int = -1
    var data: BluetoothRouteFailureData = BluetoothRouteFailureData(e)
}
