/*
 * Renders one row of a lazy list of weight-unit choices: a row node holding a radio button and a
 * text label, where both the row and the button call onSelect with the row's unit. Kind 0 reads
 * WeightUnitOption entries and shows their title; any other kind reads bare WeightUnit entries and
 * shows a WeightUnitLabels label. Each call checks the change flags and may skip the row.
 * Otherwise it caches its two click callbacks in the composer, so they are rebuilt only when
 * onSelect or the entry changes.
 */
package app.settings;

import functions.Function0;
import functions.Function1;
import functions.Function4;
import helpers.SharedHelpers;
import internal.Intrinsics;
import internal.Lambda;
import labels.WeightUnitLabels;
import layout.Arrangements;
import layout.RowMeasurePolicy;
import layout.RowPolicies;
import material.RadioButtons;
import material.TextComposables;
import node.ComposeNode;
import node.ComposeNodeSetters;
import node.KeyHashSetter;
import node.NodeConstructor;
import resources.CoroutineUtils;
import runtime.ComposeEmpty;
import runtime.ComposeHelpers;
import runtime.CompositionScope;
import runtime.EmptyMarker;
import runtime.UiComposer;
import stdlib.Unit;
import ui.Alignments;
import ui.Modifier;
import ui.ModifierMaterializer;
import ui.VerticalAlignment;
import units.WeightUnit;
import weightunit.WeightUnitClick;

import java.util.List;

/**
 * The item list, callback and selected unit are fixed at construction; the lazy scope, index,
 * composer and change flags arrive with each invoke.
 */
public final class LazyItemContent extends Lambda implements Function4 {
    public final int kind;
    public final List items;
    public final Function1 onSelect;
    public final WeightUnit selectedUnit;

