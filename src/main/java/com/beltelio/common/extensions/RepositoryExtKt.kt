/*
 * Lets callers obtain a repository by type alone, using the reified type parameter's class. The
 * provider comes from a replaceable factory whose default is the shared DefaultRepositoryProvider
 * instance.
 */
package com.beltelio.common.extensions

import com.beltelio.common.provider.DefaultRepositoryProvider
import com.beltelio.common.provider.Repository

/**
 * The factory is invoked on each call, so tests can pass a different provider without touching the
 * default.
 */
inline fun <reified REPO : Repository> Repository.Provider.Companion.create(
    repositoryProviderFactory: () -> Repository.Provider = { Repository.Provider.default },
): REPO =
    repositoryProviderFactory().create(REPO::class.java)

val Repository.Provider.Companion.default: Repository.Provider
    get() = DefaultRepositoryProvider.instance
