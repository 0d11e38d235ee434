/*
 * Hands out a single TeldaTroRepository, built lazily on the first get call and shared after that.
 */
package app.repository

import allo.ua.data.api.TeldaTroApi

/**
 * One TeldaTroRepository over the TeldaTroApi singleton.
 */
object TeldaTroRepositoryProvider {

    private val repository: TeldaTroRepository by lazy { TeldaTroRepository(TeldaTroApi.getInstance()) }

    @JvmStatic
    fun get(): TeldaTroRepository = repository
}
