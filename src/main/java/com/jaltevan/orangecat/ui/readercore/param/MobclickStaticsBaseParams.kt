/*
 * Holds eight attribution strings, a "source" set and a "current" set, each with page, section,
 * location and channel. They can be filled by copying another instance, from a Bundle, or from an
 * Intent's URI query and then its extras. They are emitted as flat key/value arrays or maps, and
 * nulls come out as empty strings. The "ToSource" builders put the current values under the source
 * keys, so one screen's current values can be handed on as the next screen's source values.
 */
package com.jaltevan.orangecat.ui.readercore.param

import android.content.Intent
import android.os.Bundle

class MobclickStaticsBaseParams : Cloneable {
    /**
     * Makes a shallow field copy. All fields are immutable Strings, so changing one instance later
     * does not affect the other.
     */
    public override fun clone(): MobclickStaticsBaseParams {
        return super.clone() as MobclickStaticsBaseParams
    }

    /**
     * Overwrites all eight fields with those of params, including any nulls, except that
     * sourcePage's setter turns null into "".
     */
    fun copy(params: MobclickStaticsBaseParams) {
        sourcePage = params.sourcePage
        sourceSection = params.sourceSection
        sourceLocation = params.sourceLocation
        sourceChannel = params.sourceChannel
        currentPage = params.currentPage
        currentSection = params.currentSection
        currentLocation = params.currentLocation
        currentChannel = params.currentChannel
    }

    /**
     * Does nothing for a null bundle. getString falls back to the current field value when a key
     * is missing, so absent keys leave fields unchanged.
     */
    fun parseArguments(bundle: Bundle?) {
        bundle?.let {
            sourcePage = it.getString(UM_KEY_SOURCE_PAGE, sourcePage)
            sourceSection = it.getString(UM_KEY_SOURCE_SECTION, sourceSection)
            sourceLocation = it.getString(UM_KEY_SOURCE_LOCATION, sourceLocation)
            sourceChannel = it.getString(UM_KEY_SOURCE_CHANNEL, sourceChannel)
            currentPage = it.getString(UM_KEY_CURRENT_PAGE, currentPage)
            currentSection = it.getString(UM_KEY_CURRENT_SECTION, currentSection)
            currentLocation = it.getString(UM_KEY_CURRENT_LOCATION, currentLocation)
            currentChannel = it.getString(UM_KEY_CURRENT_CHANNEL, currentChannel)
        }
    }

    fun parseIntent(intent: Intent?) {
        intent?.let {
            // Opaque URIs such as "mailto:x" make getQueryParameter throw, so only hierarchical
            // URIs are read.
            it.data?.takeIf { uri -> !uri.isOpaque }?.let { uri ->
                sourcePage = uri.getQueryParameter(UM_KEY_SOURCE_PAGE) ?: sourcePage
                sourceSection = uri.getQueryParameter(UM_KEY_SOURCE_SECTION) ?: sourceSection
                sourceLocation = uri.getQueryParameter(UM_KEY_SOURCE_LOCATION) ?: sourceLocation
                sourceChannel = uri.getQueryParameter(UM_KEY_SOURCE_CHANNEL) ?: sourceChannel
                currentPage = uri.getQueryParameter(UM_KEY_CURRENT_PAGE) ?: currentPage
                currentSection = uri.getQueryParameter(UM_KEY_CURRENT_SECTION) ?: currentSection
                currentLocation = uri.getQueryParameter(UM_KEY_CURRENT_LOCATION) ?: currentLocation
                currentChannel = uri.getQueryParameter(UM_KEY_CURRENT_CHANNEL) ?: currentChannel
            }

            // Extras are applied after the URI query, so an extra overrides the same key from the
            // data URI. For example, query SourcePage=a plus extra SourcePage=b leaves sourcePage
            // "b".
            sourcePage = it.getStringExtra(UM_KEY_SOURCE_PAGE) ?: sourcePage
            sourceSection = it.getStringExtra(UM_KEY_SOURCE_SECTION) ?: sourceSection
            sourceLocation = it.getStringExtra(UM_KEY_SOURCE_LOCATION) ?: sourceLocation
            sourceChannel = it.getStringExtra(UM_KEY_SOURCE_CHANNEL) ?: sourceChannel
            currentPage = it.getStringExtra(UM_KEY_CURRENT_PAGE) ?: currentPage
            currentSection = it.getStringExtra(UM_KEY_CURRENT_SECTION) ?: currentSection
            currentLocation = it.getStringExtra(UM_KEY_CURRENT_LOCATION) ?: currentLocation
            currentChannel = it.getStringExtra(UM_KEY_CURRENT_CHANNEL) ?: currentChannel
        }
    }

    /**
     * Returns alternating key, value entries in the order page, channel, section, location,
     * followed by params unchanged. Nulls become "".
     */
    fun getCurrentParamsArray(vararg params: String): Array<String> {
        return arrayOf(
            UM_KEY_CURRENT_PAGE, currentPage ?: "",
            UM_KEY_CURRENT_CHANNEL, currentChannel ?: "",
            UM_KEY_CURRENT_SECTION, currentSection ?: "",
            UM_KEY_CURRENT_LOCATION, currentLocation ?: "",
            *params
        )
    }

