// The start: plays the uni-app runtime's part, which is not to be had here, under Robolectric (the
// Android host). Left out of the plain test run; README.md gives its command and script format.
package uts.sdk.modules.crcPlusLinphone

import android.app.Activity
import android.app.Service
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder

/**
 * A JUnit test only so that Robolectric supplies Android; it runs one command per line from the
 * file named by the script system property, printing each line, reply and error.
 */
@RunWith(RobolectricTestRunner::class)
class UniAppHost {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UTSAndroid.activity = activity
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        File(System.getProperty("script")).forEachLine { text ->
            val line = text.trim()
            if (line.isEmpty() || line.startsWith("#")) return@forEachLine
            println("> $line")
            // The name runs to the first space and the trimmed rest is one argument: "register
            // {...}" gives register and the JSON text, while a line with no space gives an empty
            // argument.
            val name = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            try {
                // plug takes bluetooth for a SCO device and anything else for a wired headset;
                // names other than incoming and plug go to call().
                when (name) {
                    "incoming" -> Hybrid._callManager!!.getCoreManagerInstance().getCore().incomingCall(arg)
                    "plug" -> shadowOf(audioManager).addOutputDevice(AudioDeviceInfoBuilder.newBuilder()
                        .setType(if (arg == "bluetooth") AudioDeviceInfo.TYPE_BLUETOOTH_SCO else AudioDeviceInfo.TYPE_WIRED_HEADSET)
                        .build(), true)
                    else -> call(name, arg)
                }
            } catch (e: Exception) {
                // Reflection wraps what the function throws, so the cause is printed when present,
                // and the script carries on with the next line.
                println("error ${(e.cause ?: e)}")
            }
            // Running requested services and the looper after every line makes the output a line
            // caused print before the next line.
            startRequestedServices()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // Calls Index.kt's function NAME, or the function that its val NAME holds, as the JS bridge does.
    private fun call(name: String, arg: String) {
        val index = Class.forName("uts.sdk.modules.crcPlusLinphone.IndexKt")
        // If no method has that name, the name is read as a property through its getter: foo
        // becomes getFoo.
        val method = index.methods.firstOrNull { it.name == name }
        if (method == null) {
            @Suppress("UNCHECKED_CAST")
            val function = index.getMethod("get" + name.replaceFirstChar { it.uppercase() }).invoke(null) as (Any?) -> Unit
            function { result: Any? -> show("callback", result) }
            return
        }
        // Each parameter is built from the same argument text by its type; a function that returns
        // nothing gives null and prints no result line.
        val result = method.invoke(null, *method.parameterTypes.map { argument(it, arg) }.toTypedArray())
        if (result != null) show("result", result)
    }

    /**
     * Any other type must be a UTSJSONObject subclass with a no-argument constructor; each key
     * goes through set, so declared properties get their values.
     */
    private fun argument(type: Class<*>, arg: String): Any? = when {
        type == String::class.java -> arg
        UTSCallback::class.java.isAssignableFrom(type) -> object : UTSCallback() {
            override fun invoke(vararg args: Any?) = show("callback", args[0])
        }
        Function1::class.java.isAssignableFrom(type) -> { result: Any? -> show("callback", result) }
        UTSArray::class.java.isAssignableFrom(type) -> fromJson(JSON.parseArray(arg))
        else -> (type.getDeclaredConstructor().newInstance() as UTSJSONObject).also { target ->
            JSON.parseObject(arg).forEach { (key, value) -> target[key] = fromJson(value) }
        }
    }

    // JSON objects and arrays become the script's UTSJSONObject and UTSArray; null stays null.
    private fun fromJson(value: Any?): Any? = when (value) {
        is JSONObject -> UTSJSONObject(value.mapValues { fromJson(it.value) })
        is JSONArray -> UTSArray<Any?>().also { array -> value.forEach { array.add(fromJson(it)) } }
        else -> value
    }

    private fun show(kind: String, result: Any?) {
        // A reply that is not a CrcPlusLinphoneResult throws here and run() prints it as an error;
        // WriteMapNullValue keeps null fields in the output.
        val shown = result as CrcPlusLinphoneResult
        println("$kind ${shown.code} ${JSON.toJSONString(plain(shown.data), SerializerFeature.WriteMapNullValue)}")
    }

    private fun plain(value: Any?): Any? = when (value) {
        is UTSJSONObject -> value.toMap().mapValues { plain(it.value) }
        is Map<*, *> -> value.mapValues { plain(it.value) }
        is List<*> -> value.map { plain(it) }
        else -> value
    }

    // Android starts the services that the plug-in asked for.
    private fun startRequestedServices() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // Each recorded intent is handed out once, so the loop ends when none is left.
            val intent = application.nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            val service = Class.forName(intent.component!!.className) as Class<Service>
            Robolectric.buildService(service, intent).create().startCommand(0, 1)
        }
    }
}
