package de.beltelio.app.beltelio.com.service

/**
 * Query parameters of the REST service's paged list calls (getPlans): sort by a column in a
 * direction, one page of the given size.
 */
object BeltelioServiceParamsFactory {
    @JvmStatic
    fun getPlansOptions(sortColumn: String, sortDirection: String, page: Int, size: Int): Map<String?, String?> =
        mapOf("sort" to "$sortColumn,$sortDirection", "page" to page.toString(), "size" to size.toString())
}
