package com.sollanor.pnphub.screens.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds one SharedPreferences for the whole process, taken from the first context passed in. Later
 * contexts only satisfy the null check.
 */
object Config {
    private var sp: SharedPreferences? = null
    /**
     * Every write method shares this single editor. The synchronized put methods hold the Config
     * lock while they stage and commit a value.
     */
    private var edit: SharedPreferences.Editor? = null

    /**
     * Method to get the shared preference object and the editor
     *
     * @param ctx context for which you want to use the this method
     */
    private fun getSharedObject(ctx: Context?) {
        // A null context throws even after the preferences are cached.
        if (ctx == null) {
            throw IllegalArgumentException("Please provide a context for using this class methods.")
        }
        if (sp == null) {
            // packageName + "_preferences" is the file name Android uses for the default
            // preferences, so both views share the same keys.
            sp = ctx.getSharedPreferences(ctx.packageName + "_preferences", Context.MODE_PRIVATE)
            edit = sp?.edit()
        }
    }

    /**
     * API to get the Integer stored in preferences.
     *
     * @param key SharedPreferences key
     * @param def Default value to be return if the value is absent
     * @param ctx Context of the application
     * @return int data Retrieved from the preferences
     */
    fun getInt(key: String?, def: Int?, ctx: Context?): Int {
        getSharedObject(ctx)
        // A null def throws NullPointerException here. Reading a key stored as another type throws
        // ClassCastException.
        return sp!!.getInt(key, def!!)
    }

    /**
     * API to get the Integer stored in preferences.
     *
     * @param key     SharedPreferences key
     * @param default Default value to be return if the value is absent
     * @param ctx     Context of the application
     * @return int data Retrieved from the preferences
     */
    @JvmStatic
    fun getInt(key: String?, default: Int, ctx: Context?): Int {
        getSharedObject(ctx)
        return sp!!.getInt(key, default)
    }

    /**
     * API to get the String stored in preferences
     *
     * @param key SharedPreferences key
     * @param def Default value to be return if the value is absent
     * @param ctx Context of the application
     * @return String retrieved from the preferences
     */
    @JvmStatic
    fun getString(key: String?, def: String?, ctx: Context?): String? {
        getSharedObject(ctx)
        return sp!!.getString(key, def)
    }

    /**
     * API for getting String set from shared preferences
     *
     * @param key     SharedPreferences key
     * @param default Default value to be return if the value is absent
     * @param ctx     Context of the application
     * @return StringSet retrieved from the preferences
     */
    @JvmStatic
    @Synchronized
    fun getStringSet(key: String?, default: Set<String>?, ctx: Context?): Set<String>? {
        getSharedObject(ctx)
        // Callers must not modify the returned set; copy it before changing it.
        return sp!!.getStringSet(key, default)
    }

    /**
     * API to get the long stored in preferences.
     *
     * @param key SharedPreferences key
     * @param def Default value to be return if the value is absent
     * @param ctx Context of the application
     * @return long data Retrieved from the preferences
     */
    fun getLong(key: String?, def: Long?, ctx: Context?): Long {
        getSharedObject(ctx)
        return sp!!.getLong(key, def!!)
    }

    /**
     * API to get the long stored in preferences.
     *
     * @param key     SharedPreferences key
     * @param default Default value to be return if the value is absent
     * @param ctx     Context of the application
     * @return long data Retrieved from the preferences
     */
    @JvmStatic
    fun getLong(key: String?, default: Long, ctx: Context?): Long {
        getSharedObject(ctx)
        return sp!!.getLong(key, default)
    }

    /**
     * API to get the boolean stored in preferences.
     *
     * @param key SharedPreferences key
     * @param def Default value to be return if the value is absent
     * @param ctx Context of the application
     * @return boolean data Retrieved from the preferences
     */
    fun getBoolean(key: String?, def: Boolean?, ctx: Context?): Boolean {
        getSharedObject(ctx)
        return sp!!.getBoolean(key, def!!)
    }

    /**
     * API to get the boolean stored in preferences.
     *
     * @param key     SharedPreferences key
     * @param default Default value to be return if the value is absent
     * @param ctx     Context of the application
     * @return boolean data Retrieved from the preferences
     */
    @JvmStatic
    fun getBoolean(key: String?, default: Boolean, ctx: Context?): Boolean {
        getSharedObject(ctx)
        return sp!!.getBoolean(key, default)
    }

    /**
     * API to get the Float stored in preferences.
     *
     * @param key SharedPreferences key
     * @param def Default value to be return if the value is absent
     * @param ctx Context of the application
     * @return float data Retrieved from the preferences
     */
    fun getFloat(key: String?, def: Float?, ctx: Context?): Float {
        getSharedObject(ctx)
        return sp!!.getFloat(key, def!!)
    }

    /**
     * API to get the Float stored in preferences.
     *
     * @param key SharedPreferences key
     * @param def Default value to be return if the value is absent
     * @param ctx Context of the application
     * @return float data Retrieved from the preferences
     */
    fun getFloat(key: String?, def: Float, ctx: Context?): Float {
        getSharedObject(ctx)
        return sp!!.getFloat(key, def)
    }

