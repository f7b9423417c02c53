package uts.sdk.modules.crcPlusLinphone

import io.dcloud.uts.UTSJSONObject

/**
 * Lets any Map, whatever its key and value types, become a UTSJSONObject.
 */
fun <K, V> Map<K, V>.toJSON() : UTSJSONObject {
    return UTSJSONObject(this)
}
