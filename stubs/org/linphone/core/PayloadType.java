// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

/** An audio codec and whether calls may use it. */
public class PayloadType {
    private final String mimeType;
    private final int clockRate;
    private boolean enabled;

    PayloadType(String mimeType, int clockRate, boolean enabled) {
        this.mimeType = mimeType;
        this.clockRate = clockRate;
        this.enabled = enabled;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getClockRate() {
        return clockRate;
    }

    public boolean enabled() {
        return enabled;
    }

    public int enable(boolean enabled) {
        this.enabled = enabled;
        return 0;
    }
}
