/*
 * Key function that returns null for every item.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
