/*
 * Builds a new TextView from a Context and two default style values, for callers that hold it as a
 * three-argument function returning View. createView splits on whether both style values are zero.
 * It then walks a chain of class comparisons where the first true test chooses the constructor,
 * and casts what it built to TextView. apply just delegates to createView, and the companion keeps
 * one shared instance; with no fields in the class, calls do not share state.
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
import app.slab.CustomViewWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import factory.ViewFactory
import material.CustomSwitch
import functions.TriFunction

/**
 * The TriFunction type arguments are, in apply's order, Context, defStyleAttr, defStyleRes, and
 * the View returned.
 */
class TextViewFactory : TriFunction<Context, Int, Int, View> {
    /**
     * The result's class depends on the style pair: (0, 0) gives AppCompatTextView, and any other
     * pair, for example (5, 0), gives framework TextView, so exact-class checks see two types from
     * one factory.
     */
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // The value of this when is cast to TextView before returning, so a branch that produced a
        // view outside the TextView hierarchy would throw ClassCastException; AppCompatTextView is
        // a TextView and passes.
        return when {
            // Both values have to be zero for this chain; a single nonzero value sends the call to
            // the styled chain.
            defStyleAttr == 0 && defStyleRes == 0 -> when {
                // TextView matches the very first test, so this chain returns an AppCompatTextView
                // built from the context alone.
                TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                TextView::class.java == Button::class.java -> Button(context)
                TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                TextView::class.java == Spinner::class.java -> Spinner(context)
                TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // RadioGroup exists only in this chain; with nonzero style values a RadioGroup
                // request would go to the ViewFactory fallback.
                TextView::class.java == RadioGroup::class.java -> RadioGroup(context)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context)
                TextView::class.java == Space::class.java -> Space(context)
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context)
                TextView::class.java == View::class.java -> View(context)
                TextView::class.java == Toolbar::class.java -> Toolbar(context)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request gets a CustomSwitch, and classes not listed fall through
                // to ViewFactory.instance.createView with only the class and context.
                TextView::class.java == SwitchCompat::class.java -> CustomSwitch(context)
                else -> ViewFactory.instance.createView(TextView::class.java, context)
            }
            else -> when {
                // Again the first test matches: a framework TextView, not AppCompatTextView, takes
                // both style values through its four-argument constructor, with a null
                // AttributeSet so no XML attributes apply.
                TextView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat widgets in this chain are built with their three-argument constructor,
                // which has no defStyleRes, so that value is dropped for them.
                TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                TextView::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                TextView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                TextView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                TextView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                TextView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                TextView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                TextView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                TextView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                TextView::class.java == SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
                // CustomViewWrapper appears only in this chain, so a (0, 0) request for it would
                // reach the fallback.
                TextView::class.java == CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
                else -> ViewFactory.instance.createView(TextView::class.java, context, defStyleAttr, defStyleRes)
            }
        } as TextView
    }

    /**
     * Forwards its arguments unchanged as context, defStyleAttr and defStyleRes.
     */
    override fun apply(p1: Context, p2: Int, p3: Int) = createView(p1, p2, p3)

    companion object {
        // This shared instance is for callers; it can be reused since createView keeps no instance
        // state.
        val instance: TextViewFactory = TextViewFactory()
    }
}
