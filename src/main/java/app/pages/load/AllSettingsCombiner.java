/*
 * Suspend function of ten settings values that copies them into a fresh instance and returns an
 * AllSettings built from them without ever suspending. f is the entry point: it casts each untyped
 * argument to its settings type, stores it in a field, and then runs invokeSuspend, which reads
 * the fields back.
 */
package app.pages.load;

import app.settings2.LayoutMode;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import theme.ThemeMode;
import units.WeightUnit;

// Combines the ten settings values into one AllSettings.
public final class AllSettingsCombiner extends SuspendLambda implements kf.b_2 {
   /**
    * Per-call copies of f's arguments, read once by invokeSuspend; the instance made with a null
    * continuation in getAllSettings leaves them unset.
    */
   public LayoutMode exerciseLayout;
   public WeightUnit weightUnit;
   public boolean autoAdvanceExercise;
   public boolean audioFocus;
   public boolean autoPlayVideos;
   public boolean downloadVideos;
   public boolean downloadVideosOnWifiOnly;
   public List remindTimes;
   public ThemeMode themeMode;
   public Locale locale;

   public AllSettingsCombiner(Continuation continuation) {
      // Arity 11 counts the ten values plus the continuation.
      super(11, continuation);
   }

   @Override
   public final Object f(Object exerciseLayout, Object weightUnit, Object autoAdvanceExercise, Object audioFocus, Object autoPlayVideos, Object downloadVideos, Object downloadVideosOnWifiOnly, Object remindTimes, Object themeMode, Object locale, Serializable continuation) {
      // A new instance per call keeps repeated or concurrent invocations from overwriting each
      // other's fields.
      AllSettingsCombiner combiner = new AllSettingsCombiner((Continuation)continuation);
      combiner.exerciseLayout = (LayoutMode)exerciseLayout;
      combiner.weightUnit = (WeightUnit)weightUnit;
      // Unboxing a null Boolean throws NullPointerException and a value of the wrong type throws
      // ClassCastException, so argument positions must match the order of flows handed to combine.
      combiner.autoAdvanceExercise = (Boolean)autoAdvanceExercise;
      combiner.audioFocus = (Boolean)audioFocus;
      combiner.autoPlayVideos = (Boolean)autoPlayVideos;
      combiner.downloadVideos = (Boolean)downloadVideos;
      combiner.downloadVideosOnWifiOnly = (Boolean)downloadVideosOnWifiOnly;
      combiner.remindTimes = (List)remindTimes;
      combiner.themeMode = (ThemeMode)themeMode;
      combiner.locale = (Locale)locale;
      return combiner.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Z3.v_2.S(result);
      return new AllSettings(this.exerciseLayout, this.weightUnit, this.autoAdvanceExercise, this.audioFocus, this.autoPlayVideos, this.downloadVideos, this.downloadVideosOnWifiOnly, this.remindTimes, this.themeMode, this.locale);
   }
}
