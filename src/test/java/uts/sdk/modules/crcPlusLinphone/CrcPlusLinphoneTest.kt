/*
 * Before every test, Hybrid's init flag and callback are cleared, a fresh Activity is handed to
 * UTSAndroid and checkLinphoneSDKByJs must answer code 0, so init runs again each time. Tests then
 * call the script functions and their ByJs forms and check the replies against the Core, the
 * shadow AudioManager or the recorded services. Registration, call and device events reach the
 * callback only when the main looper runs, so tests call idle() before asserting on them.
 */
package uts.sdk.modules.crcPlusLinphone

import android.app.Activity
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.Call
import org.linphone.core.Core
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder

/** Each job through Index.kt's functions, as the uni-app runtime calls them. */
@RunWith(RobolectricTestRunner::class)
class CrcPlusLinphoneTest {
    /**
     * Every reply the callback receives, in arrival order, including the first listener_created
     * one; JUnit makes a new instance per test, so the list starts empty.
     */
    private val events = mutableListOf<CrcPlusLinphoneResult>()
    private lateinit var audioManager: AudioManager

    @Before
    fun startPlugIn() {
        // Hybrid lives for the whole process; each test starts it anew on a fresh Android.
        Hybrid::class.java.getDeclaredField("_isInit").apply { isAccessible = true }.setBoolean(Hybrid, false)
        // Clearing it keeps an earlier test's lambda from receiving this test's events.
        Hybrid._linphoneCallback = null
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UTSAndroid.activity = activity
        audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertEquals(0, checkLinphoneSDKByJs().code)
    }

    /**
     * Works only after setup, which fills _callManager; !! throws otherwise.
     */
    private val core: Core get() = Hybrid._callManager!!.getCoreManagerInstance().getCore()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun listen() = onLinphoneCallback { events.add(it) }

    private fun registered() {
        // To CallManager "UDP" is just text other than tcp or tls, so this registers over Udp;
        // idle() lets the Ok state arrive.
        register(RegisterConfig("sip.example.org", "1001", "secret", "UDP"))
        idle()
    }

    private fun message(result: CrcPlusLinphoneResult) = result.data["message"]

    /**
     * Replies without an event field, such as listener_created, drop out of the result.
     */
    private fun eventStates(event: String) = events.filter { it.data["event"] == event }.map { it.data["state"] }

    /**
     * Adds an output device of the given type to the shadow AudioManager as if plugged in; true
     * also tells registered device callbacks about it.
     */
    private fun plug(type: Int) =
        shadowOf(audioManager).addOutputDevice(AudioDeviceInfoBuilder.newBuilder().setType(type).build(), true)

    // ==================== SDK 检查和信息 ====================

    @Test
    fun checkLinphoneSDKReportsTheCoreAndStartsTheService() {
        // Both async entry points have already answered when checkLinphoneSDK returns, as asserted
        // below without idle().
        val async = mutableListOf<Any?>()
        checkLinphoneSDKAsyncByJs(object : UTSCallback() {
            override fun invoke(vararg args: Any?) { async.add(args[0]) }
        })
        getLinphoneInfoAsync { async.add(it) }
        val result = checkLinphoneSDK()
        assertEquals(true, result.data["available"])
        assertEquals(core.version, result.data["version"])
        assertEquals(2, async.size)
        // Robolectric records the start request instead of running the service, and
        // nextStartedService takes that intent.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(CrcCoreService::class.java.name, started.component!!.className)
    }

