/*
 * Creates the ImageView for the add-account icon by matching a class token against tables of
 * Android, AppCompat and Material widget classes, one table for unstyled and one for styled
 * creation. The subject of both when expressions is fixed at ImageView, so the match lands on the
 * ImageView entry. That gives AppCompatImageView when both style ids are zero, and a plain styled
 * ImageView otherwise. The return type is View, so AddAccountItem casts the result back to
 * ImageView before configuring it.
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
 * Holds no state; each call builds a new view.
 */
internal object ImageViewFactory {

    // Without a style the AppCompat counterparts are created; with one, the plain widgets get it
    fun createImageView(ctx: Context, styleAttr: Int, styleRes: Int): View {
        // Only the pair 0, 0 takes the unstyled branch; styleAttr 0 with a nonzero styleRes still
        // goes to the styled branch and passes both ids on.
        return if (styleAttr == 0 && styleRes == 0) {
            // With AddAccountItem's call, ImageView::class.java is compared with each entry in
            // order and first equals the ImageView entry, giving AppCompatImageView(ctx).
            val view = when (ImageView::class.java) {
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(ctx)
                Button::class.java -> Button(ctx)

                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(ctx)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(ctx)
                Spinner::class.java -> Spinner(ctx)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(ctx)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx)
                RadioGroup::class.java -> RadioGroup(ctx)
                CheckedTextView::class.java -> CheckedTextView(ctx)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx)
                ProgressBar::class.java -> ProgressBar(ctx)
                Space::class.java -> Space(ctx)

                RecyclerView::class.java -> RecyclerView(ctx)
                View::class.java -> View(ctx)
                Toolbar::class.java -> Toolbar(ctx)
                FloatingActionButton::class.java -> FloatingActionButton(ctx)
                // A SwitchCompat token yields CustomSwitch, not SwitchCompat itself.
                SwitchCompat::class.java -> CustomSwitch(ctx)

                else -> ViewFactory.createView(ImageView::class.java, ctx)
            }
            // AppCompatImageView passes this cast; any view that is not an ImageView would throw
            // ClassCastException.
            view as ImageView
        } else {
            // Here the same subject selects ImageView(ctx, null, styleAttr, styleRes), whose
            // four-argument constructor reads defaults from the theme attribute and falls back to
            // styleRes only when that attribute is 0 or not set in the theme.
            val view = when (ImageView::class.java) {
                TextView::class.java -> TextView(ctx, null, styleAttr, styleRes)
                AppCompatTextView::class.java -> AppCompatTextView(ctx, null, styleAttr)
                Button::class.java -> Button(ctx, null, styleAttr, styleRes)

                ImageView::class.java -> ImageView(ctx, null, styleAttr, styleRes)
                // The AppCompat constructors here take only the attribute, so styleRes is dropped
                // for every AppCompat variant in this table.
                AppCompatImageView::class.java -> AppCompatImageView(ctx, null, styleAttr)
                EditText::class.java -> EditText(ctx, null, styleAttr, styleRes)
                AppCompatEditText::class.java -> AppCompatEditText(ctx, null, styleAttr)
                Spinner::class.java -> Spinner(ctx, null, styleAttr, styleRes)
                ImageButton::class.java -> ImageButton(ctx, null, styleAttr, styleRes)
                AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null, styleAttr)
                CheckBox::class.java -> CheckBox(ctx, null, styleAttr, styleRes)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null, styleAttr)
                RadioButton::class.java -> RadioButton(ctx, null, styleAttr, styleRes)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null, styleAttr)
                CheckedTextView::class.java -> CheckedTextView(ctx, null, styleAttr, styleRes)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, null, styleAttr, styleRes)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx, null, styleAttr, styleRes)
                RatingBar::class.java -> RatingBar(ctx, null, styleAttr, styleRes)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null, styleAttr)
                SeekBar::class.java -> SeekBar(ctx, null, styleAttr, styleRes)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null, styleAttr)
                ProgressBar::class.java -> ProgressBar(ctx, null, styleAttr, styleRes)
                Space::class.java -> Space(ctx, null, styleAttr, styleRes)
                // RecyclerView, Toolbar, FloatingActionButton and CustomSwitch likewise receive
                // styleAttr without styleRes.
                RecyclerView::class.java -> RecyclerView(ctx, null, styleAttr)
                Toolbar::class.java -> Toolbar(ctx, null, styleAttr)

                View::class.java -> View(ctx, null, styleAttr, styleRes)
                FloatingActionButton::class.java -> FloatingActionButton(ctx, null, styleAttr)
                SwitchCompat::class.java -> CustomSwitch(ctx, null, styleAttr)
                // CustomViewWrapper has an entry only in the styled table; unstyled it would fall
                // to ViewFactory.
                CustomViewWrapper::class.java -> CustomViewWrapper(ctx, null, styleAttr, styleRes)

                else -> ViewFactory.createView(ImageView::class.java, ctx, styleAttr, styleRes)
            }
            // Same cast as the unstyled branch; a plain ImageView result passes it.
            view as ImageView
        }
    }
}
