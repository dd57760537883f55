package com.valtarel.ui.results

import androidx.lifecycle.MutableLiveData
import app.resources.viewModelScope
import fragmentbase.BaseViewModel
import kotlinx.coroutines.launch
import ld.EventBus
import org.joda.time.LocalDate
import app.devices.DevicesRepository
import app.content.Program
import app.valtarel.model.ProgramStats
import wd.ExerciseRepository
import app.repository.DataRepository

class ResultsViewModel(
        val exerciseRepository: ExerciseRepository,
        val programRepository: DataRepository,
        val providerPresenceController: DevicesRepository,
        val bus: EventBus
) : BaseViewModel() {

    val results = MutableLiveData<List<ProgramStats>>()
    var selectedResult: Program? = null
    var selectedIndex = -1

    init {
        // Any results event on the bus clears the current selection
        viewModelScope.launch{ bus.events.collect(ResultsEventFilter(SelectedResultClearer(this@ResultsViewModel))) }
    }

    /**
     * Earliest startDate across all fetched programs, as a date. Returns null when fetchAll gives
     * no programs.
     */
    suspend fun getProgramsStartDate(): LocalDate? {
        return programRepository.fetchAll().minByOrNull { it.startDate!!.millis }?.startDate?.toLocalDate()
    }
}