    @Test
    fun crcCoreServiceGoesToTheForeground() {
        // startCommand(0, 1) runs onStartCommand with flags 0 and start ID 1; a recorded
        // foreground notification shows that startForeground was reached.
        val service = Robolectric.buildService(CrcCoreService::class.java).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun getLinphoneInfoAndSdkStatusGiveTheCoreVersion() {
        val info = getLinphoneInfoByJs().data
        assertEquals(core.version, info["version"])
        assertEquals(core.version, (info["buildInfo"] as UTSJSONObject)["version"])
        val status = getSDKStatusByJs()
        assertEquals(0, status.code)
        assertEquals(core.version, status.data["coreVersion"])
    }

    // ==================== 监听与注册 ====================

    @Test
    fun callbackConfirmsAtOnceThenGetsEventsFromTheLoop() {
        listen()
        // single() also proves that subscribing sends exactly one reply before any event.
        assertEquals("listener_created", events.single().data["status"])
        registered()
        assertTrue(eventStates("onAccountRegistrationStateChanged").contains("Ok"))
    }

    @Test
    fun offLinphoneCallbackStopsTheEvents() {
        listen()
        val answers = mutableListOf<CrcPlusLinphoneResult>()
        // The removal is answered through its own argument, not the first listener, so answers and
        // events stay apart.
        offLinphoneCallback { answers.add(it) }
        assertEquals("listener_removed", answers.single().data["status"])
        registered()
        // Only listener_created remains: no registration event reached the removed callback.
        assertEquals(1, events.size)
    }

    @Test
    fun isRegisteredFollowsRegistrationAndUnregistration() {
        val config = RegisterConfigJSONObject()
        config["domain"] = "sip.example.org"
        config["username"] = "1001"
        config["passwd"] = "secret"
        // Capital TCP goes through transport()'s case-insensitive match.
        config["transportType"] = "TCP"
        assertEquals(0, registerByJs(config).code)
        // Still false right after register: the Ok state lands only when the looper runs.
        assertEquals(false, getRegistrationState().data["isRegistered"])
        idle()
        assertEquals(true, getRegistrationState().data["isRegistered"])
        // unregister likewise answers 0 at once and clears the flag only after idle().
        assertEquals(0, unregisterByJs().code)
        idle()
        assertEquals(false, getRegistrationStateByJs().data["isRegistered"])
    }

    // ==================== 通话控制 ====================

    @Test
    fun callPhoneDialsOnceAndRefusesWhileBusy() {
        listen()
        registered()
        assertEquals(0, callPhone("1002").code)
        // A bare number is completed with the registered account's domain.
        assertEquals("sip:1002@sip.example.org", core.currentCall!!.callLog.remoteAddress.asStringUriOnly())
        // A second dial while a call exists is refused with the busy message, and callsNb stays at
        // 1.
        assertEquals("当前正在通话中", message(callPhoneByJs("1003")))
        assertEquals(1, core.callsNb)
        idle()
        assertTrue(eventStates("onCallStateChanged").contains("StreamsRunning"))
    }

    @Test
    fun callPhoneRoutesToBluetoothBeforeTheHeadset() {
        // The headset goes in first, so Bluetooth is chosen by preference rather than by arrival
        // order.
        plug(AudioDeviceInfo.TYPE_WIRED_HEADSET)
        plug(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
        listen()
        callPhone("sip:1002@sip.example.org")
        idle()
        assertEquals(listOf("Bluetooth"), events.mapNotNull { it.data["type"] })
    }

    @Test
    fun callPhoneRejectsAnUnreadableAddress() {
        val result = callPhone("1002")   // without an account it has no domain
        assertEquals(-1, result.code)
        assertEquals("电话号码有误", message(result))
        assertEquals(0, core.callsNb)
    }

    @Test
    fun handUpEndsTheCallAndLogsIt() {
        callPhone("sip:1002@sip.example.org")
        assertEquals(0, handUpByJs().code)
        assertEquals(0, core.callsNb)
        // The ended call is logged with direction Outgoing.
        val logs = getCallLogByJs().data["callLogs"] as List<*>
        assertEquals("Outgoing", (logs.single() as UTSJSONObject)["dir"])
    }

    @Test
    fun acceptCallAnswersTheRingingCall() {
        val incoming = core.incomingCall("sip:1004@sip.example.org")
        assertEquals(0, acceptCallByJs().code)
        assertEquals(Call.State.StreamsRunning, incoming.state)
    }

    @Test
    fun withNoCallTheCallControlsSaySo() {
        // All four answer -1 with the same no-call message; for pauseOrResume only the code is
        // checked.
        for (result in listOf(handUp(), acceptCall(), sendDTMF("1"), getCurrentCall())) {
            assertEquals(-1, result.code)
            assertEquals("当前没有通话", message(result))
        }
        assertEquals(-1, pauseOrResumeByJs().code)
    }

    @Test
    fun pauseOrResumeFlipsTheCall() {
        callPhone("sip:1002@sip.example.org")
        val call = core.currentCall!!
        assertEquals(0, pauseOrResume().code)
        assertEquals(Call.State.Paused, call.state)
        // The same call toggles: the first call pauses it, the second resumes it to
        // StreamsRunning, each with code 0.
        assertEquals(0, pauseOrResume().code)
        assertEquals(Call.State.StreamsRunning, call.state)
    }

    @Test
    fun getCurrentCallAndSendDtmfUseTheCurrentCall() {
        callPhone("sip:1002@sip.example.org")
        val info = getCurrentCallByJs()
        assertEquals(0, info.code)
        assertEquals("sip:1002@sip.example.org", info.data["remoteAddressUri"])
        assertEquals(0, sendDTMFByJs("123#").code)
    }

    // ==================== 音频 ====================

    @Test
    fun microphoneAndSpeakerRouteTheAudio() {
        listen()
        assertEquals(0, toggleSpeakerByJs().code)
        assertTrue(audioManager.isSpeakerphoneOn)
        assertEquals(0, toggleMicrophoneByJs().code)
        assertFalse(audioManager.isSpeakerphoneOn)
        idle()
        // Both route changes reach the callback as device events after idle(), in the order they
        // were made.
        assertEquals(listOf("Speaker", "Earpiece"), events.mapNotNull { it.data["type"] })
    }

    @Test
    fun routesAreUnavailableUntilTheDeviceIsThere() {
        // Before any device is plugged, both checks say false and both routes answer -1.
        assertEquals(false, isBluetoothAudioRouteAvailableByJs().data["success"])
        assertEquals(false, isHeadsetAudioRouteAvailable().data["success"])
        assertEquals(-1, routeAudioToBluetooth().code)
        assertEquals(-1, routeAudioToHeadsetByJs().code)
        plug(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
        plug(AudioDeviceInfo.TYPE_WIRED_HEADSET)
        assertEquals(true, isBluetoothAudioRouteAvailable().data["success"])
        assertEquals(true, isHeadsetAudioRouteAvailableByJs().data["success"])
        assertEquals(0, routeAudioToBluetoothByJs().code)
        assertTrue(audioManager.isBluetoothScoOn)
        assertEquals(0, routeAudioToHeadset().code)
        // Routing to the headset turns Bluetooth SCO off again.
        assertFalse(audioManager.isBluetoothScoOn)
    }

    /**
     * Reads the list through the script call and returns the enabled flag of the first entry with
     * that mimeType; first throws if the codec is absent.
     */
    private fun enabled(mimeType: String) = (getAudioPayloadTypesByJs().data["payloadTypes"] as List<*>)
        .map { it as UTSJSONObject }.first { it["mimeType"] == mimeType }["enabled"]

    @Test
    fun codecsCanBeListedAndDisabled() {
        assertEquals(true, enabled("PCMA"))
        // Entries match by mimeType and clockRate, so 8000 has to be PCMA's rate for the change to
        // apply.
        val list = UTSArray<UTSJSONObject>().apply { add(_uO("mimeType" to "PCMA", "clockRate" to 8000, "enabled" to false)) }
        assertEquals(0, enableAudioPayloadTypesByJs(list).code)
        assertEquals(false, enabled("PCMA"))
    }

    @Test
    fun aNullCodecRejectsTheWholeList() {
        @Suppress("UNCHECKED_CAST")
        val list = UTSArray<UTSJSONObject?>().apply { add(_uO("mimeType" to "PCMU", "clockRate" to 8000, "enabled" to false)); add(null) }
            as UTSArray<UTSJSONObject>
        assertEquals(-1, enableAudioPayloadTypes(list).code)
        // PCMU stays enabled, so even the valid first entry was not applied.
        assertEquals(true, enabled("PCMU"))
    }
}
