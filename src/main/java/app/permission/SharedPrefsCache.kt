/*
 * Reads and writes typed values in named SharedPreferences files, with an optional transaction
 * that buffers writes. Between beginTransaction and commitTransaction, put stores values per file
 * name in pendingEdits; commit then writes each file through one editor and applies it. Reads
 * always go to the stored preferences, so buffered values are not seen until commit. Only one
 * transaction may be open at a time.
 */
package app.permission

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import app.base.appContext
import java.util.concurrent.atomic.AtomicBoolean

object SharedPrefsCache {

    private val pendingEdits = mutableMapOf<String, MutableMap<String, Any?>>()
    private val transactionActive = AtomicBoolean(false)

    @JvmStatic
    fun beginTransaction() {
        // getAndSet reports the previous state, so a second begin throws and leaves the open
        // transaction and its buffer intact.
        if (transactionActive.getAndSet(true)) throw IllegalAccessException("Please end the last transaction first")
        pendingEdits.clear()
    }

    @JvmStatic
    fun commitTransaction() {
        // Committing with no open transaction does nothing. A later put to the same key in one
        // transaction has already replaced the earlier one in the map.
        if (transactionActive.getAndSet(false)) {
            for ((k, v) in pendingEdits) {
                val prefs = appContext.getSharedPreferences(k, MODE_PRIVATE)
                val editor = prefs.edit()
                for ((k1, v1) in v) editor.putValue(k1, v1)
                editor.apply()
            }
            pendingEdits.clear()
        }
    }

    private fun getPrefs(prefsName: String): SharedPreferences {
        return appContext.getSharedPreferences(prefsName, MODE_PRIVATE)
    }

    @Suppress("UNCHECKED_CAST")
    private inline operator fun <T> SharedPreferences.get(key: String, default: T): T {
        // The runtime type of default picks the getter: 0 reads an Int, 0L a Long. A null default
        // reaches else and throws.
        return when (default) {
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            is Long -> getLong(key, default)
            is Set<*> -> getStringSet(key, default as Set<String>)
            else -> throw IllegalArgumentException("Unsupported type")
        } as T
    }

    /**
     * A null value reaches else and throws; inside a transaction that happens only at commit.
     */
    private fun SharedPreferences.Editor.putValue(key: String, value: Any?) = when (value) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Long -> putLong(key, value)
        is Set<*> -> {
            @Suppress("UNCHECKED_CAST")
            putStringSet(key, value as Set<String>)
        }
        else -> throw IllegalArgumentException("Unsupported type")
    }

    @JvmStatic
    operator fun <T> get(prefsName: String, key: String, default: T): T {
        return getPrefs(prefsName)[key, default]
    }

    @JvmStatic
    fun <T> put(prefsName: String, key: String, value: T) {
        if (transactionActive.get()) {
            pendingEdits.getOrPut(prefsName) { mutableMapOf() }[key] = value
        } else getPrefs(prefsName).edit().putValue(key, value).apply()
    }
}
