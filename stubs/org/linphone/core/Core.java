// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls, plus incomingCall
// for a call from the far end. No network: an account registers at once when credentials for it
// were given, and the far end answers at once. Events reach the listeners from Android's main
// Looper, never inside the call that caused them.
package org.linphone.core;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Core {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CoreListenerStub> listeners = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final List<AuthInfo> authInfos = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    private final List<CallLog> callLogs = new ArrayList<>();
    private final PayloadType[] audioPayloadTypes = {
        new PayloadType("opus", 48000, true), new PayloadType("PCMU", 8000, true),
        new PayloadType("PCMA", 8000, true), new PayloadType("G722", 8000, false),
        new PayloadType("speex", 16000, false), new PayloadType("speex", 8000, false)
    };
    private Account defaultAccount;
    private boolean started;

    Core(Context context) {
        this.context = context;
    }

    public String getVersion() {
        // A fixed string here; the SDK reports the version of the library it was built from.
        return "5.3.0-stand-in";
    }

    /** Accounts register, and calls can be placed, once the core is started. */
    public void start() {
        started = true;
        accounts.forEach(this::updateRegistration);
    }

    public void addListener(CoreListenerStub listener) {
        listeners.add(listener);
    }

    void post(Consumer<CoreListenerStub> event) {
        handler.post(() -> new ArrayList<>(listeners).forEach(event));
    }

    // ---- accounts ----

    public AccountParams createAccountParams() {
        return new AccountParams();
    }

    public Account createAccount(AccountParams params) {
        return new Account(this, params);
    }

    public void addAuthInfo(AuthInfo info) {
        authInfos.add(info);
    }

    public int addAccount(Account account) {
        accounts.add(account);
        updateRegistration(account);
        // Always 0 in this stub, and an account added twice is listed twice; the SDK declines an
        // account that is already added and returns -1.
        return 0;
    }

    public Account getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(Account account) {
        defaultAccount = account;
    }

    // The server challenges the identity's user; credentials for that user on the server's domain
    // answer it.
    void updateRegistration(Account account) {
        AccountParams params = account.getParams();
        if (!started) {
            return;
        }
        if (params.isRegisterEnabled()) {
            String username = params.getIdentityAddress().getUsername();
            String domain = params.getServerAddress().getDomain();
            setRegistrationState(account, RegistrationState.Progress, "Registration in progress");
            if (authInfos.stream().anyMatch(info -> info.answers(username, domain))) {
                setRegistrationState(account, RegistrationState.Ok, "Registration successful");
            } else {
                setRegistrationState(account, RegistrationState.Failed, "Unauthorized");
            }
        } else if (account.state == RegistrationState.Ok) {
            setRegistrationState(account, RegistrationState.Cleared, "Unregistration done");
        }
    }

    private void setRegistrationState(Account account, RegistrationState state, String message) {
        account.state = state;
        post(listener -> listener.onAccountRegistrationStateChanged(this, account, state, message));
    }

    // ---- calls ----

    /** Null for text that is no SIP address: empty, or with no domain and no account to give one. */
    public Address interpretUrl(String url) {
        String text = url.trim();
        if (text.isEmpty()) {
            return null;
        }
        if (!text.contains("@")) {
            if (defaultAccount == null) {
                return null;
            }
            text = text + "@" + defaultAccount.getParams().getIdentityAddress().getDomain();
        }
        return Address.parse(text.startsWith("sip:") || text.startsWith("sips:") ? text : "sip:" + text);
    }

    public CallParams createCallParams(Call call) {
        // The call argument is ignored; the SDK derives the params from that call when one is
        // given.
        return new CallParams();
    }

    /** The far end answers at once. Null before the core is started. */
    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (!started) {
            return null;
        }
        // The params are ignored in this stub.
        Call call = new Call(this, Call.Dir.Outgoing, localAddress(), address);
        calls.add(call);
        call.setState(Call.State.OutgoingInit, "Starting outgoing call");
        call.setState(Call.State.OutgoingProgress, "Outgoing call in progress");
        call.connect();
        return call;
    }

    /** Not one of the SDK's members: the far end calls in, for the host and the tests. */
    public Call incomingCall(String remoteAddress) {
        Call call = new Call(this, Call.Dir.Incoming, localAddress(), Address.parse(remoteAddress));
        calls.add(call);
        call.setState(Call.State.IncomingReceived, "Incoming call");
        return call;
    }

    private Address localAddress() {
        return defaultAccount != null ? defaultAccount.getParams().getIdentityAddress() : Address.parse("sip:linphone@localhost");
    }

    void ended(Call call) {
        calls.remove(call);
        callLogs.add(0, call.getCallLog());
    }

    public int getCallsNb() {
        return calls.size();
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    /** The call that is not paused, a ringing incoming one included; null when there is none. */
    public Call getCurrentCall() {
        for (Call call : calls) {
            if (call.getState() != Call.State.Paused) {
                return call;
            }
        }
        return null;
    }

    public Address getCurrentCallRemoteAddress() {
        Call call = getCurrentCall();
        return call == null ? null : call.getRemoteAddress();
    }

    /** Newest first. */
    public CallLog[] getCallLogs() {
        return callLogs.toArray(new CallLog[0]);
    }

    // ---- audio ----

    public PayloadType[] getAudioPayloadTypes() {
        return audioPayloadTypes;
    }

    /** The phone's earpiece and speaker, then the outputs that Android reports. */
    public AudioDevice[] getAudioDevices() {
        List<AudioDevice> devices = new ArrayList<>();
        devices.add(new AudioDevice("Earpiece", AudioDevice.Type.Earpiece));
        devices.add(new AudioDevice("Speaker", AudioDevice.Type.Speaker));
        for (AudioDeviceInfo info : audioManager().getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            AudioDevice.Type type;
            switch (info.getType()) {
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO: type = AudioDevice.Type.Bluetooth; break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP: type = AudioDevice.Type.BluetoothA2DP; break;
                case AudioDeviceInfo.TYPE_WIRED_HEADSET: type = AudioDevice.Type.Headset; break;
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES: type = AudioDevice.Type.Headphones; break;
                default: continue;
            }
            CharSequence name = info.getProductName();
            devices.add(new AudioDevice(name == null || name.length() == 0 ? type.name() : name.toString(), type));
        }
        return devices.toArray(new AudioDevice[0]);
    }

    /** Routes the sound through Android's AudioManager. */
    public void setOutputAudioDevice(AudioDevice device) {
        AudioManager audioManager = audioManager();
        audioManager.setSpeakerphoneOn(device.getType() == AudioDevice.Type.Speaker);
        audioManager.setBluetoothScoOn(device.getType() == AudioDevice.Type.Bluetooth);
        post(listener -> listener.onAudioDeviceChanged(this, device));
    }

    private AudioManager audioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
