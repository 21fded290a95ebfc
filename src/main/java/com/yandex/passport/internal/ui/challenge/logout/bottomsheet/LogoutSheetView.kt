/*
 * Builds an Android View from a context plus a default style attribute and default style resource,
 * through the nested ViewCreator object; LogoutSheetView itself holds no state. ViewCreator
 * implements the (Context, Int, Int) -> View function type, and invoke forwards its arguments
 * unchanged to createView. createView first checks whether both style values are zero. If so it
 * calls plain one-argument constructors; otherwise it calls constructors given a null attribute
 * set and the style values. Within each path a chain of class comparisons picks the widget, with
 * ViewFactory as the fallback. No state is kept between calls, so the order of calls does not
 * matter.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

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
 * Has no members of its own, so ViewCreator is reached as LogoutSheetView.ViewCreator without
 * creating an instance.
 */
internal class LogoutSheetView {
    /**
     * Creates a [View] for the given context, default style attribute and default style resource.
     */
    object ViewCreator : (Context, Int, Int) -> View {
        /**
         * Every comparison below tests View::class.java against a fixed class, so the result
         * follows from the arguments alone. createView(ctx, 0, 0) fails each test until the View
         * one and returns View(ctx). createView(ctx, 7, 0) reaches the styled View test and
         * returns View(ctx, null, 7, 0).
         */
        fun createView(context: Context, i: Int, i2: Int): View {
            // Both values zero means no style is requested; one nonzero value is enough to take
            // the styled path, so (0, 3) builds with defStyleAttr 0 and defStyleRes 3.
            return if (i == 0 && i2 == 0) {
                // In the unstyled path a framework class and its AppCompat counterpart are paired
                // where both are listed, and either one yields the AppCompat widget.
                if (View::class.java == TextView::class.java || View::class.java == AppCompatTextView::class.java) {
                    AppCompatTextView(context)
                } else if (View::class.java == Button::class.java) {
                    // Button and Spinner have no AppCompat pairing here and are built as framework
                    // widgets.
                    Button(context)
                } else if (View::class.java == ImageView::class.java || View::class.java == AppCompatImageView::class.java) {
                    AppCompatImageView(context)
                } else if (View::class.java == EditText::class.java || View::class.java == AppCompatEditText::class.java) {
                    AppCompatEditText(context)
                } else if (View::class.java == Spinner::class.java) {
                    Spinner(context)
                } else if (View::class.java == ImageButton::class.java || View::class.java == AppCompatImageButton::class.java) {
                    AppCompatImageButton(context)
                } else if (View::class.java == CheckBox::class.java || View::class.java == AppCompatCheckBox::class.java) {
                    AppCompatCheckBox(context)
                } else if (View::class.java == RadioButton::class.java || View::class.java == AppCompatRadioButton::class.java) {
                    AppCompatRadioButton(context)
                } else if (View::class.java == RadioGroup::class.java) {
                    RadioGroup(context)
                } else if (View::class.java == CheckedTextView::class.java) {
                    CheckedTextView(context)
                } else if (View::class.java == AutoCompleteTextView::class.java) {
                    AutoCompleteTextView(context)
                } else if (View::class.java == MultiAutoCompleteTextView::class.java) {
                    MultiAutoCompleteTextView(context)
                } else if (View::class.java == RatingBar::class.java || View::class.java == AppCompatRatingBar::class.java) {
                    AppCompatRatingBar(context)
                } else if (View::class.java == SeekBar::class.java || View::class.java == AppCompatSeekBar::class.java) {
                    AppCompatSeekBar(context)
                } else if (View::class.java == ProgressBar::class.java) {
                    ProgressBar(context)
                } else if (View::class.java == Space::class.java) {
                    Space(context)
                } else if (View::class.java == RecyclerView::class.java) {
                    RecyclerView(context)
                } else if (View::class.java == View::class.java) {
                    View(context)
                } else if (View::class.java == Toolbar::class.java) {
                    Toolbar(context)
                } else if (View::class.java == FloatingActionButton::class.java) {
                    FloatingActionButton(context)
                } else if (View::class.java == SwitchCompat::class.java) {
                    // A SwitchCompat request is answered with CustomSwitch rather than
                    // SwitchCompat itself, in both paths.
                    CustomSwitch(context)
                } else {
                    // Classes not listed go to ViewFactory with only the class and context, as no
                    // style was requested.
                    ViewFactory.createView(View::class.java, context)
                }
            } else if (View::class.java == TextView::class.java) {
                // Framework widgets get the four-argument constructor: a null attribute set, i as
                // defStyleAttr and i2 as defStyleRes.
                TextView(context, null, i, i2)
            } else if (View::class.java == AppCompatTextView::class.java) {
                // AppCompat widgets are built with the three-argument constructor, which takes no
                // style resource, so i2 is dropped here.
                AppCompatTextView(context, null, i)
            } else if (View::class.java == Button::class.java) {
                Button(context, null, i, i2)
            } else if (View::class.java == ImageView::class.java) {
                ImageView(context, null, i, i2)
            } else if (View::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(context, null, i)
            } else if (View::class.java == EditText::class.java) {
                EditText(context, null, i, i2)
            } else if (View::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context, null, i)
            } else if (View::class.java == Spinner::class.java) {
                Spinner(context, null, i, i2)
            } else if (View::class.java == ImageButton::class.java) {
                ImageButton(context, null, i, i2)
            } else if (View::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context, null, i)
            } else if (View::class.java == CheckBox::class.java) {
                CheckBox(context, null, i, i2)
            } else if (View::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(
                    context,
                    null,
                    i
                )
            } else if (View::class.java == RadioButton::class.java) {
                RadioButton(
                    context,
                    null,
                    i,
                    i2
                )
            } else if (View::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(
                    context,
                    null,
                    i
                )
            } else if (View::class.java == CheckedTextView::class.java) {
                CheckedTextView(context, null, i, i2)
            } else if (View::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context, null, i, i2)
            } else if (View::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context, null, i, i2)
            } else if (View::class.java == RatingBar::class.java) {
                RatingBar(context, null, i, i2)
            } else if (View::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context, null, i)
            } else if (View::class.java == SeekBar::class.java) {
                SeekBar(context, null, i, i2)
            } else if (View::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context, null, i)
            } else if (View::class.java == ProgressBar::class.java) {
                ProgressBar(context, null, i, i2)
            } else if (View::class.java == Space::class.java) {
                Space(context, null, i, i2)
            } else if (View::class.java == RecyclerView::class.java) {
                // RecyclerView, Toolbar, FloatingActionButton and CustomSwitch likewise receive
                // only i; a nonzero i2 has no effect on them.
                RecyclerView(context, null, i)
            } else if (View::class.java == Toolbar::class.java) {
                Toolbar(context, null, i)
            } else if (View::class.java == View::class.java) {
                View(context, null, i, i2)
            } else if (View::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context, null, i)
            } else if (View::class.java == SwitchCompat::class.java) {
                CustomSwitch(context, null, i)
            } else if (View::class.java == CustomViewWrapper::class.java) {
                // CustomViewWrapper is matched only in the styled path; with both values zero that
                // class would go to ViewFactory.createView instead.
                CustomViewWrapper(context, null, i, i2)
            } else {
                // Unlisted classes in the styled path go to ViewFactory with both style values.
                ViewFactory.createStyledView(View::class.java, context, i, i2)
            }
        }

        /**
         * Lets ViewCreator be passed wherever a (Context, Int, Int) -> View is expected and called
         * as ViewCreator(ctx, i, i2).
         */
        override fun invoke(context: Context, i: Int, i2: Int): View {
            return createView(context, i, i2)
        }
    }
}
