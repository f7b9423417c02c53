/*
 * Exposes the native Linphone SIP bridge to the front end as plain functions. Most of them call
 * the matching `Hybrid` method, read `code` and `data` from the `UTSJSONObject` it returns, and
 * wrap the pair in a `CrcPlusLinphoneResult`. The `Async` variants build the same result and then
 * pass it to a callback before returning. The `ByJs` variants delegate to those functions, and the
 * ones that take a `UTSCallback` first adapt it into a Kotlin lambda cached in `fnJS`. Events
 * reach the front end only after `onLinphoneCallback` has registered an adapter with `Hybrid`, and
 * `offLinphoneCallback` removes it.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

/**
 * 为前端提供的 CrcPlusLinphone SDK
 */

// ==================== 监听器管理 ====================

/**
 * 添加 Linphone 回调监听器
 */
val onLinphoneCallback = fun(callback: ((result: CrcPlusLinphoneResult) -> Unit)?) {
  // The adapter is built only when a callback is given; for a null callback, null is passed
  // straight to `Hybrid.addLinphoneListener`.
  val nativeCallback = callback?.let { cb ->
    { jsonData: UTSJSONObject ->
      // 将 JSON 数据转换为 CrcPlusLinphoneResult
      val code = jsonData["code"] as Number
      val data = jsonData["data"] as UTSJSONObject
      
      val result = CrcPlusLinphoneResult(
        code = code,
        data = data
      )
      // A fresh result object is built for each native event, so the front end never receives a
      // shared, mutated instance.
      cb(result)
    }
  }
  
  Hybrid.addLinphoneListener(nativeCallback)
}

/**
 * 移除 Linphone 回调监听器（立即调用）
 */
val offLinphoneCallback = fun(callback: ((result: CrcPlusLinphoneResult) -> Unit)?) {
  // `removeLinphoneListener` takes no argument, so the listener is removed no matter which
  // callback is passed in. The callback is used only to report the fixed confirmation below, after
  // the removal has already happened.
  Hybrid.removeLinphoneListener()
  // 立即调用回调函数
  callback?.invoke(CrcPlusLinphoneResult(
    code = 0,
    data = _uO("message" to "offLinphone", "status" to "listener_removed")
  ))
}

// ==================== SDK 检查和信息 ====================

/**
 * 检查 Linphone SDK 可用性
 * 直接返回结果，不需要回调
 */
