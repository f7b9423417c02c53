/*
 * Captures an audio device's name and type as strings when constructed, tagged with its event
 * name.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject
import org.linphone.core.AudioDevice

class AudioDeviceChangedData(device: AudioDevice) : UTSJSONObject() {
	var event: String = "onAudioDeviceChanged"
	var deviceName: String = device.getDeviceName()
	var type: String = device.type.toString()
}
