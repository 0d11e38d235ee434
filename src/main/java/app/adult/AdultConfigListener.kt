package app.adult

/**
 * Told by AdultConfigurator when the adult-content question has been answered.
 */
interface AdultConfigListener {
    fun complete()
}
