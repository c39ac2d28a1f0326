package com.miralio.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** A cache of at most maxSize entries (least recently used go first), each kept for a time. */
public class TimedCache<K, V> {
    private final long defaultMaxAgeMillis;
    private final Map<K, Entry<V>> entries;

    public TimedCache(final int maxSize, long defaultMaxAgeMillis) {
        this.defaultMaxAgeMillis = defaultMaxAgeMillis;
        this.entries = new LinkedHashMap<K, Entry<V>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, Entry<V>> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized void put(K key, V value) {
        entries.put(key, new Entry<>(value, System.currentTimeMillis()));
    }

    public synchronized V get(K key) {
        return getIfNotExpired(key, defaultMaxAgeMillis);
    }

    /** The value, if it was put less than maxAgeMillis ago; an older one is dropped. */
    public synchronized V getIfNotExpired(K key, long maxAgeMillis) {
        Entry<V> entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() - entry.time > maxAgeMillis) {
            entries.remove(key);
            return null;
        }
        return entry.value;
    }

    private static final class Entry<V> {
        final V value;
        final long time;

        Entry(V value, long time) {
            this.value = value;
            this.time = time;
        }
    }
}
