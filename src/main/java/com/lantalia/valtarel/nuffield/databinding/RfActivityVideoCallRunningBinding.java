/*
 * Inflates the running video call screen and resolves its video surfaces, caption texts, progress
 * indicator, call buttons and toggles into fields, keeping the root as a typed ConstraintLayout.
 * inflate creates the view tree with no parent and hands it to the private constructor, which
 * performs every lookup once, so callers can set the root as content and drive the call controls
 * through these references.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.calvofen.sdk.views.VideoView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_activity_video_call_running. */
public final class RfActivityVideoCallRunningBinding {
    /**
     * This field is public and is also what getRoot returns, so both give the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout providerContainer;
    /**
     * Typed as the imported VideoView rather than a plain View, so the view at patient_container
     * must be that class or a subclass.
     */
    @NonNull
    public final VideoView patientContainer;
    @NonNull
    public final ImageView practiceLogo;
    @NonNull
    public final TextView callerName;
    @NonNull
    public final TextView caption;
    @NonNull
    public final TextView callEndedCaption;
    @NonNull
    public final CircularProgressIndicator progress;
    /**
     * A ConstraintLayout Group references other views by id, so changing its visibility changes
     * those members together.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final MaterialButton acceptCallButton;
    @NonNull
    public final MaterialButton declineCallButton;
    @NonNull
    public final MaterialButton endCallButton;
    @NonNull
    public final MaterialButton closeButton;
    @NonNull
    public final ToggleButton muteToggle;
    @NonNull
    public final ToggleButton cameraToggle;
    @NonNull
    public final ToggleButton videoToggle;
    @NonNull
    public final ToggleButton aspectRatioToggle;
    @NonNull
    public final PlayerView playerView;

    private RfActivityVideoCallRunningBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
        this.providerContainer = rootView.findViewById(R.id.provider_container);
        this.patientContainer = rootView.findViewById(R.id.patient_container);
        this.practiceLogo = rootView.findViewById(R.id.practice_logo);
        this.callerName = rootView.findViewById(R.id.caller_name);
        this.caption = rootView.findViewById(R.id.caption);
        this.callEndedCaption = rootView.findViewById(R.id.call_ended_caption);
        this.progress = rootView.findViewById(R.id.progress);
        this.group = rootView.findViewById(R.id.group);
        this.acceptCallButton = rootView.findViewById(R.id.accept_call_button);
        this.declineCallButton = rootView.findViewById(R.id.decline_call_button);
        this.endCallButton = rootView.findViewById(R.id.end_call_button);
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.muteToggle = rootView.findViewById(R.id.mute_toggle);
        this.cameraToggle = rootView.findViewById(R.id.camera_toggle);
        this.videoToggle = rootView.findViewById(R.id.video_toggle);
        this.aspectRatioToggle = rootView.findViewById(R.id.aspect_ratio_toggle);
        this.playerView = rootView.findViewById(R.id.player_view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RfActivityVideoCallRunningBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no layout params from the root's layout_
        // attributes. The cast requires the layout's root element to be a ConstraintLayout, or a
        // ClassCastException is thrown.
        return new RfActivityVideoCallRunningBinding(
                (ConstraintLayout) inflater.inflate(R.layout.rf_activity_video_call_running, null, false));
    }
}
