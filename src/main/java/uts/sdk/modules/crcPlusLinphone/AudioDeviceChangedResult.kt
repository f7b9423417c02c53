/*
 * Wraps the device-change payload with code zero, building it from the same device.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject
import org.linphone.core.AudioDevice

class AudioDeviceChangedResult(device: AudioDevice) : UTSJSONObject() {
	var code: Int = 0
	var data: AudioDeviceChangedData = AudioDeviceChangedData(device)
}
