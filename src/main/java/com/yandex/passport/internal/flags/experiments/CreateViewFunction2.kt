/*
 * Builds a view for a given default style attribute and style resource, picking the constructor by
 * the widget type it checks. createView first splits on whether both style values are zero: with
 * none, a short constructor is used, and with either, the style values are passed on. Inside each
 * branch a when walks a list of widget classes in order, and the first match picks the type to
 * build; types not listed go to ViewFactory. The checked type is Button, so the result is cast to
 * Button before it is returned.
 */
package com.yandex.passport.internal.flags.experiments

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
 * Stateless object, so one instance can be shared and passed wherever a function of Context, Int
 * and Int returning View is expected.
 */
internal object CreateViewFunction2 : Function3<Context, Int, Int, View> {
  /**
   * Delegates straight to createView, so calling the object and calling createView give the same
   * kind of view.
   */
  override fun invoke(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int,
  ): View = createView(context, defStyleAttr, defStyleRes)

  /**
   * Builds a new view on each call; zero in a style argument means no value, and the style-free
   * branch is taken only when both are zero.
   */
  fun createView(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int,
  ): View {
    // Without a style, framework widgets are replaced by their AppCompat counterparts
    val view = if (defStyleAttr == 0 && defStyleRes == 0) {
      // Arms are tested top to bottom and the first true one wins; where a framework class and its
      // AppCompat class share an arm, both yield the AppCompat widget.
      when {
        Button::class.java == TextView::class.java || Button::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
        // Button is not swapped for an AppCompat class in this list, and with Button as the
        // checked type this arm matches, so invoke(context, 0, 0) returns Button(context).
        Button::class.java == Button::class.java -> Button(context)
        Button::class.java == ImageView::class.java || Button::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
        Button::class.java == EditText::class.java || Button::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
        Button::class.java == Spinner::class.java -> Spinner(context)
        Button::class.java == ImageButton::class.java || Button::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
        Button::class.java == CheckBox::class.java || Button::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
        Button::class.java == RadioButton::class.java || Button::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
        Button::class.java == RadioGroup::class.java -> RadioGroup(context)
        Button::class.java == CheckedTextView::class.java -> CheckedTextView(context)
        Button::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
        Button::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
        Button::class.java == RatingBar::class.java || Button::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
        Button::class.java == SeekBar::class.java || Button::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
        Button::class.java == ProgressBar::class.java -> ProgressBar(context)
        Button::class.java == Space::class.java -> Space(context)
        Button::class.java == RecyclerView::class.java -> RecyclerView(context)
        Button::class.java == View::class.java -> View(context)
        Button::class.java == Toolbar::class.java -> Toolbar(context)
        Button::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
        // SwitchCompat is built as CustomSwitch here and in the styled branch below.
        Button::class.java == SwitchCompat::class.java -> CustomSwitch(context)
        else -> ViewFactory.createDefaultView(Button::class.java, context)
      }
    } else {
      // Reached when either style value is nonzero, e.g. defStyleAttr 0 and defStyleRes 5.
      // Framework classes get the four-argument constructor with null attributes; AppCompat
      // classes, RecyclerView, Toolbar, FloatingActionButton and CustomSwitch get three arguments,
      // so defStyleRes is not passed to them.
      when {
        Button::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
        Button::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
        // Example: invoke(context, attr, 0) with a nonzero attr returns Button(context, null,
        // attr, 0).
        Button::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
        Button::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
        Button::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
        Button::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
        Button::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
        Button::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
        Button::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
        Button::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
        Button::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
        Button::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
        Button::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
        Button::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
        Button::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
        Button::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        Button::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
        Button::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
        Button::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
        Button::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
        Button::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
        Button::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
        Button::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
        Button::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
        Button::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
        Button::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
        Button::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
        Button::class.java == SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
        // CustomViewWrapper has an arm only in this branch; in the style-free branch it falls to
        // ViewFactory.createDefaultView.
        Button::class.java == CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
        else -> ViewFactory.createStyledView(Button::class.java, context, defStyleAttr, defStyleRes)
      }
    }
    // The cast holds because both branches match the Button arm and return a Button.
    return view as Button
  }
}
