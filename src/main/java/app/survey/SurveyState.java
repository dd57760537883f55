/*
 * Snapshot of the survey screen: the survey list, the selected survey, whether each interval
 * direction is available, and an optional chart state. equals and hashCode cover all five fields,
 * so two states built from equal parts compare equal and hash alike.
 */
package app.survey;

import immutable.ImmutableList;

import chart.ChartState;

import checks.Intrinsics;

import support.CodeHelpers;

public final class SurveyState {
    /**
     * The only field not checked for null in the constructor. hashCode counts a null chart state
     * as 0.
     */
    public final ChartState chartState;
    public final boolean canSwitchToPreviousInterval;
    public final boolean canSwitchToNextInterval;
    public final SurveyItem selectedSurvey;
    public final ImmutableList surveys;

    public SurveyState(ImmutableList surveys, SurveyItem selectedSurvey, boolean canSwitchToPreviousInterval, boolean canSwitchToNextInterval, ChartState chartState) {
        Intrinsics.checkNotNullParameter(surveys, "surveys");
        Intrinsics.checkNotNullParameter(selectedSurvey, "selectedSurvey");
        this.surveys = surveys;
        this.selectedSurvey = selectedSurvey;
        this.canSwitchToPreviousInterval = canSwitchToPreviousInterval;
        this.canSwitchToNextInterval = canSwitchToNextInterval;
        this.chartState = chartState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurveyState)) {
            return false;
        }
        SurveyState surveyState = (SurveyState) obj;
        if (!Intrinsics.areEqual(this.surveys, surveyState.surveys)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedSurvey, surveyState.selectedSurvey)) {
            return false;
        }
        if (this.canSwitchToPreviousInterval != surveyState.canSwitchToPreviousInterval) {
            return false;
        }
        if (this.canSwitchToNextInterval != surveyState.canSwitchToNextInterval) {
            return false;
        }
        return Intrinsics.areEqual(this.chartState, surveyState.chartState);
    }

    public final int hashCode() {
        // Folds the fields in order: surveys times 31 plus selectedSurvey, times 31, then the two
        // booleans through CodeHelpers.hashWith. The chart hash is added last without a further
        // multiplication.
        int hashCode = (this.selectedSurvey.hashCode() + (this.surveys.hashCode() * 31)) * 31;
        int chartHash = 0;
        int e = CodeHelpers.hashWith(CodeHelpers.hashWith(hashCode, 31, this.canSwitchToPreviousInterval), 31, this.canSwitchToNextInterval);
        ChartState chartState = this.chartState;
        if (chartState != null) {
            chartHash = chartState.hashCode();
        }
        return e + chartHash;
    }

    public final String toString() {
        return "SurveyState(surveys=" + this.surveys + ", selectedSurvey=" + this.selectedSurvey + ", canSwitchToPreviousInterval=" + this.canSwitchToPreviousInterval + ", canSwitchToNextInterval=" + this.canSwitchToNextInterval + ", chartState=" + this.chartState + ")";
    }
}
