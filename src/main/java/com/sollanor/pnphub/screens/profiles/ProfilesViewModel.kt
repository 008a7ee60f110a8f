/*
 * Passes profile reads and writes through to ProfilesRepository, returning results synchronously.
 * Each read launches its query in viewModelScope on the IO dispatcher, then blocks the calling
 * thread until that job finishes.
 */
package com.sollanor.pnphub.screens.profiles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.screens.database.profiles.ProfilesEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ProfilesViewModel @Inject constructor(private val repository: ProfilesRepository): ViewModel() {

    fun getAllProfiles(): List<ProfilesEntity> {
        lateinit var profiles: List<ProfilesEntity>
        // runBlocking plus join holds the caller until the IO job has assigned profiles, so the
        // lateinit is set before return.
        runBlocking{
            val job = viewModelScope.launch(Dispatchers.IO) {
                profiles = repository.getAllProfiles()
            }
            job.join()
        }
        return profiles

    }

    fun getProfileById(profileId: Int): ProfilesEntity {
        lateinit var profile: ProfilesEntity
        runBlocking {
            val job = viewModelScope.launch(Dispatchers.IO) {
                val profiles = repository.getProfileById(profileId)
                // Only the first match is returned; an empty result yields a default
                // ProfilesEntity().
                profile = if(profiles.isNotEmpty()) profiles[0] else ProfilesEntity()
            }
            job.join()
        }
        return profile
    }

    fun getProfileByName(profileName: String): List<ProfilesEntity> {
        lateinit var profiles: List<ProfilesEntity>
        runBlocking {
            val job = viewModelScope.launch(Dispatchers.IO) {
                profiles = repository.getProfileByName(profileName)
            }
            job.join()
        }
        return profiles
    }

    /**
     * Writes call the repository directly on the caller's thread, with no coroutine launched.
     */
    fun addProfile(profilesEntity: ProfilesEntity){
        repository.insert(profilesEntity)
    }
    fun deleteAllProfiles(){
        repository.deleteAll()
    }
}
