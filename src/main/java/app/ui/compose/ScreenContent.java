/*
 * Runs the body of one of several composable screen lambdas, chosen by kind: a date picker dialog,
 * two exposed dropdown menus, a bottom bar, download-video settings, a language list, a chat
 * screen, one tile, the today grid, educational contents and a weight units item. The four untyped
 * slots carry each case's state and callbacks, and their meaning changes with kind, so the
 * constructor used and the casts in the matching case must agree. Each case first decides from the
 * flags and the composer whether it may skip, then builds modifiers, remembers callbacks in the
 * composer keyed by what they capture, and calls the screen's composable. Every startReplaceGroup
 * is matched by end(false) on the same path, so all branches stay balanced.
 */
package app.ui.compose;

import actions.ActionLambda;

import bottombar.BottomBarKt;
import bottombar.BottomBarState;
import bottombar.PrimaryBarState;
import bottombar.SecondaryBarState;

import buttons.ButtonLambda;

import cards.CardComposables;
import cards.CardLambda;
import cards.NewMessageKt;

import chat.ChatScreenKt;
import chat.ChatState;

import collections.ItemList;

import app.survey.ui.ComposeHelpers;

import app.ui.Function2Dispatcher;

import app.downloadvideos.DownloadVideosSettingsState;
import downloadvideos.Stats;

import dropdown.DropdownItems;

import education.MainScreenViewModel;

import enums.EntryList;

import flow.FlowUtils;

import grid.GridCells;

import holders.Holder;

import bodymap.CombineFlows;
import hometiles.ListItem;
import hometiles.ProgressTileKt;
import hometiles.SurveyTileKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;

import layout.BoxWithConstraintsScope;
import layout.PaddingValues;
import layout.PaddingValuesImpl;
import layout.RoundedShape;
import layout.ShapesKt;

import lists.GridItems;

import locale.LocaleKt;

import material.DatePickerDefaults;
import material.DatePickerState;
import material.DatePickerYear;
import material.ExposedDropdownMenuBoxScope;
import material.ScrollConnection;
import material.SelectableDates;
import material.TextFieldKt;

import measure.WeightUnit;

import menus.MenuItems;

import modifier.Modifier;
import modifier.ModifierCompanion;

import ranges.IntegerRange;

import res.StringFormatter;
import res.StringResources;

import runtime.Composer;
import runtime.DefaultTypography;
import runtime.DefaultTypographyKt;
import runtime.MutableState;

import saveable.Saver;

import screens.FlowScreenKt;

import semantics.Clickable;

import app.ui.settings.Language;

import state.StateHolder;

import app.survey.SurveyCallbackLambda;
import app.survey.SurveyComposables;
import app.survey.SurveyItem;

import text.TextResource;

import textres.TextResolver;

import home.tiles.ContactTile;
import today.ExerciseTileType;
import home.tiles.ImageTile;
import home.tiles.NewMessageTile;
import home.tiles.ProgressTile;
import home.tiles.SurveyTile;
import home.tiles.Tile;
import today.TileClickLambda;
import today.TimelineTile;
import today.TodayState;
import home.tiles.WelcomeTile;

import toggles.ExpandedToggle;

import units.WeightUnitsState;

import weightunits.WeightUnitsItemKt;

import welcome.WelcomeTileKt;

