/*
 * Holds an IntakeApi as a public property; the session controller is only a constructor argument.
 */
package com.valtarel.ui

import app.intake.IntakeApi
import com.valtarel.ui.autointake.IntakeSessionController
import fragmentbase.BaseViewModel

internal class IntakeViewModel(
    session: IntakeSessionController,
    val api: IntakeApi,
) : BaseViewModel()
