/*
 * Builds a Button from a Context and two optional style values by comparing the fixed class
 * Button, by equality, against a table of widget classes and calling the constructor of the first
 * matching branch. There are two tables: one for the case where both style values are 0, and one
 * that passes the style values on. For Button each table has an exact entry, so the result is
 * Button(context) or Button(context, null, defStyleAttr, defStyleRes). The built view is cast back
 * to Button before it is returned.
 */
package com.yandex.passport.internal.ui.bouncer.loading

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
 * Holds no state, so calls do not affect each other.
 */
object ButtonViewFactory {
    
    /**
     * Both style arguments default to 0. LoadingScreenUi passes 0 and 0, so its back button comes
     * from the unstyled table. The cast after the if expression throws ClassCastException if the
     * view built is not a Button.
     */
    inline fun createButton(context: Context, defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ): Button {
        // The unstyled table is used only when both values are 0. For example, defStyleAttr 0 with
        // a non-zero defStyleRes still goes to the styled table.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // The subject is widened to Class<*> so it can be compared with class literals of
            // unrelated types. Branches are tried top to bottom and the first equal one wins. A
            // subclass never matches its superclass's entry.
            when (Button::class.java as Class<*>) {
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
                // This is the branch taken for Button. The TextView entry above compares unequal
                // even though Button extends TextView, because matching is by class equality.
                Button::class.java -> Button(context)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(
                    context)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(context)
                Spinner::class.java -> Spinner(context)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(
                    context)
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
                // A SwitchCompat request is answered with a CustomSwitch in both tables, so the
                // class built is not the class asked for.
                SwitchCompat::class.java -> CustomSwitch(context)
                else -> ViewFactory.createViewForClass(Button::class.java,
                    context)
            }
        } else {
            // In this table, plain framework classes get the four-argument constructor with null
            // attributes. The AppCompat, RecyclerView, Toolbar, FloatingActionButton and switch
            // entries pass only defStyleAttr, so defStyleRes is dropped for them.
            when (Button::class.java as Class<*>) {
                TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                // The Button entry keeps both style values. For example, defStyleAttr 0 with a
                // non-zero defStyleRes reaches Button(context, null, 0, defStyleRes).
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
                CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr,
                    defStyleRes)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr,
                    defStyleRes)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null,
                    defStyleAttr, defStyleRes)
                RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                FloatingActionButton::class.java -> FloatingActionButton(context, null,
                    defStyleAttr)
                SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
                // CustomViewWrapper has an entry only in this table. An unstyled request for it
                // falls through to ViewFactory.createViewForClass.
                CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr,
                    defStyleRes)
                else -> ViewFactory.createViewForClass(Button::class.java, context, defStyleAttr,
                    defStyleRes)
            }
        } as Button
    }
}
