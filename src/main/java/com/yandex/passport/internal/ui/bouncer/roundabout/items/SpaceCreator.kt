/*
 * Builds an Android Space from a context and two style values behind the TriFunction interface,
 * and hands it back as a View. invoke chooses between two when tables keyed on Space's class. One
 * table serves the no-style case with one-argument constructors; the other forwards the style
 * values. In both tables the Space entry matches, and it maps to the framework Space rather than
 * to an AppCompat class. The result is cast to Space before it is returned, and no state is kept
 * between calls.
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
import functions.TriFunction

// Creates a Space; without a style the AppCompat/Material variant of the requested class is used.
object SpaceCreator : TriFunction<Context, Int, Int, View> {
    /**
     * Both values must be 0 for the plain path. defStyleAttr 3 with defStyleRes 0 still takes the
     * styled path, where the 0 resource is passed along unchanged.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View = if (defStyleAttr == 0 && defStyleRes == 0) {
        // The widening cast to Class<out View> lets this key be compared by equality against every
        // listed View class. Matching is exact, so inheritance plays no part.
        when (Space::class.java as Class<out View>) {
            TextView::class.java -> AppCompatTextView(context)
            AppCompatTextView::class.java -> AppCompatTextView(context)
            Button::class.java -> Button(context)
            ImageView::class.java -> AppCompatImageView(context)
            AppCompatImageView::class.java -> AppCompatImageView(context)
            EditText::class.java -> AppCompatEditText(context)
            AppCompatEditText::class.java -> AppCompatEditText(context)
            Spinner::class.java -> Spinner(context)
            ImageButton::class.java -> AppCompatImageButton(context)
            AppCompatImageButton::class.java -> AppCompatImageButton(context)
            CheckBox::class.java -> AppCompatCheckBox(context)
            AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
            RadioButton::class.java -> AppCompatRadioButton(context)
            AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
            RadioGroup::class.java -> RadioGroup(context)
            CheckedTextView::class.java -> CheckedTextView(context)
            AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
            MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
            RatingBar::class.java -> AppCompatRatingBar(context)
            AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
            SeekBar::class.java -> AppCompatSeekBar(context)
            AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
            ProgressBar::class.java -> ProgressBar(context)
            // This is the no-style entry taken here, and it produces a framework Space with
            // default attributes.
            Space::class.java -> Space(context)
            RecyclerView::class.java -> RecyclerView(context)
            View::class.java -> View(context)
            Toolbar::class.java -> Toolbar(context)
            FloatingActionButton::class.java -> FloatingActionButton(context)
            // SwitchCompat is the one key in this table that yields neither its own class nor an
            // AppCompat counterpart; it becomes CustomSwitch.
            SwitchCompat::class.java -> CustomSwitch(context)

            else -> ViewFactory.createView(Space::class.java, context)
        } as Space
    } else {
        // This table differs from the one above: framework keys build the framework class itself,
        // CustomViewWrapper is added, and RadioGroup is absent.
        when (Space::class.java as Class<out View>) {
            TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // The three-argument constructors in this table drop defStyleRes, so only defStyleAttr
            // reaches the AppCompat views and the others built this way.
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
            // This is the styled entry taken for this key. The four-argument Space constructor,
            // available from API 21, receives both style values.
            Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
            RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
            Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
            View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
            SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
            CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)

            else -> ViewFactory.createStyledView(Space::class.java, context, defStyleAttr, defStyleRes)
        } as Space
    }
}
