/*
 * Result with code -1 carrying the empty-call payload; CurrentCallSuccess uses 0.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CurrentCallEmptyResult : UTSJSONObject() {
    var code: Int = -1
    var data = CurrentCallEmptyData()
}
