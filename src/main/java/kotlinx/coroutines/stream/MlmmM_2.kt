@file:JvmName("MlmmM_2")

package kotlinx.coroutines.stream

import java.util.stream.Stream

import kotlinx.coroutines.flow.Flow

/**
 * Adapter from a Java stream to a [Flow].
 */
fun <T> MlmmM(stream:Stream<T>) : Flow<T> {
    // The stream is handed to the library's stream flow unchanged; no element is read here.
    return stream.consumeAsFlow()
}
