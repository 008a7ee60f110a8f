/*
 * In-memory versions of the two DAOs the account tests use, each keeping its table as a list
 * inside a MutableStateFlow. Every write assigns a new list, so anything collecting the flow sees
 * each change, while the sync read returns the current value.
 */
package com.sollanor.pnphub.screens.fragments.account

import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesDao
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesEntity
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesDao
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

// In-memory tables for the account tests: Robolectric's native SQLite has no linux-aarch64 build.

class FakeNoticesDao : MonitoringNoticesDao {
    val rows = MutableStateFlow<List<MonitoringNoticesEntity>>(emptyList())
    override fun getAllMonitoringNotices(): Flow<List<MonitoringNoticesEntity>> = rows
    override fun getAllMonitoringNoticesSync() = rows.value
    /**
     * Appending builds a new list that the flow emits; nothing checks ids, so duplicates are kept.
     */
    override fun addMonitoringNotice(notice: MonitoringNoticesEntity) { rows.value += notice }
    override fun clearAllData() { rows.value = emptyList() }
    override fun addAll(notices: List<MonitoringNoticesEntity>) { rows.value += notices }
}

class FakeParentResourcesDao : ParentResourcesDao {
    val rows = MutableStateFlow<List<ParentResourcesEntity>>(emptyList())
    override fun getAllParentResources(): Flow<List<ParentResourcesEntity>> = rows
    /**
     * Only the first row counts: null when there are no rows or its fid is null, false when fid is
     * empty, true otherwise.
     */
    override fun isMultiFidParent(): Flow<Boolean?> = rows.map { it.firstOrNull()?.fid?.let { fid -> fid != "" } }
    override fun addParentResource(resource: ParentResourcesEntity) { rows.value += resource }
    override fun addAll(resources: List<ParentResourcesEntity>) { rows.value += resources }
    override fun clearAllData() { rows.value = emptyList() }
}
