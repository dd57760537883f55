// Video SDK pending ICE candidates (missing from the SDK copy): the candidates found per peer, until sent.
package com.calvofen.sdk.media.peer;

import com.calvofen.android.media.SdpCandidate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SdpCandidates {
    private final HashMap<String, List<SdpCandidate>> byPeer = new HashMap<>();

    public synchronized void add(String peerId, SdpCandidate candidate) {
        List<SdpCandidate> list = byPeer.get(peerId);
        if (null == list) byPeer.put(peerId, list = new ArrayList<>());
        list.add(candidate);
    }

    public synchronized List<SdpCandidate> candidates(String peerId) {
        List<SdpCandidate> list = byPeer.get(peerId);
        return null == list ? new ArrayList<>() : new ArrayList<>(list);
    }
}
