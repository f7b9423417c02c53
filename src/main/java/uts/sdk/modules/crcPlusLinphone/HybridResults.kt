/*
 * Each function only shapes a reply; which one fits a case is decided by its caller. Some reply
 * classes are shared across features, so those cases give the script the same answer: HangUpNoCall
 * serves DTMF with no call, and BluetoothRouteNoManager serves DTMF as well as audio routing.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

import org.linphone.core.CallLog
import org.linphone.core.Core

// Hybrid 各接口的返回结果。已有结果类的直接返回该类，其余按 {code, data: {message, …}} 组装：
// 成功 code 为 0，失败为 -1，异常另带 data.error。

private fun success(message: String, vararg fields: Pair<String, Any?>): UTSJSONObject =
    _uO("code" to 0, "data" to _uO("message" to message, *fields))

/**
 * With an exception, data adds error from e.message, or "Unknown error" when the exception has no
 * message. Because e comes before the vararg, extra fields can only follow an explicit e, null
 * included.
 */
private fun failure(message: String, e: Exception? = null, vararg fields: Pair<String, Any?>): UTSJSONObject =
    _uO("code" to -1, "data" to if (e == null) _uO("message" to message, *fields)
        else _uO("error" to (e.message ?: "Unknown error"), "message" to message, *fields))

// ==================== SDK 检查和信息 ====================
fun sdkReadyResult(): UTSJSONObject = CheckLinphoneSdkAvailableResult()
fun sdkNotReadyResult(): UTSJSONObject = CheckLinphoneSdkNotInitializedResult()
fun sdkErrorResult(e: Exception): UTSJSONObject = CheckLinphoneSdkErrorResult(e)
fun linphoneInfoResult(): UTSJSONObject = LinphoneInfoSuccess()
fun linphoneNotReadyResult(): UTSJSONObject = LinphoneInfoNotInit()
fun linphoneInfoErrorResult(e: Exception): UTSJSONObject = LinphoneInfoFailure(e)
fun sdkStatusResult(core: Core): UTSJSONObject = SdkStatusSuccess(core)
fun sdkStatusErrorResult(e: Exception): UTSJSONObject = SdkStatusFailure(e)
fun addListenerResult(): UTSJSONObject = AddLinphoneListenerResult()

// ==================== 注册管理 ====================
fun registerResult(username: String, domain: String, transportType: String): UTSJSONObject =
    success("注册请求已发送", "username" to username, "domain" to domain, "transportType" to transportType)
fun registerErrorResult(username: String, domain: String, transportType: String, e: Exception): UTSJSONObject =
    failure("注册失败", e, "username" to username, "domain" to domain, "transportType" to transportType)
/**
 * Only says the request went out; whether the account is really unregistered shows later in the
 * registration callback and isRegistered, which is why the test runs idle() before checking.
 */
fun unregisterResult(): UTSJSONObject = success("注销请求已发送")
fun unregisterErrorResult(e: Exception): UTSJSONObject = failure("注销失败", e)
fun registrationStateResult(): UTSJSONObject = RegistrationStateSuccess()
fun registrationStateErrorResult(e: Exception): UTSJSONObject = RegistrationStateFailure(e)

// ==================== 通话控制 ====================
fun callPhoneResult(): UTSJSONObject = CallPhoneDialingResult()
fun callBusyResult(): UTSJSONObject = CallPhoneBusyResult()
fun addressNotFoundResult(): UTSJSONObject = CallPhoneInvalidNumberResult()
/**
 * Built with no exception, so data holds only the message, with code -1.
 */
fun callFailedResult(): UTSJSONObject = failure("拨打电话失败")
fun callPhoneErrorResult(e: Exception): UTSJSONObject = CallPhoneFailedResult(e)
fun handUpResult(): UTSJSONObject = HangUpSuccess()
fun noCallResult(): UTSJSONObject = HangUpNoCall()
fun handUpErrorResult(e: Exception): UTSJSONObject = HangUpFailure(e)
fun pauseOrResumeResult(): UTSJSONObject = success("保持/恢复通话成功")
fun pauseOrResumeErrorResult(e: Exception): UTSJSONObject = failure("保持/恢复通话失败", e)
fun sendDTMFResult(): UTSJSONObject = success("发送DTMF成功")
/**
 * No-call DTMF reuses the hang-up reply, which is why the test expects the same no-call message
 * from sendDTMF as from handUp.
 */
