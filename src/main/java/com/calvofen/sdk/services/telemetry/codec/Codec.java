/*
 * Describes a media codec by name, encoder flag and a single mime string, built from Android
 * MediaCodecInfo entries. list fetches codec infos from the WebRTC helper and maps each through an
 * extractor. buildCodec maps each supported type to capabilities, filters them, maps what remains
 * to names and passes that list to the constructor. Any exception in list yields null rather than
 * an empty list.
 */
package com.calvofen.sdk.services.telemetry.codec;

import android.media.MediaCodecInfo;

import com.calvofen.sdk.services.ServiceValueMapper;
import com.calvofen.sdk.services.conference.promises.ConferenceFieldExtractor;
import com.calvofen.sdk.services.conference.promises.ParticipantFieldExtractor;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import app.calvofen.solvers.PromiseDispatcher;

import app.calvofen.mapping.ParticipantValueMapper;

import java.util.List;

import org.webrtc.MediaCodecVideoHelperFactory;

public class Codec {

    public String name;
    public boolean encoder;
    public String mime;

    public Codec(String name, boolean encoder, List<String> encode) {
        this.name = name;
        this.encoder = encoder;
        // The mime list is wrapped in Opt and reduced by a mapper; orNull leaves mime null when
        // nothing results.
        this.mime = Opt.of(encode)
                .then(ServiceValueMapper.CODEC_ENCODE)
                .orNull();
    }

    private static Codec buildCodec(MediaCodecInfo codecInfo) {
        final String[] types = codecInfo.getSupportedTypes();

        List<MediaCodecInfo.CodecCapabilities> encodes = Map.map(types, new PromiseDispatcher(codecInfo));

        List<MediaCodecInfo.CodecCapabilities> filtered = Map.filter(encodes, ParticipantValueMapper.DEFAULT_MAPPER);

        List<String> mimes = Map.map(filtered, ConferenceFieldExtractor.CODEC_NAME);

        return new Codec(
                codecInfo.getName(),
                codecInfo.isEncoder(),
                mimes);
    }

    private static String firstItemOrNull(List<String> mimes) {
        // Returns the first mime, or null for an empty list; a null list would throw.
        if (mimes.size() > 0)
            return mimes.get(0);

        return null;
    }

    public static List<Codec> list() {
        try {
            MediaCodecInfo[] results = MediaCodecVideoHelperFactory.getCodecs();
            return Map.map(results, ParticipantFieldExtractor.CODEC_FROM_INFO);
        } catch (Exception e) {
            return null;
        }
    }

    public static Codec fromCodecInfo(MediaCodecInfo mediaCodecInfo) {
        return buildCodec(mediaCodecInfo);
    }

    public static String firstItem(List<String> mimes) {
        return firstItemOrNull(mimes);
    }

    public static boolean hasCapabilities(MediaCodecInfo.CodecCapabilities cap) {
        // True only for a non-null capabilities object.
        return null != cap;
    }
}
