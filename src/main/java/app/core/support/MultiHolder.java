/*
 * Bundles several unrelated roles into one object: each constructor fixes kind and decides what
 * primary, secondary and extra hold, and each method casts those fields to the types of one role,
 * so calling a method on a holder built for another role throws. The network role registers a
 * callback when constructed, recomputes online state in updateNetworkState and unregisters in
 * shutdown. The extractor role forwards to a wrapped output and reuses a per-id wrapper for one
 * track type. The section-reader role needs init before consume, because consume writes to the
 * track that init creates. Other roles cache a gradient shader, measure constraint widgets, build
 * a today tile state, hold address options for toString, and read or write a sink's params.
 */
package app.core.support;

import tostring.ToStringHelper;

import media.Assertions;
import media.DataBuffer;
import media.PositionClock;
import media.ShaderRef;
import media.Util;

import extractor.ExtractorOutput;
import extractor.Flush;
import extractor.Measurer;
import extractor.TrackOutput;

import tracks.ProcessContext;

import utils.CoroutineUtils;

import android.graphics.Matrix;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lantalia.valtarel.nuffield.R;

import session.UserSession;

import firebase.FirebaseAppHolder;

import java.lang.reflect.Array;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import home.tiles.TileState;

import checks.Checks;

import options.ArgsBuilder;

import graphics.GradientBuilder;
import graphics.ShaderFactory;
import graphics.ColorScheme;

import components.Attributes;
import components.ComponentFactory;
import components.ComponentKey;

import format.Format;
import format.FormatBuilder;
import format.Strings;

import readers.SectionReader;

import monitor.NetworkObserver;

import clock.ClockUtils;

import datetime.DateTimeFormatter;
import datetime.Period;

import resolver.Resolver;

import config.Options;

import cache.Cache;
import cache.CachingOutput;

import drawing.TrackOutputSink;

import observer.Observer;

import network.NetworkState;

import callbacks.NetworkCallback;

import widgets.ConstraintWidget;
import widgets.ConstraintWidgetContainer;
import widgets.DimensionBehaviour;

import measure.MeasureState;

import tokens.TokenStore;

import listeners.Listener;

import texts.LiteralText;
import texts.ResourceText;

import typography.FontFamily;
import typography.TypeFace;

import layers.SourceInfo;

import brushes.ShaderSource;

import geometry.PackedSize;

import state.StateHolder;

public final class MultiHolder implements ExtractorOutput, NetworkObserver, SectionReader {
    // Selects which role this holder plays; the meaning of the other fields depends on it.
    public int kind;
    /**
     * Role-dependent payload: for example kind 8 keeps the ConnectivityManager here, kind 3 the
     * wrapped ExtractorOutput and kind 5 the one-entry shader map.
     */
    public Object primary;
    public Object secondary;
    public Object extra;

    /**
     * Sets only the kind, leaving all three payload fields null until a method such as setProvider
     * or init assigns them.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Role read by buildTodayState: the session goes in primary, the clock in secondary and the
     * formatter in extra; only the formatter goes through checkParameter before it is stored.
     */
    public MultiHolder(UserSession userSession, ClockUtils clockUtils, DateTimeFormatter dateTimeFormatter) {
        this.kind = 1;
        Checks.checkParameter(dateTimeFormatter, "dateTimeFormatter");
        this.primary = userSession;
        this.secondary = clockUtils;
        this.extra = dateTimeFormatter;
    }

    public MultiHolder(FirebaseAppHolder firebaseAppHolder, Resolver resolver, Options options) {
        this.kind = 9;
        this.primary = firebaseAppHolder;
        this.secondary = resolver;
        this.extra = options;
    }

    /**
     * Builds the section-reader format up front with only the sample MIME type set, after
     * normalizing the string; init announces this format and consume may replace it when the
     * timestamp offset changes.
     */
    public MultiHolder(String str) {
        this.kind = 11;
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeType = Strings.normalize(str);
        this.primary = new Format(formatBuilder);
    }

