/*
 * Puts off building a PreferenceDelegate until Kotlin binds the delegated property, so the inner
 * provider sees the owning PreferenceSource and the property.
 */
package app.prefs.delegate

import app.prefs.PreferenceSource
import app.prefs.property.PreferenceProperty
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@PublishedApi internal class PreferenceDelegateProvider<T>(
  private val provider: PropertyDelegateProvider<PreferenceSource, PreferenceProperty<T>>,
  private val defaultValue: T,
) : PropertyDelegateProvider<PreferenceSource, ReadWriteProperty<PreferenceSource, T>> {

  override fun provideDelegate(
    thisRef: PreferenceSource,
    property: KProperty<*>,
  ): ReadWriteProperty<PreferenceSource, T> {
    // Each binding asks the inner provider for a PreferenceProperty and wraps it with the same
    // defaultValue.
    return PreferenceDelegate(provider.provideDelegate(thisRef, property), defaultValue)
  }
}
