/*
 * Creates a TextView from a context and a style pair by matching TextView::class.java against one
 * of two constructor tables. With style pair (0, 0) the first entry returns an AppCompatTextView.
 * With any other pair the exact platform TextView is built through its four-argument constructor.
 * Both are TextView instances, so the final cast succeeds. The ViewFactory fallbacks serve only
 * classes without an entry, and the returned subclass depends on whether a style value is given.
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
import factory.ViewFactory

/**
 * ProgressStatusView calls this with (0, 0) for its title, so it gets an AppCompatTextView.
 * Example: (ctx, someAttr, someRes) instead returns TextView(ctx, null, someAttr, someRes).
 */
public fun createTextView(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView =
    when {
        // Only the exact pair (0, 0) chooses this table. Widening to Class<*> lets the subject be
        // compared with every widget's Class constant, and a match requires the identical class
        // object.
        defStyleAttr == 0 && defStyleRes == 0 -> when (TextView::class.java as Class<*>) {
            // This is the entry that matches: both TextView and AppCompatTextView requests are
            // answered with AppCompatTextView built from the context alone.
            TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(context)
            // Button appears after TextView but cannot match a TextView request, because the
            // comparison is by identity and not by subtype.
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
            androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context)
            FloatingActionButton::class.java -> FloatingActionButton(context)
            // Past the SwitchCompat entry, served by material.CustomSwitch, any unlisted class
            // goes to ViewFactory.instantiate with the class and the context.
            SwitchCompat::class.java -> material.CustomSwitch(context)
            
            else -> ViewFactory.instantiate(TextView::class.java, context)
        } as TextView
        
        else -> when (TextView::class.java as Class<*>) {
            // This is the matching styled entry. It returns a plain TextView rather than the
            // AppCompat subclass, passing a null attribute set with both style values, which
            // requires API level 21 or higher.
            TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
            // The AppCompatTextView constructor takes three arguments, so defStyleRes is dropped.
            // Example: (ctx, 0, someRes) would give AppCompatTextView(ctx, null, 0).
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
            // The remaining platform entries follow the same pattern: four-argument constructors
            // with a null attribute set, so only the theme and the style pair influence the
            // widget.
            ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
            Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
            RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
            androidx.appcompat.widget.Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
            View::class.java -> View(context, null, defStyleAttr, defStyleRes)
            FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
            SwitchCompat::class.java -> material.CustomSwitch(context, null, defStyleAttr)
            // CustomViewWrapper is listed only in this styled table, and RadioGroup only in the
            // unstyled one. Other unmatched classes reach ViewFactory.instantiateStyled with both
            // style values.
            CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
            
            else -> ViewFactory.instantiateStyled(TextView::class.java, context, defStyleAttr, defStyleRes)
        } as TextView
    }
