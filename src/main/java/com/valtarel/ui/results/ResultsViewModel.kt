package com.valtarel.ui.results

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fragmentbase.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import bus.EventBus
import org.joda.time.LocalDate
import app.devices.DevicesRepository
import app.content.Program
import app.valtarel.model.ProgramStats
import exercise.ExerciseRepository
import app.repository.DataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ResultsViewModel @Inject constructor(
        val exerciseRepository: ExerciseRepository,
        val programRepository: DataRepository,
        val providerPresenceController: DevicesRepository,
        val bus: EventBus
) : BaseViewModel() {

    val results = MutableLiveData<List<ProgramStats>>()
    var selectedResult: Program? = null
    var selectedIndex = -1
    private var statsJob: Job? = null

    init {
        // Any results event on the bus clears the current selection
        viewModelScope.launch{ bus.events.collect(ResultsEventFilter(SelectedResultClearer(this@ResultsViewModel))) }
    }

    /** Shows the program's weekly stats in [results], following its exercise actions, in place of the previous program's. */
    fun selectProgram(program: Program) {
        selectedResult = program
        statsJob?.cancel()
        statsJob = viewModelScope.launch { exerciseRepository.getProgramStats(program.id).collect { results.value = it } }
    }

    /**
     * Earliest startDate across all fetched programs, as a date. Returns null when get gives
     * no programs.
     */
    suspend fun getProgramsStartDate(): LocalDate? {
        return programRepository.get().minByOrNull { it.startDate!!.millis }?.startDate?.toLocalDate()
    }
}
