/*
 * Builds a new EditText from a Context and two default style values, for callers that use it as a
 * three-argument function returning View. createView first splits on whether both style values are
 * zero. It then walks a chain of class comparisons in which the first true test picks the
 * constructor, and casts the result to EditText. apply only forwards to createView, and the
 * companion holds one shared instance; the class has no fields, so calls share no state.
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
 * Type arguments are Context, defStyleAttr, defStyleRes and the View result, in the order apply
 * receives them.
 */
class EditTextViewFactory : TriFunction<Context, Int, Int, View> {
    /**
     * The concrete class depends on the style values: (0, 0) yields AppCompatEditText, while any
     * other pair, such as (0, 7), yields plain EditText, so code testing the exact class sees two
     * types from one factory.
     */
    fun createView(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // The value of this when is cast to EditText before it is returned, so a branch that built
        // a non-EditText view would throw ClassCastException; AppCompatEditText passes because it
        // extends EditText.
        return when {
            // Only a pair of zeros takes this chain; one nonzero value is enough to send the call
            // to the styled chain below.
            defStyleAttr == 0 && defStyleRes == 0 -> when {
                // Tests run top to bottom, and EditText equals neither TextView nor
                // AppCompatTextView, so evaluation continues past this line.
                EditText::class.java == TextView::class.java || EditText::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                EditText::class.java == Button::class.java -> Button(context)
                EditText::class.java == ImageView::class.java || EditText::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                // This is the first true test for EditText in this chain, so the result is built
                // from the context alone with no style values.
                EditText::class.java == EditText::class.java || EditText::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                EditText::class.java == Spinner::class.java -> Spinner(context)
                EditText::class.java == ImageButton::class.java || EditText::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                EditText::class.java == CheckBox::class.java || EditText::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                EditText::class.java == RadioButton::class.java || EditText::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // RadioGroup is listed only in this chain; with nonzero style values a RadioGroup
                // request would go to the ViewFactory fallback.
                EditText::class.java == RadioGroup::class.java -> RadioGroup(context)
                EditText::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                EditText::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                EditText::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                EditText::class.java == RatingBar::class.java || EditText::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                EditText::class.java == SeekBar::class.java || EditText::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                EditText::class.java == ProgressBar::class.java -> ProgressBar(context)
                EditText::class.java == Space::class.java -> Space(context)
                EditText::class.java == RecyclerView::class.java -> RecyclerView(context)
                EditText::class.java == View::class.java -> View(context)
                EditText::class.java == Toolbar::class.java -> Toolbar(context)
                EditText::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request is met with a CustomSwitch; any class not listed falls
                // through to ViewFactory.instance.createView with just the class and context.
                EditText::class.java == SwitchCompat::class.java -> CustomSwitch(context)
                else -> ViewFactory.instance.createView(EditText::class.java, context)
            }
            else -> when {
                // Each constructor in this chain gets a null AttributeSet, so the view is shaped
                // only by the style values and the context's theme.
                EditText::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat widgets here use their three-argument constructor, which has no
                // defStyleRes parameter, so defStyleRes is dropped on those branches.
                EditText::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                EditText::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                // This is the first true test for EditText in this chain: a framework EditText,
                // not the AppCompat subclass, receives both style values through its four-argument
                // constructor.
                EditText::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                EditText::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                EditText::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                EditText::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                EditText::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                EditText::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                EditText::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                EditText::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                EditText::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                EditText::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                EditText::class.java == SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
                // CustomViewWrapper is listed only in this chain, so a (0, 0) request for it would
                // reach the fallback.
                EditText::class.java == CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
                else -> ViewFactory.instance.createView(EditText::class.java, context, defStyleAttr, defStyleRes)
            }
        } as EditText
    }

    /**
     * Passes the three arguments through unchanged as context, defStyleAttr and defStyleRes.
     */
    override fun apply(p1: Context, p2: Int, p3: Int) = createView(p1, p2, p3)

    companion object {
        // This shared instance is for callers that do not create their own; it can be reused
        // because createView reads no instance state.
        val instance: EditTextViewFactory = EditTextViewFactory()
    }
}
