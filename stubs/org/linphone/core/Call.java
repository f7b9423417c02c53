// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

/** One call. With no network, the far end answers, pauses and resumes at once. */
public class Call {
    /**
     * A subset of the SDK's Call.State, which also has states such as OutgoingRinging, Error and
     * PausedByRemote that this stub never reaches.
     */
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, Connected, StreamsRunning,
        Pausing, Paused, Resuming, End, Released
    }

    public enum Dir {
        Outgoing, Incoming
    }

    /**
     * The SDK's Call.Status also has Missed and others; here an incoming call that never connected
     * always ends Declined.
     */
    public enum Status {
        Success, Aborted, Declined
    }

    private final Core core;
    private final CallLog callLog;
    private State state = State.Idle;

    Call(Core core, Dir dir, Address localAddress, Address remoteAddress) {
        this.core = core;
        this.callLog = new CallLog(dir, localAddress, remoteAddress);
    }

    public State getState() {
        return state;
    }

    public CallLog getCallLog() {
        return callLog;
    }

    Address getRemoteAddress() {
        return callLog.getRemoteAddress();
    }

    void setState(State state, String message) {
        this.state = state;
        core.post(listener -> listener.onCallStateChanged(core, this, state, message));
    }

    void connect() {
        callLog.connectedAt = System.currentTimeMillis();
        setState(State.Connected, "Connected");
        setState(State.StreamsRunning, "Streams running");
    }

    public int accept() {
        if (state != State.IncomingReceived) {
            return -1;
        }
        connect();
        return 0;
    }

    public int pause() {
        if (state != State.StreamsRunning) {
            return -1;
        }
        setState(State.Pausing, "Pausing call");
        setState(State.Paused, "Call paused");
        return 0;
    }

    public int resume() {
        if (state != State.Paused) {
            return -1;
        }
        setState(State.Resuming, "Resuming call");
        setState(State.StreamsRunning, "Streams running");
        return 0;
    }

    /** Ends the call; its log goes into the core's call logs. */
    public int terminate() {
        if (state == State.End || state == State.Released) {
            return -1;
        }
        callLog.end(callLog.connectedAt >= 0 ? Status.Success
                : callLog.getDir() == Dir.Incoming ? Status.Declined : Status.Aborted);
        core.ended(this);
        setState(State.End, "Call terminated");
        setState(State.Released, "Call released");
        return 0;
    }

    /** Tones go only into a running call, and only the dial pad's keys. */
    public int sendDtmfs(String dtmfs) {
        return state == State.StreamsRunning && dtmfs.matches("[0-9*#A-D]+") ? 0 : -1;
    }
}
