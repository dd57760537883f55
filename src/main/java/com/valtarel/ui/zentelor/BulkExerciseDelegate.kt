/*
 * Renders each ExerciseItem row of a RecyclerView list: the title, a Picasso thumbnail, and a set
 * of picker controls. Changes to the reps and sets pickers, and to the optional pickers, are sent
 * to the shared relay as BulkExerciseChangeEvent values, each carrying a type, a row position and
 * the picked value. The ViewHolder inflates an optional picker from its stub the first time a
 * bound item's detail has that value, then keeps the reference. A recycled holder reuses the view
 * and hides it when a later item lacks the value. Listeners read bindingAdapterPosition when they
 * fire, so an event names the row the holder shows at that moment.
 */
package com.valtarel.ui.zentelor

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.databinding.RfViewExerciseCompleteBinding
import com.valtarel.ui.exercise_complete.CompletionView
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.secondsCountDownTimerFormat
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import exercise.weightOptions
import app.zentelor.ExerciseItem
import logging.Logger2
import picker.BeatsAdapter
import picker.FormattedValueAdapter
import picker.PlainNumberAdapter
import picker.RatioAdapter
import picker.SecondsRateAdapter
import relay.Relay
import relay.accept

/**
 * One relay is shared by every holder this delegate creates, so all row edits flow into a single
 * event stream.
 */
