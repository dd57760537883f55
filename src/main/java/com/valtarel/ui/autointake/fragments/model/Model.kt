/*
 * Custom view that draws a body outline and tinted overlays for the given parts, and lets a tap
 * pick a part. Outline and overlays are placed in a reference space 1400 units high, scaled to the
 * view height. updateParts is the only way state changes: it rebuilds the overlays when the part
 * list, gender or side changes, and otherwise only retints the old and new selection. A tap on an
 * overlay calls updateParts with that region's category and then notifies onPartSelectedListener.
 */
package com.valtarel.ui.autointake.fragments.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.lantalia.valtarel.nuffield.R

open class Model(context: Context, attrs: AttributeSet?) : View(context, attrs) {
	
	/**
	 * Pairs a region with its already tinted drawable; the region's x, y, width and height are
	 * reference units, multiplied by scale when drawn and hit-tested.
	 */
	class PartDrawable(
		val area: IntakeRegions.Region,
		val drawable: Drawable
	)
	
	var viewWidth = 0
	var viewHeight = 0
    /**
     * View height divided by 1400, set in onSizeChanged; zero before the first size pass, which
     * gives overlays zero size.
     */
    var scale = 0f
	
	var parts = mutableListOf<String>()
	var isMale = true
	var isFront = true
    var onPartSelectedListener: OnPartSelectedListener? = null
	
	private var selectedPart: String? = null
	private var bodyDrawable: Drawable? = null
	private var partDrawables = mutableListOf<PartDrawable>()
	
	/**
	 * mutate() keeps the tint from spreading to other drawables that share the same resource
	 * state; SRC_IN keeps the shape's alpha and replaces its colour.
	 */
	private fun tintDrawable(drawable: Drawable, color: Int): Drawable {
		val tintableDrawable = drawable.mutate()
		tintableDrawable.setTint(color)
		tintableDrawable.setTintMode(PorterDuff.Mode.SRC_IN)
		return tintableDrawable
	}
	
	fun updateParts(
		parts: MutableList<String>,
		isMale: Boolean,
		isFront: Boolean,
		selectedPart: String?
	) {
		var changedSimple = false
		var changedRebuild = false
		
		// The new list is adopted if it contains an entry that the current list lacks, or if
		// the sizes of the two lists differ.
		val intersect = ArrayList(this.parts)
		intersect.retainAll(parts)
		if (intersect.size != parts.size || this.parts.size != parts.size) {
			changedSimple = true
			this.parts = parts
		}
		
		// The first call always rebuilds, because bodyDrawable starts null.
		if (bodyDrawable == null || this.isMale != isMale || this.isFront != isFront) {
			changedSimple = true
			changedRebuild = true
			this.isMale = isMale
			this.isFront = isFront
		}
		
		var bodyDrawableId: Int
		if (changedRebuild) {
			bodyDrawableId = when {
				this.isMale && this.isFront -> R.drawable.male_front_clean
				this.isMale && !this.isFront -> R.drawable.male_back_clean
				!this.isMale && this.isFront -> R.drawable.female_front_clean
                else -> R.drawable.female_back_clean
			}
			
			bodyDrawable = ContextCompat.getDrawable(context, bodyDrawableId)
		}
		
		if (changedSimple) {
			val resources = context.resources
			val packageName = context.packageName
			
			// Collect the regions of every part for the current gender and side
			val regions = ArrayList<IntakeRegions.Region>()
			for (part in this.parts) {
				// For example, part "knee", male, front gives the key "knee_male_front"; parts
				// with no entry add no regions.
				val key = part + "_" + (if (this.isMale) "male" else "female") + "_" + (if (this.isFront) "front" else "back")
				val partRegions = IntakeRegions.regionsByIntake[key] ?: continue
				regions.addAll(partRegions)
			}
			
			// Tint Drawables: the selected part red, the others in the normal colour
			val newPartDrawables = mutableListOf<PartDrawable>()
			for (region in regions) {
				val identifier = resources.getIdentifier(region.name, "drawable", packageName)
				val category = IntakeRegions.getCategory(region.name)
				val drawable = VectorDrawableCompat.create(resources, identifier, null) ?: continue
				// Compares against the new selectedPart argument, not the stored one.
				val color = if (category != null && category == selectedPart) {
					Color.RED
				}
				else {
					ContextCompat.getColor(context, R.color.ai_area_chooser_model_part_normal)
				}
				newPartDrawables.add(PartDrawable(region, tintDrawable(drawable, color)))
			}
			partDrawables = newPartDrawables
			
			this.selectedPart = selectedPart
		}
		else if (selectedPart != null && selectedPart != this.selectedPart) {
			// Selection is applied
			val partDrawables = this.partDrawables
			val previousPart = this.selectedPart
			
			this.partDrawables = mutableListOf()
			
			partDrawables.forEach {
				val part = IntakeRegions.getCategory(it.area.name)
				if (part != null && part == selectedPart) {
					this.partDrawables.add(PartDrawable(it.area, tintDrawable(it.drawable, Color.RED)))
				}
				else if (part != null && part == previousPart) {
					this.partDrawables.add(
						PartDrawable(
							it.area, tintDrawable(
								it.drawable, ContextCompat.getColor(context, R.color.ai_area_chooser_model_part_normal)
							)
						)
					)
				}
                else {
					this.partDrawables.add(it)
				}
			}
			this.selectedPart = selectedPart
			changedSimple = true
		}
		
		if (changedSimple || changedRebuild) {
			invalidate()
			requestLayout()
		}
	}
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		
		// Nothing is drawn until updateParts has supplied a body drawable.
		val bodyDrawable = bodyDrawable ?: return
		
