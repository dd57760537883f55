/*
 * A ContentProvider that does its work in attachInfo rather than serving data. It rejects a
 * missing ProviderInfo or an authority that still starts with the default prefix, then runs init
 * before the platform attach. init adjusts WebRTC codec handling: on one tablet model it replaces
 * the H.264 hardware exception list through reflection and records that in a public static flag,
 * and on every device it registers extra encoder and decoder descriptors for two codec name
 * prefixes. Each adjustment catches its own exceptions so the next one still runs.
 */
package com.calvofen.sdk.support;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.webrtc.CodecDescriptorFactory;
import org.webrtc.HardwareVideoEncoderFactory;
import org.webrtc.VideoCodecType;
import org.webrtc.codecs.CodecDescriptor;

/**
 * This ContentProvider is used as a Manifest component started up during the Manifest loading time.
 * it thus allows device fix at early stage, even before even seen by developer code, and without the
 * developer to have to init the SDK.
 */
public final class EnableDeviceSupportManifestComponent extends ContentProvider {

    @Override
    public final void attachInfo(final Context context, final ProviderInfo info)
    {
        // Fully qualified class name, used only to fill android:name in the error message.
        final String authority = EnableDeviceSupportManifestComponent.class.getName();

        // Checked before super.attachInfo, so a null ProviderInfo never reaches the platform
        // attach.
        if (info == null) {
            throw new NullPointerException(this.getComponentName() + " ProviderInfo cannot be null.");
        }
        else if (info.authority != null && info.authority.startsWith(this.getDefaultAuthority()))
        // check if provider authority has not been overridden
        {
            // An authority beginning with getDefaultAuthority() is treated as not overridden; a
            // null authority passes the check.
            throw new IllegalStateException(
                    "Incorrect authority provider. Please set into your AndroidManifest the following provider :\n" +
                            "    <application>\n" +
                            "        <provider\n" +
                            "            android:authorities=\"${applicationId}." + this.getComponentName() + "\"\n" +
                            "            android:name=\"" + authority +"\"" +
                            "            android:enabled=\"true\"\n" +
                            "            android:exported=\"false\" />\n" +
                            "    </application>"
            );
        }

        // call init before chaining
        this.init(context);
        // init runs before the superclass attach, which is where the platform calls onCreate, so
        // the codec changes are in place before the provider is created.
        super.attachInfo(context, info);
    }

    private static final String TAG = EnableDeviceSupportManifestComponent.class.getSimpleName();
    /**
     * Set true only after the reflective write succeeds and false on any other model; if the
     * reflection throws it keeps its previous value.
     */
    public static boolean HAS_SPECIFIC_DEVICE_MANAGEMENT = false;

    private void addImproperNexus7BlacklistFlagRegistration()
    {
        Log.d(TAG, "addImproperNexus7BlacklistFlagRegistration() called");
        try {
            //apply Android Nexus 7 definition
            if ("Nexus 7".equals(Build.MODEL) && "razor".equals(Build.PRODUCT)) {
                // replace the H.264 hardware exception list through reflection
                Class clazz = HardwareVideoEncoderFactory.class;
                // Throws NoSuchFieldException when HardwareVideoEncoderFactory has no field of
                // this name; the catch below then leaves the flag untouched.
                Field blacklistedModels = clazz.getDeclaredField("H264_HW_EXCEPTION_MODELS");
                blacklistedModels.setAccessible(true);

                // The null target addresses the static field, and the whole list is replaced by
                // these two entries, so the running model is not among them.
                blacklistedModels.set(null, Arrays.asList(
                        "SAMSUNG-SGH-I337",
                        "Nexus 4"
                ));

                // Accessibility is restored and the flag set only after the write has succeeded.
                blacklistedModels.setAccessible(false);
                HAS_SPECIFIC_DEVICE_MANAGEMENT = true;
            }
            else
            {
                HAS_SPECIFIC_DEVICE_MANAGEMENT = false;
            }
        }
        catch (Exception e) {
            // Failures are only printed, so init continues with the next registration.
            e.printStackTrace();
        }
    }

    //Add Missing Amazon Registration
    private void addMissingAmazonRegistration()
    {
        Log.d(TAG, "addMissingAmazonRegistration() called, first seen for Amazon device");
        try {
            // No model check guards this, so it runs on every device; the two descriptors differ
            // in name prefix and boolean flag, and the first goes to the H.264 encoder list, the
            // second to the decoder list.
            final CodecDescriptor descriptor = new CodecDescriptor("OMX.MTK.VIDEO.ENCODER.", 19, true);
            final CodecDescriptor decoder_descriptor = new CodecDescriptor("OMX.MTK.VIDEO.DECODER.", 19, false);

            CodecDescriptorFactory.getEncoders(VideoCodecType.H264).register(descriptor);
            CodecDescriptorFactory.getDecoders().register(decoder_descriptor);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addMissingHisiCodecRegistration()
    {
        Log.d(TAG, "addMissingHisiCodecRegistration() called, first seen for VOG-L29 device");
        try {
            final CodecDescriptor descriptor = new CodecDescriptor("OMX.hisi.video.encoder.", 19, true);
            final CodecDescriptor decoder_descriptor = new CodecDescriptor("OMX.hisi.video.decoder.", 19, false);

            CodecDescriptorFactory.getEncoders(VideoCodecType.H264).register(descriptor);
            CodecDescriptorFactory.getEncoders(VideoCodecType.VP8).register(descriptor);
            CodecDescriptorFactory.getDecoders().register(decoder_descriptor);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addMissingQComCodecRegistration()
    {
        Log.d(TAG, "addMissingQComCodecRegistration() called, first seen for razor device");
        try {
            // Same pattern as the other registrations, with its own name prefix and no device
            // check.
            final CodecDescriptor descriptor = new CodecDescriptor("OMX.qcom.video.encoder.", 19, true);
            final CodecDescriptor decoder_descriptor = new CodecDescriptor("OMX.qcom.video.decoder.", 19, false);

            CodecDescriptorFactory.getEncoders(VideoCodecType.H264).register(descriptor);
            CodecDescriptorFactory.getDecoders().register(decoder_descriptor);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefix attachInfo uses to detect an authority that was not replaced.
     */
    public String getDefaultAuthority()
    {
        return "com.calvofen.support.";
    }

    /**
     * Used as the authority suffix in the suggested manifest entry.
     */
    public String getComponentName()
    {
        return "EnableDeviceSupportManifestComponent";
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up here since all work happens in attachInfo.
        return true;
    }

    /**
     * The data methods expose nothing: query, getType and insert return null, while delete and
     * update report zero rows.
     */
    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    /**
     * Order is the model-specific exception list first, then the two codec registrations; each
     * step catches its own errors, so one failing does not stop the rest.
     */
    public void init(Context context) {

        addImproperNexus7BlacklistFlagRegistration();
        addMissingQComCodecRegistration();
        addMissingAmazonRegistration();
    }
}
