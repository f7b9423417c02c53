// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

/** A sound output that calls can be routed to. */
public class AudioDevice {
    /**
     * The SDK's AudioDevice.Type also has values such as Unknown and Microphone.
     */
    public enum Type {
        Earpiece, Speaker, Bluetooth, BluetoothA2DP, Headset, Headphones
    }

    private final String deviceName;
    private final Type type;

    AudioDevice(String deviceName, Type type) {
        this.deviceName = deviceName;
        this.type = type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Type getType() {
        return type;
    }
}
