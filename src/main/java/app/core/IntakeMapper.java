/*
 * Turns intake state and protocol messages into the values the UI works with, and carries a few
 * small interface methods whose results come from fixed values or from kind. resolveScreen reads
 * the load state, any open video, practice or program, the intake's target, survey and redirect
 * fields, and the terms flag to pick one Screen, then remaps that choice when only the directory
 * may be shown. The message converters build action, button and text models, turn empty strings
 * into null, and throw IllegalArgumentException when a required color or text is missing. The
 * remaining methods share a lazily made float buffer, rewrap named components, size card shadow
 * padding and supply a fixed position source.
 */
package app.core;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zznl;
import com.google.android.gms.internal.measurement.zzoe;
import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpo;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.firebase.components.ComponentRegistrar;
import com.lantalia.valtarel.core.api.intake.model.ClientIntake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import cache.SharedArrays;
import cardhost.CardHost;
import checks.Checks;
import extraction.FixedPositionMap;
import extraction.InputSource;
import extraction.PositionMap;
import factories.NamedFactory;
import holder.MutablePair;
import kotlin.NoWhenBranchMatchedException;
import loading.IntakeData;
import loading.LoadState;
import loading.Loaded;
import messages.ActionMessage;
import messages.ButtonMessage;
import messages.TextMessage;
import models.ActionModel;
import models.ButtonModel;
import models.TextModel;
import reading.PositionReader;
import registry.ComponentSpec;
import results.Results;
import roundcard.CardFrame;
import roundcard.RoundedDrawable;
import roundcard.ShadowMath;
import screens.InternalState;
import screens.Screen;
import screens.ScreenMappings;
import support.Handle;

public final class IntakeMapper implements ValueSupplier, com.google.crypto.tink.shaded.protobuf.D_2, PositionReader {
   public static IntakeMapper instance;
   /**
    * Fixed at construction; zza switches on it, and any value other than 0 to 3, negatives
    * included, takes its last branch.
    */
   public final int kind;

   public IntakeMapper(int kind) {
      this.kind = kind;
   }

   /**
    * The first call allocates one 91-element array and stores it in SharedArrays.floats; later
    * calls return that same array, so every caller shares it and sees what the others wrote.
    */
   public static final float[] sharedBuffer() {
      float[] buffer = SharedArrays.floats;
      if (buffer == null) {
         buffer = new float[91];
         SharedArrays.floats = buffer;
      }

      return buffer;
   }

