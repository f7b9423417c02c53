/*
 * Each Core event is wrapped in a result object and passed to whatever callback Hybrid holds when
 * it fires; with none set the event is dropped, though the registration flag is still kept.
 */
package uts.sdk.modules.crcPlusLinphone

import org.linphone.core.Account
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.RegistrationState

/**
 * Passes the core's call-state, registration-state and audio-device events to the script callback,
 * and keeps Hybrid._isRegistered in step: true once registered, false once cleared or failed.
 */
fun coreListener(): CoreListenerStub {
    return object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            Hybrid._linphoneCallback?.invoke(CallStateChangedResult(state, message))
        }

        override fun onAccountRegistrationStateChanged(core: Core, account: Account, state: RegistrationState, message: String) {
            // Progress keeps the previous value, so a refresh in progress still reads as
            // registered; any other state sets the flag to whether that state is Ok.
            if (state != RegistrationState.Progress) {
                Hybrid._isRegistered = state == RegistrationState.Ok
            }
            Hybrid._linphoneCallback?.invoke(RegistrationStateChangedResult(state, message))
        }

        override fun onAudioDeviceChanged(core: Core, audioDevice: AudioDevice) {
            Hybrid._linphoneCallback?.invoke(AudioDeviceChangedResult(audioDevice))
        }
    }
}