		bodyDrawable.setBounds(0, 0, viewWidth, viewHeight)
		bodyDrawable.draw(canvas)
		
		partDrawables.forEach {
			val drawable = it.drawable
			val area = it.area

			drawable.setBounds(0, 0, (area.width * scale).toInt(), (area.height * scale).toInt())
			// Each part is drawn at the origin of a translated canvas; the translation is undone
			// so the next part starts from the view origin.
			canvas.translate((area.x * scale).toFloat(), (area.y * scale).toFloat())
			drawable.draw(canvas)
			canvas.translate(-(area.x * scale).toFloat(), -(area.y * scale).toFloat())
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val desiredHeight = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			300f,
			context.resources.displayMetrics
		).toInt()
		val hMode = MeasureSpec.getMode(heightMeasureSpec)
		val hSize = MeasureSpec.getSize(heightMeasureSpec)

		val wMode = MeasureSpec.getMode(widthMeasureSpec)
		val wSize = MeasureSpec.getSize(widthMeasureSpec)

		val desiredLayoutHeight = when (hMode) {
			MeasureSpec.EXACTLY -> hSize
			MeasureSpec.AT_MOST -> desiredHeight.coerceAtMost(hSize)
			else -> desiredHeight
		}

		// Keeps the 797:1400 outline ratio; a 600 px height gives 797 × 600 / 1400 = 341 px width.
		val desiredWidth = (797 * desiredLayoutHeight / 1400f).toInt()
		
		val desiredLayoutWidth = when (wMode) {
			MeasureSpec.EXACTLY -> wSize
			MeasureSpec.AT_MOST -> desiredWidth.coerceAtMost(wSize)
			else -> desiredWidth
		}
		
		setMeasuredDimension(desiredLayoutWidth, desiredLayoutHeight)
	}
	
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		
		viewWidth = w
		viewHeight = h
		// For example, h = 700 gives scale 0.5, so a region at x = 200 is drawn at 100 px.
		scale = h / 1400f
	}
	
	override fun performClick(): Boolean {
		super.performClick()
		return true
	}
	
	override fun onTouchEvent(event: MotionEvent): Boolean {
		val eventX = event.x.toInt()
		val eventY = event.y.toInt()
		
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				// Hit box check against the scaled part bounds
				for (partDrawable in partDrawables) {
					val area = partDrawable.area
					
					// Regions are checked in list order, and the first hit stops the search.
					if ((area.x * scale) <= eventX && eventX <= (area.x * scale) + (area.width * scale).toInt()) {
						if ((area.y * scale) <= eventY && eventY <= (area.y * scale) + (area.height * scale).toInt()) {
							val category = IntakeRegions.getCategory(area.name)
							// Tapping the category that is already selected changes nothing.
							// Passing the current parts list, gender and side sends updateParts
							// down the selection-only path.
							if (category != null && category != selectedPart) {
								updateParts(parts, isMale, isFront, category)
								onPartSelectedListener?.onPartSelected(selectedPart)
                            }
							break
						}
					}
				}
				
				performClick()
				return true
			}
		}
		
		// Every event is consumed, so after ACTION_DOWN the view keeps getting the rest of the
		// gesture.
		return true
    }

    /**
     * Declared as a fun interface so a lambda can be used as the listener.
     */
    fun interface OnPartSelectedListener {
        fun onPartSelected(part: String?)
    }
}
