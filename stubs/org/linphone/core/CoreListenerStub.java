// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

/** Receives the core's events; each method does nothing until overridden. */
public class CoreListenerStub {
    /**
     * The SDK's listener has many more callbacks than these three.
     */
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message) {
    }

    public void onAudioDeviceChanged(Core core, AudioDevice audioDevice) {
    }
}
