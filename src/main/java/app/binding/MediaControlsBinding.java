/*
 * Holds references to the views of a media layout: four ToggleButtons, an end MaterialButton, two
 * VideoViews, an ExoPlayer PlayerView, and several image, text and frame views. Every reference is
 * set once by the constructor and exposed as a public final field.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.calvofen.sdk.views.VideoView;

@SuppressWarnings("unused")
public final class MediaControlsBinding {
  /**
   * Assigned from the rootLayout argument near the end of the constructor, not from its first
   * argument root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final ToggleButton micToggle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToggleButton cameraToggle;

  @NonNull
  public final MaterialButton endButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ToggleButton speakerToggle;

  /**
   * localVideo and remoteVideo share one type, so only argument position decides which surface
   * lands in which field.
   */
  @NonNull
  public final VideoView localVideo;

  /**
   * PlayerView is ExoPlayer's UI view for showing a player's video output and controls.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final VideoView remoteVideo;

  @NonNull
  public final ToggleButton muteToggle;

  /**
   * All 25 arguments are positional, and runs of them share a type, such as the ToggleButtons and
   * the ImageViews. Swapping two arguments of the same type still compiles but binds the wrong
   * views.
   */
  public MediaControlsBinding(@NonNull ConstraintLayout root, @NonNull ImageView thumbnailView,
      @NonNull Guideline topGuideline, @NonNull ToggleButton micToggle, @NonNull TextView temporaryText,
      @NonNull TextView titleText, @NonNull ToggleButton cameraToggle, @NonNull TextView smallText,
      @NonNull MaterialButton endButton, @NonNull FrameLayout controlsFrame, @NonNull ImageView avatarImage,
      @NonNull ImageView shareImage, @NonNull Group controlsGroup, @NonNull ImageView status,
      @NonNull Guideline progress, @NonNull ToggleButton speakerToggle, @NonNull VideoView localVideo,
      @NonNull ImageView remoteVideoScreen, @NonNull PlayerView playerView,
      @NonNull ShapeableImageView profileImage, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull FrameLayout overlayFrame, @NonNull VideoView remoteVideo,
      @NonNull ConstraintLayout rootLayout, @NonNull ToggleButton muteToggle) {
    this.rootLayout = rootLayout;
    this.thumbnailView = thumbnailView;
    this.micToggle = micToggle;
    this.titleText = titleText;
    this.cameraToggle = cameraToggle;
    this.endButton = endButton;
    this.avatarImage = avatarImage;
    this.shareImage = shareImage;
    this.speakerToggle = speakerToggle;
    this.localVideo = localVideo;
    this.playerView = playerView;
    this.profileImage = profileImage;
    this.overlayFrame = overlayFrame;
    this.remoteVideo = remoteVideo;
    this.muteToggle = muteToggle;
  }
}