    public LazyItemContent(List items, Function1 onSelect, WeightUnit selectedUnit, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.selectedUnit = selectedUnit;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        // The list element type must match kind: kind 0 casts entries to WeightUnitOption and the
        // default branch casts them to WeightUnit, so a mismatch throws ClassCastException right
        // after items.get.
        switch (this.kind) {
            case 0: {
                androidx.compose.foundation.lazy.a_2 lazyItemScope = (androidx.compose.foundation.lazy.a_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                UiComposer uiComposer = (UiComposer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                int dirty;
                // When the caller sets neither of the bits in 6, the scope's own change state
                // decides: 4 if it changed, 2 if not.
                if ((changedFlags & 6) == 0) {
                    dirty = (uiComposer.changed(lazyItemScope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                // The row is skipped only when the composer allows skipping and dirty masked by
                // 147 equals 146, that is, bits 2, 16 and 128 are set and bit 1 is clear. For
                // example, changedFlags 128 with an unchanged scope and index gives 128|2|16 =
                // 146, so the row is skipped. A changed index contributes 32 instead of 16, and a
                // changed scope leaves bit 2 clear, and either one forces recomposition.
                if ((((changedFlags & 48) == 0 ? dirty | (uiComposer.changedInt(index) ? 32 : 16) : dirty) & 147) == 146 && uiComposer.getSkipping()) {
                    uiComposer.skipToGroupEnd();
                } else {
                    WeightUnitOption weightUnitOption = (WeightUnitOption) this.items.get(index);
                    // This group stays open until the last endGroup(false) of the branch; the
                    // start and end calls below must stay balanced and in this order.
                    uiComposer.startReplaceGroup(-2017400746);
                    Modifier rowModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 56);
                    uiComposer.startReplaceGroup(489115971);
                    Function1 function1 = this.onSelect;
                    // The two changed calls are joined with | rather than ||, so both run on every
                    // composition whatever the first returns.
                    boolean rowClickChanged = uiComposer.changed(function1) | uiComposer.changed(weightUnitOption);
                    Object rowClick = uiComposer.rememberedValue();
                    EmptyMarker empty = ComposeEmpty.EMPTY;
                    // The cached callback is reused unless onSelect or the entry changed, or
                    // nothing is cached yet, which rememberedValue signals by returning the EMPTY
                    // marker.
                    if (rowClickChanged || rowClick == empty) {
                        rowClick = new ItemClickAction(function1, weightUnitOption, 0);
                        uiComposer.updateRememberedValue(rowClick);
                    }
                    Function0 onRowClick = (Function0) rowClick;
                    uiComposer.endGroup(false);
                    // The cached row callback is passed with rowModifier into a_2.e, and the
                    // returned modifier is what gets materialized and set on the node below.
                    Modifier clickableModifier = androidx.compose.foundation.a_2.e(rowModifier, false, null, null, onRowClick, 7);
                    VerticalAlignment vertical = Alignments.CENTER_VERTICALLY;
                    // The measure policy is built from Arrangements.START and
                    // Alignments.CENTER_VERTICALLY and is set on the node right after the node is
                    // created or reused.
                    RowMeasurePolicy measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, vertical, uiComposer, 48);
                    int keyHash = uiComposer.compoundKeyHash;
                    CompositionScope localMap = uiComposer.currentCompositionLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(uiComposer, clickableModifier);
                    ComposeNode.COMPANION.getClass();
                    NodeConstructor constructor = ComposeNodeSetters.CONSTRUCTOR;
                    // startReusableNode opens the node group that endGroup(true) closes. While
                    // inserting, a new node is created from CONSTRUCTOR; otherwise the existing
                    // node is reused and only updated.
                    uiComposer.startReusableNode();
                    if (uiComposer.inserting) {
                        uiComposer.createNode(constructor);
                    } else {
                        uiComposer.useNode();
                    }
                    ComposeHelpers.setValue(uiComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
                    ComposeHelpers.setValue(uiComposer, localMap, ComposeNodeSetters.SET_LOCALS);
                    KeyHashSetter keyHashSetter = ComposeNodeSetters.SET_KEY_HASH;
                    // The key hash is written only when the node is new or the remembered value no
                    // longer equals the current compoundKeyHash.
                    if (uiComposer.inserting || !Intrinsics.areEqual(uiComposer.rememberedValue(), Integer.valueOf(keyHash))) {
                        SharedHelpers.applyKeyHash(keyHash, uiComposer, keyHash, keyHashSetter);
                    }
                    ComposeHelpers.setValue(uiComposer, materialized, ComposeNodeSetters.SET_MODIFIER);
                    // Enum identity comparison: the radio button shows as selected only for the
                    // entry whose unit is selectedUnit, and a null selectedUnit selects none.
                    boolean selected = weightUnitOption.weightUnit == this.selectedUnit;
                    uiComposer.startReplaceGroup(1892920994);
                    // Same caching as for the row callback, in its own group, but with kind 1 so
                    // the radio button holds a separate instance.
                    boolean radioClickChanged = uiComposer.changed(function1) | uiComposer.changed(weightUnitOption);
                    Object radioClick = uiComposer.rememberedValue();
                    if (radioClickChanged || radioClick == empty) {
                        radioClick = new ItemClickAction(function1, weightUnitOption, 1);
                        uiComposer.updateRememberedValue(radioClick);
                    }
                    Function0 onRadioClick = (Function0) radioClick;
                    uiComposer.endGroup(false);
                    RadioButtons.RadioButton(selected, onRadioClick, null, false, null, null, uiComposer, 0, 60);
                    // The title resource is resolved to a string through the composer and passed
                    // to Text, with nulls and zeros for every other argument.
                    String title = CoroutineUtils.resolveText(weightUnitOption.title, uiComposer);
                    TextComposables.Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, uiComposer, 0, 0, 131070);
                    // Closes the row node opened by startReusableNode; the following
                    // endGroup(false) closes the outer replace group.
                    uiComposer.endGroup(true);
                    uiComposer.endGroup(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.lazy.a_2 lazyItemScope = (androidx.compose.foundation.lazy.a_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                UiComposer uiComposer = (UiComposer) composerArg;
                int changedFlags = ((Number) changedArg).intValue();
                int dirty;
                if ((changedFlags & 6) == 0) {
                    dirty = (uiComposer.changed(lazyItemScope) ? 4 : 2) | changedFlags;
                } else {
                    dirty = changedFlags;
                }
                if ((((changedFlags & 48) == 0 ? dirty | (uiComposer.changedInt(index) ? 32 : 16) : dirty) & 147) == 146 && uiComposer.getSkipping()) {
                    uiComposer.skipToGroupEnd();
                } else {
                    // Same flag check, grouping, caching and node emission as case 0, with its own
                    // group keys, but the entry is a bare WeightUnit.
                    WeightUnit weightUnit = (WeightUnit) this.items.get(index);
                    uiComposer.startReplaceGroup(208445294);
                    Modifier rowModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 56);
                    uiComposer.startReplaceGroup(-686008483);
                    Function1 function1 = this.onSelect;
                    boolean rowClickChanged = uiComposer.changed(function1) | uiComposer.changed(weightUnit);
                    Object rowClick = uiComposer.rememberedValue();
                    EmptyMarker empty = ComposeEmpty.EMPTY;
                    if (rowClickChanged || rowClick == empty) {
                        // WeightUnitClick takes the place of ItemClickAction here, built from
                        // onSelect and the unit, with kind 0 for the row and 1 for the radio
                        // button.
                        rowClick = new WeightUnitClick(function1, weightUnit, 0);
                        uiComposer.updateRememberedValue(rowClick);
                    }
                    Function0 onRowClick = (Function0) rowClick;
                    uiComposer.endGroup(false);
                    Modifier clickableModifier = androidx.compose.foundation.a_2.e(rowModifier, false, null, null, onRowClick, 7);
                    VerticalAlignment vertical = Alignments.CENTER_VERTICALLY;
                    RowMeasurePolicy measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, vertical, uiComposer, 48);
                    int keyHash = uiComposer.compoundKeyHash;
                    CompositionScope localMap = uiComposer.currentCompositionLocalMap();
                    Modifier materialized = ModifierMaterializer.materialize(uiComposer, clickableModifier);
                    ComposeNode.COMPANION.getClass();
                    NodeConstructor constructor = ComposeNodeSetters.CONSTRUCTOR;
                    uiComposer.startReusableNode();
                    if (uiComposer.inserting) {
                        uiComposer.createNode(constructor);
                    } else {
                        uiComposer.useNode();
                    }
                    ComposeHelpers.setValue(uiComposer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
                    ComposeHelpers.setValue(uiComposer, localMap, ComposeNodeSetters.SET_LOCALS);
                    KeyHashSetter keyHashSetter = ComposeNodeSetters.SET_KEY_HASH;
                    if (uiComposer.inserting || !Intrinsics.areEqual(uiComposer.rememberedValue(), Integer.valueOf(keyHash))) {
                        SharedHelpers.applyKeyHash(keyHash, uiComposer, keyHash, keyHashSetter);
                    }
                    ComposeHelpers.setValue(uiComposer, materialized, ComposeNodeSetters.SET_MODIFIER);
                    boolean selected = weightUnit == this.selectedUnit;
                    uiComposer.startReplaceGroup(-201096580);
                    boolean radioClickChanged = uiComposer.changed(function1) | uiComposer.changed(weightUnit);
                    Object radioClick = uiComposer.rememberedValue();
                    if (radioClickChanged || radioClick == empty) {
                        radioClick = new WeightUnitClick(function1, weightUnit, 1);
                        uiComposer.updateRememberedValue(radioClick);
                    }
                    Function0 onRadioClick = (Function0) radioClick;
                    uiComposer.endGroup(false);
                    RadioButtons.RadioButton(selected, onRadioClick, null, false, null, null, uiComposer, 0, 60);
                    // The label comes from WeightUnitLabels for the unit, instead of from a title
                    // stored with the entry.
                    String label = WeightUnitLabels.label(weightUnit, uiComposer);
                    TextComposables.Text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, uiComposer, 0, 0, 131070);
                    uiComposer.endGroup(true);
                    uiComposer.endGroup(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
