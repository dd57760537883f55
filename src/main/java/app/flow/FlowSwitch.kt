/*
 * Chooses how to collect an upstream flow from an integer kind fixed at construction. Most kinds
 * wrap the downstream collector in a collector built from the payload, cast to the type that kind
 * expects, and let the upstream emit through it. Kind 5 re-collects the upstream after failures
 * for as long as a predicate allows, and kind 7 ends quietly on an abort raised by its own
 * collector. A payload that does not match its kind fails only when collect runs, with a
 * ClassCastException. The suppression gives access to catchImpl and AbortFlowException, which
 * kotlinx.coroutines keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import Gf.g_2
import Gf.w0_2
import actions.ActionHolder
import collectors.KindCollector
import config.ConfigHolder
import content.ContentHolder
import database.DatabaseCollector
import database.DatabaseHolder
import datescreen.DateScreenCollector
import app.program.DateScreenViewModel
import daterange.DateRange
import db.RecordHolder
import detail.DetailHolder
import app.downloadvideos.DownloadVideosSettingsViewModel
import items.ItemHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import lf.t_2
import lists.ListHolder
import home.tiles.LoginHandler
import prefs.PrefsHolder
import app.programs.ProgramCountProvider
import progress.ProgressHolder
import scoped.ScopedCollector
import selection.SelectionHolder
import session.UserSession
import session.UserSessionCollector
import app.settings.SettingsViewModel
import state.StateHolder
import sync.ProgramSyncCollector
import sync.ProgramSyncHolder
import sync.SyncCollector
import sync.SyncContext
import syncstatus.SyncHolder
import workbook.WorkbookHolder

/**
 * Holds no mutable state, so each collect call starts an independent collection of the upstream.
 */
class FlowSwitch(
    private val upstream: Flow<Any?>,
    private val payload: Any?,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any kind above 27 or below 0 falls to the else branch and needs a LoginHandler payload.
        when (kind) {
            // The tag passed to KindCollector does not follow from the kind number (kind 0 gives
            // 1, kind 4 gives 5, kind 8 gives 12), so any change has to follow this table.
            0  -> upstream.collect(KindCollector(1, collector, payload as RecordHolder))
            1  -> upstream.collect(KindCollector(2, collector, payload as MainScreenViewModel))
            // Kinds 2 and 3 build the same collector and differ only in its last argument.
            2  -> upstream.collect(
                DatabaseCollector(collector, payload as DatabaseHolder, 0))
            3  -> upstream.collect(
                DatabaseCollector(collector, payload as DatabaseHolder, 1))
            4  -> upstream.collect(KindCollector(5, collector, payload as ProgressHolder))
            5  -> {
                // Re-collects the upstream after each failure while the predicate allows it
                val predicate = payload as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
                // The attempt count starts at zero, so the first failure reaches the predicate
                // with 0 and the second with 1.
                var attempt = 0L
                while (true) {
                    // catchImpl returns the exception the upstream threw, or null when it
                    // completes normally, which ends the loop; values emitted before a failure
                    // were already delivered, so a retry can deliver them again.
                    val cause = upstream.catchImpl(collector) ?: break
                    if (!predicate(collector, cause, attempt)) {
                        // The original exception is rethrown unchanged once the predicate refuses
                        // another attempt.
                        throw cause
                    }
                    attempt++
                }
            }
            6  -> upstream.collect(g_2(t_2(), collector, payload as w0_2))
            7  -> {
                // Unlike the other KindCollector calls, this one takes the payload before the
                // downstream collector.
                val block = KindCollector(8, payload as ActionHolder, collector)
                try {
                    upstream.collect(block)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends the collection quietly
                    if (e.owner !== block) {
                        // An abort owned by any other collector, such as one nested further
                        // downstream, is passed on so that its owner can handle it.
                        throw e
                    }
                }
            }
            8  -> upstream.collect(KindCollector(12, collector, payload as ItemHolder))
            9  -> upstream.collect(
                DateScreenCollector(collector, payload as DateScreenViewModel, 0))
            10 -> upstream.collect(KindCollector(14, collector, payload as ListHolder))
            11 -> upstream.collect(KindCollector(17, collector, payload as ProgramCountProvider))
            12 -> upstream.collect(
                SyncCollector(collector, payload as SyncContext, 0))
            // Kinds 13, 14 and 15 share ProgramSyncCollector and pass 0, 1 and 2 as its last
            // argument.
            13 -> upstream.collect(
                ProgramSyncCollector(collector, payload as ProgramSyncHolder, 0))
            14 -> upstream.collect(
                ProgramSyncCollector(collector, payload as ProgramSyncHolder, 1))
            15 -> upstream.collect(
                ProgramSyncCollector(collector, payload as ProgramSyncHolder, 2))
            16 -> upstream.collect(KindCollector(21, collector, payload as PrefsHolder))
            17 -> upstream.collect(KindCollector(22, collector, payload as WorkbookHolder))
            18 -> upstream.collect(KindCollector(23, collector, payload as SyncHolder))
            19 -> upstream.collect(KindCollector(24, collector, payload as ConfigHolder))
            20 -> upstream.collect(KindCollector(25, collector, payload as SettingsViewModel))
            // Kinds 21 and 22 differ only in the last argument, 0 or 1.
            21 -> upstream.collect(
                UserSessionCollector(collector, payload as UserSession, 0))
            22 -> upstream.collect(
                UserSessionCollector(collector, payload as UserSession, 1))
            23 -> upstream.collect(KindCollector(26, collector, payload as DateRange))
            24 -> upstream.collect(
                KindCollector(27, collector, payload as DownloadVideosSettingsViewModel))
            25 -> upstream.collect(KindCollector(29, collector, payload as ContentHolder))
            // Kinds 26 to 28 and the else branch use ScopedCollector with tags 1, 2, 4 and 5.
            26 -> upstream.collect(ScopedCollector(1, collector, payload as StateHolder))
            27 -> upstream.collect(ScopedCollector(2, collector, payload as SelectionHolder))
            28 -> upstream.collect(ScopedCollector(4, collector, payload as DetailHolder))
            else -> upstream.collect(
                ScopedCollector(5, collector, payload as LoginHandler))
        }
    }
}
