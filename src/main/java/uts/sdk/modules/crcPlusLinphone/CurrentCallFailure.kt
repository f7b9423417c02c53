/*
 * Result with code -1 whose payload is built from the caught exception.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CurrentCallFailure(e: Exception) : UTSJSONObject() {
    var code: Int = -1
    var data: CurrentCallFailureData
    init {
      data = CurrentCallFailureData(e)
    }
}
