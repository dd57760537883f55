/*
 * Opens the contact sheet from Today's contact tile and clicks its phone, appointment, website and
 * mail views in that order. It then drains every intent the app started from Robolectric's shadow
 * application and compares them with the configured contact. The expected intents are a dial,
 * views of the stub server's book and help pages, and a sendto mail address.
 */
package com.valtarel.ui.today.adapter

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.home.tiles.ContactUsCardAdapter
import com.lantalia.valtarel.nuffield.R
import com.valtarel.ui.today.TodayTiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ContactSheetTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun eachActionFiresTheIntentOfTheConfiguredContact() {
        val today = TodayTiles(server)
        today.tap { it is ContactUsCardAdapter.ContactUsItem }
        val host = today.activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // single() requires exactly one ContactSheet among the nav host's child fragments, and
        // requireView() requires that sheet to have its view.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ContactSheet>().single().requireView()
        listOf(R.id.phone_layout, R.id.appointment, R.id.website, R.id.mail).forEach { sheet.findViewById<android.view.View>(it).performClick() }

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity hands the latest first.
        val fired = generateSequence { app.nextStartedActivity }.map { "${it.action} ${it.dataString}" }.toList().reversed()
        val url = server.url().trimEnd('/')
        assertEquals(listOf(
            "${Intent.ACTION_DIAL} tel:+31200000000",
            "${Intent.ACTION_VIEW} $url/book",
            "${Intent.ACTION_VIEW} $url/help",
            "${Intent.ACTION_SENDTO} mailto:desk@clinic.example"
        ), fired)
    }
}
