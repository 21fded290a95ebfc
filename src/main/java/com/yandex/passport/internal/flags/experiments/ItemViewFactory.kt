/*
 * Builds a RecyclerView from a context and two style values, and exposes this as a (Context, Int,
 * Int) -> View function. invoke forwards to createView. createView branches on whether both style
 * values are zero, then matches a fixed class against a table of widget classes to choose a
 * constructor. Any class the table lacks goes to ViewFactory.createView. No fields are kept, so
 * calls share no state and may come in any order.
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
 * A single shared instance. Implementing the function type lets it be handed to any code that
 * takes a (Context, Int, Int) -> View factory, with invoke as the way in.
 */
object ItemViewFactory : (Context, Int, Int) -> View {
	// Known widget classes are created directly, anything else goes through ViewFactory.
	fun createView(context : Context, defStyleAttr : Int, defStyleRes : Int) : View {
		// The class is fixed to RecyclerView, so the RecyclerView branch is the one matched in
		// both blocks, and its result satisfies the cast to RecyclerView at the end of each block.
		val viewClass : Class<*> = RecyclerView::class.java
		// The single-argument constructors are used only when both values are zero. A single
		// non-zero value, for example defStyleRes set with defStyleAttr 0, already sends the call
		// to the styled block.
		if (defStyleAttr == 0 && defStyleRes == 0) {
			// In this block several platform classes share a branch with their AppCompat
			// counterpart and always receive the AppCompat widget. The matched RecyclerView branch
			// builds from the context alone.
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
				// SwitchCompat requests get CustomSwitch rather than SwitchCompat itself.
				SwitchCompat::class.java -> CustomSwitch(context)
				else -> ViewFactory.createView(RecyclerView::class.java, context)
			} as RecyclerView
		} else {
			// In this block each class maps to itself, and platform widgets get four-argument
			// constructors with a null attribute set. RadioGroup has no branch here, so it reaches
			// the fallback.
			return when (viewClass) {
				TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
				AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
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
				// The matched branch passes only defStyleAttr, so defStyleRes is dropped. For
				// example, defStyleAttr 0 with defStyleRes non-zero still takes this block, yet
				// yields RecyclerView(context, null, 0).
				RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
				Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
				View::class.java -> View(context, null, defStyleAttr, defStyleRes)
				FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
				SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
				// Present only in this block; with both values zero, CustomViewWrapper would reach
				// ViewFactory.
				CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
				else -> ViewFactory.createView(RecyclerView::class.java, context, defStyleAttr, defStyleRes)
			} as RecyclerView
		}
	}
	
	/**
	 * Passes the arguments through in order: context, then defStyleAttr, then defStyleRes.
	 */
	override fun invoke(p0 : Context, p1 : Int, p2 : Int) : View {
		return createView(p0, p1, p2)
	}
}
