/*
 * Mirrors RegisterConfig's fields on a UTSJSONObject subclass.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

open class RegisterConfigJSONObject : UTSJSONObject() {
	/**
	 * Reading any of the four lateinit fields before it is set throws
	 * UninitializedPropertyAccessException.
	 */
	open lateinit var domain: String
	open lateinit var username: String
	open lateinit var passwd: String
	open lateinit var transportType: String
	open var ringStoneUrl: String? = null
	open var options: UTSJSONObject? = null
}
