/*
 * Builds the ImageView that ErrorSlabView uses as its icon, with a when chain keyed on the fixed
 * class ImageView choosing the constructor. Style and theme decide which chain runs. A nonzero
 * value in either selects a styled chain that forwards both numbers. Both 0 selects a plain chain
 * that builds the AppCompat variant from the context. Unlike the text factories, the first
 * conditions compare ImageView with text classes and fail, so the match comes a few branches down.
 * The chosen view is held as a View? and cast to ImageView.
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
 * No state; each call constructs a new view in the branch it reaches.
 */
internal object ImageViewFactory {
    // Without a style the AppCompat variant of a widget is created.
    fun createView(ctx: Context, style: Int, theme: Int): ImageView {
        // Either nonzero number routes here. Example: style 0 and a nonzero theme give
        // ImageView(ctx, null, 0, theme), a platform ImageView rather than the AppCompatImageView
        // of the plain chain.
        if (style != 0 || theme != 0) {
            // Conditions run top down and the first true KClass equality picks the constructor.
            val view: View? = when {
                // ImageView is not TextView, so this condition is false, as are the two after it,
                // and evaluation moves on.
                ImageView::class == TextView::class -> TextView(ctx, null, style, theme)
                ImageView::class == AppCompatTextView::class -> AppCompatTextView(ctx, null, style)
                ImageView::class == Button::class -> Button(ctx, null, style, theme)
                // Here ImageView is compared with itself, so the chain stops with ImageView(ctx,
                // null, style, theme): no attributes, style as default style attribute, theme as
                // default style resource.
                ImageView::class == ImageView::class -> ImageView(ctx, null, style, theme)
                // AppCompatImageView takes no default style resource, so a branch like this would
                // pass style and drop theme.
                ImageView::class == AppCompatImageView::class -> AppCompatImageView(ctx, null, style)
                ImageView::class == EditText::class -> EditText(ctx, null, style, theme)
                ImageView::class == AppCompatEditText::class -> AppCompatEditText(ctx, null, style)
                ImageView::class == Spinner::class -> Spinner(ctx, null, style, theme)
                ImageView::class == ImageButton::class -> ImageButton(ctx, null, style, theme)
                ImageView::class == AppCompatImageButton::class -> AppCompatImageButton(ctx, null, style)
                ImageView::class == CheckBox::class -> CheckBox(ctx, null, style, theme)
                ImageView::class == AppCompatCheckBox::class -> AppCompatCheckBox(ctx, null, style)
                ImageView::class == RadioButton::class -> RadioButton(ctx, null, style, theme)
                ImageView::class == AppCompatRadioButton::class -> AppCompatRadioButton(ctx, null, style)
                ImageView::class == CheckedTextView::class -> CheckedTextView(ctx, null, style, theme)
                ImageView::class == AutoCompleteTextView::class -> AutoCompleteTextView(ctx, null, style, theme)
                ImageView::class == MultiAutoCompleteTextView::class -> MultiAutoCompleteTextView(ctx, null, style, theme)
                ImageView::class == RatingBar::class -> RatingBar(ctx, null, style, theme)
                ImageView::class == AppCompatRatingBar::class -> AppCompatRatingBar(ctx, null, style)
                ImageView::class == SeekBar::class -> SeekBar(ctx, null, style, theme)
                ImageView::class == AppCompatSeekBar::class -> AppCompatSeekBar(ctx, null, style)
                ImageView::class == ProgressBar::class -> ProgressBar(ctx, null, style, theme)
                ImageView::class == Space::class -> Space(ctx, null, style, theme)
                ImageView::class == RecyclerView::class -> RecyclerView(ctx, null, style)
                ImageView::class == Toolbar::class -> Toolbar(ctx, null, style)
                ImageView::class == View::class -> View(ctx, null, style, theme)
                ImageView::class == FloatingActionButton::class -> FloatingActionButton(ctx, null, style)
                ImageView::class == SwitchCompat::class -> CustomSwitch(ctx, null, style)
                ImageView::class == CustomViewWrapper::class -> CustomViewWrapper(ctx, null, style, theme)
                else -> ViewFactory.createView(ImageView::class.java, ctx, style, theme)
            }
            // The cast holds because the branch reached builds an ImageView; a branch that
            // returned another view type would make it throw ClassCastException.
            return view as ImageView
        }

        // Runs when style and theme are both 0, which is what ErrorSlabView passes for the icon.
        val view: View? = when {
            // ImageView matches neither TextView nor AppCompatTextView, so this branch fails, and
            // the Button check below fails too.
            ImageView::class == TextView::class || ImageView::class == AppCompatTextView::class -> AppCompatTextView(ctx)
            ImageView::class == Button::class -> Button(ctx)
            // The left side of || compares ImageView with itself, so this third check wins and
            // returns AppCompatImageView(ctx), which ErrorSlabView then gives its drawable.
            ImageView::class == ImageView::class || ImageView::class == AppCompatImageView::class -> AppCompatImageView(ctx)
            ImageView::class == EditText::class || ImageView::class == AppCompatEditText::class -> AppCompatEditText(ctx)
            ImageView::class == Spinner::class -> Spinner(ctx)
            ImageView::class == ImageButton::class || ImageView::class == AppCompatImageButton::class -> AppCompatImageButton(ctx)
            ImageView::class == CheckBox::class || ImageView::class == AppCompatCheckBox::class -> AppCompatCheckBox(ctx)
            ImageView::class == RadioButton::class || ImageView::class == AppCompatRadioButton::class -> AppCompatRadioButton(ctx)
            ImageView::class == RadioGroup::class -> RadioGroup(ctx)
            ImageView::class == CheckedTextView::class -> CheckedTextView(ctx)
            ImageView::class == AutoCompleteTextView::class -> AutoCompleteTextView(ctx)
            ImageView::class == MultiAutoCompleteTextView::class -> MultiAutoCompleteTextView(ctx)
            ImageView::class == RatingBar::class || ImageView::class == AppCompatRatingBar::class -> AppCompatRatingBar(ctx)
            ImageView::class == SeekBar::class || ImageView::class == AppCompatSeekBar::class -> AppCompatSeekBar(ctx)
            ImageView::class == ProgressBar::class -> ProgressBar(ctx)
            ImageView::class == Space::class -> Space(ctx)
            ImageView::class == RecyclerView::class -> RecyclerView(ctx)
            ImageView::class == View::class -> View(ctx)
            ImageView::class == Toolbar::class -> Toolbar(ctx)
            ImageView::class == FloatingActionButton::class -> FloatingActionButton(ctx)
            ImageView::class == SwitchCompat::class -> CustomSwitch(ctx)
            else -> ViewFactory.createView(ImageView::class.java, ctx)
        }
        // Narrows the AppCompatImageView built above to the ImageView return type.
        return view as ImageView
    }
}
