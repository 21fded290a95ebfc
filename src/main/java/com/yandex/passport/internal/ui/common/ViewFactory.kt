/*
 * Turns a context and two style arguments into a FancyProgressBar. invoke fixes the requested view
 * class to FancyProgressBar, picks one of two when tables by whether any style was given, and
 * casts the result. Each table maps known widget classes to a constructor call, and any class not
 * listed goes to CustomViewFactory, either its plain or its styled factory. The object is itself a
 * (Context, Int, Int) -> View function, so callers such as ProgressLayout invoke it directly and
 * cast what it returns.
 */
package com.yandex.passport.internal.ui.common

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
import com.yandex.passport.common.ui.view.FancyProgressBar
import factory.CustomViewFactory
import material.CustomSwitch
import app.slab.CustomViewWrapper

/**
 * Creates the progress bar view, choosing the constructor by the requested class
 * and whether a style attribute or style resource is given.
 */
internal object ViewFactory : (Context, Int, Int) -> View {

    /**
     * Every constructor gets a null AttributeSet, so no XML attributes reach the view; only the
     * context's theme, defStyle and defStyleRes shape it. The final cast to FancyProgressBar
     * throws ClassCastException if the chosen branch built any other type, so a View returned from
     * here is always a FancyProgressBar.
     */
    override fun invoke(context: Context, defStyle: Int, defStyleRes: Int): View =
        with(FancyProgressBar::class.java) {
            // Both values must be zero for the unstyled table; a single nonzero value, such as
            // defStyle 0 with a style resource id, selects the styled table.
            if (defStyle == 0 && defStyleRes == 0) {
                when {
                    // In this table a platform widget that has an AppCompat twin (TextView,
                    // ImageView, EditText, ImageButton, CheckBox, RadioButton, RatingBar, SeekBar)
                    // is built as the AppCompat class, and a request for the AppCompat class
                    // itself maps to the same object.
                    this == TextView::class.java || this == AppCompatTextView::class.java -> AppCompatTextView(
                        context
                    ) as View
                    // Button, Spinner, RadioGroup, CheckedTextView and the auto-complete views
                    // have no twin here and are built as the platform class.
                    this == Button::class.java -> Button(context) as View
                    this == ImageView::class.java || this == AppCompatImageView::class.java -> AppCompatImageView(
                        context
                    ) as View
                    this == EditText::class.java || this == AppCompatEditText::class.java -> AppCompatEditText(
                        context
                    ) as View
                    this == Spinner::class.java -> Spinner(context) as View
                    this == ImageButton::class.java || this == AppCompatImageButton::class.java -> AppCompatImageButton(
                        context
                    ) as View
                    this == CheckBox::class.java || this == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                        context
                    ) as View
                    this == RadioButton::class.java || this == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                        context
                    ) as View
                    this == RadioGroup::class.java -> RadioGroup(context) as View
                    this == CheckedTextView::class.java -> CheckedTextView(context) as View
                    this == AutoCompleteTextView::class.java -> AutoCompleteTextView(context) as View
                    this == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                        context
                    ) as View
                    this == RatingBar::class.java || this == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                        context
                    ) as View
                    this == SeekBar::class.java || this == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                        context
                    ) as View
                    this == ProgressBar::class.java -> ProgressBar(context) as View
                    this == Space::class.java -> Space(context) as View
                    this == RecyclerView::class.java -> RecyclerView(context) as View
                    // Each as View upcast leaves the object unchanged; it only gives every branch
                    // the same static type.
                    this == View::class.java -> View(context) as View
                    this == Toolbar::class.java -> Toolbar(context) as View
                    this == FloatingActionButton::class.java -> FloatingActionButton(context) as View
                    // A SwitchCompat request is answered with CustomSwitch, both here and in the
                    // styled table.
                    this == SwitchCompat::class.java -> CustomSwitch(context) as View
                    else -> CustomViewFactory.create(FancyProgressBar::class.java, context)
                }
            } else {
                // In the styled table the platform classes keep their own type instead of the
                // AppCompat twin and get the four-argument constructor, which passes defStyleRes
                // on; that constructor exists on framework views from API 21.
                when {
                    this == TextView::class.java -> TextView(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    // The AppCompat widgets take only context, attrs and defStyleAttr, so
                    // defStyleRes is dropped: with defStyle 0 and a nonzero style resource the
                    // view is built with defStyle 0 and the resource is not applied.
                    this == AppCompatTextView::class.java -> AppCompatTextView(
                        context,
                        null,
                        defStyle
                    ) as View
                    this == Button::class.java -> Button(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == ImageView::class.java -> ImageView(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == AppCompatImageView::class.java -> AppCompatImageView(
                        context,
                        null,
                        defStyle
                    ) as View
                    this == EditText::class.java -> EditText(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == AppCompatEditText::class.java -> AppCompatEditText(
                        context,
                        null,
                        defStyle
                    ) as View
                    this == Spinner::class.java -> Spinner(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == ImageButton::class.java -> ImageButton(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == AppCompatImageButton::class.java -> AppCompatImageButton(
                        context,
                        null,
                        defStyle
                    ) as View
                    this == CheckBox::class.java -> CheckBox(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == AppCompatCheckBox::class.java -> AppCompatCheckBox(
                        context,
                        null,
                        defStyle
                    ) as View
                    this == RadioButton::class.java -> RadioButton(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == AppCompatRadioButton::class.java -> AppCompatRadioButton(
                        context,
                        null,
                        defStyle
                    ) as View
                    this == CheckedTextView::class.java -> CheckedTextView(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == AutoCompleteTextView::class.java -> AutoCompleteTextView(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == RatingBar::class.java -> RatingBar(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == AppCompatRatingBar::class.java -> AppCompatRatingBar(
                        context,
                        null,
                        defStyle
                    ) as View
                    this == SeekBar::class.java -> SeekBar(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == AppCompatSeekBar::class.java -> AppCompatSeekBar(
                        context,
                        null,
                        defStyle
                    ) as View
                    this == ProgressBar::class.java -> ProgressBar(
                        context,
                        null,
                        defStyle,
                        defStyleRes
                    ) as View
                    this == Space::class.java -> Space(context, null, defStyle, defStyleRes) as View
                    // RecyclerView and Toolbar also use the three-argument form and lose
                    // defStyleRes, while Space and View keep it.
                    this == RecyclerView::class.java -> RecyclerView(context, null, defStyle) as View
                    this == Toolbar::class.java -> Toolbar(context, null, defStyle) as View
                    this == View::class.java -> View(context, null, defStyle, defStyleRes) as View
                    // FloatingActionButton and CustomSwitch likewise receive only defStyle.
                    this == FloatingActionButton::class.java -> FloatingActionButton(
                        context,
                        null,
                        defStyle
                    ) as View
                    this == SwitchCompat::class.java -> CustomSwitch(
                        context,
                        null,
                        defStyle
                    ) as View
                    // CustomViewWrapper is matched only when a style is given; without one it
                    // falls to CustomViewFactory.create like any class not listed. The else after
                    // it hands FancyProgressBar's class and both style values to
                    // CustomViewFactory.createStyled.
                    this == CustomViewWrapper::class.java -> CustomViewWrapper(
                        context, null,
                        defStyle, defStyleRes
                    ) as View
                    else -> CustomViewFactory.createStyled(
                        FancyProgressBar::class.java,
                        context,
                        defStyle,
                        defStyleRes
                    )
                }
            }
        } as FancyProgressBar

}
