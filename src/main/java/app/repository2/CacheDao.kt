package app.repository2

/**
 * DAO type the database lists among its type-converter users; it declares no queries.
 */
interface CacheDao
