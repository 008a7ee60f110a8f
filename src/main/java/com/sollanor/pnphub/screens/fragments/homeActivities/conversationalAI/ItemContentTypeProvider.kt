/*
 * Turns a per-item content-type function into a lookup by index; an index out of range throws.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

class ItemContentTypeProvider(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