   // Picks the screen to show for the given state, or null when none applies.
   public static Screen resolveScreen(InternalState internalState) {
      // Precedence, in order: no screen unless loading is false and the state is Loaded; then an
      // open video, practice, program; then the intake target; then survey; then redirect. With no
      // intake at all, the terms flag alone decides between Terms and BodyChart.
      Checks.checkParameter(internalState, "internalState");
      Screen screen = null;
      LoadState state = internalState.loadState;
      IntakeData data;
      ClientIntake intake;
      // intake stays null whenever the state carries no IntakeData, which sends a loaded state to
      // the terms check instead of to target routing.
      if (state != null && (data = (IntakeData)Results.dataOrNull(state)) != null) {
         intake = data.intake;
      } else {
         intake = null;
      }

      // Becomes 1 only when the loaded data lists exactly one practice. For example, target
      // "directory" with one practice gives PracticeDetails, while zero or two practices give
      // Directory.
      byte singlePractice = 0;
      if (state != null) {
         IntakeData current = (IntakeData)Results.dataOrNull(state);
         if (current != null && current.practices.size() == 1) {
            singlePractice = 1;
         }
      }

      if (!internalState.loading && state instanceof Loaded) {
         if (internalState.video.value != null) {
            screen = Screen.Video;
         } else if (internalState.practice.value != null) {
            screen = Screen.PracticeDetails;
         } else if (internalState.program.value != null) {
            screen = Screen.ProgramDetails;
         } else {
            Screen noScreen = null;
            Screen targetScreen;
            if (intake != null) {
               String target = intake.target;
               if (target != null) {
                  // The hash only narrows the candidates; the equals call that follows decides, so
                  // a different string sharing one of these hashes still yields no target.
                  int hashCode = target.hashCode();
                  if (hashCode != -1350309703) {
                     if (hashCode != -1001082257) {
                        if (hashCode == -962584979 && target.equals("directory")) {
                           if (singlePractice != 0) {
                              targetScreen = Screen.PracticeDetails;
                           } else {
                              targetScreen = Screen.Directory;
                           }
                        } else {
                           targetScreen = null;
                        }
                     } else if (target.equals("programs")) {
                        targetScreen = Screen.Programs;
                     } else {
                        targetScreen = null;
                     }
                  } else if (target.equals("registration")) {
                     targetScreen = Screen.Registration;
                  } else {
                     targetScreen = null;
                  }
               } else {
                  targetScreen = null;
               }

               // An unknown or null target falls back first to Survey, which needs both surveyId
               // and surveyVersion to be non-null, then to the redirect rule; if neither applies,
               // the screen stays null.
               if (targetScreen == null) {
                  if (intake.surveyId != null && intake.surveyVersion != null) {
                     screen = Screen.Survey;
                  } else {
                     Boolean enabled = Boolean.TRUE;
                     targetScreen = noScreen;
                     // Only a redirect equal to TRUE together with redirectTarget "programs" gives
                     // Programs; any other redirect target leaves the screen null.
                     if (Checks.areEqual(intake.redirect, enabled)) {
                        String redirectTarget = intake.redirectTarget;
                        if (redirectTarget != null && redirectTarget.equals("programs")) {
                           targetScreen = Screen.Programs;
                        }
                     }

                     screen = targetScreen;
                  }
               } else {
                  screen = targetScreen;
               }
            } else {
               boolean accepted = internalState.terms.accepted;
               if (!accepted) {
                  screen = Screen.Terms;
               } else if (accepted) {
                  screen = Screen.BodyChart;
               }
            }
         }
      }

      // In directory-only mode the screen is looked up in ScreenMappings.ORDER: positions 1 and 2
      // become Directory or PracticeDetails by the same single-practice rule, -1 (no screen) and 3
      // to 9 pass through, and any other position throws NoWhenBranchMatchedException.
      if (internalState.directoryOnly) {
         int index;
         if (screen == null) {
            index = -1;
         } else {
            index = ScreenMappings.ORDER[screen.ordinal()];
         }

         switch(index) {
         case -1:
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
            break;
         case 1:
         case 2:
            if (singlePractice != 0) {
               screen = Screen.PracticeDetails;
            } else {
               screen = Screen.Directory;
            }
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }
      }

      return screen;
   }

   /**
    * Copies the action into first only when it is non-empty. second is left null here and is
    * filled by toActionModel when a button is present.
    */
   public static MutablePair actionFields(ActionMessage message) {
      MutablePair fields = new MutablePair();
      if (!TextUtils.isEmpty(message.getAction())) {
         String action = message.getAction();
         if (!TextUtils.isEmpty(action)) {
            fields.first = action;
         }
      }

      return fields;
   }

   public static ActionModel toActionModel(ActionMessage message, ButtonMessage button) {
      MutablePair fields = actionFields(message);
      // A button equal to the default instance counts as absent, so the model gets a null button
      // instead of failing the color and text checks.
      if (!button.equals(ButtonMessage.getDefaultInstance())) {
         boolean empty = TextUtils.isEmpty(button.getColor());
         String textColor = null;
         TextModel text = null;
         String buttonColor;
         if (!empty) {
            buttonColor = button.getColor();
         } else {
            buttonColor = null;
         }

         // The checks run in this order: text color, then button color, then text presence. So a
         // button with a color but no text fails with "Button model must have text", while empty
         // text content is allowed and stored as null.
         if (button.hasText()) {
            TextMessage textMessage = button.getText();
            String content = !TextUtils.isEmpty(textMessage.getText()) ? textMessage.getText() : null;
            if (!TextUtils.isEmpty(textMessage.getColor())) {
               textColor = textMessage.getColor();
            }

            if (TextUtils.isEmpty(textColor)) {
               throw new IllegalArgumentException("Text model must have a color");
            }

            text = new TextModel(content, textColor);
         }

         if (TextUtils.isEmpty(buttonColor)) {
            throw new IllegalArgumentException("Button model must have a color");
         }

         if (text == null) {
            throw new IllegalArgumentException("Button model must have text");
         }

         fields.second = new ButtonModel(text, buttonColor);
      }

      return new ActionModel((String)fields.first, (ButtonModel)fields.second);
   }

