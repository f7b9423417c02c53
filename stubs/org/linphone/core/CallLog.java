// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** What is known of a call, kept after it ends. */
public class CallLog {
    private final String callId = UUID.randomUUID().toString();
    private final Call.Dir dir;
    private final Address localAddress;
    private final Address remoteAddress;
    private final long startDate = System.currentTimeMillis() / 1000;
    private Call.Status status = Call.Status.Success;
    long connectedAt = -1;
    private long endedAt = -1;

    CallLog(Call.Dir dir, Address localAddress, Address remoteAddress) {
        this.dir = dir;
        this.localAddress = localAddress;
        this.remoteAddress = remoteAddress;
    }

    void end(Call.Status status) {
        this.status = status;
        endedAt = System.currentTimeMillis();
    }

    public String getCallId() {
        return callId;
    }

    public Call.Dir getDir() {
        return dir;
    }

    /** Seconds since the call connected, up to its end; 0 if it never connected. */
    public int getDuration() {
        return connectedAt < 0 ? 0 : (int) (((endedAt < 0 ? System.currentTimeMillis() : endedAt) - connectedAt) / 1000);
    }

    /** Why the call failed; null when it did not. */
    public Object getErrorInfo() {
        // Gives the status name as a String, where the SDK returns an ErrorInfo object.
        return status == Call.Status.Success ? null : status.name();
    }

    public Address getFromAddress() {
        return dir == Call.Dir.Outgoing ? localAddress : remoteAddress;
    }

    public Address getToAddress() {
        return dir == Call.Dir.Outgoing ? remoteAddress : localAddress;
    }

    public Address getLocalAddress() {
        return localAddress;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    /** The call's quality is measured on its media, which the stand-in has none of: -1, unknown. */
    public float getQuality() {
        return -1f;
    }

    public String getRefKey() {
        return null;
    }

    public long getStartDate() {
        return startDate;
    }

    public Call.Status getStatus() {
        return status;
    }

    public boolean isVideoEnabled() {
        // Always false in this stub, which carries no video.
        return false;
    }

    public boolean wasConference() {
        return false;
    }

    public Object getUserData() {
        return null;
    }

    public String toStr() {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(startDate * 1000));
        return dir + " call at " + date + "\nFrom: " + getFromAddress().asString() + "\nTo: " + getToAddress().asString()
                + "\nStatus: " + status + "\nDuration: " + getDuration() + " s\n";
    }
}
