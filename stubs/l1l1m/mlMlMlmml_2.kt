// Stand-in: drake Net internals (the converter a request is read with), under the callers' name.
package l1l1m

import com.drake.net.NetConfig
import okhttp3.Request

object mlMlMlmml_2 {
    @JvmStatic
    fun MlmmM(request: Request): NetConfig.Converter = NetConfig.converter
}
