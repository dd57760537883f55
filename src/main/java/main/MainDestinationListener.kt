/*
 * Reacts to every navigation change by setting the main activity's screen orientation and the
 * visibility of the bottom navigation. It then checks each bottom menu item whose id matches the
 * new destination or one of its parent graphs. The orientation is set first, and the landscape
 * check for exercise_details reads the configuration the activity has at that moment.
 */
package main

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.valtarel.ui.root.MainActivity
import com.lantalia.valtarel.nuffield.R
import relay.accept

class MainDestinationListener(
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Only exercise_details may rotate, and every other destination is locked to portrait.
        activity.requestedOrientation = when (destination.id) {
            R.id.exercise_details -> SCREEN_ORIENTATION_UNSPECIFIED
            else -> SCREEN_ORIENTATION_PORTRAIT
        }

        when (destination.id) {
            R.id.splash, R.id.login, R.id.terms, R.id.initial_settings, R.id.contact_login, R.id.no_access_code, R.id.no_access_code_email,
            R.id.no_access_code_provider, R.id.survey_start, R.id.nav_demo_terms, R.id.survey_question, R.id.help_categories,
            R.id.help_article_list, R.id.help_article, R.id.intake_disclaimer, R.id.intake_registration, R.id.intake_registration_thank_you,
            R.id.intake_question, R.id.intake_waiting, R.id.intake_programs, R.id.intake_program_details, R.id.intake_exit, R.id.intake_model,
            R.id.intake_emergency, R.id.apa, R.id.bulk_complete, R.id.intake_directory_list, R.id.intake_practice_details -> {
                // Destinations in this list hide the bottom navigation completely.
                activity.binding.bottomNav.visibility = View.GONE
            }
            R.id.exercise_details -> {
                // In landscape the screen goes immersive fullscreen and the bottom bar is hidden,
                // while portrait keeps the bar shown.
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.window.decorView.systemUiVisibility =
                            (View.SYSTEM_UI_FLAG_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE)

                    activity.binding.bottomNav.visibility = View.GONE
                } else {
                    activity.binding.bottomNav.visibility = View.VISIBLE
                }
            }
            R.id.today -> {
                // On today the bar is hidden when the session is logged in and shown when it
                // isn't.
                if (activity.viewState.session.isLoggedIn())
                    activity.binding.bottomNav.visibility = View.GONE
                else activity.binding.bottomNav.visibility = View.VISIBLE
            }
            else -> {
                activity.binding.bottomNav.visibility = View.VISIBLE
                activity.currentCrashHandler()?.bottomNavVisible.accept(true)
            }
        }

        //This trick ensure that if a bottom menu item is on top of backstack (child), the bottom
        //bar will display the correct selection
        val m = activity.binding.bottomNav.menu
        (0 until m.size()).forEach { i ->
            val item = m.getItem(i)
            val itemId = item.itemId

            var destinationTemp: NavDestination? = destination
            // The !! can't fail: the loop starts from a non-null destination and breaks as soon as
            // parent returns null. A destination nested in a graph whose id matches a menu item
            // therefore reaches that graph and stops.
            while (destinationTemp!!.id != itemId) {
                destinationTemp = destinationTemp.parent
                if (destinationTemp == null) break
            }

            //If the destination or one of its parents is the item, set it active
            if (destinationTemp?.id == itemId) {
                // Items are only ever checked here, and none is unchecked.
                item.isChecked = true
            }
        }
    }
}
