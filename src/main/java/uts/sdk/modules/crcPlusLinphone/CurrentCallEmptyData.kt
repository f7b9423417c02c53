/*
 * Payload object with a fixed message used when no call is in progress.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CurrentCallEmptyData() : UTSJSONObject() {
    var message = "当前没有通话"
}