fun checkLinphoneSDK(): CrcPlusLinphoneResult {
  // Runs synchronously on the caller's thread, and the result is exactly the `code` and `data` the
  // native side reports.
  val nativeResult = Hybrid.checkLinphoneSDK()
  
  // 转换 JSON 数据为 CrcPlusLinphoneResult
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 检查 Linphone SDK 可用性（回调版本）
 * 在回调中返回结果
 */
fun checkLinphoneSDKAsync(callback: (CrcPlusLinphoneResult) -> Unit) {
  // The callback runs on the caller's thread before this function returns. If either cast below
  // throws, the exception reaches the caller and the callback is never invoked.
  val nativeResult = Hybrid.checkLinphoneSDK()
  
  // 转换 JSON 数据为 CrcPlusLinphoneResult
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  val result = CrcPlusLinphoneResult(
    code = code,
    data = data
  )
  
  callback(result)
}

/**
 * 获取 Linphone 信息
 * 直接返回结果，不需要回调
 */
fun getLinphoneInfo(): CrcPlusLinphoneResult {
  // Same conversion as `checkLinphoneSDK`, applied to the native info query.
  val nativeResult = Hybrid.getLinphoneInfo()
  
  // 转换 JSON 数据为 CrcPlusLinphoneResult
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 获取 Linphone 信息（回调版本）
 * 在回调中返回结果
 */
fun getLinphoneInfoAsync(callback: (CrcPlusLinphoneResult) -> Unit) {
  // Like `checkLinphoneSDKAsync`, the callback is invoked once and synchronously with the
  // converted native result.
  val nativeResult = Hybrid.getLinphoneInfo()
  
  // 转换 JSON 数据为 CrcPlusLinphoneResult
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  val result = CrcPlusLinphoneResult(
    code = code,
    data = data
  )
  
  callback(result)
}

// ==================== 注册管理 ====================

/**
 * 注册到 SIP 服务器
 */
fun register(config: RegisterConfig): CrcPlusLinphoneResult {
  // Only four config fields are handed to the native side, positionally in the order domain,
  // username, passwd, transportType.
  val nativeResult = Hybrid.register(
    config.domain,
    config.username,
    config.passwd,
    config.transportType
  )
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 取消注册
 */
fun unregister(): CrcPlusLinphoneResult {
  // Whether a registration exists to cancel is decided on the native side; its outcome comes back
  // through `code` and `data`.
  val nativeResult = Hybrid.unregister()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

// ==================== 通话控制 ====================

/**
 * 暂停通话或恢复通话
 */
fun pauseOrResume(): CrcPlusLinphoneResult {
  // A single entry point both pauses and resumes, so the native side decides which by the current
  // call state. The returned `data` is how the caller learns which happened.
  val nativeResult = Hybrid.pauseOrResume()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 切换麦克风状态
 */
fun toggleMicrophone(): CrcPlusLinphoneResult {
  // The microphone state is kept natively; this wrapper keeps none, so the new state is known only
  // from the returned `data`.
  val nativeResult = Hybrid.toggleMicrophone()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 切换扬声器状态
 */
fun toggleSpeaker(): CrcPlusLinphoneResult {
  // As with the microphone, the speaker state lives in the native layer and each call reports the
  // result of one toggle.
  val nativeResult = Hybrid.toggleSpeaker()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 切换音频路由到车载蓝牙
 */
fun routeAudioToBluetooth(): CrcPlusLinphoneResult {
  // Requests a route change through the native layer. Checking first with
  // `isBluetoothAudioRouteAvailable` lets the caller know whether the route exists.
  val nativeResult = Hybrid.routeAudioToBluetooth()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 切换音频路由到耳机
 */
fun routeAudioToHeadset(): CrcPlusLinphoneResult {
  // Headset counterpart of the Bluetooth routing call; `isHeadsetAudioRouteAvailable` answers
  // whether the route exists.
  val nativeResult = Hybrid.routeAudioToHeadset()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 判断音频路由是否支持车载蓝牙
 */
fun isBluetoothAudioRouteAvailable(): CrcPlusLinphoneResult {
  // The answer is carried inside `data`; `code` reports only how the query itself went.
  val nativeResult = Hybrid.isBluetoothAudioRouteAvailable()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 判断音频路由是否支持耳机
 */
fun isHeadsetAudioRouteAvailable(): CrcPlusLinphoneResult {
  val nativeResult = Hybrid.isHeadsetAudioRouteAvailable()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 发起SIP呼叫
 */
fun callPhone(remoteAddress: String): CrcPlusLinphoneResult {
  // `remoteAddress` is passed unchanged; no format check happens at this layer.
  val nativeResult = Hybrid.callPhone(remoteAddress)
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 挂断SIP呼叫
 */
fun handUp(): CrcPlusLinphoneResult {
  // Ends the call through the native layer; this wrapper does not track which call is current.
  val nativeResult = Hybrid.handUp()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 接受来电
 */
fun acceptCall(): CrcPlusLinphoneResult {
  // Accepting an incoming call relies on the native layer knowing of one, typically reported
  // earlier through the listener.
  val nativeResult = Hybrid.acceptCall()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

// ==================== 通话信息 ====================

/**
 * 获取当前通话信息
 */
fun getCurrentCall(): CrcPlusLinphoneResult {
  // The call details come back in `data` exactly as the native side shapes them.
  val nativeResult = Hybrid.getCurrentCall()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 获取通话记录
 */
fun getCallLog(): CrcPlusLinphoneResult {
  // No filtering or paging is applied here; the native log is returned as given.
  val nativeResult = Hybrid.getCallLog()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

// ==================== 音频编码 ====================

/**
 * 获取所有支持的音频编码
 */
fun getAudioPayloadTypes(): CrcPlusLinphoneResult {
  // The list returned here gives the shape of the entries `enableAudioPayloadTypes` expects back.
  val nativeResult = Hybrid.getAudioPayloadTypes()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 启用或禁用音频編碼
 */
fun enableAudioPayloadTypes(payloadTypes: UTSArray<UTSJSONObject>): CrcPlusLinphoneResult {
  // The array is handed over as is; which field in each object switches a codec on or off is
  // defined natively.
  val nativeResult = Hybrid.enableAudioPayloadTypes(payloadTypes)
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

// ==================== DTMF ====================

/**
 * 发送DTMF按键
 */
fun sendDTMF(dtmfs: String): CrcPlusLinphoneResult {
  // The whole `dtmfs` string goes to the native side in one call, without splitting or validation
  // here.
  val nativeResult = Hybrid.sendDTMF(dtmfs)
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

// ==================== 状态查询 ====================

/**
 * 获取注册状态
 */
fun getRegistrationState(): CrcPlusLinphoneResult {
  // Registration outcomes also arrive as listener events; this call is a point-in-time query.
  val nativeResult = Hybrid.getRegistrationState()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

/**
 * 获取SDK状态
 */
fun getSDKStatus(): CrcPlusLinphoneResult {
  // Reports native SDK status under the same `code`/`data` contract as the other queries.
  val nativeResult = Hybrid.getSDKStatus()
  
  val code = nativeResult["code"] as Number
  val data = nativeResult["data"] as UTSJSONObject
  
  return CrcPlusLinphoneResult(
    code = code,
    data = data
  )
}

// ==================== JavaScript 兼容函数 ====================

/**
 * 检查 Linphone SDK 可用性（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun checkLinphoneSDKByJs(): CrcPlusLinphoneResult {
  // Delegates directly; the JS-facing name shares the same result object and failure behaviour.
  return checkLinphoneSDK()
}

/**
 * 检查 Linphone SDK 可用性（JavaScript 兼容版本，回调）
 * 供前端 JavaScript 调用，在回调中返回结果
 */
fun checkLinphoneSDKAsyncByJs(callback: UTSCallback) {
  // 复用已缓存的 fnJS，没有时先创建并缓存
  checkLinphoneSDKAsync(
    (if (callback.fnJS != null) {
      // A `fnJS` already cached on this `UTSCallback` is reused, so repeated calls with the same
      // JS callback pass the same Kotlin lambda.
      callback.fnJS
    } else {
      // The lambda forwards the Kotlin result through `UTSCallback.invoke` to the JS side. It is
      // stored before use so later calls find it cached.
      callback.fnJS = fun(result: CrcPlusLinphoneResult) {
        callback.invoke(result)
      }
      // The cast turns the stored value back into the function type `checkLinphoneSDKAsync` needs,
      // because the value comes out of the `fnJS` property.
      callback.fnJS
    }) as (CrcPlusLinphoneResult) -> Unit
  )
}

/**
 * 获取 Linphone 信息（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun getLinphoneInfoByJs(): CrcPlusLinphoneResult {
  return getLinphoneInfo()
}

/**
 * 获取 Linphone 信息（JavaScript 兼容版本，回调）
 * 供前端 JavaScript 调用，在回调中返回结果
 */
fun getLinphoneInfoAsyncByJs(callback: UTSCallback) {
  getLinphoneInfoAsync(
    (if (callback.fnJS != null) {
      callback.fnJS
    } else {
      // Same caching pattern as in `checkLinphoneSDKAsyncByJs`: the adapter is created once per
      // callback object and then reused.
      callback.fnJS = fun(result: CrcPlusLinphoneResult) {
        callback.invoke(result)
      }
      callback.fnJS
    }) as (CrcPlusLinphoneResult) -> Unit
  )
}

/**
 * 注册到 SIP 服务器（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun registerByJs(config: RegisterConfigJSONObject): CrcPlusLinphoneResult {
  // Copies all six JSON-side fields into the typed `RegisterConfig` that `register` consumes.
  val registerConfig = RegisterConfig(
    domain = config.domain,
    username = config.username,
    passwd = config.passwd,
    transportType = config.transportType,
    ringStoneUrl = config.ringStoneUrl,
    options = config.options
  )
  
  return register(registerConfig)
}

/**
 * 取消注册（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun unregisterByJs(): CrcPlusLinphoneResult {
  return unregister()
}

/**
 * 暂停通话或恢复通话（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun pauseOrResumeByJs(): CrcPlusLinphoneResult {
  return pauseOrResume()
}

/**
 * 切换麦克风状态（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun toggleMicrophoneByJs(): CrcPlusLinphoneResult {
  return toggleMicrophone()
}

/**
 * 切换扬声器状态（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun toggleSpeakerByJs(): CrcPlusLinphoneResult {
  return toggleSpeaker()
}

/**
 * 切换音频路由到车载蓝牙（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun routeAudioToBluetoothByJs(): CrcPlusLinphoneResult {
  return routeAudioToBluetooth()
}

/**
 * 切换音频路由到耳机（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun routeAudioToHeadsetByJs(): CrcPlusLinphoneResult {
  return routeAudioToHeadset()
}

/**
 * 判断音频路由是否支持车载蓝牙（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun isBluetoothAudioRouteAvailableByJs(): CrcPlusLinphoneResult {
  return isBluetoothAudioRouteAvailable()
}

/**
 * 判断音频路由是否支持耳机（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun isHeadsetAudioRouteAvailableByJs(): CrcPlusLinphoneResult {
  return isHeadsetAudioRouteAvailable()
}

/**
 * 发起SIP呼叫（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun callPhoneByJs(remoteAddress: String): CrcPlusLinphoneResult {
  return callPhone(remoteAddress)
}

/**
 * 挂断SIP呼叫（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun handUpByJs(): CrcPlusLinphoneResult {
  return handUp()
}

/**
 * 接受来电（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun acceptCallByJs(): CrcPlusLinphoneResult {
  return acceptCall()
}

/**
 * 获取当前通话信息（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun getCurrentCallByJs(): CrcPlusLinphoneResult {
  return getCurrentCall()
}

/**
 * 获取通话记录（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun getCallLogByJs(): CrcPlusLinphoneResult {
  return getCallLog()
}

/**
 * 获取所有支持的音频编码（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun getAudioPayloadTypesByJs(): CrcPlusLinphoneResult {
  return getAudioPayloadTypes()
}

/**
 * 启用或禁用音频編碼（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun enableAudioPayloadTypesByJs(payloadTypes: UTSArray<UTSJSONObject>): CrcPlusLinphoneResult {
  return enableAudioPayloadTypes(payloadTypes)
}

/**
 * 发送DTMF按键（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun sendDTMFByJs(dtmfs: String): CrcPlusLinphoneResult {
  return sendDTMF(dtmfs)
}

/**
 * 获取注册状态（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun getRegistrationStateByJs(): CrcPlusLinphoneResult {
  return getRegistrationState()
}

/**
 * 获取SDK状态（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun getSDKStatusByJs(): CrcPlusLinphoneResult {
  return getSDKStatus()
}

/**
 * 添加 Linphone 回调监听器（JavaScript 兼容版本）
 * 供前端 JavaScript 调用
 */
fun onLinphoneCallbackByJs(callback: UTSCallback?) {
  // A null `UTSCallback` becomes a null Kotlin callback, so `onLinphoneCallback` passes null to
  // the native listener registration.
  onLinphoneCallback(callback?.let { cb ->
    (if (cb.fnJS != null) {
      cb.fnJS
    } else {
      // Reusing the cached `fnJS` here means registering the same JS callback twice hands the same
      // lambda to the listener path.
      cb.fnJS = fun(result: CrcPlusLinphoneResult) {
        cb.invoke(result)
      }
      cb.fnJS
    }) as (CrcPlusLinphoneResult) -> Unit
  })
}

/**
 * 移除 Linphone 回调监听器（JavaScript 兼容版本）
 * 供前端 JavaScript 调用，立即返回监听器移除状态
 */
fun offLinphoneCallbackByJs(callback: UTSCallback?) {
  // With a null callback the listener is still removed, but no confirmation is delivered to the
  // front end.
  offLinphoneCallback(callback?.let { cb ->
    (if (cb.fnJS != null) {
      cb.fnJS
    } else {
      // The confirmation from `offLinphoneCallback` reaches JS through this adapter, once and
      // synchronously during this call.
      cb.fnJS = fun(result: CrcPlusLinphoneResult) {
        cb.invoke(result)
      }
      cb.fnJS
    }) as (CrcPlusLinphoneResult) -> Unit
  })
}
