/*
 * Creates the ImageView for AccountItemView's icon by walking a table of view classes compared
 * with ImageView::class.java and returning the object built by the first row that holds. Since the
 * compared literal is fixed, the row that matches depends only on whether both style arguments are
 * zero. With both zero, the shared ImageView/AppCompatImageView row of the first table returns an
 * AppCompatImageView built from the context alone. Otherwise the ImageView row of the second table
 * returns a framework ImageView with a null AttributeSet and both style values. Either object
 * passes the final cast to ImageView.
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

internal object ImageViewCreator {

    /**
     * AccountItemView calls create(wrapContext(ctx, 0), 0, 0): the TextView and Button rows fail,
     * the ImageView row holds and AppCompatImageView(context) is returned. With a nonzero
     * defStyleAttr the TextView, AppCompatTextView and Button rows of the second table fail and
     * ImageView(context, null, defStyleAttr, defStyleRes) is returned.
     */
    fun create(context: Context, defStyleAttr: Int, defStyleRes: Int): ImageView {
        // The as cast after the when narrows the View-typed result to ImageView; a wrong type
        // would raise ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        return when {
            // Only the pair (0, 0) selects this table; a nonzero value in either argument switches
            // to the styled constructors below.
            defStyleAttr == 0 && defStyleRes == 0 -> when {
                // Rows are tried in order and the first true comparison ends the search, so the
                // rows above the ImageView row only cost a comparison each.
                ImageView::class.java == TextView::class.java || ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context)
                ImageView::class.java == Button::class.java -> android.widget.Button(context)
                // ImageView and AppCompatImageView share this row, so both requests with default
                // styles receive the AppCompat subclass.
                ImageView::class.java == ImageView::class.java || ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                ImageView::class.java == EditText::class.java || ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context)
                ImageView::class.java == Spinner::class.java -> android.widget.Spinner(context)
                // ImageButton and AppCompatImageButton also share one row and both yield
                // AppCompatImageButton.
                ImageView::class.java == ImageButton::class.java || ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context)
                ImageView::class.java == CheckBox::class.java || ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context)
                ImageView::class.java == RadioButton::class.java || ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context)
                // RadioGroup appears only in this table; its framework constructors accept no
                // style arguments, so the styled table has no RadioGroup row.
                ImageView::class.java == RadioGroup::class.java -> android.widget.RadioGroup(context)
                ImageView::class.java == CheckedTextView::class.java -> android.widget.CheckedTextView(context)
                ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                ImageView::class.java == RatingBar::class.java || ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context)
                ImageView::class.java == SeekBar::class.java || ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context)
                ImageView::class.java == ProgressBar::class.java -> android.widget.ProgressBar(context)
                ImageView::class.java == Space::class.java -> android.widget.Space(context)
                ImageView::class.java == RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context)
                ImageView::class.java == View::class.java -> View(context)
                // Toolbar is the AppCompat class imported above.
                ImageView::class.java == Toolbar::class.java -> Toolbar(context)
                ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context)
                // A SwitchCompat request yields CustomSwitch, not SwitchCompat.
                ImageView::class.java == SwitchCompat::class.java -> CustomSwitch(context)
                else -> ViewFactory.createView(ImageView::class.java, context)
            }
            else -> when {
                // Styled table: each framework class has its own row, apart from its AppCompat
                // subclass, and framework rows use the four-argument constructor.
                ImageView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                ImageView::class.java == Button::class.java -> android.widget.Button(context, null, defStyleAttr, defStyleRes)
                // Here ImageView is separate from AppCompatImageView, so giving the icon a nonzero
                // style changes its class from AppCompatImageView to a framework ImageView.
                ImageView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                // AppCompat constructors have no defStyleRes parameter, so this row and the other
                // AppCompat rows drop it.
                ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                ImageView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                ImageView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                ImageView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                ImageView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                ImageView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                ImageView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == Space::class.java -> android.widget.Space(context, null, defStyleAttr, defStyleRes)
                // RecyclerView, the AppCompat Toolbar and FloatingActionButton are built with the
                // three-argument form, without defStyleRes.
                ImageView::class.java == RecyclerView::class.java -> androidx.recyclerview.widget.RecyclerView(context, null, defStyleAttr)
                ImageView::class.java == Toolbar::class.java -> androidx.appcompat.widget.Toolbar(context, null, defStyleAttr)
                ImageView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                // CustomSwitch also receives only defStyleAttr.
                ImageView::class.java == SwitchCompat::class.java -> CustomSwitch(context, null, defStyleAttr)
                // CustomViewWrapper is matched only in this table; in the default-style table the
                // same request reaches the factory.
                ImageView::class.java == CustomViewWrapper::class.java -> CustomViewWrapper(context, null, defStyleAttr, defStyleRes)
                else -> ViewFactory.createView(ImageView::class.java, context, defStyleAttr, defStyleRes)
            }
        } as ImageView
    }
}
