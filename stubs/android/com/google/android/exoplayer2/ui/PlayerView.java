// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only the members the app calls; the player "plays" by recording its media item and state.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setControllerHideOnTouch(boolean hideOnTouch) {}

    public void setControllerAutoShow(boolean autoShow) {}

    public void setControllerShowTimeoutMs(int showTimeoutMs) {}

    /** What the player plays, for the screen printout: "playing URI", "paused URI" or "stopped URI". */
    public CharSequence getHint() {
        if (!(player instanceof SimpleExoPlayer)) return null;
        SimpleExoPlayer p = (SimpleExoPlayer) player;
        if (p.getCurrentMediaItem() == null) return null;
        String state = p.getPlaybackState() != Player.STATE_READY ? "stopped" : p.getPlayWhenReady() ? "playing" : "paused";
        return state + " " + p.getCurrentMediaItem().uri;
    }
}
