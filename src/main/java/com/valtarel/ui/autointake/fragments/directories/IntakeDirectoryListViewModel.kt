/*
 * Loads intake practices from the intake API into LiveData that the UI observes. On creation it
 * requests the unfiltered list, and later calls re-query with the stored coordinates or zipcode.
 * The distance limit is attached only when one of those is set. Network calls run on the IO
 * dispatcher, and results are assigned back on the view model's scope. Request failures return
 * early, so the previous list stays.
 */
package com.valtarel.ui.autointake.fragments.directories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valtarel.network.model.intake.IntakePractice
import com.valtarel.network.model.intake.IntakePracticesResponse
import com.valtarel.ui.autointake.IntakeSessionController

import app.intake.IntakeApi

import fragmentbase.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class IntakeDirectoryListViewModel @Inject constructor(
    val session: IntakeSessionController,
    val api: IntakeApi
) :
    BaseViewModel() {
    val practices: MutableLiveData<List<IntakePractice>?> = MutableLiveData()
    /**
     * Radius sent with filtered queries; init sets it to 3.
     */
    var distance = 0

    /**
     * Once set, these stay set, so every later fetch keeps filtering by them.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    var zipcode: String? = null

    init {
        viewModelScope.launch {
            fetchAll()
        }
        distance = 3
    }


    private suspend fun fetch() {
        var response: IntakePracticesResponse? = null
        try {
            // The distance filter only applies when a location or a zipcode is set
            val distance: Int? = if (latitude != null && longitude != null || zipcode != null) {
                this.distance
            }else{
                null
            }
            // With latitude set, longitude null and no zipcode, maxDistance goes out as null.
            response = withContext(Dispatchers.IO) {
                api.getIntakeDirectories(lat = latitude, lon = longitude, zipcode = zipcode, maxDistance = distance)
            }
        } catch (e: Exception) {
            return
        }
        try {
            practices.value = response!!.intakePractices
        } catch (e: Exception) {
        }
    }

    suspend fun fetchAll() {
        val response: IntakePracticesResponse = try {
            withContext(Dispatchers.IO) {
                api.getIntakeDirectories()
            }
        } catch (e: Exception) {
            return
        }
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed here.
        practices.value = response.intakePractices
    }

    /**
     * This and getByLocation only re-run fetch, so callers update distance or coordinates first.
     */
    fun distance() {
        viewModelScope.launch {
            fetch()
        }
    }
    fun getByLocation() {
        viewModelScope.launch {
            fetch()
        }
    }
    fun getByZipcode(zipcode: String) {
        // Stored before launching so that fetch reads the new zipcode.
        this.zipcode = zipcode
        viewModelScope.launch {
            fetch()
        }
    }
}
