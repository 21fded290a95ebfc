/*
 * Produces a FancyProgressBar from a context and a style pair using the same two-table dispatch as
 * the other view factories. The pair (0, 0) selects constructors that take only the context, and
 * any other pair selects styled constructors with a null attribute set. No entry in either table
 * names FancyProgressBar, so the call ends in ViewFactory.instantiate or instantiateStyled, which
 * receive the class itself. Whatever that call returns is cast to FancyProgressBar, and a value of
 * another type throws ClassCastException.
 */
package com.yandex.passport.sloth.ui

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
import androidx.recyclerview.widget.RecyclerView
import app.slab.CustomViewWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.passport.common.ui.view.FancyProgressBar
import factory.ViewFactory

/**
 * ProgressStatusView calls this through a reference typed (Context, Int, Int) -> View with style
 * pair (0, 0), so it always reaches the unstyled table. The result is then cast back to
 * FancyProgressBar.
 */
public fun createFancyProgressBar(context: Context, defStyleAttr: Int, defStyleRes: Int): FancyProgressBar =
    when {
        // The unstyled table is used only when both style values are zero. The subject is widened
        // to Class<*> so it can be compared against Class constants of unrelated widget types. The
        // comparison is by identity, so a subclass of a listed widget does not match that widget's
        // entry.
        defStyleAttr == 0 && defStyleRes == 0 -> when (FancyProgressBar::class.java as Class<*>) {
            // Platform classes such as TextView, ImageView, EditText and SeekBar map to AppCompat
            // subclasses here. None of these entries applies to FancyProgressBar.
            TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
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
            // This entry matches only the exact ProgressBar class, never another class, even one
            // derived from it.
            ProgressBar::class.java -> ProgressBar(context)
            Space::class.java -> Space(context)
            RecyclerView::class.java -> RecyclerView(context)
            View::class.java -> View(context)
            androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
            FloatingActionButton::class.java -> FloatingActionButton(context)
            // After this last entry, an unmatched class goes to ViewFactory.instantiate with the
            // class and the context. This is the path FancyProgressBar takes when both style
            // values are zero.
            SwitchCompat::class.java -> material.CustomSwitch(context)
            
            else -> ViewFactory.instantiate(FancyProgressBar::class.java, context)
        } as FancyProgressBar
        
        else -> when (FancyProgressBar::class.java as Class<*>) {
            // The styled table builds platform widgets with four-argument constructors and a null
            // attribute set, so only the theme and the style pair affect the result.
            TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // AppCompat widgets take only defStyleAttr here, so a non-zero defStyleRes is not
            // passed to them. Example: (ctx, 0, someRes) for AppCompatSeekBar gives
            // AppCompatSeekBar(ctx, null, 0).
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
            // As in the unstyled table, this entry needs the exact ProgressBar class.
            // FancyProgressBar therefore continues past it.
            ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
            Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
            RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
            androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
            View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
            SwitchCompat::class.java -> material.CustomSwitch(context, null, defStyleAttr)
            // CustomViewWrapper is listed only in this styled table, while RadioGroup is listed
            // only in the unstyled one. Past this entry, FancyProgressBar goes to
            // ViewFactory.instantiateStyled with both style values.
            CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
            
            else -> ViewFactory.instantiateStyled(FancyProgressBar::class.java, context, defStyleAttr, defStyleRes)
        } as FancyProgressBar
    }
