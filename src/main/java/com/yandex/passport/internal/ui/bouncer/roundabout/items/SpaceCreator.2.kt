/*
 * Creates the Space that AccountItemView places below its chip group by walking a table of view
 * classes compared with Space::class.java, where the first row that holds builds the result. The
 * compared literal is fixed, so whether both style arguments are zero is the only input that
 * changes the path. Space has no AppCompat counterpart, so both tables end at a framework Space:
 * the context-only constructor when both styles are zero, otherwise the four-argument one with a
 * null AttributeSet. The object is cast to Space before it is returned.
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

internal object SpaceCreator {

    /**
     * Example: create(c, 0, 0), as AccountItemView calls it, fails every row from TextView through
     * ProgressBar and returns android.widget.Space(c) from the Space row; create(c, attr, res)
     * with either value nonzero returns Space(c, null, attr, res) from the second table.
     */
    fun create(context: Context, defStyleAttr: Int, defStyleRes: Int): Space {
        // The as cast at the end narrows the View-typed when result to Space; a result of any
        // other type would raise ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        return when {
            // Both arguments must be zero; a nonzero defStyleRes alone is enough to take the
            // styled table, so the resource still reaches the constructor.
            defStyleAttr == 0 && defStyleRes == 0 -> when {
                // Rows are evaluated top to bottom and the first true comparison ends the when, so
                // a Space request passes through every widget row listed above the Space row
                // before it matches.
                Space::class.java == TextView::class.java || Space::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                Space::class.java == Button::class.java -> android.widget.Button(context)
                // With default styles, requests for ImageView, EditText, ImageButton, CheckBox,
                // RadioButton, RatingBar and SeekBar all map to AppCompat subclasses.
                Space::class.java == ImageView::class.java || Space::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                Space::class.java == EditText::class.java || Space::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                Space::class.java == Spinner::class.java -> android.widget.Spinner(context)
                Space::class.java == ImageButton::class.java || Space::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                Space::class.java == CheckBox::class.java || Space::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                Space::class.java == RadioButton::class.java || Space::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // RadioGroup's framework constructors take no style arguments, which is why only
                // this table has a RadioGroup row.
                Space::class.java == RadioGroup::class.java -> android.widget.RadioGroup(context)
                Space::class.java == CheckedTextView::class.java -> android.widget.CheckedTextView(context)
                Space::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                Space::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                Space::class.java == RatingBar::class.java || Space::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                Space::class.java == SeekBar::class.java || Space::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                Space::class.java == ProgressBar::class.java -> android.widget.ProgressBar(context)
                // Single-class row: Space has no AppCompat variant for it to share the row with.
                Space::class.java == Space::class.java -> android.widget.Space(context)
                Space::class.java == RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context)
                Space::class.java == View::class.java -> View(context)
                Space::class.java == Toolbar::class.java -> Toolbar(context)
                // FloatingActionButton is created from the context alone, like the other rows in
                // this table.
                Space::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request is answered with CustomSwitch.
                Space::class.java == SwitchCompat::class.java -> CustomSwitch(context)
                else -> ViewFactory.createView(Space::class.java, context)
            }
            else -> when {
                // Styled table: framework classes and their AppCompat subclasses get separate
                // rows, and a TextView request here gets a framework TextView rather than
                // AppCompatTextView.
                Space::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat rows pass only defStyleAttr, because AppCompat constructors have no
                // defStyleRes parameter.
                Space::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                Space::class.java == Button::class.java -> android.widget.Button(context, null, defStyleAttr, defStyleRes)
                Space::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                Space::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                Space::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                Space::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                Space::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                Space::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                Space::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                Space::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                Space::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                Space::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                Space::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                Space::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                Space::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                Space::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                Space::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                Space::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                Space::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                Space::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                Space::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                // The same Space class as the default-style row, now given a null AttributeSet and
                // both style values so a style applied to the spacer takes effect.
                Space::class.java == Space::class.java -> android.widget.Space(context, null, defStyleAttr, defStyleRes)
                // RecyclerView, the AppCompat Toolbar, FloatingActionButton and CustomSwitch rows
                // use three-argument constructors without defStyleRes.
                Space::class.java == RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context, null, defStyleAttr)
                Space::class.java == Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
                Space::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                Space::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                Space::class.java == SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
                // CustomViewWrapper is matched only when a style is given; with default styles it
                // would go to the factory.
                Space::class.java == CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
                else -> ViewFactory.createView(Space::class.java, context, defStyleAttr, defStyleRes)
            }
        } as Space
    }
}
