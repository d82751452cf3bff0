package eventbus

/**
 * Marks a method of a registered subscriber that receives the events posted under [tag]. The
 * method takes no argument or one, the event's data.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EventTag(val tag: String)
