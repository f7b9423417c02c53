// Stand-in for the uni-app runtime's UTSJSONObject (io.dcloud.uts), which no registry serves:
// only the members that this plug-in and its host call.
package io.dcloud.uts

/**
 * A map that also shows the properties declared by a subclass or an `object : UTSJSONObject()`,
 * so a result class reads as `result["code"]`.
 */
open class UTSJSONObject() : LinkedHashMap<String, Any?>() {
    constructor(map: Map<*, *>) : this() {
        map.forEach { (key, value) -> super.put(key.toString(), value) }
    }

    // The declared properties of the subclasses, their backing fields in declaration order.
    private fun fields() = generateSequence<Class<*>>(javaClass) { it.superclass }
        .takeWhile { it != UTSJSONObject::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !it.isSynthetic && !it.name.contains('$') && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .onEach { it.isAccessible = true }

    override fun get(key: String): Any? {
        val field = fields().firstOrNull { it.name == key } ?: return super.get(key)
        return field.get(this)
    }

    operator fun set(key: String, value: Any?) {
        val field = fields().firstOrNull { it.name == key }
        if (field != null) field.set(this, value) else super.put(key, value)
    }

    /** The declared properties, then the entries. */
    fun toMap(): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        fields().forEach { map[it.name] = it.get(this) }
        map.putAll(this)
        return map
    }
}

/** Builds a UTSJSONObject from key-value pairs, as a script's object literal does. */
fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject = UTSJSONObject(mapOf(*pairs))

/** A number in the given radix; anything else as its text. */
fun Any.toString(radix: Number): String =
    if (this is Int || this is Long) java.lang.Long.toString((this as Number).toLong(), radix.toInt()) else toString()
