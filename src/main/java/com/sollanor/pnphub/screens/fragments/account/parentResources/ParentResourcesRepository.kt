/*
 * Keeps a local Room table of parent resources in step with a remote endpoint and exposes it as
 * Flows. Reads go straight to the DAO. refreshParentResources fetches with the parent bearer token
 * on the IO dispatcher, flattens each returned group's resources into entities tagged with that
 * group's fid, and replaces the table through the DAO's deleteAndInsert. The public write methods
 * instead queue work on the shared databaseWriteExecutor and return before it runs, so callers
 * cannot wait for those writes to finish.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources

import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesDao
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesEntity
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ParentResourceData
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ResourceItem
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ParentResourcesRepository(
    private val parentResourcesDao: ParentResourcesDao,
    private val apiInterfaceManager: ApiInterfaceManager
) : HomeRepository() {

    /**
     * The getter asks apiInterfaceManager again on every access, so each call uses whatever
     * interface the manager returns at that moment.
     */
    private val mService: ApiInterface
        get() = apiInterfaceManager.getGOApiInterface()

    fun getAllParentResources(): Flow<List<ParentResourcesEntity>> {
        return parentResourcesDao.getAllParentResources()
    }

    fun getParentResources(): Flow<List<ParentResourcesEntity>> {
        return parentResourcesDao.getAllParentResources()
    }

    fun isMultiFidParent(): Flow<Boolean> {
        // The DAO result is nullable, so null and false both come out as false.
        return parentResourcesDao.isMultiFidParent().map { it == true }
    }


    /**
     * Outcomes: a success flag of true gives SUCCESS once the table is replaced, and false gives
     * FAILED. An HTTP 401 gives UNAUTHORIZED so callers can tell a token problem apart. Other HTTP
     * codes and any other exception give FAILED.
     */
    suspend fun refreshParentResources(): ParentResourcesRefreshStatus = withContext(Dispatchers.IO) {
        try {
            val response = mService.getParentResources("Bearer ${Utils.getParentAccessToken()}")
            if (response.success) {
                val nDto = response.data
                val nEntity = mutableListOf<ParentResourcesEntity>()
                nDto.forEach {
                    // The inner lambda names its element resourceData, so it still refers to the
                    // outer group and each entity gets that group's fid. For example, a group with
                    // two resources adds two entities that share one fid.
                    nEntity.addAll(it.resources.map {resourceData -> convertDataToEntity(it.fid, resourceData) })
                }
                // This calls the DAO directly inside the coroutine rather than queuing it on the
                // executor, so the write runs before SUCCESS is returned.
                parentResourcesDao.deleteAndInsert(nEntity)
                return@withContext ParentResourcesRefreshStatus.SUCCESS
            } else {
                Logger.e("ParentResourcesRepo", "API Error :: ${response.message}")
                return@withContext ParentResourcesRefreshStatus.FAILED
            }
        } catch (e: HttpException) {
            if(e.code() == 401) {
                Logger.e("ParentResourcesRepo", "Unauthorized while fetching parent resources")
                return@withContext ParentResourcesRefreshStatus.UNAUTHORIZED
            } else {
                Logger.e("ParentResourcesRepo", "HTTP Exception: ${e.message}")
            }
        } catch (e: Exception) {
            Logger.e("ParentResourcesRepo", "Network Exception: ${e.message}")
            return@withContext ParentResourcesRefreshStatus.FAILED
        }
        // Only a non-401 HttpException reaches this line, because every other path returns
        // earlier.
        return@withContext ParentResourcesRefreshStatus.FAILED
    }


    /* Room operations */
    fun insert(resourcesList: List<ParentResourcesEntity>) {
        HomeRoomDatabase.databaseWriteExecutor.execute { parentResourcesDao.addAll(resourcesList) }
    }

    fun deleteAndInsert(resourcesList: List<ParentResourcesEntity>) {
        HomeRoomDatabase.databaseWriteExecutor.execute {
            parentResourcesDao.deleteAndInsert(resourcesList)
        }
    }

    fun deleteAll() {
        HomeRoomDatabase.databaseWriteExecutor.execute { parentResourcesDao.clearAllData() }
    }

    /**
     * This uses the same flattening as the refresh path, but the write goes through the queued
     * deleteAndInsert.
     */
    private fun saveResourcesToDb(resourcesList: List<ParentResourceData>) {
        val newList = mutableListOf<ParentResourcesEntity>()
        resourcesList.forEach { it ->
            newList.addAll(it.resources.map { resourceData -> convertDataToEntity(it.fid, resourceData) })
        }
        deleteAndInsert(newList)
    }

    /**
     * Every translation field is null when resource_translation or that language entry is missing.
     * The fid comes from the enclosing group.
     */
    private fun convertDataToEntity(fid: String?, resourceData: ResourceItem): ParentResourcesEntity{
        return ParentResourcesEntity().apply {
            id = resourceData.id
            this.fid = fid
            position = resourceData.position
            resourceType = resourceData.resource_type
            title = resourceData.title
            description = resourceData.description
            resource = resourceData.resource
            frTitle = resourceData.resource_translation?.fr?.title
            frDescription = resourceData.resource_translation?.fr?.description
            frResource = resourceData.resource_translation?.fr?.resource
            esTitle = resourceData.resource_translation?.es?.title
            esDescription = resourceData.resource_translation?.es?.description
            esResource = resourceData.resource_translation?.es?.resource
        }
    }
}
