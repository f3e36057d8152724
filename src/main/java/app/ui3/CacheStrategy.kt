package app.ui3

import kotlinx.android.extensions.CacheImplementation

/**
 * Used to specify caching strategy for any kotlin-extension view.
 *
 * @property cache a [CacheImplementation] instance. The default is [CacheImplementation.HASH_MAP].
 */
annotation class CacheStrategy(val cache: CacheImplementation = CacheImplementation.HASH_MAP)
