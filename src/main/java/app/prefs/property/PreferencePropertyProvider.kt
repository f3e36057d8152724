package app.prefs.property

import app.prefs.PreferenceSource
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty

/** Makes the property for a declaration; a null key means the property's own name. */
abstract class PreferencePropertyProvider<T>(private val key: String?) :
    PropertyDelegateProvider<PreferenceSource, PreferenceProperty<T>> {
    override fun provideDelegate(thisRef: PreferenceSource, property: KProperty<*>): PreferenceProperty<T> =
        create(key ?: property.name)

    abstract fun create(key: String): PreferenceProperty<T>
}
