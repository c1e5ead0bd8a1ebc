/*
 * Resolves a repository implementation from its reified type through a Repository.Provider. The
 * provider defaults to the DefaultRepositoryProvider singleton, and another provider can be
 * supplied through the factory lambda.
 */
package com.beltelio.common.extensions

import com.beltelio.common.provider.DefaultRepositoryProvider
import com.beltelio.common.provider.Repository

inline fun <reified REPO : Repository> Repository.Provider.Companion.create(
    repositoryProviderFactory: () -> Repository.Provider = { default }
): REPO =
    repositoryProviderFactory().create(REPO::class.java)

val Repository.Provider.Companion.default: Repository.Provider
    get() = DefaultRepositoryProvider.getInstance()
