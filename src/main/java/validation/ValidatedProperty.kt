/*
 * Wraps a preference-backed property delegate so that each write is first checked by a predicate,
 * while reads go straight to the wrapped delegate.
 */
package validation

import kotlin.properties.ReadWriteProperty
import app.prefs.PreferenceSource
import kotlin.reflect.KProperty
import functions.ArgAction

internal class ValidatedProperty<T>(
  private val delegate: ReadWriteProperty<in PreferenceSource, T>,
  private val isValid: ArgAction<T, Boolean>
) : ReadWriteProperty<PreferenceSource, T> {

  override fun setValue(
    thisRef: PreferenceSource,
    property: KProperty<*>,
    value: T
  ) {
    // A rejected value throws IllegalArgumentException here, so the wrapped delegate is never
    // written.
    require(isValid(value)) {
      "$value is not valid for ${property.name}."
    }

    return delegate.setValue(thisRef, property, value)
  }

  override fun getValue(thisRef: PreferenceSource, property: KProperty<*>): T {
    return delegate.getValue(thisRef, property)
  }
}
