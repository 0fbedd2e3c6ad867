/*
 * Holds one ad unit entry, whose properties are read through the getValue delegate below on each
 * access, using the property name as the JSON key. A missing or mismatched key does not throw: it
 * gives -1 for Int and Long, 0.0 for Double, "" for String and false for Boolean.
 */
package ads.unit

import org.json.JSONObject
import kotlin.reflect.KProperty

/**
 * 广告计划配置
 */
class AdUnitConfig(json: JSONObject) {

    /**
     * 广告计划id
     */
    val unitId: String by json

    /**
     * 广告来源
     */
    val source: String by json

    /**
     * 广告类型
     */
    val type: String by json

    /**
     * 请求延时 ms
     */
    val requestDelayed: Long by json

    /**
     * 展示延时 ms
     */
    val showDelayed: Long by json

    /**
     * 缓存时间 ms
     */
    val cacheDuration: Long by json

    /**
     * 透传字段
     */
    val extra: String by json

    /**
     * 是否启用该计划
     */
    val enable: Boolean by json
}

/**
 * 以属性名为 key 从 json 中读取对应类型的值
 */
@Suppress("UNCHECKED_CAST")
private inline operator fun <reified T> JSONObject.getValue(thisRef: Any?, property: KProperty<*>): T =
    when (T::class) {
        Int::class -> optInt(property.name, -1) as T
        // The -1 fallback lets AdUnitLoader tell an absent timing value apart, because it only
        // copies values that are 0 or more.
        Long::class -> optLong(property.name, -1L) as T
        Double::class -> optDouble(property.name, 0.0) as T
        String::class -> optString(property.name, "") as T
        Boolean::class -> optBoolean(property.name, false) as T
        else -> opt(property.name) as T
    }
