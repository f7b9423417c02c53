/*
 * Bundles account registration settings into a UTS object.
 */
package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

/**
 * The constructor requires domain, username, passwd and transportType as non-null values, while
 * ringStoneUrl and options default to null.
 */
open class RegisterConfig(
	@JsonNotNull
	open var domain: String,
	@JsonNotNull
	open var username: String,
	@JsonNotNull
	open var passwd: String,
	@JsonNotNull
	open var transportType: String,
	open var ringStoneUrl: String? = null,
	open var options: UTSJSONObject? = null,
): UTSObject()
