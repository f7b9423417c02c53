/*
 * Carries the passed success flag alongside a fixed message string.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * 数据模型
 */
class BluetoothRouteAvailableData(success: Boolean) : UTSJSONObject() {
    var success: Boolean = success

    var message: String = "获取蓝牙音频设备是否可用成功"

}