    /**
     * The SparseArray in extra maps a track id to the CachingOutput that track created for it, so
     * repeated requests for one id share a single wrapper.
     */
    public MultiHolder(ExtractorOutput extractorOutput, Cache cache) {
        this.kind = 3;
        this.primary = extractorOutput;
        this.secondary = cache;
        this.extra = new SparseArray();
    }

    /**
     * Sink-params role: extra is the sink whose params the getters and setters below read and
     * write, and the Observer is handed this holder.
     */
    public MultiHolder(TrackOutputSink trackOutputSink) {
        this.kind = 7;
        this.extra = trackOutputSink;
        this.primary = new Observer(this);
    }

    public MultiHolder(ConnectivityManager connectivityManager, NetworkState networkState) {
        this.kind = 8;
        this.primary = connectivityManager;
        this.secondary = networkState;
        this.extra = new NetworkCallback(this, 1);
        // The callback is live from construction until shutdown; the request asks for capability
        // 12, the same capability that isOnline and updateNetworkState test.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().addCapability(12).build(), (NetworkCallback) this.extra);
    }

    /**
     * Measurement role: secondary is one MeasureState reused by every measureWidget call, and
     * extra is the container that applyDimensions lays out.
     */
    public MultiHolder(ConstraintWidgetContainer constraintWidgetContainer) {
        this.kind = 10;
        this.primary = new ArrayList();
        this.secondary = new MeasureState();
        this.extra = constraintWidgetContainer;
    }

    public MultiHolder(TokenStore tokenStore, com.bumptech.glide.f_2 glideComponent) {
        this.kind = 2;
        this.extra = tokenStore;
    }

    /**
     * Each argument is passed to b_2.D with a label before it is stored; toString for kind 4
     * prints these same three fields.
     */
    public MultiHolder(List list, Attributes attributes, Object[][] objArr) {
        this.kind = 4;
        android.support.v4.media.session.b_2.D(list, "addresses are not set");
        this.primary = (List) list;
        android.support.v4.media.session.b_2.D(attributes, "attrs");
        this.secondary = attributes;
        android.support.v4.media.session.b_2.D(objArr, "customOptions");
        this.extra = objArr;
    }

    /**
     * Shader-cache role: primary maps a bounds key to a shader, secondary builds new shaders, and
     * the Matrix in extra is scratch space for positioning them.
     */
    public MultiHolder(GradientBuilder gradientBuilder) {
        this.kind = 5;
        this.kind = 5;
        this.primary = new HashMap(1);
        this.secondary = gradientBuilder;
        this.extra = new Matrix();
    }

    /**
     * Decides whether any network is online after one network reports a change, then stores the
     * answer in the shared state. For example, with networks A and B where B just reported false,
     * the result is true only if A's queried capabilities include capability 12.
     */
    public static final void updateNetworkState(MultiHolder multiHolder, Network network, boolean connected) {
        Network[] allNetworks = ((ConnectivityManager) multiHolder.primary).getAllNetworks();
        boolean anyOnline = false;
        for (Network candidate : allNetworks) {
            boolean candidateOnline;
            // The network whose state just changed uses the reported value instead of querying it.
            if (Checks.areEqual(candidate, network)) {
                candidateOnline = connected;
            } else {
                NetworkCapabilities networkCapabilities = ((ConnectivityManager) multiHolder.primary).getNetworkCapabilities(candidate);
                candidateOnline = networkCapabilities != null && networkCapabilities.hasCapability(12);
            }
            if (candidateOnline) {
                anyOnline = true;
                break;
            }
        }
        NetworkState networkState = (NetworkState) multiHolder.secondary;
        synchronized (networkState) {
            // A null from holderRef.get() shuts the state down instead of updating it, and both
            // branches run under the state's monitor.
            if (((StateHolder) networkState.holderRef.get()) != null) {
                networkState.online = anyOnline;
            } else {
                networkState.shutdown();
            }
        }
    }

