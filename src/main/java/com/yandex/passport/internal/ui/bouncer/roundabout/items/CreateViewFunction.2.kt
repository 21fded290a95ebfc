/*
 * Maps a requested view type to a concrete instance with one reified generic function. When no
 * style is given, common framework widgets are replaced by their AppCompat counterparts, and
 * SwitchCompat is replaced by CustomSwitch. When a style is given, each type is built with a
 * constructor that accepts it. AppCompat widgets, RecyclerView, Toolbar and FloatingActionButton
 * get only the style attribute, because their constructors take no style resource. Types not
 * listed go to ViewFactory, and the same style test chooses between makeView and makeStyledView.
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
 * Creates a view of type [T]. Without a style the AppCompat variant is used where one exists.
 */
inline fun <reified T : View> createView(context: Context, defStyleAttr: Int, defStyleRes: Int): T {
    // Both values must be zero for the unstyled branch. A nonzero defStyleRes alone, such as (0,
    // someStyle), still takes the styled constructors.
    return if (defStyleAttr == 0 && defStyleRes == 0) {
        (when (T::class.java) {
            // A TextView request returns an AppCompatTextView, a subclass of TextView, so the cast
            // to T succeeds; the add-account title relies on this.
            TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
            // Button, Spinner and the other types without a listed AppCompat alias are built as
            // the plain framework class.
            Button::class.java -> Button(context)
            ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(context)
            EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
            Spinner::class.java -> Spinner(context)
            ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(context)
            CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
            RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
            RadioGroup::class.java -> RadioGroup(context)
            CheckedTextView::class.java -> CheckedTextView(context)
            AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
            MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
            RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
            SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
            ProgressBar::class.java -> ProgressBar(context)
            Space::class.java -> Space(context)
            RecyclerView::class.java -> RecyclerView(context)
            View::class.java -> View(context)
            Toolbar::class.java -> Toolbar(context)
            FloatingActionButton::class.java -> FloatingActionButton(context)
            // In both branches a SwitchCompat request is answered with CustomSwitch.
            SwitchCompat::class.java -> CustomSwitch(context)
            else -> {
                // Any other type, including CustomViewWrapper when no style is given, is left to
                // ViewFactory.
                ViewFactory.makeView(T::class.java, context)
            }
        }) as T
    } else {
        (when (T::class.java) {
            // No AttributeSet is passed, so only the given style attribute and resource shape the
            // view. An explicit TextView gets the framework class here, so styled requests are not
            // upgraded to AppCompat.
            TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // defStyleRes is dropped because this constructor takes only the style attribute. The
            // same holds for the other AppCompat types below.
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
            Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
            // RecyclerView, Toolbar and FloatingActionButton also lose defStyleRes, since their
            // constructors take only the style attribute.
            RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
            Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
            View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
            SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
            // CustomViewWrapper is matched only when a style is given; unstyled requests for it go
            // to ViewFactory.makeView.
            CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
            else -> {
                // Unlisted types receive both style values through ViewFactory.
                ViewFactory.makeStyledView(T::class.java, context, defStyleAttr, defStyleRes)
            }
        }) as T
    }
}
