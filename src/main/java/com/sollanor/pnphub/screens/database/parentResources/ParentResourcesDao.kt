/*
 * Room access to parent_resources: a Flow of all rows, a Flow flag taken from one row's fid,
 * inserts, and a transactional full replace.
 */
package com.sollanor.pnphub.screens.database.parentResources

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface ParentResourcesDao {
    @Query("SELECT * FROM parent_resources")
    fun getAllParentResources(): Flow<List<ParentResourcesEntity>>

    /**
     * Picks the fid of one arbitrary row and returns whether it is non-empty; an empty table or a
     * null fid matches no row, so the Flow emits null.
     */
    @Query("SELECT fid != '' FROM parent_resources WHERE fid = (SELECT fid FROM parent_resources LIMIT 1)")
    fun isMultiFidParent(): Flow<Boolean?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addParentResource(resource: ParentResourcesEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addAll(resources: List<ParentResourcesEntity>)

    @Transaction
    fun deleteAndInsert(resources: List<ParentResourcesEntity>) {
        clearAllData()
        addAll(resources)
    }

    @Query("DELETE FROM parent_resources")
    fun clearAllData()
}
