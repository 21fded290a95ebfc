/*
 * Builds the ImageView used by the roundabout items. The choice of widget class and constructor
 * depends on whether any style was supplied. The single invoke method fixes the requested class to
 * ImageView, then walks one of two class-to-constructor tables. The unstyled table mostly maps
 * platform widgets to their AppCompat subclasses, and the styled table passes the style arguments
 * into each constructor. Because the object implements a three-argument function type, callers
 * such as PhonishTitleItem call it directly as ImageViewFactory(context, 0, 0). The built view is
 * cast to ImageView but returned under the View type.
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
import app.slab.CustomViewWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import factory.ViewFactory
import material.CustomSwitch

/**
 * Creates an [ImageView] for the given style attribute and style resource.
 * Without any style, AppCompat variants of the platform widgets are used.
 */
object ImageViewFactory : (Context, Int, Int) -> View {
    /**
     * Takes the context whose theme the new view reads, a default style attribute and a default
     * style resource, where zero in both means no style. Each call builds a fresh view, and the
     * object keeps no state between calls.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // The class being matched is fixed here, so each when below resolves to its ImageView
        // branch.
        val viewClass: Class<out View> = ImageView::class.java
        // Both arguments must be zero for the unstyled table, and a single nonzero value is enough
        // to take the styled one. Example: (ctx, 0, 0) builds AppCompatImageView(ctx), while (ctx,
        // someAttr, 0) builds ImageView(ctx, null, someAttr, 0).
        val view: View? = if (defStyleAttr == 0 && defStyleRes == 0) {
            when {
                viewClass == TextView::class.java || viewClass == AppCompatTextView::class.java -> AppCompatTextView(context)
                viewClass == Button::class.java  -> Button(context)
                // This is the case that matches. A request for ImageView or AppCompatImageView is
                // answered with AppCompatImageView, which extends ImageView and so passes the
                // final cast.
                viewClass == ImageView::class.java || viewClass == AppCompatImageView::class.java-> AppCompatImageView(context)
                viewClass == EditText::class.java || viewClass == AppCompatEditText::class.java -> AppCompatEditText(context)
                viewClass == Spinner::class.java -> Spinner(context)
                viewClass == ImageButton::class.java || viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                viewClass == CheckBox::class.java || viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                viewClass == RadioButton::class.java || viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                viewClass == RadioGroup::class.java -> RadioGroup(context)
                viewClass == CheckedTextView::class.java -> CheckedTextView(context)
                viewClass == AutoCompleteTextView::class.java  -> AutoCompleteTextView(context)
                viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                viewClass == RatingBar::class.java || viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                viewClass == SeekBar::class.java || viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                viewClass == ProgressBar::class.java -> ProgressBar(context)
                viewClass == Space::class.java -> Space(context)
                viewClass == RecyclerView::class.java -> RecyclerView(context)
                viewClass == View::class.java -> View(context)
                viewClass == Toolbar::class.java -> Toolbar(context)
                viewClass == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request is answered with CustomSwitch rather than SwitchCompat
                // itself, and the styled table does the same.
                viewClass ==  SwitchCompat::class.java -> CustomSwitch(context)

                else -> ViewFactory.createView(ImageView::class.java, context)
            }
        } else {
            // With a style given, the platform widgets use the four-argument constructor that
            // takes both the attribute and the resource. The AppCompat, RecyclerView, Toolbar,
            // FloatingActionButton and CustomSwitch branches use the three-argument form, so
            // defStyleRes never reaches them. No AttributeSet is passed, so only the theme and the
            // two style arguments shape the view.
            when {
                viewClass == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                viewClass == Button::class.java  -> Button(context, null, defStyleAttr, defStyleRes)
                // This is the case that matches, using the platform ImageView with both arguments.
                // By the platform's rule, defStyleRes is consulted only when defStyleAttr is 0 or
                // names an attribute the theme does not define.
                viewClass == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                viewClass == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                viewClass == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                viewClass == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                viewClass == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                viewClass == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                viewClass == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                viewClass == AutoCompleteTextView::class.java  -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                viewClass == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                viewClass == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                viewClass == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                viewClass == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                viewClass == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                viewClass == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                viewClass == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                viewClass == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                viewClass == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                viewClass == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                viewClass == SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
                // CustomViewWrapper has an entry only in this styled table, so an unstyled request
                // for it falls through to the fallback.
                viewClass == CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)

                else -> ViewFactory.createViewWithTheme(ImageView::class.java, context, defStyleAttr, defStyleRes)
            }
        }

        // Both matching branches yield an ImageView or a subclass of it, so the cast holds. The
        // cast would throw if the value were null or any other View type.
        return view as ImageView
    }
}
