/*
 * Builds a Button from a context and two style values, and exposes this as a plain (Context, Int,
 * Int) -> View function. invoke forwards to createView. createView first checks whether both style
 * values are zero. It then matches a fixed class against a table of widget classes to pick a
 * constructor, and passes any class the table lacks to ViewFactory.createView. The object has no
 * fields, so calls share no state and need no particular order.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.slab.CustomViewWrapper
import factory.ViewFactory
import material.CustomSwitch

/**
 * As a Kotlin object there is one shared instance. Implementing the function type lets it be
 * passed wherever a (Context, Int, Int) -> View factory is expected, with invoke as the entry
 * point.
 */
object ButtonViewFactory : (Context, Int, Int) -> View {
	// Known widget classes are created directly, anything else goes through ViewFactory.
	fun createView(context : Context, defStyleAttr : Int, defStyleRes : Int) : View {
		// The class is fixed to Button, so in both when blocks the Button branch is the one that
		// matches, and its result satisfies the cast to Button at the end of each block.
		val viewClass : Class<*> = Button::class.java
		// Both values zero means no style was asked for, so the first block uses single-argument
		// constructors that keep each widget's own defaults. Any non-zero value selects the second
		// block, for example defStyleAttr set with defStyleRes 0.
		if (defStyleAttr == 0 && defStyleRes == 0) {
			// In this block the platform text, image, edit, image-button, check-box, radio-button,
			// rating-bar and seek-bar classes share a branch with their AppCompat counterpart and
			// get the AppCompat widget, while Button maps to the platform Button.
			return when (viewClass) {
				TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
				Button::class.java -> Button(context)
				ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(context)
				EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
				Spinner::class.java -> Spinner(context)
				ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(context)
				CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
				RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
				RadioGroup::class.java -> RadioGroup(context)
				CheckedTextView::class.java -> CheckedTextView(context)
				AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
				MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
				RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
				SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
				ProgressBar::class.java -> ProgressBar(context)
				Space::class.java -> Space(context)
				RecyclerView::class.java -> RecyclerView(context)
				View::class.java -> View(context)
				Toolbar::class.java -> Toolbar(context)
				FloatingActionButton::class.java -> FloatingActionButton(context)
				// A SwitchCompat request is answered with CustomSwitch.
				SwitchCompat::class.java -> CustomSwitch(context)
				else -> ViewFactory.createView(Button::class.java, context)
			} as Button
		} else {
			// In this block each class maps to itself. Platform widgets get the four-argument
			// constructor with a null attribute set. AppCompat widgets, RecyclerView, Toolbar,
			// FloatingActionButton and CustomSwitch take only defStyleAttr, so defStyleRes is
			// dropped for them. RadioGroup has no branch here and reaches the fallback.
			return when (viewClass) {
				TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
				AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
				// With a null attribute set, only the two style values shape the button. With
				// defStyleAttr 0 and defStyleRes non-zero, the style resource is applied directly;
				// a non-zero defStyleAttr found in the theme takes precedence over defStyleRes.
				Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
				ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
				AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
				EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
				AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
				Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
				ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
				AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
				CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
				AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
				RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
				AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
				CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
				AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
				MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
				RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
				AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
				SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
				AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
				ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
				Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
				RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
				Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
				View::class.java -> View(context, null, defStyleAttr, defStyleRes)
				FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
				SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
				// CustomViewWrapper is listed only in this block; with both values zero it goes to
				// ViewFactory instead.
				CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
				else -> ViewFactory.createView(Button::class.java, context, defStyleAttr, defStyleRes)
			} as Button
		}
	}
	
	/**
	 * Forwards the arguments in order, so the first Int is defStyleAttr and the second is
	 * defStyleRes.
	 */
	override fun invoke(p0 : Context, p1 : Int, p2 : Int) : View {
		return createView(p0, p1, p2)
	}
}
