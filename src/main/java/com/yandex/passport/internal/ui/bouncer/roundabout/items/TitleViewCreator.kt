/*
 * Creates the TextView that AccountItemView uses as titleView, picking a constructor from a table
 * of view classes compared with the fixed literal TextView::class.java. The first row tests
 * TextView itself, so it matches at once in whichever table the style arguments select. Both
 * styles zero gives an AppCompatTextView made from the context alone. Any nonzero style gives a
 * framework TextView made with a null AttributeSet, defStyleAttr and defStyleRes. The final cast
 * to TextView holds for both results.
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

internal object TitleViewCreator {

    /**
     * Worked case: AccountItemView passes wrapContext(ctx, 0) with 0 and 0, so the default-style
     * table's first row returns AppCompatTextView(context) and no other row is evaluated; passing
     * a nonzero defStyleRes alone instead selects TextView(context, null, 0, defStyleRes).
     */
    fun create(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
        // The trailing as cast narrows the when result from View to TextView and throws
        // ClassCastException if the object is of another type.
        @Suppress("UNCHECKED_CAST")
        return when {
            // Zero in both arguments picks the context-only constructors; either one nonzero picks
            // the styled table.
            defStyleAttr == 0 && defStyleRes == 0 -> when {
                // This shared row serves requests for TextView and AppCompatTextView alike with
                // AppCompatTextView.
                TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                // Equality on class literals ignores inheritance, so Button, EditText, CheckBox
                // and the other TextView subclasses below never match a TextView request.
                TextView::class.java == Button::class.java -> android.widget.Button(context)
                TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                TextView::class.java == Spinner::class.java -> android.widget.Spinner(context)
                // ImageButton, CheckBox and RadioButton rows also hand back AppCompat subclasses
                // when no style is given.
                TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // RadioGroup appears only in this table; its framework constructors have no style
                // parameters for the styled table to pass.
                TextView::class.java == RadioGroup::class.java -> android.widget.RadioGroup(context)
                TextView::class.java == CheckedTextView::class.java -> android.widget.CheckedTextView(context)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                TextView::class.java == ProgressBar::class.java -> android.widget.ProgressBar(context)
                TextView::class.java == Space::class.java -> android.widget.Space(context)
                TextView::class.java == RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context)
                TextView::class.java == View::class.java -> View(context)
                // The Toolbar built here is the AppCompat class from the imports.
                TextView::class.java == Toolbar::class.java -> Toolbar(context)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // CustomSwitch is returned for a SwitchCompat request.
                TextView::class.java == SwitchCompat::class.java -> CustomSwitch(context)
                else -> ViewFactory.createView(TextView::class.java, context)
            }
            else -> when {
                // In the styled table TextView has its own row, so giving the title a style turns
                // it from AppCompatTextView into a framework TextView.
                TextView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat rows pass defStyleAttr only, because AppCompat constructors have no
                // defStyleRes parameter.
                TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                // Framework rows call the four-argument constructor so the style resource is
                // applied as well as the attribute.
                TextView::class.java == Button::class.java -> android.widget.Button(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                TextView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                TextView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                TextView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                TextView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                TextView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == Space::class.java -> android.widget.Space(context, null, defStyleAttr, defStyleRes)
                // RecyclerView, the AppCompat Toolbar, FloatingActionButton and CustomSwitch use
                // three-argument constructors, dropping defStyleRes.
                TextView::class.java == RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context, null, defStyleAttr)
                TextView::class.java == Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
                TextView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                TextView::class.java == SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
                // CustomViewWrapper is matched only here; a default-style request for it reaches
                // ViewFactory.createView.
                TextView::class.java == CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
                else -> ViewFactory.createView(TextView::class.java, context, defStyleAttr, defStyleRes)
            }
        } as TextView
    }
}
