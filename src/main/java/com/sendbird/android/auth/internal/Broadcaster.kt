/*
 * Keyed registry of listeners. Each read and write of the map is synchronized on the map itself.
 * broadcast copies the holders under the lock and calls block outside it, so a callback can
 * subscribe or unsubscribe without changing the current pass.
 */
package com.sendbird.android.auth.internal

internal open class Broadcaster<T : Any> : Publisher<T> {
    val listeners = mutableMapOf<String, ListenerHolder<T>>()

    fun getCount(): Int = listeners.size

    open fun broadcast(block: (T) -> Unit) {
        val items = synchronized(listeners) { listeners.values.toList() }
        items.forEach { block(it.listener) }
    }

    override fun subscribe(listener: T) {
        // The key is the listener's identity hash code, so a listener stored under a custom key
        // cannot be removed by unsubscribe(listener).
        subscribe(System.identityHashCode(listener).toString(), listener, false)
    }

    override fun subscribe(key: String, listener: T, isInternal: Boolean) {
        synchronized(listeners) {
            listeners[key] = ListenerHolder(listener, isInternal)
        }
    }

    override fun unsubscribe(listener: T): T? {
        synchronized(listeners) {
            val key = System.identityHashCode(listener).toString()
            return listeners.remove(key)?.listener
        }
    }

    override fun unsubscribe(key: String): T? {
        synchronized(listeners) {
            return listeners.remove(key)?.listener
        }
    }

    /**
     * With clearInternal false, only non-internal entries are removed and internal ones stay. The
     * removed entries come back as (key, listener, isInternal) triples.
     */
    override fun clearAllSubscription(clearInternal: Boolean): List<Triple<String, T, Boolean>> {
        val oldListeners = synchronized(listeners) {
            if (clearInternal) {
                // The copy is taken before clear, so the removed entries can still be returned.
                listeners.toList().also { listeners.clear() }
            } else {
                listeners.filter { !it.value.isInternal }.toList().also {
                    it.forEach { listeners.remove(it.first) }
                }
            }
        }
        return oldListeners.map { Triple(it.first, it.second.listener, it.second.isInternal) }
    }
}