   /**
    * Same rule as button text: the content may be empty and becomes null, but an empty color
    * throws IllegalArgumentException.
    */
   public static TextModel toTextModel(TextMessage message) {
      boolean empty = TextUtils.isEmpty(message.getColor());
      String content = null;
      String color;
      if (!empty) {
         color = message.getColor();
      } else {
         color = null;
      }

      if (!TextUtils.isEmpty(message.getText())) {
         content = message.getText();
      }

      if (TextUtils.isEmpty(color)) {
         throw new IllegalArgumentException("Text model must have a color");
      }

      return new TextModel(content, color);
   }

   public Handle createHelper() {
      return new Handle(this);
   }

   @Override
   public PositionMap createSource() {
      return new FixedPositionMap(-9223372036854775807L);
   }

   @Override
   public long readTimestamp(InputSource input) {
      // Returns -1 whatever the input; setPosition below likewise ignores its argument.
      return -1L;
   }

   @Override
   public void setPosition(long position) {
   }

   // Components that carry a name get their factory wrapped with that name.
   public List wrapComponents(ComponentRegistrar registrar) {
      // Each named component is rebuilt with its factory replaced by a NamedFactory that holds the
      // name and the original spec, and every other field is copied. Unnamed components are added
      // unchanged, and input order is kept.
      ArrayList wrapped = new ArrayList();
      Iterator iterator = registrar.getComponents().iterator();

      while(iterator.hasNext()) {
         ComponentSpec original = (ComponentSpec)iterator.next();
         ComponentSpec component = original;
         String name = original.name;
         if (name != null) {
            NamedFactory factory = new NamedFactory(16, name, original);
            int type = original.type;
            Set events = original.events;
            Set provided = original.provided;
            Set dependencies = original.dependencies;
            int instantiation = original.instantiation;
            // The constructor takes name, provided, dependencies, instantiation, type, factory,
            // events in that order, which is not the order the fields are read above.
            component = new ComponentSpec(name, provided, dependencies, instantiation, type, factory, events);
         }

         wrapped.add(component);
      }

      return wrapped;
   }

   /**
    * Pushes the elevation and the card's two padding flags into the drawable, then sizes the
    * host's shadow padding from the drawable's stored values.
    */
   public void applyElevation(CardHost host, float elevation) {
      RoundedDrawable drawable = (RoundedDrawable)host.drawable;
      CardFrame card = (CardFrame)host.view;
      boolean useCompatPadding = card.getUseCompatPadding();
      boolean preventCornerOverlap = card.getPreventCornerOverlap();
      // Bounds are recomputed and the drawable redrawn only when one of the three values changed,
      // so repeated calls with the same values skip that work.
      if (elevation != drawable.elevation || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
         drawable.elevation = elevation;
         drawable.useCompatPadding = useCompatPadding;
         drawable.preventCornerOverlap = preventCornerOverlap;
         drawable.updateBounds(null);
         drawable.invalidateSelf();
      }

      // Without compat padding no shadow padding is kept. With it, each side is the ceiling of the
      // computed padding: a horizontal value of 3.2 becomes 4 on both left and right, and the
      // vertical value goes to top and bottom.
      if (!card.getUseCompatPadding()) {
         host.setShadowPadding(0, 0, 0, 0);
      } else {
         // The drawable is read again after the update so the padding uses the stored elevation
         // and corner radius.
         drawable = (RoundedDrawable)host.drawable;
         float shadow = drawable.elevation;
         float radius = drawable.cornerRadius;
         int horizontal = (int)Math.ceil((double)ShadowMath.horizontalPadding(shadow, radius, card.getPreventCornerOverlap()));
         int vertical = (int)Math.ceil((double)ShadowMath.verticalPadding(shadow, radius, card.getPreventCornerOverlap()));
         host.setShadowPadding(horizontal, vertical, horizontal, vertical);
      }
   }

   // Returns the value selected by kind.
   @Override
   public Object zza() {
      // Case 1 narrows its call's result to int, so the caller receives an Integer; the other
      // branches return their call's result as is.
      switch(this.kind) {
      case 0:
         return zzoe.zzd();
      case 1:
         return (int) zznl.zza();
      case 2:
         return zzpo.zzb();
      case 3:
         return zzpu.zzd();
      default:
         return zzow.zzb();
      }
   }
}
