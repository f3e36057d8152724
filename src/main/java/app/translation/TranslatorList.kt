/*
 * Holds a read-only list of TypeAttributeTranslator instances as one value.
 */
package app.translation

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

class TranslatorList(
    val translators: List<TypeAttributeTranslator>,
)
