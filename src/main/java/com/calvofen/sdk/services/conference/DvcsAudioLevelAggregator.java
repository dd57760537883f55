/*
 * Tracks which participants are speaking and how loud, for the conference currently joined. Its
 * inner Events object, once registered on an EventBus, stores active-speaker lists per conference
 * id. On each JOINED status it also starts a main-thread loop that refreshes the talking-level map
 * every 100 ms from the media engine. activeSpeakers and isActiveSpeaker read the per-conference
 * lists, while audioLevel reads levels only for the conference last joined.
 */
package com.calvofen.sdk.services.conference;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.events.v3.ActiveSpeakerChangeEvent;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DvcsAudioLevelAggregator {

    final private static String TAG = DvcsAudioLevelAggregator.class.getSimpleName();

    public static DvcsAudioLevelAggregator instance = new DvcsAudioLevelAggregator();

    public class Events {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ActiveSpeakerChangeEvent event) {
            // A missing conference id is stored under the empty string and a missing list as an
            // empty list.
            activeSpeakers.put(Opt.of(event.conferenceId).or(""), Opt.of(event.activeSpeakers).or(new ArrayList<>()));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConferenceStatusUpdatedEvent event) {
            try {
                if (ConferenceStatus.JOINED.equals(event.state)) {
                    final String conferenceId = Opt.of(event.conference).then(Conference::getId).orNull();
                    // Levels are dropped only when switching to a different conference id;
                    // rejoining the same id keeps them until the next poll clears them.
                    if (null != conferenceId && !conferenceId.equals(currentConference)) {
                        levelSpeakers.clear();
                    }
                    currentConference = conferenceId;
                    // polls the talking levels every 100 ms while this runnable is the current one and the conference is live
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Assigning a new runnable on the next JOINED makes this check fail in
                            // the old loop, so only the newest loop keeps polling. Once the
                            // conference is not live the loop ends without rescheduling, and only
                            // another JOINED restarts it.
                            if (runnable == this && CalvofenSDK.conference().isLive()) {
                                final MediaEngine mediaEngine = CalvofenSDK.mediaDevice().getMedia();
                                // Cleared before each fetch so participants no longer reported do
                                // not keep an old level.
                                levelSpeakers.clear();
                                if (null != mediaEngine) {
                                    try {
                                        mediaEngine.fetchTalkingLevels(levelSpeakers);
                                    } catch (Exception e) {
                                        Log.e(TAG, "caught exception", e);
                                    }
                                    final float talkingLevel = (float) mediaEngine.fetchTalkingLevel();
                                    if (0 != talkingLevel) {
                                        // The local participant's own level is stored under the
                                        // bare participant id and only when nonzero, so silence
                                        // reads back as 0 through the missing key.
                                        levelSpeakers.put(CalvofenSDK.session().getParticipantId(), talkingLevel);
                                    }
                                }
                                if (runnable == this) {
                                    handler.postDelayed(this, 100l);
                                }
                            }
                        }
                    };
                    handler.postDelayed(runnable, 100l);
                }
            } catch (Exception e) {

            }
        }
    }

    private Events events = new Events();

    private HashMap<String, List<String>> activeSpeakers = new HashMap<>();

    private HashMap<String, Float> levelSpeakers = new HashMap<>();

    private String currentConference = null;

    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable runnable;

    private DvcsAudioLevelAggregator() {

    }

    /**
     * Returns the stored list itself, not a copy, when one exists; otherwise it returns a new
     * empty list, including for a null conference or id.
     */
    public List<String> activeSpeakers(Conference conference) {
        final String conferenceId = Opt.of(conference).then(Conference::getId).orNull();
        if (null != conferenceId && activeSpeakers.containsKey(conferenceId)) {
            final List<String> list = activeSpeakers.get(conferenceId);
            if (null == list) return new ArrayList<>();
            else return list;
        } else {
            return new ArrayList<>();
        }
    }

    public double audioLevel(Conference conference, String participantId) {
        try {
            String conferenceId = Opt.of(conference).then(Conference::getId).or("");
            // Any conference other than the last joined one yields 0; a null conference becomes
            // the empty id, which matches only if the last joined id was also empty.
            if (null == participantId ||
                    null != conferenceId && !conferenceId.equals(currentConference)) {
                return 0;
            } else {
                // Tries the conference-qualified key first, then the bare id: for participant p1
                // in conference c9 it reads p1@c9, else p1, and returns the magnitude of the
                // stored level.
                final String key = participantId + "@" + conferenceId;
                if (levelSpeakers.containsKey(key)) {
                    return Math.abs(levelSpeakers.get(key));
                } else if (levelSpeakers.containsKey(participantId)) {
                    return Math.abs(levelSpeakers.get(participantId));
                }
                return 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }


    public boolean isActiveSpeaker(Conference conference, String participantId) {
        final String conferenceId = Opt.of(conference).then(Conference::getId).orNull();
        if (null != participantId && null != conferenceId && activeSpeakers.containsKey(conferenceId)) {
            final List<String> list = activeSpeakers.get(conferenceId);
            if (null == list || 0 == list.size()) return false;
            else return list.contains(participantId);
        } else {
            return false;
        }
    }

    public boolean isActiveSpeaker(Conference conference, Participant participant) {
        return isActiveSpeaker(conference, participant.getId());
    }

    public void register(EventBus bus) {
        if (!bus.isRegistered(events)) {
            bus.register(events);
        }
    }

    public void unregister(EventBus bus) {
        if (bus.isRegistered(events)) {
            bus.unregister(events);
        }
    }
}
