/*
 * Builds the today screen as one flat list mixing tile items with messages and timeline entries,
 * each routed to its delegate by type. Callers set config, resource, patientState and the flags,
 * then call rebuildItems. rebuildItems walks the configured sections for the logged-in or
 * logged-out state, turns each action type into zero or more items and submits the list for an
 * async diff. The delegates given clickRelay all push Ints into it, so one collector hears them
 * all.
 */
package app.home.tiles

import com.valtarel.config.model.Action
import com.valtarel.config.model.Config
import com.valtarel.config.model.LocalizedResource
import com.valtarel.config.model.ShowLogo
import com.valtarel.config.model.Today
import com.valtarel.config.model.TodaySections
import app.today.TimelineAdapterDelegate
import app.today.TodayData
import app.content.Message
import app.messages.MessageDiffCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.events.EventChannelFactory
import java.util.LinkedList

class TodayAdapter() : AsyncListDifferDelegationAdapter<Any>(MessageDiffCallback(3)) {

    val clickRelay = EventChannelFactory.create<Int>(extraBufferCapacity = 1)
    /**
     * Changing these fields alone does nothing; the list changes only on the next rebuildItems
     * call.
     */
    var config : Config? = null
    var resource : LocalizedResource? = null
    var patientState: TodayData? = null
    var contactOnly = false
    var hasCustomIntake = false
    var loggedIn = true

    init {

        // Each number is its delegate's view type. Because replacement is disallowed, a repeated
        // number makes addDelegate throw, so a new tile needs an unused number.
        delegatesManager.addDelegate(9, false, AiCardAdapter(clickRelay))
        delegatesManager.addDelegate(7, false, DaySummaryAdapter())
        delegatesManager.addDelegate(6, false, HeaderAdapter())
        delegatesManager.addDelegate(15, false, MessageCardDelegate( clickRelay))
        delegatesManager.addDelegate(0, false, TopHeaderAdapter(clickRelay))
        delegatesManager.addDelegate(18, false, LoggedOutHeaderAdapter())
        delegatesManager.addDelegate(12, false, PendingSurveyAdapter(clickRelay))
        delegatesManager.addDelegate(5, false, ContactUsCardAdapter(clickRelay))
        delegatesManager.addDelegate(13, false, ProgramCardAdapter(clickRelay))
        delegatesManager.addDelegate(1, false, ProgramCardAdapter2(clickRelay))
        delegatesManager.addDelegate(2, false, ProgramCardExpandedAdapter(clickRelay))
        delegatesManager.addDelegate(14, false, EducationCardAdapter2(clickRelay))
        delegatesManager.addDelegate(3, false, EducationCardAdapter(clickRelay))
        delegatesManager.addDelegate(4, false, ExpandedEducationCardAdapter(clickRelay))
        delegatesManager.addDelegate(8, false, AdherenceAdapter())
        delegatesManager.addDelegate(11, false, WelcomeAdapter())
        delegatesManager.addDelegate(10, false, CustomTileAdapter(clickRelay))
        delegatesManager.addDelegate(16, false, TimelineAdapterDelegate(clickRelay))
        delegatesManager.addDelegate(17, false, PendingSurveysHeaderAdapter())
        // At construction loggedIn is true and patientState is null, so this call submits nothing
        // and the list stays empty until a later rebuild.
        rebuildItems()
    }

