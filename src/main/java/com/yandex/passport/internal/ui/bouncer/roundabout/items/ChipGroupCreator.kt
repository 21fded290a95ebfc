/*
 * Creates the MaxLinesChipGroup that AccountItemView uses for its chips by walking a table of view
 * classes compared with the literal MaxLinesChipGroup::class.java and taking the first row that
 * holds. Because that literal never changes, each comparison gives the same answer on every call,
 * and only whether both style arguments are zero picks which of the two tables is walked. None of
 * the Android and library widget classes in the rows is MaxLinesChipGroup, so creation ends at
 * ViewFactory.createView. The style values go to the factory only when at least one of them is
 * nonzero. The result is cast to MaxLinesChipGroup before it is returned.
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
import com.yandex.passport.internal.badges.MaxLinesChipGroup
import factory.ViewFactory
import material.CustomSwitch
import app.slab.CustomViewWrapper

internal object ChipGroupCreator {

    /**
     * AccountItemView calls this with the context from wrapContext(ctx, 0) and both styles 0.
     * Example: create(c, 0, 0) tests every row from TextView down to SwitchCompat, none is equal,
     * and it returns ViewFactory.createView(MaxLinesChipGroup::class.java, c); create(c, attr, 0)
     * with a nonzero attr walks the second table instead and ends at the four-argument factory
     * call that carries attr and 0.
     */
    fun create(context: Context, defStyleAttr: Int, defStyleRes: Int): MaxLinesChipGroup {
        // The as cast after the when turns the View-typed result into MaxLinesChipGroup; if the
        // factory returned another type, it throws ClassCastException here rather than later in
        // AccountItemView.
        @Suppress("UNCHECKED_CAST")
        return when {
            // Both values must be zero for this table; a zero defStyleAttr with a nonzero
            // defStyleRes still goes to the second table, so that style resource is not lost.
            defStyleAttr == 0 && defStyleRes == 0 -> when {
                // Rows are checked top to bottom and the first true one wins; here TextView and
                // AppCompatTextView share a row and both yield AppCompatTextView built from the
                // context alone.
                MaxLinesChipGroup::class.java == TextView::class.java || MaxLinesChipGroup::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                MaxLinesChipGroup::class.java == Button::class.java -> android.widget.Button(context)
                // ImageView, EditText, ImageButton, CheckBox and RadioButton likewise map to their
                // AppCompat subclasses in this table, while Button and Spinner keep framework
                // classes.
                MaxLinesChipGroup::class.java == ImageView::class.java || MaxLinesChipGroup::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                MaxLinesChipGroup::class.java == EditText::class.java || MaxLinesChipGroup::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                MaxLinesChipGroup::class.java == Spinner::class.java -> android.widget.Spinner(context)
                MaxLinesChipGroup::class.java == ImageButton::class.java || MaxLinesChipGroup::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                MaxLinesChipGroup::class.java == CheckBox::class.java || MaxLinesChipGroup::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                MaxLinesChipGroup::class.java == RadioButton::class.java || MaxLinesChipGroup::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // RadioGroup has a row only in this table; its framework constructors take no
                // style arguments, so a styled RadioGroup request falls through to the factory.
                MaxLinesChipGroup::class.java == RadioGroup::class.java -> android.widget.RadioGroup(context)
                MaxLinesChipGroup::class.java == CheckedTextView::class.java -> android.widget.CheckedTextView(context)
                MaxLinesChipGroup::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                MaxLinesChipGroup::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                // RatingBar and SeekBar requests also receive their AppCompat subclasses.
                MaxLinesChipGroup::class.java == RatingBar::class.java || MaxLinesChipGroup::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                MaxLinesChipGroup::class.java == SeekBar::class.java || MaxLinesChipGroup::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                MaxLinesChipGroup::class.java == ProgressBar::class.java -> android.widget.ProgressBar(context)
                MaxLinesChipGroup::class.java == Space::class.java -> android.widget.Space(context)
                MaxLinesChipGroup::class.java == RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context)
                MaxLinesChipGroup::class.java == View::class.java -> View(context)
                // Toolbar here is the AppCompat Toolbar imported above, not
                // android.widget.Toolbar.
                MaxLinesChipGroup::class.java == Toolbar::class.java -> Toolbar(context)
                MaxLinesChipGroup::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request is answered with CustomSwitch rather than SwitchCompat
                // itself.
                MaxLinesChipGroup::class.java == SwitchCompat::class.java -> CustomSwitch(context)
                else -> ViewFactory.createView(MaxLinesChipGroup::class.java, context)
            }
            else -> when {
                // Second table, used when either style is nonzero: TextView and AppCompatTextView
                // are separate rows here, so a TextView request gets a framework TextView with a
                // null AttributeSet and both style values.
                MaxLinesChipGroup::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                // AppCompat constructors take no defStyleRes, so AppCompat rows pass only
                // defStyleAttr and any style resource is dropped.
                MaxLinesChipGroup::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                // Framework widget rows use the four-argument View constructor, so both
                // defStyleAttr and defStyleRes reach the new view.
                MaxLinesChipGroup::class.java == Button::class.java -> android.widget.Button(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                MaxLinesChipGroup::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                MaxLinesChipGroup::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                MaxLinesChipGroup::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                MaxLinesChipGroup::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                MaxLinesChipGroup::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                MaxLinesChipGroup::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                MaxLinesChipGroup::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == Space::class.java -> android.widget.Space(context, null, defStyleAttr, defStyleRes)
                // RecyclerView, the AppCompat Toolbar and FloatingActionButton are also built with
                // the three-argument form, without defStyleRes.
                MaxLinesChipGroup::class.java == RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context, null, defStyleAttr)
                MaxLinesChipGroup::class.java == Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
                MaxLinesChipGroup::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                // CustomSwitch likewise receives defStyleAttr but not defStyleRes.
                MaxLinesChipGroup::class.java == SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
                // CustomViewWrapper has a row only in this table; with both styles zero the same
                // request would reach the factory instead.
                MaxLinesChipGroup::class.java == CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
                else -> ViewFactory.createView(MaxLinesChipGroup::class.java, context, defStyleAttr, defStyleRes)
            }
        } as MaxLinesChipGroup
    }
}