    /**
     * Defaults are empty attributes and an option array with zero rows, each row sized for a key
     * and a value, so a lookup over these options finds nothing.
     */
    public static ArgsBuilder createDefaultOptions() {
        ArgsBuilder argsBuilder = new ArgsBuilder();
        argsBuilder.attrs = Attributes.EMPTY;
        argsBuilder.customOptions = (Object[][]) Array.newInstance(Object.class, 0, 2);
        return argsBuilder;
    }

    /**
     * Queries every network with no override and stops at the first whose capabilities include
     * capability 12; null capabilities count as offline, and an empty network list gives false.
     */
    @Override
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.primary;
        Network[] allNetworks = connectivityManager.getAllNetworks();
        boolean online = false;
        int index = 0;
        while (true) {
            if (index >= allNetworks.length) {
                break;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(allNetworks[index]);
            if (networkCapabilities != null ? networkCapabilities.hasCapability(12) : false) {
                online = true;
                break;
            }
            index++;
        }
        return online;
    }

    @Override
    public void init(PositionClock positionClock, ExtractorOutput extractorOutput, ProcessContext processContext) {
        // Must run before consume, which asserts this clock is set and writes to the track created
        // here.
        this.secondary = positionClock;
        // A fresh id is generated before trackId is read, so the new track is created under that
        // id.
        processContext.generateNewId();
        processContext.checkInitialized();
        TrackOutput trackOutput = extractorOutput.track(processContext.trackId, 5);
        this.extra = trackOutput;
        // The format built in the constructor is announced as soon as the track exists, before any
        // sample arrives.
        trackOutput.format((Format) this.primary);
    }

    /**
     * Adds the listener in primary to the set stored under the string key in secondary, creating
     * the set on first use; a null listener or an empty key does nothing, and a listener already
     * in the set is not added again.
     */
    public void addListener() {
        if (((Listener) this.primary) == null || TextUtils.isEmpty((String) this.secondary)) {
            return;
        }
        // Locking the map keeps the lookup, the creation of a missing set and the add together as
        // one step for any code locking the same map.
        synchronized (((TokenStore) this.extra).b) {
            Set set;
            if (((TokenStore) this.extra).b.containsKey((String) this.secondary)) {
                set = (Set) ((TokenStore) this.extra).b.get((String) this.secondary);
            } else {
                set = new HashSet();
                ((TokenStore) this.extra).b.put((String) this.secondary, set);
            }
            if (!set.contains((Listener) this.primary)) {
                set.add((Listener) this.primary);
            }
        }
    }

    /**
     * With showToday false both the date text and the title are null; the logo and the two flags
     * depend only on the session's activityInfo, and a null activityInfo gives no logo and false
     * flags.
     */
    public TileState buildTodayState(boolean showToday) {
        LiteralText dateText;
        ResourceText resourceText;
        if (showToday) {
            // The date comes from the clock at call time and is formatted with Period.DEFAULT.
            LocalDate date = CoroutineUtils.toLocalDate((ClockUtils) this.secondary);
            dateText = ((DateTimeFormatter) this.extra).format(date, Period.DEFAULT);
        } else {
            dateText = null;
        }
        if (showToday) {
            resourceText = new ResourceText(R.string.title_today_activity);
        } else {
            resourceText = null;
        }
        UserSession userSession = (UserSession) this.primary;
        ActivityInfo activityInfo = (ActivityInfo) userSession.activityInfo;
        return new TileState(dateText, resourceText, activityInfo != null ? Integer.valueOf(R.drawable.nuffield_logotype) : null, activityInfo != null ? activityInfo.primaryFlag : false, activityInfo != null ? activityInfo.secondaryFlag : false);
    }

    /**
     * Reads the sink's params directly, so a value set through setSelectedItem is seen at once.
     */
    public ColorScheme getSelectedItem() {
        ColorScheme colorScheme;
        colorScheme = ((TrackOutputSink) this.extra).params.colorScheme;
        return colorScheme;
    }