class BulkExerciseDelegate(
    private val changeRelay: Relay<BulkExerciseChangeEvent>
) : AdapterDelegate<List<Any>>() {
    /**
     * Claims only positions holding an ExerciseItem, and onBindViewHolder relies on this when it
     * casts the item.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ExerciseItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        Logger2.debug("INFLATE BULK ITEM")
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // passed only so the layout params resolve.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rf_view_exercise_complete, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The holder cast relies on onCreateViewHolder always returning this ViewHolder. The item
        // cast relies on the isForViewType check.
        val viewHolder = holder as ViewHolder
        val item = items[position] as ExerciseItem
        viewHolder.binding.run {
            title.text = item.exerciseDetail.title
            // A null thumbnail URL is replaced with Uri.EMPTY so load gets a non-null argument. A
            // failed load shows the not-available drawable. fit() scales to the target's measured
            // size, and centerCrop() fills it.
            val requestCreator = Picasso.get()
                .load(item.exerciseDetail.thumbnailUrl ?: Uri.EMPTY)
            requestCreator.error(R.drawable.img_ex_not_available)
            requestCreator.fit()
            requestCreator.centerCrop()
            requestCreator.into(imageView2, null)

            // Only flagged items show the pain level controls. Unflagged ones use GONE, which
            // removes them from the layout.
            if (item.flagged) {
                painLevelPicker.visibility = View.VISIBLE
                painLevel.visibility = View.VISIBLE
            } else {
                painLevelPicker.visibility = View.GONE
                painLevel.visibility = View.GONE
            }

            val context = holder.itemView.context
            // Each first inflation appends its view to the flow, so the build order sets the
            // picker order on a holder's first bind. RPE comes first, then weight, duration, hold
            // and HR. A picker inflated on a later bind is added at the end.
            viewHolder.buildRpe(item)

            viewHolder.buildReps(item)
            viewHolder.buildSets(item)

            viewHolder.buildWeight(item)
            viewHolder.buildDuration(item, context)
            viewHolder.buildHold(item, context)
            viewHolder.buildHr(item)

            viewHolder.buildRpe(item)
            // A null notes value selects pain level 0.
            painLevelPicker.selectedPainLevel = item.notes ?: 0
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The view binding is created once per holder. Every build method reads from and adds to
         * the same binding.flow.
         */
        internal val binding = RfViewExerciseCompleteBinding.bind(view)
        /**
         * These optional views stay null until their stub is inflated. A ViewStub can only be
         * inflated once, so the builders use the null check to decide whether to inflate or reuse.
         */
        internal var rpeView: CompletionView? = null
        internal var hrView: CompletionView? = null
        internal var durationView: CompletionView? = null
        internal var holdView: CompletionView? = null
        internal var weightView: CompletionView? = null

        /**
         * The reps and sets listeners are registered once per holder, not per bind.
         * bindingAdapterPosition can be RecyclerView.NO_POSITION if the holder is not bound when
         * the value changes.
         */
        init {
            binding.reps.setOnValueChangeListener { value ->
                changeRelay.accept(
                    BulkExerciseChangeEvent(
                        type = BulkExerciseChangeEvent.Type.REPS,
                        position = bindingAdapterPosition,
                        value = value
                    )
                )
            }
            binding.sets.setOnValueChangeListener { value ->
                changeRelay.accept(
                    BulkExerciseChangeEvent(
                        type = BulkExerciseChangeEvent.Type.SETS,
                        position = bindingAdapterPosition,
                        value = value
                    )
                )
            }
        }

        internal fun buildReps(exercise: ExerciseItem) {
            val reps = exercise.exerciseDetail.reps
            // A fresh adapter is built on every bind, so a recycled holder never keeps the
            // previous item's range.
            val adapter = RatioAdapter()
            // The range runs from 0 to twice the prescribed count. For example, reps = 10 gives 21
            // items (0 through 20), and each RatioItem is paired with the target 10. With reps = 0
            // the list holds only item 0.
            adapter.items = (0..(reps * 2)).map {
                RatioAdapter.RatioItem(it, reps)
            }
            // The item's own reps value is selected if present. Otherwise the selection falls back
            // to the prescribed count.
            binding.reps.setValue(RatioAdapter.RatioItem(exercise.reps ?: reps, reps))
            binding.reps.setAdapter(adapter)
        }

        internal fun buildSets(exercise: ExerciseItem) {
            val sets = exercise.exerciseDetail.sets
            val adapter = RatioAdapter()
            // Same scheme as reps. For example, sets = 3 gives items 0 through 6, each paired with
            // 3.
            adapter.items = (0..(sets * 2)).map {
                RatioAdapter.RatioItem(it, sets)
            }
            binding.sets.setValue(RatioAdapter.RatioItem(exercise.sets ?: sets, sets))
            binding.sets.setAdapter(adapter)
        }

        // Optional parameter views are inflated from their stubs and added to the flow.
        internal fun buildWeight(exercise: ExerciseItem) {
            exercise.exerciseDetail.weight?.let {
                // Inflation and listener registration happen together, only on the first bind that
                // has a weight. This way a recycled holder never gets a second listener.
                if (weightView == null) {
                    binding.weightStub.inflate().also { view ->
                        weightView = (view as CompletionView)
                        binding.flow.addView(view)
                    }
                    weightView!!.setOnValueChangeListener { value ->
                        changeRelay.accept(
                            BulkExerciseChangeEvent(
                                type = BulkExerciseChangeEvent.Type.WEIGHT,
                                position = bindingAdapterPosition,
                                value = value
                            )
                        )
                    }
                }
                // The weightOptions extension returns an adapter that is installed directly, with
                // no separate item mapping.
                val options = exercise.exerciseDetail.weightOptions(itemView.context)
                weightView!!.run {
                    visibility = View.VISIBLE
                    setAdapter(options)
                }
            } ?: run {
                // With no weight the view stays inflated but gone, ready to be shown again if a
                // later item has a weight.
                weightView?.gone()
            }
        }

        internal fun buildDuration(exercise: ExerciseItem, context: Context) {
            exercise.exerciseDetail.duration?.let { duration ->
                if (durationView == null) {
                    binding.durationStub.inflate().also { view ->
                        durationView = (view as CompletionView)
                        binding.flow.addView(view)
                    }
                    durationView!!.setOnValueChangeListener { value ->
                        changeRelay.accept(
                            BulkExerciseChangeEvent(
                                type = BulkExerciseChangeEvent.Type.DURATION,
                                position = bindingAdapterPosition,
                                value = value
                            )
                        )
                    }
                }

                val options = exercise.exerciseDetail.durationOptions
                val adapter = FormattedValueAdapter()
                // Each option keeps its raw seconds as the value, and its label is formatted with
                // secondsCountDownTimerFormat for this context.
                adapter.items = options.map {
                    FormattedValueAdapter.FormattedItem(
                        value = it,
                        text = it.secondsCountDownTimerFormat(context),
                    )
                }
                durationView!!.visibility = View.VISIBLE
                // The selected item is built with the same value-and-label scheme as the options.
                // When the item's own field is null, it uses the prescribed duration.
                durationView!!.setValue(
                    FormattedValueAdapter.FormattedItem(
                        value = exercise.restSeconds ?: duration,
                        text = (exercise.restSeconds ?: duration).secondsCountDownTimerFormat(context),
                    )
                )
                durationView!!.setAdapter(adapter)
            } ?: run {
                // A null duration hides the view if it was inflated earlier, and does nothing
                // otherwise.
                durationView?.gone()
            }
        }

        internal fun buildHold(exercise: ExerciseItem, context: Context) {
            exercise.exerciseDetail.hold?.let { hold ->
                if (holdView == null) {
                    binding.holdStub.inflate().also { view ->
                        holdView = (view as CompletionView)
                        binding.flow.addView(view)
                    }
                    holdView!!.setOnValueChangeListener { value ->
                        changeRelay.accept(
                            BulkExerciseChangeEvent(
                                type = BulkExerciseChangeEvent.Type.HOLD,
                                position = bindingAdapterPosition,
                                value = value
                            )
                        )
                    }
                }
                val options = exercise.exerciseDetail.holdOptions
                val adapter = SecondsRateAdapter()
                // Every RateItem carries the prescribed hold as its seconds base. The unit label
                // is the localized seconds string.
                adapter.items = options.map {
                    SecondsRateAdapter.RateItem(
                        value = it,
                        seconds = hold,
                        unit = context.getString(R.string.seconds_unit)
                    )
                }
                holdView!!.visibility = View.VISIBLE
                // The selection falls back to the prescribed hold when the item's own field is
                // null.
                holdView!!.setValue(
                    SecondsRateAdapter.RateItem(
                        value = exercise.weight ?: hold,
                        seconds = hold,
                        unit = context.getString(R.string.seconds_unit)
                    )
                )
                holdView!!.setAdapter(adapter)
            } ?: run {
                holdView?.gone()
            }
        }

        internal fun buildHr(exercise: ExerciseItem) {
            exercise.exerciseDetail.thr?.let { thr ->
                if (hrView == null) {
                    binding.hrStub.inflate().also { view ->
                        hrView = (view as CompletionView)
                        binding.flow.addView(view)
                    }
                    // Registered once per holder. The event's position is read when the picked
                    // value changes, not at bind time.
                    hrView!!.setOnValueChangeListener {
                        changeRelay.accept(
                            BulkExerciseChangeEvent(
                                type = BulkExerciseChangeEvent.Type.THR,
                                position = bindingAdapterPosition,
                                value = it
                            )
                        )
                    }
                }
                val options = exercise.exerciseDetail.heartRateOptions
                hrView!!.visibility = View.VISIBLE
                val adapter = BeatsAdapter()
                // Each heart rate option becomes a BeatsItem that wraps just the number.
                adapter.items = options.map { BeatsAdapter.BeatsItem(value = it) }
                hrView!!.setAdapter(adapter)
                // The selection falls back to the prescribed thr when the item's own field is
                // null.
                hrView!!.setValue(BeatsAdapter.BeatsItem(exercise.maxReps ?: thr))
            } ?: run {
                hrView?.gone()
            }
        }

        internal fun buildRpe(exercise: ExerciseItem) {
            // RPE is handled like the other optional pickers: inflate and register a listener
            // once, then rebuild the adapter and selection on each bind.
            exercise.exerciseDetail.rpe?.let { rpe ->
                if (rpeView == null) {
                    binding.rpeStub.inflate().also { view ->
                        rpeView = view as CompletionView
                        binding.flow.addView(view)
                    }
                    rpeView!!.setOnValueChangeListener { value ->
                        changeRelay.accept(
                            BulkExerciseChangeEvent(
                                type = BulkExerciseChangeEvent.Type.RPE,
                                position = bindingAdapterPosition,
                                value = value
                            )
                        )
                    }
                }
                val options = exercise.exerciseDetail.painLevelOptions
                rpeView!!.visibility = View.VISIBLE
                val adapter = PlainNumberAdapter()
                // Each option becomes a PlainNumberAdapter.NumberItem that wraps the raw number.
                adapter.items = options.map { PlainNumberAdapter.NumberItem(it) }
                rpeView!!.setAdapter(adapter)
                // The selection uses the item's rpe, or the prescribed rpe when that is null.
                rpeView!!.setValue(PlainNumberAdapter.NumberItem(exercise.rpe ?: rpe))
            } ?: run { rpeView?.gone() }
        }
    }

}
