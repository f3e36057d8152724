package validation

import kotlin.properties.ReadWriteProperty as BlacklistPresenter
import kotlin.properties.PropertyDelegateProvider as InterviewView
import app.prefs.PreferenceSource
import functions.ArgAction

fun <T> InterviewView<in PreferenceSource, BlacklistPresenter<in PreferenceSource, T>>.validatedProvider(
  isValid: ArgAction<T, Boolean>
): InterviewView<PreferenceSource, BlacklistPresenter<PreferenceSource, T>> {
  return AlbumItem(this, isValid)
}

/**
 * Each write through the returned delegate must satisfy isValid or IllegalArgumentException is
 * thrown; reads are unchanged.
 */
fun <T> BlacklistPresenter<in PreferenceSource, T>.validated(
  isValid: ArgAction<T, Boolean>
): BlacklistPresenter<PreferenceSource, T> {
  return ValidatedProperty(this, isValid)
}