    public TypeFace getFirstFilter() {
        TypeFace typeFace;
        typeFace = ((TrackOutputSink) this.extra).params.typeFace;
        return typeFace;
    }

    /**
     * Unlike the other accessors, the provider lives in secondary rather than in the sink's
     * params.
     */
    public SourceInfo getProvider() {
        return (SourceInfo) this.secondary;
    }

    public FontFamily getSecondFilter() {
        FontFamily fontFamily;
        fontFamily = ((TrackOutputSink) this.extra).params.fontFamily;
        return fontFamily;
    }

    /**
     * Scans rows in order and returns the value of the first row whose key equals
     * ComponentFactory.defaultKey, returning null when none match or the array is empty; rows
     * {{k1,a},{defaultKey,b},{defaultKey,c}} give b.
     */
    public Object getCustomOption() {
        ComponentKey componentKey = ComponentFactory.defaultKey;
        int index = 0;
        while (true) {
            Object[][] options = (Object[][]) this.extra;
            if (index >= options.length) {
                return null;
            }
            if (componentKey.equals(options[index][0])) {
                return options[index][1];
            }
            index++;
        }
    }

    public long getTimeOffset() {
        long timeOffset;
        timeOffset = ((TrackOutputSink) this.extra).params.timeOffset;
        return timeOffset;
    }

    /**
     * Passes straight to the wrapped output; only track adds behaviour.
     */
    @Override
    public void seekMap(Flush flush) {
        ((ExtractorOutput) this.primary).seekMap(flush);
    }

    @Override
    public void endTracks() {
        ((ExtractorOutput) this.primary).endTracks();
    }

    /**
     * Copies the widget's behaviours and size into the shared MeasureState, lets the measurer fill
     * in the measured values, writes them back to the widget and returns the state's
     * needsSolverPass flag.
     */
    public boolean measureWidget(Measurer measurer, ConstraintWidget constraintWidget, boolean useCurrentDimensions) {
        int verticalMatch;
        boolean horizontalRatio;
        boolean verticalRatio;
        DimensionBehaviour dimensionBehaviour = constraintWidget.listDimensionBehaviors[0];
        MeasureState measureState = (MeasureState) this.secondary;
        measureState.horizontalBehavior = dimensionBehaviour;
        measureState.verticalBehavior = constraintWidget.listDimensionBehaviors[1];
        measureState.horizontalDimension = constraintWidget.getWidth();
        ((MeasureState) this.secondary).verticalDimension = constraintWidget.getHeight();
        MeasureState measureState2 = (MeasureState) this.secondary;
        // The flag is cleared first, so the value returned can only have been set during this
        // call's measure.
        measureState2.needsSolverPass = false;
        measureState2.useCurrentDimensions = useCurrentDimensions;
        DimensionBehaviour horizontalBehavior = measureState2.horizontalBehavior;
        DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
        boolean hasBaseline = true;
        boolean horizontalMatch = horizontalBehavior == matchConstraint;
        if (measureState2.verticalBehavior == matchConstraint) {
            verticalMatch = 1;
        } else {
            verticalMatch = 0;
        }
        // A ratio applies to a side only when that side matches constraints and dimensionRatio is
        // above 0; with a ratio of 0 both behaviours pass through unchanged.
        if (horizontalMatch && constraintWidget.dimensionRatio > 0.0f) {
            horizontalRatio = true;
        } else {
            horizontalRatio = false;
        }
        if (verticalMatch != 0 && constraintWidget.dimensionRatio > 0.0f) {
            verticalRatio = true;
        } else {
            verticalRatio = false;
        }
        // A default of 4 means the dimension follows the ratio, so it is measured as fixed.
        int[] matchDefaults = constraintWidget.resolvedMatchConstraintDefault;
        if (horizontalRatio && matchDefaults[0] == 4) {
            ((MeasureState) this.secondary).horizontalBehavior = DimensionBehaviour.FIXED;
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            ((MeasureState) this.secondary).verticalBehavior = DimensionBehaviour.FIXED;
        }
        measurer.measure(constraintWidget, (MeasureState) this.secondary);
        constraintWidget.setWidth(((MeasureState) this.secondary).measuredWidth);
        constraintWidget.setHeight(((MeasureState) this.secondary).measuredHeight);
        constraintWidget.hasBaseline = ((MeasureState) this.secondary).measuredHasBaseline;
        int baseline = ((MeasureState) this.secondary).measuredBaseline;
        constraintWidget.baselineDistance = baseline;
        // The measurer's baseline flag is overwritten here: a measured baseline of 0 or below
        // forces hasBaseline false, and 12 keeps it true.
        if (baseline <= 0) {
            hasBaseline = false;
        }
        constraintWidget.hasBaseline = hasBaseline;
        ((MeasureState) this.secondary).useCurrentDimensions = false;
        return ((MeasureState) this.secondary).needsSolverPass;
    }