// Composable lambda bodies of several screens; kind selects which one runs.
public final class ScreenContent implements Function3 {
    /**
     * Selects the branch in invoke: 0 to 9 each have their own case, and any other value runs the
     * weight units item.
     */
    public final int kind;
    /**
     * The four slots are cast per kind; in kind 0, for example, first is the initial selected date
     * in millis (a Long), second the SelectableDates, third the dismiss Function0 and fourth the
     * Function1 handed to the confirm button's action.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores each argument in the field of the same name, in positional order.
     */
    public ScreenContent(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * The second argument goes to third and the third to second, so new ScreenContent(a, x, y, b,
     * k) leaves third == x and second == y.
     */
    public ScreenContent(Object first, Function0 third, Function0 second, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Positional order differs from field order here: arguments two, three and four are stored in
     * fourth, second and third.
     */
    public ScreenContent(Object first, Function1 fourth, Function1 second, Function1 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 9; the Function1 is stored in fourth and the Function2 in third, matching the
     * casts in case 9.
     */
    public ScreenContent(MainScreenViewModel first, Holder second, Function1 fourth, Function2 third) {
        this.kind = 9;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object flagsArg) {
        // Every remembered-slot check below compares rememberedValue against this instance; when
        // they match, the slot counts as empty and a new object is created and stored.
        DefaultTypography defaultTypography = DefaultTypographyKt.instance;
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        // The fields are copied to locals once, and each case then casts them to the types it
        // expects, so a kind built with mismatched objects fails with a ClassCastException at its
        // cast.
        Object fourth = this.fourth;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        switch (this.kind) {
            case 0:
                {
                    // The BoxWithConstraintsScope supplies the maximum width that picks the
                    // display mode.
                    BoxWithConstraintsScope boxWithConstraints = (BoxWithConstraintsScope) scope;
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    // If neither bit of 6 is set, 4 is added when the scope changed and 2 when it
                    // did not; then (flags & 0x13) == 18 allows a skip. Flags 16 with an unchanged
                    // scope become 18 and may skip, a changed scope gives 20, masked to 16, and
                    // redraws, and flags 17 give 19 and always redraw.
                    if ((((flags & 6) == 0 ? flags | (composer.changed(boxWithConstraints) ? 4 : 2) : flags) & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Display mode 0 from a width of 568 on, else 1.
                        int displayMode;
                        if (Float.compare(boxWithConstraints.getMaxWidth(), 568) >= 0) {
                            displayMode = 0;
                        } else {
                            displayMode = 1;
                        }
                        IntegerRange yearRange = DatePickerYears.range;
                        // Four inputs for rememberSaved: the display mode wrapped in
                        // DatePickerYear, the initial date millis, the locale and the selectable
                        // dates; the same four values are checked with changed() before the state
                        // factory is reused.
                        Object[] inputs = new Object[4];
                        SelectableDates selectableDates = (SelectableDates) second;
                        // Outer group around the locale lookup, saver, factory and rememberSaved;
                        // it is closed by the second end(false), after the state exists.
                        composer.startReplaceGroup(-1657384250);
                        Locale locale = LocaleKt.currentLocale(composer);
                        inputs[0] = new DatePickerYear(displayMode);
                        Long initialSelectedDateMillis = (Long) first;
                        inputs[1] = initialSelectedDateMillis;
                        inputs[2] = locale;
                        inputs[3] = selectableDates;
                        // The saver pairs a Function2Dispatcher of kind 10 with a
                        // DatePickerStateRestore built from the same locale, display mode and
                        // selectable dates that create the state.
                        Saver saver = ComposeHelpers.saverOf(new Function2Dispatcher(10), new DatePickerStateRestore(locale, displayMode, 0, selectableDates));
                        composer.startReplaceGroup(-1795885476);
                        // Non-short-circuit | makes all four changed() calls run on every pass,
                        // even after an earlier one has returned true.
                        boolean inputsChanged = composer.changed(locale) | composer.changed(initialSelectedDateMillis) | composer.changed(displayMode) | composer.changed(selectableDates);
                        Object remembered = composer.rememberedValue();
                        // A new factory is stored when any input changed or the slot is empty; a
                        // width that drops from 600 to 500 turns displayMode 0 into 1, changed()
                        // reports it, and the factory is replaced.
                        if (inputsChanged || remembered == defaultTypography) {
                            remembered = new DatePickerStateFactory(locale, initialSelectedDateMillis, displayMode, selectableDates);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 initialState = (Function0) remembered;
                        // Closes only the inner group; rememberSaved still runs inside the outer
                        // one.
                        composer.end(false);
                        // rememberSaved gets the inputs, the saver and the factory as its
                        // initial-state supplier; the DatePickerState it returns is shared by the
                        // confirm action and the content.
                        DatePickerState datePickerState = (DatePickerState) CardComposables.rememberSaved(inputs, saver, null, initialState, composer, 0, 4);
                        composer.end(false);
                        // The confirm action gets the picker state together with the Function1
                        // from fourth through ActionLambda kind 4, and the dismiss button wraps
                        // the Function0 from third.
                        ComposableLambda confirmButton = ComposableLambdaKt.rememberComposableLambda(-2122927339, new ActionLambda(4, datePickerState, (Function1) fourth), composer);
                        ComposableLambda dismissButton = ComposableLambdaKt.rememberComposableLambda(236118099, new ButtonLambda((Function0) third, 1), composer);
                        // DatePickerContent receives the same displayMode, so mode 0 here also
                        // turns its mode toggle on.
                        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1618539554, new DatePickerContent(datePickerState, displayMode), composer);
                        // The Function0 from third is passed both as the dialog's first argument
                        // and inside the dismiss button's lambda.
                        DatePickerDefaults.datePickerDialog((Function0) third, confirmButton, null, dismissButton, null, 0.0F, null, null, content, composer, 100666416);
                    }
                    return unit;
                }
            case 1:
                {
                    ExposedDropdownMenuBoxScope dropdownScope = (ExposedDropdownMenuBoxScope) scope;
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    // When the scope bits are unset, the scope is compared with changedInstance if
                    // bit 8 is set and with changed otherwise, recording 4 for a change and 2 for
                    // none.
                    if ((flags & 6) == 0) {
                        flags |= ((flags & 8) == 0 ? composer.changed(dropdownScope) : composer.changedInstance(dropdownScope)) ? 4 : 2;
                    }
                    // Same skip rule as case 0: only (flags & 0x13) == 18, such as 16 | 2 from an
                    // unchanged scope, lets a skipping composer skip.
                    if ((flags & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The text field is anchored to the menu, extended by c_2.a and tagged
                        // "surveyPicker"; the title of the SurveyItem in first becomes its text.
                        Modifier pickerModifier = androidx.compose.ui.platform.a_2.a(ExposedDropdownMenuBoxScope.menuAnchor(dropdownScope, modifier)
                                .then(androidx.compose.foundation.layout.c_2.a), "surveyPicker");
                        String title = ((SurveyItem) first).title;
                        composer.startReplaceGroup(-277585109);
                        // Created with no keys, so after the first composition the stored
                        // SurveyCallbackLambda(2) is reused whatever the slots hold.
                        Object remembered = composer.rememberedValue();
                        if (remembered == defaultTypography) {
                            remembered = new SurveyCallbackLambda(2);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 onValueChange = (Function1) remembered;
                        composer.end(false);
                        TextFieldKt.textField(title, onValueChange, pickerModifier, false, true, null, SurveyComposables.label, null, null, null, null, null, null, false, null,
                                null, null, false, 0, 0, null, null, null, composer, 1597488, 0, 0, 8388520);
                        // Second must be a MutableState whose value is a Boolean; a null value
                        // would fail when it is unboxed on the next line.
                        MutableState expandedState = (MutableState) second;
                        boolean expanded = (Boolean) expandedState.getValue();
                        composer.startReplaceGroup(-277581699);
                        // The dismiss toggle captures expandedState and is likewise created only
                        // on the first composition, then reused.
                        Object rememberedDismiss = composer.rememberedValue();
                        if (rememberedDismiss == defaultTypography) {
                            rememberedDismiss = new ExpandedToggle(expandedState, 2);
                            composer.updateRememberedValue(rememberedDismiss);
                        }
                        Function0 onDismissRequest = (Function0) rememberedDismiss;
                        composer.end(false);
                        // The items lambda receives the ItemList from third, the Function1 from
                        // fourth and the same expanded state. The last argument is 6 | ((flags <<
                        // 3) & 0x70), which moves flag bits 2, 4 and 8 up to 16, 32 and 64: flags
                        // 20 contribute 32, so 38 is passed.
                        dropdownScope.exposedDropdownMenu(expanded, onDismissRequest, null, null, false, null, 0L, 0.0F, 0.0F, null,
                                ComposableLambdaKt.rememberComposableLambda(-1587188518, new DropdownItems((ItemList) third, (Function1) fourth, expandedState, 1), composer), composer, 48,
                                6 | flags << 3 & 0x70);
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    // No scope is tracked, so only bits 1 and 16 matter: (flags & 0x11) == 16 with
                    // a skipping composer skips, and flags 17 always redraw.
                    if ((flags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier barModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.a, 16);
                        BottomBarState barState = (BottomBarState) first;
                        // A PrimaryBarState gets third then second as its callbacks and a
                        // SecondaryBarState gets fourth then third, so third serves both bar kinds
                        // in different positions.
                        if (barState instanceof PrimaryBarState) {
                            composer.startReplaceGroup(-900982545);
                            BottomBarKt.primaryBar((PrimaryBarState) barState, (Function0) third, (Function0) second, barModifier, composer, 3072);
                            composer.end(false);
                        } else {
                            // Any other BottomBarState subtype ends in the exception that
                            // StringFormatter.noBranch returns.
                            if (!(barState instanceof SecondaryBarState)) {
                                throw StringFormatter.noBranch(109481590, composer, false);
                            }
                            composer.startReplaceGroup(-900654875);
                            BottomBarKt.secondaryBar((SecondaryBarState) barState, (Function0) fourth, (Function0) third, barModifier, composer, 3072);
                            composer.end(false);
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    PaddingValues contentPadding = (PaddingValues) scope;
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((((flags & 6) == 0 ? flags | (composer.changed(contentPadding) ? 4 : 2) : flags) & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The scope's padding is applied to the whole settings screen.
                        Modifier paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, contentPadding);
                        DownloadVideosSettingsState settingsState = (DownloadVideosSettingsState) first;
                        boolean loading = settingsState.loading;
                        Stats stats = settingsState.stats;
                        Holder holder = (Holder) fourth;
                        // Loading, options and stats come from the state in first; the Function0
                        // values from third and second follow in that order, then the Holder from
                        // fourth.
                        FlowScreenKt.settingsScreen(loading, settingsState.options, stats, (Function0) third, (Function0) second, holder, paddedModifier, composer, 0);
                    }
                    return unit;
                }
            case 4:
                {
                    PaddingValues paddingValues = (PaddingValues) scope;
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((((flags & 6) == 0 ? flags | (composer.changed(paddingValues) ? 4 : 2) : flags) & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The padded modifier also joins nested scrolling through the connection
                        // field of the Holder in first, which must be a ScrollConnection or the
                        // cast fails.
                        Modifier scrollModifier = androidx.compose.ui.input.nestedscroll.a_2.a(androidx.compose.foundation.layout.a_2.j(modifier,
                                paddingValues), (ScrollConnection) ((Holder) first).connection, null);
                        ItemList languages = (ItemList) third;
                        Function1 onLanguageSelected = (Function1) fourth;
                        // Second is the selected Language, third the list of languages and fourth
                        // the selection callback.
                        FlowUtils.languageList((Language) second, languages, onLanguageSelected, scrollModifier, composer, 0);
                    }
                    return unit;
                }
            case 5:
                {
                    ExposedDropdownMenuBoxScope dropdownScope = (ExposedDropdownMenuBoxScope) scope;
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((flags & 6) == 0) {
                        flags |= ((flags & 8) == 0 ? composer.changed(dropdownScope) : composer.changedInstance(dropdownScope)) ? 4 : 2;
                    }
                    if ((flags & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Works like case 1, but is tagged "bodyPartDropdown", takes its text from
                        // the TextResource in first and adds ListItem's trailing icon.
                        Modifier dropdownModifier = androidx.compose.ui.platform.a_2.a(ExposedDropdownMenuBoxScope.menuAnchor(dropdownScope, modifier)
                                .then(androidx.compose.foundation.layout.c_2.a), "bodyPartDropdown");
                        String selection = TextResolver.resolve((TextResource) first, composer);
                        composer.startReplaceGroup(-1524443009);
                        // As in case 1, SurveyCallbackLambda(23) here and
                        // ExpandedToggle(expandedState, 3) below are each created only on the
                        // first composition.
                        Object remembered = composer.rememberedValue();
                        if (remembered == defaultTypography) {
                            remembered = new SurveyCallbackLambda(23);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 onValueChange = (Function1) remembered;
                        composer.end(false);
                        TextFieldKt.textField(selection, onValueChange, dropdownModifier, true, true, null, ListItem.label, null, null, ListItem.trailingIcon, null, null, null, false, null,
                                null, null, false, 0, 0, null, null, null, composer, 806906928, 0, 0, 8388000);
                        MutableState expandedState = (MutableState) second;
                        boolean expanded = (Boolean) expandedState.getValue();
                        composer.startReplaceGroup(-1524431151);
                        Object rememberedDismiss = composer.rememberedValue();
                        if (rememberedDismiss == defaultTypography) {
                            rememberedDismiss = new ExpandedToggle(expandedState, 3);
                            composer.updateRememberedValue(rememberedDismiss);
                        }
                        Function0 onDismissRequest = (Function0) rememberedDismiss;
                        composer.end(false);
                        // Menu entries come from MenuItems kind 13 over the EntryList in third;
                        // the last argument uses the same shift as case 1, so flags 18 give 6 | 16
                        // = 22.
                        dropdownScope.exposedDropdownMenu(expanded, onDismissRequest, null, null, false, null, 0L, 0.0F, 0.0F, null,
                                ComposableLambdaKt.rememberComposableLambda(-572651291, new MenuItems((EntryList) third, (Function1) fourth, expandedState, 13), composer), composer, 48,
                                6 | flags << 3 & 0x70);
                    }
                    return unit;
                }
            case 6:
                {
                    PaddingValues paddingValues = (PaddingValues) scope;
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((((flags & 6) == 0 ? flags | (composer.changed(paddingValues) ? 4 : 2) : flags) & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, paddingValues);
                        ChatState chatState = (ChatState) first;
                        boolean loading = chatState.loading;
                        Holder holder = (Holder) third;
                        StateHolder stateHolder = (StateHolder) fourth;
                        // Passes loading, items, details and status from the ChatState in first,
                        // then the Function2 from second, the Holder from third and the
                        // StateHolder from fourth.
                        ChatScreenKt.chatScreen(loading, chatState.items, chatState.details, chatState.status, (Function2) second, holder, stateHolder, paddedModifier, composer, 1572864);
                    }
                    return unit;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((flags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Tile subtypes are tested in this order: WelcomeTile, ImageTile,
                        // SurveyTile, ProgressTile, NewMessageTile, TimelineTile, ContactTile;
                        // anything else throws what StringFormatter.noBranch returns.
                        Tile tile = (Tile) first;
                        if (tile instanceof WelcomeTile) {
                            composer.startReplaceGroup(7148165);
                            String message = ((WelcomeTile) tile).message;
                            Modifier tileModifier = androidx.compose.ui.platform.a_2.a(modifier, "welcomeTile");
                            // Welcome tiles use the Function1 from fourth and get no remembered
                            // click lambda.
                            WelcomeTileKt.welcomeTile(message, (Function1) fourth, tileModifier, composer, 384);
                            composer.end(false);
                        } else {
                            boolean isImageTile = tile instanceof ImageTile;
                            Function1 onTileClick = (Function1) second;
                            if (isImageTile) {
                                composer.startReplaceGroup(7156756);
                                ImageTile imageTile = (ImageTile) tile;
                                composer.startReplaceGroup(7166630);
                                // The click lambda is keyed by both the callback and the tile, so
                                // a new tile object or a new onTileClick rebuilds it; the last
                                // constructor argument, 0 to 3, differs per tile subtype.
                                boolean clickChanged = composer.changed(onTileClick) | composer.changed(tile);
                                Object remembered = composer.rememberedValue();
                                if (clickChanged || remembered == defaultTypography) {
                                    remembered = new TileClickLambda(onTileClick, tile, 0);
                                    composer.updateRememberedValue(remembered);
                                }
                                Function0 onClick = (Function0) remembered;
                                composer.end(false);
                                Modifier tileModifier = androidx.compose.ui.platform.a_2.a(modifier,
                                        imageTile.type.equals(ExerciseTileType.exercises) ? "exercisesTile" : "imageTile");
                                CardComposables.imageTile(imageTile.title, imageTile.subtitle, imageTile.imageUrl, imageTile.caption, imageTile.badge, onClick, tileModifier, composer, 0);
                                composer.end(false);
                            } else if (tile instanceof SurveyTile) {
                                composer.startReplaceGroup(7175523);
                                SurveyTile surveyTile = (SurveyTile) tile;
                                String title = TextResolver.resolve(surveyTile.title, composer);
                                composer.startReplaceGroup(7180998);
                                boolean clickChanged = composer.changed(onTileClick) | composer.changed(tile);
                                Object remembered = composer.rememberedValue();
                                if (clickChanged || remembered == defaultTypography) {
                                    remembered = new TileClickLambda(onTileClick, tile, 1);
                                    composer.updateRememberedValue(remembered);
                                }
                                Function0 onClick = (Function0) remembered;
                                composer.end(false);
                                Modifier tileModifier = androidx.compose.ui.platform.a_2.a(modifier, "surveyItem");
                                SurveyTileKt.surveyTile(title, surveyTile.subtitle, onClick, tileModifier, composer, 3072);
                                composer.end(false);
                            } else if (tile instanceof ProgressTile) {
                                composer.startReplaceGroup(7186976);
                                ProgressTile progressTile = (ProgressTile) tile;
                                Modifier tileModifier = androidx.compose.ui.platform.a_2.a(modifier, "progressTile");
                                composer.startReplaceGroup(7198575);
                                Object remembered = composer.rememberedValue();
                                // Progress tiles have no click lambda; they only get a semantics
                                // block from CardLambda(26), created once, with true passed as
                                // Clickable.semantics' second argument.
                                if (remembered == defaultTypography) {
                                    remembered = new CardLambda(26);
                                    composer.updateRememberedValue(remembered);
                                }
                                Function1 semanticsProperties = (Function1) remembered;
                                composer.end(false);
                                Modifier semanticsModifier = Clickable.semantics(tileModifier, true, semanticsProperties);
                                ProgressTileKt.progressTile(progressTile.current, progressTile.total, progressTile.label, semanticsModifier, composer, 0);
                                composer.end(false);
                            } else if (tile instanceof NewMessageTile) {
                                composer.startReplaceGroup(7201340);
                                NewMessageTile newMessageTile = (NewMessageTile) tile;
                                String text = TextResolver.resolve(newMessageTile.text, composer);
                                composer.startReplaceGroup(7208422);
                                boolean clickChanged = composer.changed(onTileClick) | composer.changed(tile);
                                Object remembered = composer.rememberedValue();
                                if (clickChanged || remembered == defaultTypography) {
                                    remembered = new TileClickLambda(onTileClick, tile, 2);
                                    composer.updateRememberedValue(remembered);
                                }
                                Function0 onClick = (Function0) remembered;
                                composer.end(false);
                                Modifier tileModifier = androidx.compose.ui.platform.a_2.a(modifier, "newMessageTile");
                                NewMessageKt.newMessageTile(text, newMessageTile.sender, newMessageTile.sentAt, onClick, tileModifier, composer, 24576, 0);
                                composer.end(false);
                            } else if (tile instanceof TimelineTile) {
                                composer.startReplaceGroup(7214455);
                                TimelineTile timelineTile = (TimelineTile) tile;
                                TextResource title = timelineTile.title;
                                Modifier tileModifier = androidx.compose.ui.platform.a_2.a(modifier, "timelineTile");
                                // Timeline tiles receive the Function1 from third directly,
                                // without a remembered wrapper.
                                Function1 onTimelineAction = (Function1) third;
                                CombineFlows.timelineTile(title, timelineTile.entries, onTimelineAction, tileModifier, composer, 3072);
                                composer.end(false);
                            } else {
                                if (!(tile instanceof ContactTile)) {
                                    throw StringFormatter.noBranch(7149196, composer, false);
                                }
                                composer.startReplaceGroup(7225651);
                                ContactTile contactTile = (ContactTile) tile;
                                composer.startReplaceGroup(7238534);
                                boolean clickChanged = composer.changed(onTileClick) | composer.changed(tile);
                                Object remembered = composer.rememberedValue();
                                if (clickChanged || remembered == defaultTypography) {
                                    remembered = new TileClickLambda(onTileClick, tile, 3);
                                    composer.updateRememberedValue(remembered);
                                }
                                Function0 onClick = (Function0) remembered;
                                composer.end(false);
                                Modifier tileModifier = androidx.compose.ui.platform.a_2.a(modifier, "contactTile");
                                ComposeHelpers.contactTile(contactTile.name, contactTile.role, contactTile.phone, contactTile.email, contactTile.address, contactTile.photoUrl, onClick, tileModifier, composer, 12582912);
                                composer.end(false);
                            }
                        }
                    }
                    return unit;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((flags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The column count comes from FlowScreenKt.columnCount called with 1, 2
                        // and 3, and sets the number of grid cells.
                        int columns = FlowScreenKt.columnCount(1, 2, 3, composer, 0);
                        Modifier screenModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.c,
                                "todayScreen");
                        GridCells gridCells = new GridCells(columns);
                        // One spacing of 16 is used for the item arrangement, for the content
                        // padding on all four sides and as the grid's own spacing argument.
                        float spacing = 16;
                        RoundedShape arrangement = ShapesKt.spacedBy(spacing);
                        PaddingValuesImpl contentPadding = new PaddingValuesImpl(spacing, spacing, spacing, spacing);
                        composer.startReplaceGroup(913603964);
                        TodayState todayState = (TodayState) first;
                        // The grid content is rebuilt when the TodayState or any of the three
                        // callbacks changes; | rather than || keeps all four changed() calls
                        // running on every pass.
                        boolean stateChanged = composer.changed(todayState);
                        Function1 onWelcomeAction = (Function1) fourth;
                        boolean welcomeChanged = stateChanged | composer.changed(onWelcomeAction);
                        Function1 onTileClick = (Function1) second;
                        boolean tileClickChanged = welcomeChanged | composer.changed(onTileClick);
                        Function1 onTimelineAction = (Function1) third;
                        boolean anyChanged = tileClickChanged | composer.changed(onTimelineAction);
                        Object remembered = composer.rememberedValue();
                        if (anyChanged || remembered == defaultTypography) {
                            // GridItems kind 3 gets the welcome (fourth), tile click (second) and
                            // timeline (third) callbacks, the same slots case 7 reads for each
                            // tile.
                            remembered = new GridItems(todayState, onWelcomeAction, onTileClick, onTimelineAction, 3);
                            composer.updateRememberedValue(remembered);
                        }
                        Function1 gridContent = (Function1) remembered;
                        composer.end(false);
                        StringResources.lazyVerticalGrid(gridCells, screenModifier, null, contentPadding, false, spacing, arrangement, null, false, gridContent, composer, 1772592, 404);
                    }
                    return unit;
                }
            case 9:
                {
                    PaddingValues paddingValues = (PaddingValues) scope;
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((((flags & 6) == 0 ? flags | (composer.changed(paddingValues) ? 4 : 2) : flags) & 0x13) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, paddingValues);
                        MainScreenViewModel contentsState = (MainScreenViewModel) first;
                        // Three exclusive states, each in its own group: loading shows the loading
                        // view, otherwise empty contents show the empty view with the Holder,
                        // otherwise the contents list is drawn.
                        if (contentsState.loading) {
                            composer.startReplaceGroup(-1133450478);
                            ComposeHelpers.loadingContents(paddedModifier, composer, 0);
                            composer.end(false);
                        } else {
                            boolean empty = contentsState.contents.isEmpty();
                            Holder holder = (Holder) second;
                            if (empty) {
                                composer.startReplaceGroup(-1133448330);
                                ComposeHelpers.emptyContents(holder, paddedModifier, composer, 0);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(-777066550);
                                Modifier screenModifier = androidx.compose.ui.platform.a_2.a(paddedModifier, "educationalContentsScreen");
                                // Fourth is the Function1 and third the Function2, as the kind 9
                                // constructor stores them.
                                Function1 onContentClick = (Function1) fourth;
                                Function2 onContentAction = (Function2) third;
                                ComposeHelpers.educationalContents(holder, contentsState.contents, onContentClick, onContentAction, screenModifier, composer, 0);
                                composer.end(false);
                            }
                        }
                    }
                    return unit;
                }
            default:
                {
                    // Reached for kind 10 and for any value not matched above.
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((flags & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        WeightUnitsState unitsState = (WeightUnitsState) first;
                        WeightUnit weightUnit = unitsState.weightUnit;
                        Modifier itemModifier = androidx.compose.ui.platform.a_2.a(modifier, "weightUnitsItem");
                        Function0 onSecondAction = (Function0) second;
                        Function1 onUnitSelected = (Function1) fourth;
                        // The unit and its choices come from the WeightUnitsState in first; the
                        // Function0 values from third and second follow in that order, and fourth
                        // is the Function1.
                        WeightUnitsItemKt.weightUnitsItem(weightUnit, unitsState.choices, (Function0) third, onSecondAction, onUnitSelected, itemModifier, composer, 196608);
                    }
                    return unit;
                }
        }
    }
}