    /**
     * API to store Integer in save preferences.
     *
     * @param key   Key where value is needed to be stored
     * @param value Integer which needs to be stored
     * @param ctx   Context of the application
     */
    @Synchronized
    fun putInt(key: String?, value: Int?, ctx: Context?) {
        getSharedObject(ctx)
        edit!!.putInt(key, value!!)
        // commit() writes to disk synchronously on the calling thread, and its success result is
        // discarded.
        edit!!.commit()
    }

    /**
     * API to store Integer in save preferences.
     *
     * @param key   Key where value is needed to be stored
     * @param value Integer which needs to be stored
     * @param ctx   Context of the application
     */
    @JvmStatic
    @Synchronized
    fun putInt(key: String?, value: Int, ctx: Context?) {
        getSharedObject(ctx)
        edit!!.putInt(key, value)
        edit!!.commit()
    }

    /**
     * API to store Boolean in save preferences.
     *
     * @param key   Key where value is needed to be stored
     * @param value Boolean which needs to be stored
     * @param ctx   Context of the application
     */
    @JvmStatic
    @Synchronized
    fun putBoolean(key: String?, value: Boolean?, ctx: Context?) {
        getSharedObject(ctx)
        edit!!.putBoolean(key, value!!)
        edit!!.commit()
    }

    /**
     * API to store Boolean in save preferences.
     *
     * @param key   Key where value is needed to be stored
     * @param value Boolean which needs to be stored
     * @param ctx   Context of the application
     */
    @JvmStatic
    @Synchronized
    fun putBoolean(key: String?, value: Boolean, ctx: Context?) {
        getSharedObject(ctx)
        edit!!.putBoolean(key, value)
        edit!!.commit()
    }

    /**
     * API to store Long in save preferences.
     *
     * @param key   Key where value is needed to be stored
     * @param value Long which needs to be stored
     * @param ctx   Context of the application
     */
    @Synchronized
    fun putLong(key: String?, value: Long?, ctx: Context?) {
        getSharedObject(ctx)
        edit!!.putLong(key, value!!)
        edit!!.commit()
    }

    /**
     * API to store Long in save preferences.
     *
     * @param key   Key where value is needed to be stored
     * @param value Long which needs to be stored
     * @param ctx   Context of the application
     */
    @JvmStatic
    @Synchronized
    fun putLong(key: String?, value: Long, ctx: Context?) {
        getSharedObject(ctx)
        edit!!.putLong(key, value)
        edit!!.commit()
    }

    /**
     * API to store String in save preferences.
     *
     * @param key   Key where value is needed to be stored
     * @param value String which needs to be stored
     * @param ctx   Context of the application
     */
    @JvmStatic
    @Synchronized
    fun putString(key: String?, value: String?, ctx: Context?) {
        getSharedObject(ctx)
        // Passing a null value removes the key instead of storing null.
        edit!!.putString(key, value)
        edit!!.commit()
    }

    /**
     * API for adding String set to shared preferences
     *
     * @param key   Key where value is needed to be stored
     * @param value String set needs to be stored
     * @param ctx   Context of the application
     */
    @JvmStatic
    @Synchronized
    fun putStringSet(key: String?, value: Set<String>?, ctx: Context?) {
        getSharedObject(ctx)
        // A null set removes the key, as with putString.
        edit!!.putStringSet(key, value)
        edit!!.commit()
    }

    /**
     * API to store Float in save preferences.
     *
     * @param key   Key where value is needed to be stored
     * @param value float which needs to be stored
     * @param ctx   Context of the application
     */
    @Synchronized
    fun putFloat(key: String?, value: Float?, ctx: Context?) {
        getSharedObject(ctx)
        edit!!.putFloat(key, value!!)
        edit!!.commit()
    }

    /**
     * API to store Float in save preferences.
     *
     * @param key   Key where value is needed to be stored
     * @param value float which needs to be stored
     * @param ctx   Context of the application
     */
    @Synchronized
    fun putFloat(key: String?, value: Float, ctx: Context?) {
        getSharedObject(ctx)
        edit!!.putFloat(key, value)
        edit!!.commit()
    }

    /**
     * API to remove the entry from preferences.
     *
     * @param key key to be removed
     * @param ctx Context of the application
     */
    fun remove(key: String?, ctx: Context?) {
        getSharedObject(ctx)
        edit!!.remove(key)
        edit!!.commit()
    }

    /**
     * API to check the Key presence in SharedPreferences.
     *
     * @param key key to be checked
     * @return true if key exists
     */
    @JvmStatic
    fun contains(key: String?, ctx: Context?): Boolean {
        getSharedObject(ctx)
        // True for a key stored with any type, so a following typed get can still throw
        // ClassCastException.
        return sp!!.contains(key)
    }

    @JvmStatic
    fun logout(ctx: Context?) {
        getSharedObject(ctx)
        // Uses a fresh editor and apply(), so the clear is written to disk asynchronously. It
        // removes every key in the file, not just login data.
        sp?.edit()?.clear()?.apply()
    }


}
