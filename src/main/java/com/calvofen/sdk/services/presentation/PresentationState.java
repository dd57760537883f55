/*
 * Enumerates the states a file or video presentation can report.
 */
package com.calvofen.sdk.services.presentation;

import com.calvofen.sdk.utils.Annotate;

@Annotate
public enum PresentationState {
    STARTED, PLAY, PAUSED, SEEK, STOP, CONVERTED
}
