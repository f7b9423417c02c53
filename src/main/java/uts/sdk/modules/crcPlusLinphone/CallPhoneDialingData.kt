/*
 * Holds the fixed message string for a dial request that went out.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CallPhoneDialingData : UTSJSONObject() {
	var message: String = "拨打请求已发送"
}
