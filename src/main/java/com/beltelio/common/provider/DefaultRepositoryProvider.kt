/*
 * Process-wide Repository.Provider whose create method dispatches on the requested class and
 * returns a matching repository instance.
 */
package com.beltelio.common.provider

import com.beltelio.common.repositories.PlanRepository

class DefaultRepositoryProvider : Repository.Provider {
    private fun providePlanRepository(): PlanRepository {
        TODO("Implement internal PlanRepositoryImpl and return it")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <REPO : Repository> create(className: Class<REPO>): REPO {
        return when {
            // isAssignableFrom is true when className is PlanRepository or any supertype of it, so
            // a request for Repository itself also lands here.
            className.isAssignableFrom(PlanRepository::class.java) -> providePlanRepository() as REPO
            else -> TODO()
        }
    }

    companion object {
        @Volatile
        private var cachedInstance: Repository.Provider? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance is cached, and
         * the second check inside synchronized makes racing first callers share one instance.
         */
        val instance: Repository.Provider
            get() = cachedInstance ?: synchronized(DefaultRepositoryProvider) {
                cachedInstance ?: DefaultRepositoryProvider().also {
                    cachedInstance = it
                }
            }
    }
}
