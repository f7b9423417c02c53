// Stand-ins for the uni-app runtime's types (io.dcloud.uts), which no registry serves: only the
// members that this plug-in and its host call. The host fills UTSAndroid.activity.
package io.dcloud.uts

import android.app.Activity
import android.content.Context

/** A script array. */
open class UTSArray<T> : ArrayList<T>()

/** A script object with a class of its own. */
open class UTSObject

/** Marks a field that the script side never gets as null. */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class JsonNotNull

/** A script function handed to native code; fnJS caches the native wrapper made for it. */
abstract class UTSCallback {
    var fnJS: Any? = null

    abstract fun invoke(vararg args: Any?)
}

/** The host's Android side. */
object UTSAndroid {
    var activity: Activity? = null

    fun getUniActivity(): Activity? = activity

    fun getAppContext(): Context? = activity?.applicationContext
}