    /**
     * Keys the cache by the four coordinates joined with commas: (0.0, 0.0, 100.0, 50.0) gives key
     * "0.0,0.0,100.0,50.0", and a miss builds a shader sized 100 by 50 whose origin is moved to
     * (0.0, 0.0).
     */
    public Shader getGradientShader(ShaderSource source, float f, float f10, float f11, float f12) {
        // Only the shader for the most recent bounds is cached.
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(f);
        keyBuilder.append(',');
        keyBuilder.append(f10);
        keyBuilder.append(',');
        keyBuilder.append(f11);
        keyBuilder.append(',');
        keyBuilder.append(f12);
        String key = keyBuilder.toString();
        HashMap hashMap = (HashMap) this.primary;
        Shader shader = (Shader) hashMap.get(key);
        if (shader == null) {
            ShaderRef ref = ShaderFactory.createRef();
            // Absolute differences make the size the same whichever corner comes first, so (100,
            // 50, 0, 0) also gives 100 by 50.
            long size = PackedSize.pack(Math.abs(f - f11), Math.abs(f10 - f12));
            GradientBuilder gradientBuilder = (GradientBuilder) this.secondary;
            gradientBuilder.applyTo(1.0f, size, ref);
            Object obj = ref.shader;
            if (obj != null) {
                shader = (Shader) obj;
                Matrix matrix = (Matrix) this.extra;
                matrix.postTranslate(f, f10);
                shader.setLocalMatrix(matrix);
                // Resetting after setLocalMatrix keeps postTranslate from adding to the previous
                // miss's translation.
                matrix.reset();
                hashMap.clear();
                hashMap.put(key, shader);
            } else {
                // A builder that leaves ref.shader null makes this throw instead of caching null.
                throw new IllegalArgumentException("Required value was null.");
            }
        }
        return shader;
    }

    public void setSelectedItem(ColorScheme colorScheme) {
        ((TrackOutputSink) this.extra).params.colorScheme = colorScheme;
    }

    @Override
    public TrackOutput track(int id, int type) {
        TrackOutput trackOutput;
        ExtractorOutput extractorOutput = (ExtractorOutput) this.primary;
        // Only tracks of type 3 are wrapped; their wrappers are reused per id.
        if (type != 3) {
            return extractorOutput.track(id, type);
        }
        SparseArray sparseArray = (SparseArray) this.extra;
        CachingOutput cachingOutput = (CachingOutput) sparseArray.get(id);
        if (cachingOutput != null) {
            return cachingOutput;
        }
        // The underlying track is requested only on the first call for an id; later calls return
        // the stored wrapper without calling the wrapped output.
        trackOutput = extractorOutput.track(id, type);
        CachingOutput cachingOutput2 = new CachingOutput(trackOutput, (Cache) this.secondary);
        sparseArray.put(id, cachingOutput2);
        return cachingOutput2;
    }

    @Override
    public void shutdown() {
        ((ConnectivityManager) this.primary).unregisterNetworkCallback((NetworkCallback) this.extra);
    }

