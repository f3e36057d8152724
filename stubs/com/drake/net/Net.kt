// Stand-in: drake Net (coroutine HTTP on OkHttp), the request entry point.
package com.drake.net

object Net {
    @JvmStatic
    fun post(url: String): mM1Mm_2 = mM1Mm_2.MMlMllM(url)
}
