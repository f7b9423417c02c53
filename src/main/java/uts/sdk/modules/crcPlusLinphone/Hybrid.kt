/*
 * Hybrid is a singleton that exposes Linphone SIP operations (registering, calling, answering,
 * hanging up, holding, audio routing, codecs, DTMF, call logs) as functions that each return a
 * UTSJSONObject result. initLinphone starts CrcCoreService and creates the shared CallManager
 * once. Most operations then take the Core from that manager and act on its current call.
 * Exceptions are caught and turned into the matching error result, so a missing manager becomes an
 * error result rather than a crash. Methods that skip initLinphone (callPhone, handUp,
 * pauseOrResume, the audio-route and codec calls, sendDTMF) need an earlier call that initialised
 * the manager.
 */
package uts.sdk.modules.crcPlusLinphone

import android.content.Context
import android.content.Intent
import android.os.Build

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

import org.linphone.core.Address
import org.linphone.core.Call
import org.linphone.core.CallLog
import org.linphone.core.CallParams
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.MediaEncryption

/**
 * Builds the UTSJSONObject by passing the whole map to its constructor.
 */
fun <K, V> Map<K, V>.toJSON() : UTSJSONObject {
    return UTSJSONObject(this)
}

object Hybrid {
    /**
     * Set before the service is started, so later initLinphone calls return early even if the
     * service start throws.
     */
    private var _isInit: Boolean = false

    /**
     * Stays null until initLinphone creates it; every call operation dereferences it with !!, and
     * a null value ends in the caller's catch branch.
     */
    var _callManager: CallManager? = null;
    internal var _isRegistered: Boolean = false
    /**
     * Set by addListenerLinphoneListener's caller through addLinphoneListener and cleared by
     * removeLinphoneListener.
     */
    internal var _linphoneCallback: ((data: UTSJSONObject) -> Unit)? = null


