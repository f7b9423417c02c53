/*
 * Reads the Linphone core version through the shared call manager and pairs it with a fixed
 * description.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class LinphoneBuildInfo :  UTSJSONObject() {
  var version: String?
  var description: String
  init {
    val callManager = Hybrid._callManager
    val coreManager =  callManager?.coreManagerInstance
    val core = coreManager?.core
    // The version stays null if the call manager, its core manager or the core is missing; the
    // description is set either way.
    this.version = if (callManager!= null && coreManager != null && core != null) core.version else null
    this.description = "Linphone SDK 核心信息获取成功"
  }
}
