/*
 * Holds the fixed empty-number message string for a call request.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

class CallPhoneEmptyNumberData : UTSJSONObject() {
	var message: String = "电话号码不能为空"
}
