/*
 * Holds the fixed invalid-number message string for a call request.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CallPhoneInvalidNumberData : UTSJSONObject() {
	var message: String = "电话号码有误"
}
