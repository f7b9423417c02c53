package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

// 成功逻辑数据模型
class LinphoneInfoSuccessData : UTSJSONObject() {
    var success: Boolean = true
    var version: String? = null
    var coreCreated: Boolean = false
    var buildInfo: LinphoneBuildInfo

    init {
        // version stays null when Hybrid._callManager, coreManagerInstance or core is null at
        // construction time.
        version = Hybrid._callManager?.coreManagerInstance?.core?.version
        this.coreCreated = true
        // 更详细的构建信息
        this.buildInfo = LinphoneBuildInfo()
    }
}