    fun rebuildItems() {
        // Fallback layout for when config has no today block: one logged-in section with ten
        // actions and one logged-out section with five. Their key strings are ones the when below
        // handles.
        val today = config?.today ?: Today(
            loggedIn = listOf(TodaySections(mutableListOf(
                Action("", "newMessages"),  Action("", "survey"),
                Action("", "newExercises"),  Action("", "newEducation"),
                Action("", "exercises"),
                Action("", "education"),
                Action("", "overview"),
                Action("", "progress"),
                Action("", "adherence"),
                Action("", "contact")
            ) , "", "loggedInSection")),
            loggedOut = listOf(TodaySections(mutableListOf(
                Action("", "welcome"),
                Action("", "intake"),
                Action("", "exercises"),
                Action("", "education"),
                Action("", "contact")

            ) , "", "loggetOutSection")),
            showLogo = ShowLogo()
        )

        // Logged-out screens build at once; logged-in ones wait until patientState is set.
        if (!loggedIn || patientState != null) {
            val items = mutableListOf<Any>()

            if (loggedIn) {
                val logo = resource?.images?.logo
                // Reads config.today rather than the fallback, so without a configured today block
                // the visibility is null. This branch is logged-in only, so the let always picks
                // the loggedIn flag.
                val logoVisibility = config?.today?.showLogo?.let { if (loggedIn) it.loggedIn else it.loggedOut }
                items.add(TopHeaderAdapter.TopHeaderItem(logo, logoVisibility))
            } else {
                val logo = resource?.images?.logo
                items.add(LoggedOutHeaderAdapter.LoggedOutHeaderItem(logo))
            }
            // These three default to false or empty when patientState is null, which inside this
            // block can only happen when logged out.
            val hasExercises = patientState?.hasExercises ?: false
            val hasEducation = patientState?.hasEduContent ?: false
            val educationSnippets = patientState?.educationalContent ?: emptyList()
            val sections = if (loggedIn) today.loggedIn else today.loggedOut

            val actions = mutableListOf<Action>()
            sections.forEach { section ->
                val sectionItems = LinkedList<Action>(section.actions?: emptyList())
                // push puts the synthetic action at the front. For example, a section headed
                // "timeline" with actions [survey] becomes [timeline, survey], so the timeline
                // rows come before that section's own tiles.
                if (section.header == "timeline") {
                    sectionItems.push(Action(section.header, section.header))
                }
                actions.addAll(sectionItems)
            }

            if (loggedIn) {
                // Elvis binds tighter than &&, so this flag is true only when exercises are
                // completed and the patient has exercises.
                items.add(
                    DaySummaryAdapter.DaySummaryItem(
                        patientState?.exercisesCompleted?: false && patientState?.hasExercises ?: false,
                        patientState?.surveysCompleted ?: false,
                        patientState?.eduContentSeen ?: false
                    )
                )
            }
            // Items follow section order. A type no branch matches adds nothing unless it contains
            // customTile.
            actions.forEach { section ->
                when (section.type) {
                    "newMessages" -> patientState?.unreadMessages?.firstOrNull()?.let {
                        // The newest unread message, as the Message its tile and the tap take.
                        items.add(Message(it.id, it.id, it.content, it.createdAt, null, true, it.painAlert, it.incoming, null, it.programExerciseId, null, it.senderName))
                    }
                    "survey" -> {
                        // Only the first survey without completedAt becomes a tile, however many
                        // are pending.
                        val pendingSurvey =
                            patientState?.pendingSurveys?.firstOrNull { it.completedAt == null }
                        if (pendingSurvey != null) {
                            items.add(PendingSurveyAdapter.PendingSurveyItem(pendingSurvey))
                        }
                    }
                    "intake" -> {
                        if (hasCustomIntake) {
                            val imageUrl = resource?.images?.customIntakeIcon
                            items.add(AiCardAdapter.AiCardItem(imageUrl))
                        }
                    }
                    "exercises" -> {
                        if (hasExercises || !loggedIn) {
                            // For example, logged in with exercises but no education gives the
                            // expanded card, and with both it gives the compact one. Logged out
                            // always gives the expanded card.
                            val usePreviewType = !hasEducation || !loggedIn
                            // Holds the first exercise preview that has a thumbnail, or null,
                            // rather than a URL string.
                            val imageUrl = patientState?.exercisePreview?.firstOrNull { it.thumbnailUrl != null }
                            if (usePreviewType) {
                                items.add(ProgramCardExpandedAdapter.ExpandedCardItem(resource?.images?.customProgramIcon, imageUrl))
                            } else {
                                items.add(ProgramCardAdapter2.ProgramCardItem(resource?.images?.customProgramIcon, imageUrl))
                            }
                        }
                    }
                    "newExercises" -> {
                        // hasNewExercises must be exactly true; a null value hides the tile.
                        if (hasExercises && patientState?.hasNewExercises == true) {
                            val imageUrl = patientState?.exercisePreview?.firstOrNull { it.thumbnailUrl != null }
                            items.add(ProgramCardAdapter.ProgramCardItem(resource?.images?.customNewExerciseIcon, imageUrl))
                        }
                    }
                    "education" -> {
                        if (hasEducation) {
                            // The expanded card is used when the patient has no exercises, the
                            // compact one otherwise. When logged out, hasEducation is false, so
                            // neither appears.
                            if (!hasExercises) {
                                items.add(
                                    ExpandedEducationCardAdapter.ExpandedEducationItem(resource?.images?.customEducationIcon)
                                )
                            } else {
                                items.add(
                                    EducationCardAdapter.EducationItem(resource?.images?.customEducationIcon)
                                )
                            }
                        }
                    }
                    "newEducation" -> {
                        // Needs both a non-empty educationalContent list and the hasEduContent
                        // flag.
                        if (educationSnippets.isNotEmpty() && hasEducation) {
                            items.add(
                                EducationCardAdapter2.EducationCardItem(resource?.images?.customNewEducationIcon)
                            )
                        }
                    }
                    "timeline" -> {
                        if (loggedIn) {
                            val timeline = patientState?.timeline ?: emptyList()
                            // An empty timeline adds neither header nor rows. Otherwise the header
                            // comes first and each entry becomes its own row.
                            if (timeline.isNotEmpty()) {
                                items.add(PendingSurveysHeaderAdapter.PendingSurveysHeaderItem())
                                items.addAll(timeline)
                            }
                        }
                    }
                    "contact" -> if (!contactOnly || resource?.contact?.isNotAvailable() == false) {

                        val imageUrl = resource?.images?.contactUsLogo
                        items.add(ContactUsCardAdapter.ContactUsItem(imageUrl))
                    }
                    "overview" -> if (config?.todayHideProgress != true) {
                        items.add(HeaderAdapter.HeaderItem())
                        patientState?.summary?.forEach { diary ->
                            items.add(AdherenceAdapter.AdherenceItem(
                                diary.program,
                                diary.adherence
                            ))
                        }
                    }
                    "welcome" -> {
                        val welcomeText = resource?.welcomeText
                        // Added even when welcomeText is null.
                        items.add(WelcomeAdapter.WelcomeItem(welcomeText))
                    }
                }
                // Checked for every action after the when. Any type containing customTile gets a
                // tile whose image is looked up under the full type in images.map and may be null.
                if (section.type?.contains("customTile") == true) {
                    val imageUrl = resource?.images?.map?.get(section.type)
                    items.add(CustomTileAdapter.CustomTileItem(section, imageUrl))
                }
            }

            // The list is diffed in the background with MessageDiffCallback and applied
            // afterwards; no commit callback is passed.
            differ.submitList(items, null)
        }
    }

}
