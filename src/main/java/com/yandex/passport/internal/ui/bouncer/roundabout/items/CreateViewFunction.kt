/*
 * Implements a three-argument factory function that turns a context and two style integers into a
 * View, returned as a TextView. Two when tables map a target class to a constructor call. One
 * handles the unstyled case with context-only constructors and AppCompat substitutes, and the
 * other passes attrs and defStyle through. In every condition the target class is TextView, so the
 * first condition of each table decides the result. Unmatched classes fall back to
 * ViewFactory.create.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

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
import factory.ViewFactory
import material.CustomSwitch
import app.slab.CustomViewWrapper

/**
 * Creates a [TextView]; without a style the AppCompat variant is used.
 */
object CreateViewFunction : (Context, Int, Int) -> View {

    /**
     * The suppression covers the long when tables; the function itself makes one decision, whether
     * both style integers are zero.
     */
    @Suppress("ComplexMethod")
    override fun invoke(ctx: Context, attrs: Int, defStyle: Int): View {
        // Assigned once in either branch below, then cast at the return.
        val v: View?
        if (attrs == 0 && defStyle == 0) {
            // Unstyled path, where both attrs and defStyle are 0: views are built from the context
            // alone, and plain widgets that have an AppCompat counterpart map to it, for example
            // ImageView to AppCompatImageView.
            v = when {
                // TextView equals TextView, so this first condition holds and the call yields
                // AppCompatTextView(ctx); a when takes its first true branch.
                TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(ctx)
                TextView::class.java == Button::class.java -> Button(ctx)
                TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(ctx)
                TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(ctx)
                TextView::class.java == Spinner::class.java -> Spinner(ctx)
                TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(ctx)
                TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx)
                TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx)
                TextView::class.java == RadioGroup::class.java -> RadioGroup(ctx)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(ctx)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx)
                TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx)
                TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(ctx)
                TextView::class.java == Space::class.java -> Space(ctx)

                // Library widgets (RecyclerView, the AppCompat Toolbar and the Material
                // FloatingActionButton) are handled after the framework ones, still with the
                // context only.
                TextView::class.java == RecyclerView::class.java -> RecyclerView(ctx)
                TextView::class.java == View::class.java -> View(ctx)
                TextView::class.java == Toolbar::class.java -> Toolbar(ctx)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(ctx)

                // SwitchCompat is the one entry mapped to a different class, CustomSwitch, rather
                // than to itself or to an AppCompat variant.
                TextView::class.java == SwitchCompat::class.java -> CustomSwitch(ctx)

                else -> ViewFactory.create(TextView::class.java, ctx)
            }
        } else {
            // Styled path, taken when either integer is nonzero, for example attrs 0 and defStyle
            // 5: each class is built with a null AttributeSet, with attrs as the default style
            // attribute and, for four-argument constructors, defStyle as the default style
            // resource.
            v = when {
                // This condition compares TextView with itself and holds, so the plain framework
                // TextView is built here with both style integers, not the AppCompat one.
                TextView::class.java == TextView::class.java -> TextView(ctx, null, attrs, defStyle)
                // AppCompat widgets take only three arguments, so defStyle is not passed to them;
                // the same holds for RecyclerView, Toolbar, FloatingActionButton and CustomSwitch
                // below.
                TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(ctx, null, attrs)
                TextView::class.java == Button::class.java -> Button(ctx, null, attrs, defStyle)
                TextView::class.java == ImageView::class.java -> ImageView(ctx, null, attrs, defStyle)
                TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(ctx, null, attrs)
                TextView::class.java == EditText::class.java -> EditText(ctx, null, attrs, defStyle)
                TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(ctx, null, attrs)
                TextView::class.java == Spinner::class.java -> Spinner(ctx, null, attrs, defStyle)
                TextView::class.java == ImageButton::class.java -> ImageButton(ctx, null, attrs, defStyle)
                TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null, attrs)
                TextView::class.java == CheckBox::class.java -> CheckBox(ctx, null, attrs, defStyle)
                TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null, attrs)
                TextView::class.java == RadioButton::class.java -> RadioButton(ctx, null, attrs, defStyle)
                TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null, attrs)

                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(ctx, null, attrs, defStyle)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, null, attrs, defStyle)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx, null, attrs, defStyle)
                TextView::class.java == RatingBar::class.java -> RatingBar(ctx, null, attrs, defStyle)
                TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null, attrs)
                TextView::class.java == SeekBar::class.java -> SeekBar(ctx, null, attrs, defStyle)
                TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null, attrs)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(ctx, null, attrs, defStyle)
                TextView::class.java == Space::class.java -> Space(ctx, null, attrs, defStyle)

                TextView::class.java == RecyclerView::class.java -> RecyclerView(ctx, null, attrs)
                TextView::class.java == Toolbar::class.java -> Toolbar(ctx, null, attrs)
                TextView::class.java == View::class.java -> View(ctx, null, attrs, defStyle)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(ctx, null, attrs)

                TextView::class.java == SwitchCompat::class.java -> CustomSwitch(ctx, null, attrs)

                // CustomViewWrapper appears only in this styled table; in the unstyled table that
                // class would reach the ViewFactory fallback.
                TextView::class.java == CustomViewWrapper::class.java -> CustomViewWrapper(ctx, null, attrs, defStyle)
                else -> ViewFactory.create(TextView::class.java, ctx, attrs, defStyle)
            }
        }
        // The cast holds for the TextView or AppCompatTextView that the first conditions produce;
        // a non-TextView result would throw ClassCastException.
        return v as TextView
    }
}
