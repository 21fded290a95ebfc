/*
 * Builds the TextView that ErrorSlabView shows as its app id line, picking a constructor from a
 * when chain keyed on the requested class, which here is fixed to TextView. The style and theme
 * arguments decide which of two chains runs. Any nonzero value selects the styled chain, which
 * passes both numbers to the constructor. Zero for both selects the plain chain, which builds the
 * AppCompat variant from the context alone. Each chain stores its pick in a View? and casts it
 * back to TextView. ErrorSlabView calls this with a wrapped context and 0, 0, so it always gets
 * the plain chain.
 */
package com.yandex.passport.internal.ui.bouncer.error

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
import material.CustomSwitch
import viewdsl.ViewFactory

/**
 * Holds no state, so the branch that is reached builds a new view on every call.
 */
internal object AppIdViewFactory {
    // Without a style the AppCompat variant of a widget is created.
    fun createView(ctx: Context, style: Int, theme: Int): TextView {
        // The test is an OR, so one nonzero value is enough. Example: style 0 with a nonzero theme
        // still enters here and yields a plain TextView, not the AppCompatTextView the chain below
        // would give.
        if (style != 0 || theme != 0) {
            // A when with no subject checks its conditions top to bottom and takes the first true
            // one; each condition compares KClass objects with ==, that is, equals.
            val view: View? = when {
                // Both sides name TextView, so this condition holds and the chain stops here with
                // TextView(ctx, null, style, theme): no attribute set, style as the default style
                // attribute and theme as the default style resource.
                TextView::class == TextView::class -> TextView(ctx, null, style, theme)
                // The AppCompat constructors take at most a context, attributes and a default
                // style attribute, so branches like this pass style and drop theme.
                TextView::class == AppCompatTextView::class -> AppCompatTextView(ctx, null, style)
                TextView::class == Button::class -> Button(ctx, null, style, theme)
                TextView::class == ImageView::class -> ImageView(ctx, null, style, theme)
                TextView::class == AppCompatImageView::class -> AppCompatImageView(ctx, null, style)
                TextView::class == EditText::class -> EditText(ctx, null, style, theme)
                TextView::class == AppCompatEditText::class -> AppCompatEditText(ctx, null, style)
                TextView::class == Spinner::class -> Spinner(ctx, null, style, theme)
                TextView::class == ImageButton::class -> ImageButton(ctx, null, style, theme)
                TextView::class == AppCompatImageButton::class -> AppCompatImageButton(ctx, null, style)
                TextView::class == CheckBox::class -> CheckBox(ctx, null, style, theme)
                TextView::class == AppCompatCheckBox::class -> AppCompatCheckBox(ctx, null, style)
                TextView::class == RadioButton::class -> RadioButton(ctx, null, style, theme)
                TextView::class == AppCompatRadioButton::class -> AppCompatRadioButton(ctx, null, style)
                TextView::class == CheckedTextView::class -> CheckedTextView(ctx, null, style, theme)
                TextView::class == AutoCompleteTextView::class -> AutoCompleteTextView(ctx, null, style, theme)
                TextView::class == MultiAutoCompleteTextView::class -> MultiAutoCompleteTextView(ctx, null, style, theme)
                TextView::class == RatingBar::class -> RatingBar(ctx, null, style, theme)
                TextView::class == AppCompatRatingBar::class -> AppCompatRatingBar(ctx, null, style)
                TextView::class == SeekBar::class -> SeekBar(ctx, null, style, theme)
                TextView::class == AppCompatSeekBar::class -> AppCompatSeekBar(ctx, null, style)
                TextView::class == ProgressBar::class -> ProgressBar(ctx, null, style, theme)
                TextView::class == Space::class -> Space(ctx, null, style, theme)
                TextView::class == RecyclerView::class -> RecyclerView(ctx, null, style)
                TextView::class == Toolbar::class -> Toolbar(ctx, null, style)
                TextView::class == View::class -> View(ctx, null, style, theme)
                TextView::class == FloatingActionButton::class -> FloatingActionButton(ctx, null, style)
                TextView::class == SwitchCompat::class -> CustomSwitch(ctx, null, style)
                TextView::class == CustomViewWrapper::class -> CustomViewWrapper(ctx, null, style, theme)
                else -> ViewFactory.createView(TextView::class.java, ctx, style, theme)
            }
            // The cast needs a non-null TextView; the branch reached above builds one, so it
            // holds, but a branch choice that produced another view type would throw
            // ClassCastException here.
            return view as TextView
        }

        // Reached only when style and theme are both 0, as in ErrorSlabView's call; each || pair
        // maps a platform class and its AppCompat class to the same AppCompat widget.
        val view: View? = when {
            // The first half of the OR compares TextView with itself, so this branch wins and
            // returns an AppCompatTextView built from the context alone, a TextView subclass that
            // passes the cast below.
            TextView::class == TextView::class || TextView::class == AppCompatTextView::class -> AppCompatTextView(ctx)
            TextView::class == Button::class -> Button(ctx)
            TextView::class == ImageView::class || TextView::class == AppCompatImageView::class -> AppCompatImageView(ctx)
            TextView::class == EditText::class || TextView::class == AppCompatEditText::class -> AppCompatEditText(ctx)
            TextView::class == Spinner::class -> Spinner(ctx)
            TextView::class == ImageButton::class || TextView::class == AppCompatImageButton::class -> AppCompatImageButton(ctx)
            TextView::class == CheckBox::class || TextView::class == AppCompatCheckBox::class -> AppCompatCheckBox(ctx)
            TextView::class == RadioButton::class || TextView::class == AppCompatRadioButton::class -> AppCompatRadioButton(ctx)
            TextView::class == RadioGroup::class -> RadioGroup(ctx)
            TextView::class == CheckedTextView::class -> CheckedTextView(ctx)
            TextView::class == AutoCompleteTextView::class -> AutoCompleteTextView(ctx)
            TextView::class == MultiAutoCompleteTextView::class -> MultiAutoCompleteTextView(ctx)
            TextView::class == RatingBar::class || TextView::class == AppCompatRatingBar::class -> AppCompatRatingBar(ctx)
            TextView::class == SeekBar::class || TextView::class == AppCompatSeekBar::class -> AppCompatSeekBar(ctx)
            TextView::class == ProgressBar::class -> ProgressBar(ctx)
            TextView::class == Space::class -> Space(ctx)
            TextView::class == RecyclerView::class -> RecyclerView(ctx)
            TextView::class == View::class -> View(ctx)
            TextView::class == Toolbar::class -> Toolbar(ctx)
            TextView::class == FloatingActionButton::class -> FloatingActionButton(ctx)
            TextView::class == SwitchCompat::class -> CustomSwitch(ctx)
            else -> ViewFactory.createView(TextView::class.java, ctx)
        }
        // Narrows the AppCompatTextView picked above to the declared TextView return type.
        return view as TextView
    }
}
