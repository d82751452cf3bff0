package eventbus

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Delivers posted data to the [EventTag] methods of registered subscribers whose tag matches, on
 * the main thread. Subscribers are held weakly; a sticky post is also kept and handed to each later
 * subscriber of its tag when it registers.
 */
class EventBus {
    private val subscribers = CopyOnWriteArrayList<WeakReference<Any>>()
    private val sticky = HashMap<String, Any>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun register(subscriber: Any) {
        subscribers.removeAll { it.get() == null || it.get() === subscriber }
        subscribers.add(WeakReference(subscriber))
        val kept = synchronized(sticky) { HashMap(sticky) }
        for ((tag, data) in kept) {
            deliver(subscriber, tag, data)
        }
    }

    fun unregister(subscriber: Any) {
        subscribers.removeAll { it.get() == null || it.get() === subscriber }
    }

    fun post(data: Any, tag: String) {
        onMain {
            for (ref in subscribers) {
                ref.get()?.let { deliver(it, tag, data) }
            }
        }
    }

    fun postSticky(data: Any, tag: String) {
        synchronized(sticky) { sticky[tag] = data }
        post(data, tag)
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun deliver(subscriber: Any, tag: String, data: Any) {
        var type: Class<*>? = subscriber.javaClass
        while (type != null && type != Any::class.java) {
            for (method in type.declaredMethods) {
                if (method.getAnnotation(EventTag::class.java)?.tag == tag) {
                    invoke(subscriber, method, data)
                }
            }
            type = type.superclass
        }
    }

    /**
     * A one-parameter method whose parameter can't take the data (a default payload posted to a
     * method with a typed parameter) is called with its Kotlin default value, when it has one.
     */
    private fun invoke(subscriber: Any, method: Method, data: Any) {
        method.isAccessible = true
        val params = method.parameterTypes
        when {
            params.isEmpty() -> method.invoke(subscriber)
            params.size == 1 && accepts(params[0], data) -> method.invoke(subscriber, data)
            params.size == 1 -> {
                val withDefault = subscriber.javaClass.methods.plus(method.declaringClass.declaredMethods).firstOrNull {
                    it.name == method.name + "\$default" && Modifier.isStatic(it.modifiers)
                } ?: return
                withDefault.isAccessible = true
                val zero: Any? = if (params[0].isPrimitive) java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(params[0], 1), 0) else null
                withDefault.invoke(null, subscriber, zero, 1, null)
            }
        }
    }

    private fun accepts(type: Class<*>, data: Any): Boolean {
        val boxed = if (type.isPrimitive) java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).javaClass else type
        return boxed.isInstance(data)
    }
}
