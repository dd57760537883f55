/*
 * Four-argument suspend function whose variant chooses between two mappings. invoke copies three
 * arguments into the fields of a new instance and runs its invokeSuspend at once, which reads them
 * back and returns the result without suspending.
 */
package app.pages.load;

import details.ExerciseDetails;
import details.WeightInfo;
import equipment.EquipmentRef;
import exerciselist.ListItem;
import exercises.Exercise;
import formatting.WeightFormatter;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import units.WeightUnit;

// Variant 0 builds the InitialSettings; any other variant maps a list item to its ExerciseDetails.
public final class SettingsMapper extends SuspendLambda implements Function4 {
   /**
    * Both variants share these fields: enabled holds the download flag or the item flag, and value
    * holds the reminder list or the ListItem.
    */
   public boolean enabled;
   public WeightUnit weightUnit;
   public Object value;
   public final int variant;

   /**
    * arity counts the three values plus the continuation; invoke always passes 4.
    */
   public SettingsMapper(int arity, Continuation continuation, int variant) {
      super(arity, continuation);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth) {
      // Only variant 0 takes the settings path; every other variant builds a variant 1 instance.
      switch (this.variant) {
         case 0: {
            WeightUnit unit = (WeightUnit)first;
            boolean downloadVideos = (Boolean)second;
            // Arguments arrive as Object; a wrong type throws ClassCastException and a null second
            // argument fails on unboxing.
            List remindTimes = (List)third;
            Continuation continuation = (Continuation)fourth;
            SettingsMapper mapper = new SettingsMapper(4, continuation, 0);
            mapper.weightUnit = unit;
            mapper.enabled = downloadVideos;
            mapper.value = remindTimes;
            return mapper.invokeSuspend(Unit.INSTANCE);
         }
         default: {
            ListItem item = (ListItem)first;
            boolean flag = (Boolean)second;
            WeightUnit unit = (WeightUnit)third;
            Continuation continuation = (Continuation)fourth;
            SettingsMapper mapper = new SettingsMapper(4, continuation, 1);
            mapper.value = item;
            mapper.enabled = flag;
            mapper.weightUnit = unit;
            return mapper.invokeSuspend(Unit.INSTANCE);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.variant) {
         case 0: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            Z3.v_2.S(result);
            WeightUnit unit = this.weightUnit;
            boolean downloadVideos = this.enabled;
            List remindTimes = (List)this.value;
            // InitialSettings throws NullPointerException if the unit or the list is null.
            return new InitialSettings(unit, downloadVideos, remindTimes);
         }
         default: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            Z3.v_2.S(result);
            ListItem item = (ListItem)this.value;
            boolean flag = this.enabled;
            WeightUnit unit = this.weightUnit;
            ExerciseDetails details = null;
            // A null item yields null instead of details, and the unit null check runs only when
            // an item is present.
            if(item != null) {
               Intrinsics.checkNotNullParameter(unit, "weightUnit");
               Exercise exercise = item.exercise;
               String title = exercise.title;
               // Blank text counts as missing, so a title of three spaces becomes null.
               if(title == null || StringsKt.isBlank(title)) {
                  title = null;
               }

               String subtitle = exercise.subtitle;
               if(subtitle == null || StringsKt.isBlank(subtitle)) {
                  subtitle = null;
               }

               Iterable equipment = item.equipment;
               // Capacity is the collection size when equipment is a Collection and 10 otherwise;
               // names keep the equipment order.
               ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(equipment, 10));
               for(EquipmentRef ref : (Iterable<EquipmentRef>)equipment) {
                  names.add(ref.name);
               }

               boolean hasReference = exercise.reference != null;
               WeightInfo weightInfo = WeightFormatter.toWeightInfo(exercise, unit);
               // The target is kept only when both flags are true; otherwise it is null even if a
               // target value is set.
               Integer target = exercise.hasTarget && exercise.showTarget ? exercise.target : null;
               details = new ExerciseDetails(title, subtitle, exercise.primaryValue, exercise.secondaryValue, flag, names, hasReference, weightInfo, target);
            }

            return details;
         }
      }
   }
}
