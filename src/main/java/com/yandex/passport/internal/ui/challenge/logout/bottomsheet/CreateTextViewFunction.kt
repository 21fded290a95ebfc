/*
 * Builds a TextView from a Context plus two style ints, with no XML attributes involved. The
 * single invoke method splits on whether both ints are zero. The unstyled path constructs from the
 * context alone. The styled path passes null for the AttributeSet and forwards the ints to the
 * widget constructor. Each path is a when(true) type table that compares TextView's class with
 * candidate widget classes and casts the result to TextView. The object holds no state, so calls
 * need no order.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import app.slab.CustomViewWrapper
import factory.ViewFactory
import functions.TriFunction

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

import material.CustomSwitch

/**
 * Creates a [TextView]: an AppCompat one when no style attribute or resource is given,
 * otherwise a styled one.
 */
object CreateTextViewFunction : TriFunction<Context, Int, Int, View> {

    /**
     * p0 is the Context, p1 the default style attribute and p2 the default style resource. This
     * follows the order of Android's four-argument View constructor (Context, AttributeSet,
     * defStyleAttr, defStyleRes). The declared return type is View, but the casts below make every
     * return a TextView or throw.
     */
    override fun invoke(
        p0: Context,
        p1: Int,
        p2: Int
    ): View {
        // Both ints must be zero to take the unstyled path. Passing only a style resource, e.g. p1
        // = 0 and p2 nonzero, still goes to the styled construction below, so that resource
        // reaches the constructor.
        if (p1 == 0 && p2 == 0)
        {
            // when(true) picks the first branch whose condition is true, top to bottom. The first
            // condition compares TextView's class with itself, so it holds and the result is an
            // AppCompatTextView built from p0 alone. The trailing cast would throw
            // ClassCastException if a chosen branch produced something that is not a TextView.
            return when (true)
            {
                TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java ->
                    AppCompatTextView(p0)
                // In this table, a framework widget with an AppCompat counterpart shares a branch
                // with it and is built as the AppCompat class. Widgets without one, such as Button
                // or Spinner, are built as the framework class.
                TextView::class.java == Button::class.java ->
                    Button(p0)
                TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java ->
                    AppCompatImageView(p0)
                TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java ->
                    AppCompatEditText(p0)
                TextView::class.java == Spinner::class.java ->
                    Spinner(p0)
                TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java ->
                    AppCompatImageButton(p0)
                TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java ->
                    AppCompatCheckBox(p0)
                TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java ->
                    AppCompatRadioButton(p0)
                // RadioGroup has a branch only in this unstyled table. In the styled table it
                // would fall through to createStyledView.
                TextView::class.java == RadioGroup::class.java ->
                    RadioGroup(p0)
                TextView::class.java == CheckedTextView::class.java ->
                    CheckedTextView(p0)
                TextView::class.java == AutoCompleteTextView::class.java ->
                    AutoCompleteTextView(p0)
                TextView::class.java == MultiAutoCompleteTextView::class.java ->
                    MultiAutoCompleteTextView(p0)
                TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java ->
                    AppCompatRatingBar(p0)
                TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java ->
                    AppCompatSeekBar(p0)
                TextView::class.java == ProgressBar::class.java ->
                    ProgressBar(p0)
                TextView::class.java == Space::class.java ->
                    Space(p0)
                TextView::class.java == RecyclerView::class.java ->
                    RecyclerView(p0)
                TextView::class.java == View::class.java ->
                    View(p0)
                TextView::class.java == Toolbar::class.java ->
                    Toolbar(p0)
                TextView::class.java == FloatingActionButton::class.java ->
                    FloatingActionButton(p0)
                // Both tables build CustomSwitch for SwitchCompat. Any class matching no branch
                // goes to ViewFactory.instance.createView with the class and context.
                TextView::class.java == SwitchCompat::class.java ->
                    CustomSwitch(p0)
                else ->
                    ViewFactory.instance.createView(TextView::class.java, p0)
            } as TextView
        }
        // Reached when p1 or p2 is nonzero. The first condition again compares TextView's class
        // with itself, so this returns TextView(p0, null, p1, p2). That is a framework TextView,
        // not an AppCompat one, and both style ints are applied.
        return when (true)
        {
            TextView::class.java == TextView::class.java ->
                TextView(p0, null, p1, p2)
            // AppCompat widgets are built with their three-argument (Context, AttributeSet,
            // defStyleAttr) constructor, which has no defStyleRes parameter, so p2 is not passed
            // to them. Framework widgets receive both ints.
            TextView::class.java == AppCompatTextView::class.java ->
                AppCompatTextView(p0, null, p1)
            TextView::class.java == Button::class.java ->
                Button(p0, null, p1, p2)
            TextView::class.java == ImageView::class.java ->
                ImageView(p0, null, p1, p2)
            TextView::class.java == AppCompatImageView::class.java ->
                AppCompatImageView(p0, null, p1)
            TextView::class.java == EditText::class.java ->
                EditText(p0, null, p1, p2)
            TextView::class.java == AppCompatEditText::class.java ->
                AppCompatEditText(p0, null, p1)
            TextView::class.java == Spinner::class.java ->
                Spinner(p0, null, p1, p2)
            TextView::class.java == ImageButton::class.java ->
                ImageButton(p0, null, p1, p2)
            TextView::class.java == AppCompatImageButton::class.java ->
                AppCompatImageButton(p0, null, p1)
            TextView::class.java == CheckBox::class.java ->
                CheckBox(p0, null, p1, p2)
            TextView::class.java == AppCompatCheckBox::class.java ->
                AppCompatCheckBox(p0, null, p1)
            TextView::class.java == RadioButton::class.java ->
                RadioButton(p0, null, p1, p2)
            TextView::class.java == AppCompatRadioButton::class.java ->
                AppCompatRadioButton(p0, null, p1)
            TextView::class.java == CheckedTextView::class.java ->
                CheckedTextView(p0, null, p1, p2)
            TextView::class.java == AutoCompleteTextView::class.java ->
                AutoCompleteTextView(p0, null, p1, p2)
            TextView::class.java == MultiAutoCompleteTextView::class.java ->
                MultiAutoCompleteTextView(p0, null, p1, p2)
            TextView::class.java == RatingBar::class.java ->
                RatingBar(p0, null, p1, p2)
            TextView::class.java == AppCompatRatingBar::class.java ->
                AppCompatRatingBar(p0, null, p1)
            TextView::class.java == SeekBar::class.java ->
                SeekBar(p0, null, p1, p2)
            TextView::class.java == AppCompatSeekBar::class.java ->
                AppCompatSeekBar(p0, null, p1)
            TextView::class.java == ProgressBar::class.java ->
                ProgressBar(p0, null, p1, p2)
            TextView::class.java == Space::class.java ->
                Space(p0, null, p1, p2)
            // RecyclerView, Toolbar, FloatingActionButton and CustomSwitch also get only p1, so a
            // style resource in p2 is not passed to them.
            TextView::class.java == RecyclerView::class.java ->
                RecyclerView(p0, null, p1)
            TextView::class.java == Toolbar::class.java ->
                Toolbar(p0, null, p1)
            TextView::class.java == View::class.java ->
                View(p0, null, p1, p2)
            TextView::class.java == FloatingActionButton::class.java ->
                FloatingActionButton(p0, null, p1)
            TextView::class.java == SwitchCompat::class.java ->
                CustomSwitch(p0, null, p1)
            // CustomViewWrapper has a branch only in this styled table and receives both ints. A
            // class matching no branch goes to ViewFactory.instance.createStyledView with the
            // class, context and both ints.
            TextView::class.java == CustomViewWrapper::class.java ->
                CustomViewWrapper(p0, null, p1, p2)
            else ->
                ViewFactory.instance.createStyledView(TextView::class.java, p0, p1, p2)
        } as TextView
    }
}
