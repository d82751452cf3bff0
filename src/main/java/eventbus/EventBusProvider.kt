package eventbus

/**
 * Holds the app's one event bus.
 */
object EventBusProvider {
    private val bus = EventBus()

    @JvmStatic
    fun eventBus(): EventBus = bus
}