    /**
     * Runs its body at most once per process, because _isInit is never reset to false.
     */
    fun initLinphone() {
        if (_isInit) {
            return
        }
        _isInit = true;
        // The Intent is built from the current uni activity, but the service is started through
        // the application context; if that context is null, nothing is started and no error is
        // raised.
        val intent = Intent(UTSAndroid.getUniActivity() as Context, CrcCoreService::class.java);

        // From Android 8.0 (API 26, O), the service is started with startForegroundService; older
        // versions use plain startService.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                UTSAndroid.getAppContext()?.startForegroundService(intent)

            }
            else -> {
                UTSAndroid.getAppContext()?.startService(intent)

            }
        }


        this._isRegistered = false
        // The new CallManager gets the application context and an empty JSONObject, and
        // _isRegistered is reset at the same time.
        this._callManager = CallManager(UTSAndroid.getAppContext(), JSONObject());

    }


    /**
     * Each call returns a new listener instance from coreListener().
     */
    fun createCoreListener(): CoreListenerStub {
        return coreListener()
    }


    // SDK基础检查方法
    fun checkLinphoneSDK(): UTSJSONObject {
        try {
            // 初始化Linphone SDK（如果未初始化）
            initLinphone();

            var result: UTSJSONObject;
            if (_isInit) {
                result = sdkReadyResult();
            } else {
                result = sdkNotReadyResult();
            }

            return result;
        } catch (e: Exception) {
            return sdkErrorResult(e)
        }
    }

    // 获取Linphone核心信息
    fun getLinphoneInfo(): UTSJSONObject {
        try {
            initLinphone()

            var info: UTSJSONObject
            if (_isInit) {
                info = linphoneInfoResult()
            } else {
                info = linphoneNotReadyResult()
            }

            return info
        } catch (e: Exception) {
            return linphoneInfoErrorResult(e)
        }
    }

    // 基本操作接口
    fun register(domain: String, username: String, passwd: String, transportType: String): UTSJSONObject {
        try {
            initLinphone()
            // The account is logged in first, then a new listener is attached. Repeated register
            // calls add another listener each time and do not remove earlier ones.
            _callManager!!.login(domain, username, passwd, transportType);

            // 绑定监听事件
            var coreListener: CoreListenerStub = createCoreListener();
            // 注册监听
            _callManager!!.getCoreManagerInstance().getCore().addListener(coreListener);


            return registerResult(username, domain, transportType);
        } catch (e: Exception) {
            return registerErrorResult(username, domain, transportType, e)
        }
    }

    // 基本操作接口 - 注销方法
    fun unregister(): UTSJSONObject {
        try {
            initLinphone();
            _callManager!!.unregister();
            return unregisterResult();
        } catch (e: Exception) {
            return unregisterErrorResult(e)
        }
    }


    fun callPhone(remoteAddress: String): UTSJSONObject {
        try {

            /* Only one call at a time */
            var mCore: Core = _callManager!!.getCoreManagerInstance().getCore();

            // A call counts as busy only when the core has calls and one of them is current. For
            // example, a single paused call with no current call still lets a new call be placed.
            if (mCore.getCallsNb() != 0 && mCore.getCurrentCall() !== null) {
                return callBusyResult();
            } else {
                // If the string cannot be turned into an Address, addressNotFoundResult is
                // returned and no invite is sent.
                var addressToCall: Address? = mCore.interpretUrl(remoteAddress);
                var params: CallParams = mCore.createCallParams(null)!!

                // Outgoing calls are placed with media encryption turned off.
                params.setMediaEncryption(MediaEncryption.None);

                if (addressToCall != null) {
                    mCore.inviteAddressWithParams(addressToCall, params);
                } else {
                    return addressNotFoundResult();
                }

                if (addressToCall != null) {

                    // After the invite, audio goes to Bluetooth if that route exists, otherwise to
                    // a headset; if neither exists, the route is left unchanged.
                    if (_callManager!!.isBluetoothAudioRouteAvailable()) {
                        _callManager!!.routeAudioToBluetooth();
                    } else if (_callManager!!.isHeadsetAudioRouteAvailable()) {
                        _callManager!!.routeAudioToHeadset();
                    }

                } else {
                    callFailedResult();
                }
            }

            return callPhoneResult();
        } catch (e: Exception) {
            return callPhoneErrorResult(e)
        }
    }


    // 挂断电话
    fun handUp(): UTSJSONObject {
        try {
            var mCore: Core = _callManager!!.getCoreManagerInstance().getCore();
            // Only the current call is terminated; paused calls with no current call get
            // noCallResult.
            if (mCore.getCallsNb() != 0 && mCore.getCurrentCall() !== null) {
                val currentCall = mCore.getCurrentCall()!!;
                currentCall.terminate();
            } else {
                return noCallResult();
            }
            return handUpResult();
        } catch (e: Exception) {
            return handUpErrorResult(e)
        }
    }


    // 接听电话
    fun acceptCall(): UTSJSONObject {
        try {
            initLinphone()

            var mCore: Core = _callManager!!.getCoreManagerInstance().getCore();
            // Only the call count is checked. If calls exist but none is current, the !! below
            // throws and the catch returns code -1 with the failure message.
            if (mCore.getCallsNb() == 0) {
                // Results here are built as anonymous UTSJSONObject subclasses whose code field is
                // 0 on success and -1 on failure.
                return object : UTSJSONObject() {
                    var code: Int = -1

                    var data = object : UTSJSONObject() {
                        var message: String = "当前没有通话";
                    }
                };
            }
            val currentCall = mCore.getCurrentCall()!!;
            currentCall.accept();
            return object : UTSJSONObject() {
                var code: Int = 0

                var data = object : UTSJSONObject() {
                    var message: String = "接听成功";
                }
            };
        } catch (e: Exception) {
            return object : UTSJSONObject() {
                var code: Int = -1

                var data = object : UTSJSONObject() {
                    var error: String = e.message ?: "Unknown error"
                    var message: String = "接听电话失败";
                }
            };
        }
    }



    fun getCurrentCall(): UTSJSONObject {
        try {
            initLinphone()
            var mCore: Core = _callManager!!.getCoreManagerInstance().getCore();
            // Both a zero call count and a null current call give noCurrentCallResult before the
            // call log is read.
            if (mCore.getCallsNb() == 0 || mCore.getCurrentCall() === null) {
                return noCurrentCallResult();
            }

            val currentCall = mCore.getCurrentCall()!!;
            val callLog = currentCall.getCallLog();
            // 获取当前通话信息
            return currentCallResult(getCurrentCallInfo(callLog, mCore));
        } catch (e: Exception) {
            return getCurrentCallErrorResult(e)
        }
    }


    // 获取通话记录
    fun getCallLog(): UTSJSONObject {
        try {
            initLinphone();

            var mCore: Core = _callManager!!.getCoreManagerInstance().getCore();
            var callLogs: Array<CallLog?> = mCore.getCallLogs();
            var callLogList: UTSArray<UTSJSONObject?>  = UTSArray<UTSJSONObject?>();

            // Every entry, including null ones, goes through callLogInfo in the core's order; with
            // no logs, an empty list is returned.
            for (callLog in callLogs) {
                callLogList.add(callLogInfo(callLog));
            }

            return callLogResult(callLogList);
        } catch (e: Exception) {

            return callLogErrorResult(e);
        }
    }


    // 保持或恢复当前通话
    fun pauseOrResume(): UTSJSONObject {
        try {

            var mCore: Core = _callManager!!.getCoreManagerInstance().getCore();
            // The current call is preferred, otherwise the first call in the list; with no calls
            // at all, the index access throws and the catch handles it.
            var currentCall: Call = if (mCore.getCurrentCall() !== null) mCore.getCurrentCall()!! else mCore.getCalls()[0]!!;

            // Paused or Pausing calls are resumed. Any other state, including StreamsRunning or
            // Resuming, leads to pause().
            if (currentCall.getState() === Call.State.Paused || currentCall.getState() === Call.State.Pausing) {
                if (currentCall.getState() !== Call.State.Resuming) {
                    currentCall.resume()
                }
            } else {
                currentCall.pause();
            }



            return pauseOrResumeResult()

        } catch (e: Exception) {
            // The stack trace is printed before the error result is built, unlike the other
            // handlers.
            e.printStackTrace()
            return pauseOrResumeErrorResult(e)
        }
    }


    fun toggleMicrophone(): UTSJSONObject {
        try {

            if (_callManager != null) {
                // Routes audio to the earpiece and reports that call's return value.
                return toggleMicrophoneResult(_callManager!!.routeAudioToEarpiece());

            } else {
                return noManagerResult();
            }


        } catch (e: Exception) {
            return toggleMicrophoneErrorResult(e)
        }
    }


    fun toggleSpeaker(): UTSJSONObject {
        try {

            if (_callManager != null) {
                // Routes audio to the speaker and passes the return value of routeAudioToSpeaker
                // to the result.
                return toggleSpeakerResult(_callManager!!.routeAudioToSpeaker());
            } else {
                return noSpeakerManagerResult();
            }



        } catch (e: Exception) {
            return toggleSpeakerErrorResult(e)
        }
    }

    fun routeAudioToBluetooth(): UTSJSONObject {
        try {
            if (_callManager != null) {
                // Availability is checked first, so routing is attempted only when a Bluetooth
                // route exists.
                if (_callManager!!.isBluetoothAudioRouteAvailable()) {
                    return routeAudioToBluetoothResult(_callManager!!.routeAudioToBluetooth());
                } else {
                    return bluetoothUnavailableResult();
                }
            } else {
                return bluetoothNoManagerResult();
            }
        } catch (e: Exception) {
            return routeAudioToBluetoothErrorResult(e)
        }
    }


    fun routeAudioToHeadset(): UTSJSONObject {
        try {
            if (_callManager != null) {
                // Same pattern as Bluetooth: routing to the headset happens only if that route is
                // reported available.
                if (_callManager!!.isHeadsetAudioRouteAvailable()) {
                    return routeAudioToHeadsetResult(_callManager!!.routeAudioToHeadset());
                } else {
                    return headsetUnavailableResult();
                }
            } else {
                return headsetNoManagerResult();
            }


        } catch (e: Exception) {
            return routeAudioToHeadsetErrorResult(e)
        }
    }


    fun isBluetoothAudioRouteAvailable(): UTSJSONObject {
        try {
            // _callManager is dereferenced here before the null check, so a null manager throws
            // into the catch branch.
            _callManager!!.getCoreManagerInstance().getCore()

            if (_callManager != null) {
                return isBluetoothAudioRouteAvailableResult(_callManager!!.isBluetoothAudioRouteAvailable());
            } else {
                return bluetoothStatusNoManagerResult();
            }


        } catch (e: Exception) {
            return isBluetoothAudioRouteAvailableErrorResult(e)
        }
    }

    fun isHeadsetAudioRouteAvailable(): UTSJSONObject {
        try {
            // Same early dereference as the Bluetooth check: a null manager ends in the catch
            // branch.
            _callManager!!.getCoreManagerInstance().getCore()

            if (_callManager != null) {
                return isHeadsetAudioRouteAvailableResult(_callManager!!.isHeadsetAudioRouteAvailable());
            } else {
                return headsetStatusNoManagerResult();
            }


        } catch (e: Exception) {
            return isHeadsetAudioRouteAvailableErrorResult(e)
        }
    }


    // 音频相关接口 - 获取音频编解码器列表
    fun getAudioPayloadTypes(): UTSJSONObject {
        try {
            var audioPayloadTypesList: JSONArray? = _callManager!!.getAudioPayloadTypes();

            // 转换为 UTSArray<UTSJSONObject>
            val result = UTSArray<UTSJSONObject>()
            // A null list from the manager gives an empty array. Each element is copied into a
            // UTSJSONObject through its map, and a null element makes the !! throw.
            if (audioPayloadTypesList != null) {
                for (i in 0 until audioPayloadTypesList.size) {
                    val jsonObject = audioPayloadTypesList.getJSONObject(i)!!
                    result.add(UTSJSONObject(jsonObject.toMap()))
                }
            }

            return audioPayloadTypesResult(result)
        } catch (e: Exception) {
            return audioPayloadTypesErrorResult(e)
        }
    }

    // 音频相关接口 - 启用音频编解码器
    fun enableAudioPayloadTypes(payloadTypes: UTSArray<out UTSJSONObject?>): UTSJSONObject {
        try {
            // 将 UTSArray<UTSJSONObject> 转换为 JSONArray
            val jsonArray = JSONArray()
            // The whole input is converted before anything is enabled, so one null item throws and
            // no codec setting is applied.
            for (i in 0 until payloadTypes.size) {
                val item: UTSJSONObject = payloadTypes[i]!!
                jsonArray.add(JSONObject(item.toMap()))
            }

            _callManager!!.enableAudioPayloadTypes(jsonArray)

            return enableAudioPayloadTypesResult()
        } catch (e: Exception) {
            return enableAudioPayloadTypesErrorResult(e)
        }
    }


    fun sendDTMF(dtmfs: String): UTSJSONObject {
        try {


            if (_callManager !== null) {
                var mCore: Core = _callManager!!.getCoreManagerInstance().getCore()
                // Reads the same current call as getCurrentCall(), through the Kotlin property
                // accessor.
                var currentCall: Call? = mCore.currentCall
                if (mCore.getCallsNb() != 0 && currentCall !== null) {

                    // The whole dtmfs string is sent in one call on the current call.
                    currentCall.sendDtmfs(dtmfs);
                } else {
                    return noDtmfCallResult();
                }
            } else {
                return dtmfNoManagerResult();


            }



            return sendDTMFResult();
        } catch (e: Exception) {
            return sendDTMFErrorResult(e);

        }
    }

    fun getRegistrationState(): UTSJSONObject {
        try {
            initLinphone()

            // The Core result is discarded; this line only makes a missing manager fail into the
            // catch. The result is built without any argument from here.
            _callManager!!.getCoreManagerInstance().getCore();

            return registrationStateResult();
        } catch (e: Exception) {
            return registrationStateErrorResult(e)
        }
    }

    // 获取SDK适配状态
    fun getSDKStatus(): UTSJSONObject {
        try {
            initLinphone()

            var core: Core = _callManager!!.getCoreManagerInstance().getCore();

            // The whole Core is passed to sdkStatusResult to build the status.
            return sdkStatusResult(core)
        } catch (e: Exception) {
            return sdkStatusErrorResult(e)
        }
    }

    // 事件注册
    fun addLinphoneListener(callback: ((data: UTSJSONObject) -> Unit)?) {
        initLinphone();
        // Unlike the other methods, this one throws instead of returning an error result.
        if (_callManager == null) {
            throw Exception("CallManager is not initialized")
        }
        if (_linphoneCallback != null) {
            _linphoneCallback = null;
        }
        _linphoneCallback = callback;

        // A new core listener is added on every call while only the callback is replaced, so
        // repeated calls leave several listeners on the core.
        var coreListener: CoreListenerStub = createCoreListener();
        // 注册监听
        _callManager!!.getCoreManagerInstance().getCore().addListener(coreListener);


        // The new callback is invoked at once with addListenerResult as confirmation; a null
        // callback skips this.
        if (callback != null) {
            callback.invoke(addListenerResult());
        }
    }

    // 移除回调
    fun removeLinphoneListener() {
        if (_callManager == null) {
            return
        }
        // Only the callback is cleared; listeners already added to the core stay attached. With a
        // null manager, the callback is left as it is.
        _linphoneCallback = null
    }


}