    public void setFirstFilter(TypeFace typeFace) {
        ((TrackOutputSink) this.extra).params.typeFace = typeFace;
    }

    @Override
    public String toString() {
        // Only the address-options role has its own text, and deepToString prints the nested
        // option rows rather than the inner arrays' identities.
        switch (this.kind) {
            case 4:
                ToStringHelper stringHelper = CoroutineUtils.toStringHelper(this);
                stringHelper.add((List) this.primary, "addrs");
                stringHelper.add((Attributes) this.secondary, "attrs");
                stringHelper.add(Arrays.deepToString((Object[][]) this.extra), "customOptions");
                return stringHelper.toString();
            default:
                return super.toString();
        }
    }

    public void setProvider(SourceInfo sourceInfo) {
        this.secondary = sourceInfo;
    }

    public void setSecondFilter(FontFamily fontFamily) {
        ((TrackOutputSink) this.extra).params.fontFamily = fontFamily;
    }

    public void setTimeOffset(long timeOffset) {
        ((TrackOutputSink) this.extra).params.timeOffset = timeOffset;
    }

    @Override
    public void consume(DataBuffer dataBuffer) {
        Assertions.checkNotNull((PositionClock) this.secondary);
        int sdkInt = Util.SDK_INT;
        long sampleTime;
        PositionClock positionClock = (PositionClock) this.secondary;
        synchronized (positionClock) {
            long lastTimestamp = positionClock.lastUnadjustedTimestamp;
            // -9223372036854775807L marks an unset time.
            if (lastTimestamp != -9223372036854775807L) {
                sampleTime = lastTimestamp + positionClock.timestampOffset;
            } else {
                sampleTime = positionClock.firstSampleTimestamp();
            }
        }
        long offset;
        PositionClock positionClock2 = (PositionClock) this.secondary;
        synchronized (positionClock2) {
            offset = positionClock2.timestampOffset;
        }
        if (sampleTime != -9223372036854775807L && offset != -9223372036854775807L) {
            Format format = (Format) this.primary;
            // An offset moving from 0 to 5000 rebuilds the format with subsampleOffset 5000 and
            // sends it before the sample, so the track gets the new format first; an unchanged
            // offset skips this.
            if (offset != format.subsampleOffset) {
                FormatBuilder formatBuilder = format.buildUpon();
                formatBuilder.subsampleOffset = offset;
                Format format2 = new Format(formatBuilder);
                this.primary = format2;
                ((TrackOutput) this.extra).format(format2);
            }
            // The size is read before sampleData drains the buffer, and the same count is passed
            // to sampleMetadata.
            int sampleSize = dataBuffer.bytesLeft();
            ((TrackOutput) this.extra).sampleData(dataBuffer, sampleSize, 0);
            ((TrackOutput) this.extra).sampleMetadata(sampleTime, 1, sampleSize, 0, null);
        }
    }

    /**
     * Width and height are set while both minimums are 0, then the minimums are restored with
     * negatives replaced by 0: saved values of -1 and 20 come back as 0 and 20.
     */
    public void applyDimensions(ConstraintWidgetContainer constraintWidgetContainer, int width, int height) {
        int minWidth = constraintWidgetContainer.minWidth;
        int minHeight = constraintWidgetContainer.minHeight;
        constraintWidgetContainer.minWidth = 0;
        constraintWidgetContainer.minHeight = 0;
        constraintWidgetContainer.setWidth(width);
        constraintWidgetContainer.setHeight(height);
        int restoredMinHeight = 0;
        if (minWidth < 0) {
            constraintWidgetContainer.minWidth = 0;
        } else {
            constraintWidgetContainer.minWidth = minWidth;
        }
        if (minHeight >= 0) {
            restoredMinHeight = minHeight;
        }
        constraintWidgetContainer.minHeight = restoredMinHeight;
        ((ConstraintWidgetContainer) this.extra).layout();
    }
}