fun noDtmfCallResult(): UTSJSONObject = HangUpNoCall()
fun dtmfNoManagerResult(): UTSJSONObject = BluetoothRouteNoManager()
fun sendDTMFErrorResult(e: Exception): UTSJSONObject = failure("发送DTMF失败", e)

// ==================== 通话信息 ====================
fun getCurrentCallInfo(log: CallLog, core: Core): CurrentCallInfo = CurrentCallInfo(log, core)
fun currentCallResult(info: CurrentCallInfo): UTSJSONObject = CurrentCallSuccess(info)
fun noCurrentCallResult(): UTSJSONObject = CurrentCallEmptyResult()
fun getCurrentCallErrorResult(e: Exception): UTSJSONObject = CurrentCallFailure(e)
/**
 * A null log gives null rather than a reply, which is why callLogResult takes entries typed
 * UTSJSONObject?.
 */
fun callLogInfo(log: CallLog?): UTSJSONObject? = log?.let { CallLogInfo(it) }
fun callLogResult(callLogs: UTSArray<UTSJSONObject?>): UTSJSONObject = success("获取通话记录成功", "callLogs" to callLogs)
fun callLogErrorResult(e: Exception): UTSJSONObject = failure("获取通话记录失败", e)

// ==================== 音频路由 ====================
// 未初始化时都是 BluetoothRouteNoManager 的“通话实例未初始化”
fun toggleMicrophoneResult(success: Boolean): UTSJSONObject = success("已切换到听筒", "success" to success)
fun noManagerResult(): UTSJSONObject = BluetoothRouteNoManager()
fun toggleMicrophoneErrorResult(e: Exception): UTSJSONObject = failure("切换到听筒失败", e)
fun toggleSpeakerResult(success: Boolean): UTSJSONObject = success("已切换到扬声器", "success" to success)
fun noSpeakerManagerResult(): UTSJSONObject = BluetoothRouteNoManager()
fun toggleSpeakerErrorResult(e: Exception): UTSJSONObject = failure("切换到扬声器失败", e)
fun routeAudioToBluetoothResult(success: Boolean): UTSJSONObject = success("已切换到蓝牙", "success" to success)
/**
 * A missing device is its own failure, code -1 with no error field, which the test gets before any
 * Bluetooth device is plugged.
 */
fun bluetoothUnavailableResult(): UTSJSONObject = failure("蓝牙音频设备不可用")
fun bluetoothNoManagerResult(): UTSJSONObject = BluetoothRouteNoManager()
fun routeAudioToBluetoothErrorResult(e: Exception): UTSJSONObject = failure("切换到蓝牙失败", e)
fun routeAudioToHeadsetResult(success: Boolean): UTSJSONObject = success("已切换到耳机", "success" to success)
fun headsetUnavailableResult(): UTSJSONObject = failure("耳机不可用")
fun headsetNoManagerResult(): UTSJSONObject = BluetoothRouteNoManager()
fun routeAudioToHeadsetErrorResult(e: Exception): UTSJSONObject = failure("切换到耳机失败", e)
/**
 * Bluetooth availability comes from a result class while the headset check below is assembled
 * here; the test reads data.success from both.
 */
fun isBluetoothAudioRouteAvailableResult(success: Boolean): UTSJSONObject = BluetoothRouteAvailable(success)
fun bluetoothStatusNoManagerResult(): UTSJSONObject = BluetoothRouteNoManager()
fun isBluetoothAudioRouteAvailableErrorResult(e: Exception): UTSJSONObject = BluetoothRouteFailure(e)
fun isHeadsetAudioRouteAvailableResult(success: Boolean): UTSJSONObject = success("获取耳机是否可用成功", "success" to success)
fun headsetStatusNoManagerResult(): UTSJSONObject = BluetoothRouteNoManager()
fun isHeadsetAudioRouteAvailableErrorResult(e: Exception): UTSJSONObject = failure("获取耳机是否可用失败", e)

// ==================== 音频编码 ====================
fun audioPayloadTypesResult(payloadTypes: UTSArray<UTSJSONObject>): UTSJSONObject =
    success("获取音频编码成功", "payloadTypes" to payloadTypes)
fun audioPayloadTypesErrorResult(e: Exception): UTSJSONObject = failure("获取音频编码失败", e)
/**
 * Only the message comes back; the new enabled flags are read through the payload-type list.
 */
fun enableAudioPayloadTypesResult(): UTSJSONObject = success("设置音频编码成功")
fun enableAudioPayloadTypesErrorResult(e: Exception): UTSJSONObject = failure("设置音频编码失败", e)
