/*
 * Builds a plain View for a Context from two integer style values, reached through the untyped
 * three-argument invoke. The requested type is fixed at View, and a chain of exact class-equality
 * tests against known widget classes chooses a constructor. Because the tested class never
 * changes, every earlier test is false and the chain stops at the View branch of whichever half
 * runs. Both integers being zero selects the one-argument constructor; otherwise they are
 * forwarded with a null AttributeSet.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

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
import app.slab.CustomViewWrapper
import material.CustomSwitch
import functions.TriFunction

/**
 * Stateless singleton with no fields, so a single instance serves every caller expecting a
 * TriFunction.
 */
object CreateViewFunction : TriFunction {
    /**
     * p1 must be a Context, and p2 and p3 any Number, truncated by toInt, so 7L becomes 7 and 1.8
     * becomes 1. A null or mismatched argument makes the cast throw before construction.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = createView(
        p1 as Context,
        (p2 as Number).toInt(),
        (p3 as Number).toInt()
    )

    // Picks the widget to instantiate by comparing the requested type with known widget classes.
    fun createView(context: Context, attrs: Int, style: Int): View {
        // Only the pair (0, 0) enters this half; (0, 3) goes to the styled half and builds
        // View(context, null, 0, 3). Every widget built by a listed branch is a View subclass, so
        // the closing cast to View passes for all of them.
        return (if (attrs == 0 && style == 0) {
            // The test compares Class objects exactly, so View never equals a subclass such as
            // TextView, and this is false.
            if (View::class.java == TextView::class.java || View::class.java == AppCompatTextView::class.java) {
                // TextView and AppCompatTextView both map to the AppCompat subclass when no style
                // values are given.
                AppCompatTextView(
                    context
                )
            } else if (View::class.java == android.widget.Button::class.java) {
                // Button gets no AppCompat upgrade and is built as the framework class.
                android.widget.Button(
                    context
                )
            } else if (View::class.java == ImageView::class.java || View::class.java == AppCompatImageView::class.java) {
                // In this half, an ImageView request is upgraded to AppCompatImageView, the same
                // pattern used for the other widgets with AppCompat twins.
                AppCompatImageView(
                    context
                )
            } else if (View::class.java == EditText::class.java || View::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(
                    context
                )
            } else if (View::class.java == Spinner::class.java) {
                Spinner(
                    context
                )
            } else if (View::class.java == ImageButton::class.java || View::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(
                    context
                )
            } else if (View::class.java == CheckBox::class.java || View::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(
                    context
                )
            } else if (View::class.java == RadioButton::class.java || View::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(
                    context
                )
            } else if (View::class.java == RadioGroup::class.java) {
                // RadioGroup is a container, but it still passes the final cast to View.
                RadioGroup(
                    context
                )
            } else if (View::class.java == CheckedTextView::class.java) {
                CheckedTextView(
                    context
                )
            } else if (View::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(
                    context
                )
            } else if (View::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(
                    context
                )
            } else if (View::class.java == RatingBar::class.java || View::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(
                    context
                )
            } else if (View::class.java == SeekBar::class.java || View::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(
                    context
                )
            } else if (View::class.java == ProgressBar::class.java) {
                ProgressBar(
                    context
                )
            } else if (View::class.java == Space::class.java) {
                Space(
                    context
                )
            } else if (View::class.java == RecyclerView::class.java) {
                RecyclerView(
                    context
                )
            } else if (View::class.java == View::class.java) {
                // Taken on every call with attrs and style both zero, so invoke(context, 0, 0)
                // returns View(context).
                View(
                    context
                )
            } else if (View::class.java == Toolbar::class.java) {
                Toolbar(
                    context
                )
            } else if (View::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(
                    context
                )
            } else if (View::class.java == SwitchCompat::class.java) {
                // A SwitchCompat request is satisfied with CustomSwitch in both halves.
                CustomSwitch(
                    context
                )
            } else {
                // A type matching no test is passed to ViewFactory as a Class with the context,
                // without style values.
                ViewFactory.createView(
                    View::class.java,
                    context
                )
            }
        } else {
            // Reached when either value is nonzero. Framework widgets use the four-argument
            // constructor, with attrs as the default style attribute, style as the default style
            // resource and a null attribute set.
            if (View::class.java == TextView::class.java) {
                // Here TextView and AppCompatTextView each build their own class, unlike the
                // merged mapping in the zero half.
                TextView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == AppCompatTextView::class.java) {
                // AppCompat constructors take at most three arguments, so style is dropped. For
                // example, attrs 2 with style 6 yields AppCompatTextView(context, null, 2).
                AppCompatTextView(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == android.widget.Button::class.java) {
                android.widget.Button(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == ImageView::class.java) {
                // This half builds the framework ImageView, whereas the zero half builds
                // AppCompatImageView for the same request.
                ImageView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == EditText::class.java) {
                EditText(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == Spinner::class.java) {
                Spinner(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == ImageButton::class.java) {
                ImageButton(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == CheckBox::class.java) {
                CheckBox(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == RadioButton::class.java) {
                RadioButton(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == CheckedTextView::class.java) {
                CheckedTextView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == RatingBar::class.java) {
                RatingBar(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == SeekBar::class.java) {
                SeekBar(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == ProgressBar::class.java) {
                ProgressBar(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == Space::class.java) {
                Space(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == RecyclerView::class.java) {
                // RecyclerView, Toolbar, FloatingActionButton and CustomSwitch are given three
                // arguments, so style is not forwarded to them.
                RecyclerView(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == Toolbar::class.java) {
                // Toolbar is tested before View here and after it in the zero half. With
                // exact-equality tests the order has no effect.
                Toolbar(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == View::class.java) {
                // Taken on every call where attrs or style is nonzero. For example,
                // invoke(context, 5, 0) builds View(context, null, 5, 0).
                View(
                    context,
                    null,
                    attrs,
                    style
                )
            } else if (View::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == SwitchCompat::class.java) {
                CustomSwitch(
                    context,
                    null,
                    attrs
                )
            } else if (View::class.java == CustomViewWrapper::class.java) {
                // CustomViewWrapper is matched only in this half. In the zero half the same
                // request would reach ViewFactory.
                CustomViewWrapper(
                    context,
                    null,
                    attrs,
                    style
                )
            } else {
                // This ViewFactory overload receives both style values besides the class and the
                // context.
                ViewFactory.createView(
                    View::class.java,
                    context,
                    attrs,
                    style
                )
            }
        }) as View
    }
}