    /**
     * Uses the current values but labels them with the source keys.
     */
    fun getCurrentParamsToSourceArray(vararg params: String): Array<String> {
        return arrayOf(
            UM_KEY_SOURCE_PAGE, currentPage ?: "",
            UM_KEY_SOURCE_CHANNEL, currentChannel ?: "",
            UM_KEY_SOURCE_SECTION, currentSection ?: "",
            UM_KEY_SOURCE_LOCATION, currentLocation ?: "",
            *params
        )
    }

    /**
     * Later pairs overwrite earlier ones, including the four base source keys. Because empty
     * values are skipped, a base entry can never be blanked this way.
     */
    fun getCurrentParamsToSourceMap(vararg kvs: String): Map<String, String> {
        val resultMap = mutableMapOf(
            UM_KEY_SOURCE_PAGE to (currentPage ?: ""),
            UM_KEY_SOURCE_CHANNEL to (currentChannel ?: ""),
            UM_KEY_SOURCE_SECTION to (currentSection ?: ""),
            UM_KEY_SOURCE_LOCATION to (currentLocation ?: "")
        )

        // Extra arguments are read as key/value pairs; pairs with an empty key or value are skipped
        for (i in 1 until kvs.size step 2) {
            val key = kvs[i - 1]
            val value = kvs[i]
            if (key.isNotEmpty() && value.isNotEmpty()) {
                resultMap[key] = value
            }
        }

        return resultMap
    }

    /**
     * Same layout as getCurrentParamsArray, but built from the source fields.
     */
    fun getSourceParamsArray(vararg params: String): Array<String> {
        return arrayOf(
            UM_KEY_SOURCE_PAGE, sourcePage ?: "",
            UM_KEY_SOURCE_CHANNEL, sourceChannel ?: "",
            UM_KEY_SOURCE_SECTION, sourceSection ?: "",
            UM_KEY_SOURCE_LOCATION, sourceLocation ?: "",
            *params
        )
    }

    /**
     * Same pair handling as getCurrentParamsToSourceMap, with the base entries taken from the
     * source fields.
     */
    fun getSourceParamsMap(vararg kvs: String): Map<String, String> {
        val resultMap = mutableMapOf(
            UM_KEY_SOURCE_PAGE to (sourcePage ?: ""),
            UM_KEY_SOURCE_CHANNEL to (sourceChannel ?: ""),
            UM_KEY_SOURCE_SECTION to (sourceSection ?: ""),
            UM_KEY_SOURCE_LOCATION to (sourceLocation ?: "")
        )

        // Extra arguments are read as key/value pairs; pairs with an empty key or value are skipped
        for (i in 1 until kvs.size step 2) {
            val key = kvs[i - 1]
            val value = kvs[i]
            if (key.isNotEmpty() && value.isNotEmpty()) {
                resultMap[key] = value
            }
        }

        return resultMap
    }

    /**
     * The current fields have private setters, so these chaining setters, copy and the parse
     * methods are the only ways to change them from outside.
     */
    fun setCurrentPage(currentPage: String): MobclickStaticsBaseParams {
        this.currentPage = currentPage
        return this
    }

    fun setCurrentChannel(currentChannel: String): MobclickStaticsBaseParams {
        this.currentChannel = currentChannel
        return this
    }

    fun setCurrentSection(currentSection: String): MobclickStaticsBaseParams {
        this.currentSection = currentSection
        return this
    }

    fun setCurrentLocation(currentLocation: String): MobclickStaticsBaseParams {
        this.currentLocation = currentLocation
        return this
    }

    /**
     * Only this field turns null into "". The other fields keep null, which the builders render as
     * "" and toString prints as "null".
     */
    var sourcePage: String? = ""
        set(value) {
            field = value
            if (null == field) {
                field = ""
            }
        }

    var sourceSection: String? = ""

    var sourceLocation: String? = ""

    var sourceChannel: String? = ""

    /**
     * Serialized under the UM_Key_Exposure* keys, not keys containing "Current".
     */
    var currentPage: String? = ""
        private set

    var currentSection: String? = ""
        private set

    var currentLocation: String? = ""
        private set

    var currentChannel: String? = ""
        private set

    override fun toString(): String {
        return "MobclickStaticsBaseParams(sourcePage=$sourcePage, sourceSection=$sourceSection, " +
                "sourceLocation=$sourceLocation, sourceChannel=$sourceChannel, currentPage=$currentPage, " +
                "currentSection=$currentSection, currentLocation=$currentLocation, currentChannel=$currentChannel)"
    }

    companion object {
        /**
         * These same strings serve as Bundle keys, Intent extra names, URI query names and output
         * keys, so renaming one changes all four.
         */
        const val UM_KEY_SOURCE_PAGE = "UM_Key_SourcePage"
        const val UM_KEY_SOURCE_SECTION = "UM_Key_SourceSection"
        const val UM_KEY_SOURCE_LOCATION = "UM_Key_SourceLocation"
        const val UM_KEY_SOURCE_CHANNEL = "UM_Key_SourceChannel"
        const val UM_KEY_CURRENT_PAGE = "UM_Key_ExposurePage"
        const val UM_KEY_CURRENT_SECTION = "UM_Key_ExposureSection"
        const val UM_KEY_CURRENT_LOCATION = "UM_Key_ExposureLocation"
        const val UM_KEY_CURRENT_CHANNEL = "UM_Key_ExposureChannel"
    }
}
