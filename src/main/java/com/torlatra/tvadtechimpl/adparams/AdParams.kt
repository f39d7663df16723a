package com.torlatra.tvadtechimpl.adparams

import android.text.TextUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Key-value parameters that are added to ad calls.
 *
 * Add params to a param object before requesting ads.
 */
abstract class AdParams {
    /**
     * Stores the key-value pairs that are retrieved for the ad call.
     */
    protected var mParams: MutableMap<String, List<String>> = HashMap()

    /**
     * Parameters kept for debugging.
     */
    protected var debugParams: MutableMap<String, String> = LinkedHashMap()


    /**
     * Sets the channel.
     * @param systemName
     */
    abstract fun setChannel(systemName: String)

    /**
     * Sets the list of channels.
     * @param channels
     */
    abstract fun setChannels(channels: List<String>)

    /**
     * Sets the article identifier.
     * @param id
     */
    abstract fun setArticleId(id: String)

    /**
     * Sets the genres.
     * @param categories
     */
    abstract fun setGenres(categories: List<String>)

    /**
     * Sets the program type.
     * @param title
     */
    abstract fun setProgramType(title: String)

    /**
     * Sets the program title.
     * @param title
     */
    abstract fun setProgramTitle(title: String)

    /**
     * Sets the play providers.
     * @param categories
     */
    abstract fun setPlayProvider(categories: List<String>)

    /**
     * Adds a generic tag to a param object.
     *
     * @param tag
     */
    abstract fun addGenericTag(tag: String)

    /**
     * Sets keywords as a map of key -> List<String>.
     * @param keywords
     */
    abstract fun setKeywords(keywords: Map<String, List<String>>)

    /**
     * Adds a param to the params map, i.e. a key and a string value with whitespace removed.
     *
     * @param key
     * @param value
     */
    protected fun addParam(key: String, value: String?) {
        if (value != null) {
            // Every whitespace character is removed, not only the ends. For example, "Nyheter
            // idag" is stored as "Nyhetertidag" would be wrong; it becomes "Nyheteridag". A null
            // value leaves any existing entry under that key unchanged.
            val result = value.replace("\\s".toRegex(), "")
            // A later call with the same key replaces the earlier value instead of adding to it.
            mParams[key] = listOf(result)
        }
    }

    /**
     * @return a map of key -> List<String> of all params.
     */
    val params: Map<String, List<String>>
        get() = mParams

    /**
     * Produces something like {genre=film:drama,} with a trailing comma. Order follows the
     * HashMap, so it is not stable.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("{")
        for ((key, value) in mParams) {
            builder.append(key)
            builder.append("=")
            builder.append(TextUtils.join(":", value))
            builder.append(",")
        }
        builder.append("}")
        return builder.toString()
    }

    /**
     * Adds a param to the params map, i.e. a key and a list of string values.
     *
     * @param key
     * @param values
     */
    protected fun addParam(key: String, values: List<String>?) {
        //remove spaces from the list of strings.
        val result: MutableList<String> = ArrayList()
        // A null list leaves the key untouched. An empty list stores an empty value list under the
        // key.
        values?.let {
            for (i in values.indices) {
                result.add(values[i].replace("\\s+".toRegex(), ""))
            }

            mParams[key] = result
        }
    }


}
