/*
 * Exposes both repositories publicly so the fragment can combine their flows directly.
 */
package com.valtarel.ui.educational_content

import dagger.hilt.android.lifecycle.HiltViewModel
import educontent.EduContentRepository
import fragmentbase.BaseViewModel
import app.repository.DataRepository
import javax.inject.Inject

@HiltViewModel
class EducationalContentViewModel @Inject constructor(
    val repository: EduContentRepository,
    val programRepository: DataRepository
) : BaseViewModel()
