/*
 * Copies the exception's message into error, using "Unknown error" when that message is null.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 异常数据模型
 */
class BluetoothRouteFailureData(
    e: Exception
) : UTSJSONObject() {
    var error: String = e.message ?: "Unknown error"
    var message: String = "获取蓝牙音频设备是否可用失败"
}
