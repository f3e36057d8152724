// Stand-in: drake Net internals (tags a request with the reply type), under the callers' name.
package l1l1m

import okhttp3.Request
import kotlin.reflect.KType

object MlmlMml_2 {
    @JvmStatic
    fun l1lll(builder: Request.Builder, type: KType): Request.Builder = builder.tag(KType::class.java, type)
}
