package defaults

import app.prefs.PreferenceSource
import app.prefs.delegate.toDelegateProvider
import app.prefs.property.PreferencePropertyProvider
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty

/** The preference read as [defaultValue] while its key is absent. */
fun <T> PreferencePropertyProvider<T>.withDefault(
    defaultValue: T,
): PropertyDelegateProvider<PreferenceSource, ReadWriteProperty<PreferenceSource, T>> =
    toDelegateProvider(defaultValue)
