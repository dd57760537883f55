package com.valtarel.ui.educational_content

import content.EduContentRepository
import fragmentbase.BaseViewModel
import app.repository.DataRepository

/**
 * The fragment reads both repositories directly and combines their flows itself.
 */
class EducationalContentViewModel(
    val repository: EduContentRepository,
    val programRepository: DataRepository
) : BaseViewModel()
