/*
 * Reads the content id from the saved navigation arguments and exposes the matching educational
 * content from the repository as LiveData.
 */
package com.valtarel.ui.pdf_reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import app.valtarel.model.EducationalContent

import dagger.hilt.android.lifecycle.HiltViewModel

import educontent.EduContentRepository

import fragmentbase.BaseViewModel

import javax.inject.Inject

@HiltViewModel
class PdfReaderViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: EduContentRepository
) : BaseViewModel() {
    /**
     * The id argument must be present; !! throws when the view model is created without it.
     */
    val itemId: Long = savedStateHandle["id"]!!
    lateinit var item: LiveData<EducationalContent>

    init {
        item = toLiveData(repository.getEduContent(itemId))
    }

}
