/*
 * Room row for parent_resources: a generated recordId, id, fid, position, ResourceType, and title,
 * description and resource text, plus French and Spanish copies.
 */
package com.sollanor.pnphub.screens.database.parentResources

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ResourceType

/**
 * getAllParentResources has no ORDER BY, so position does not order rows when they are read.
 */
@Entity(tableName = "parent_resources")
data class ParentResourcesEntity(
    @PrimaryKey(true)
    var recordId: Int = 0,
    var id: Int = 0,
    var fid: String? = null,
    var position: Int = 0,
    var resourceType: ResourceType? = null,
    var title: String? = null,
    var description: String? = null,
    var resource: String? = null,
    //FR
    var frTitle: String? = null,
    var frDescription: String? = null,
    var frResource: String? = null,
    //ES
    var esTitle: String? = null,
    var esDescription: String? = null,
    var esResource: String? = null
)
