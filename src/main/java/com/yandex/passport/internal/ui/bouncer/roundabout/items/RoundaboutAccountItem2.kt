/*
 * Builds a row component: a horizontal LinearLayout holding a square icon and a single-line title,
 * with a background drawable applied when the row is bound. The init block creates both child
 * views through the nested factories and styles them. createView then wraps them in the row and
 * gives each its layout params, so both fields must already be set when it runs. Callers reach the
 * title through getTitle. The two nested factory objects turn a fixed view class plus a theme and
 * style value into a concrete widget; both are called here with zeros, which selects the AppCompat
 * widgets.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSizes
import com.yandex.passport.internal.ui.bouncer.roundabout.TextStyles
import factory.ComponentUi
import factory.UiContext
import factory.ViewAddable
import factory.ViewFactory
import factory.createContext
import factory.setBackgroundRes
import material.CustomSwitch
import ui.wrappers.LinearLayoutView
import ui.wrappers.setEndMargin
import ui.wrappers.setStartMargin
import ui.wrappers.setVerticalMargin
import utils.DimensionUtils

/**
 * Holds the icon and title as fields created once in init and reused by createView, so every row
 * built by an instance lays out these same two view objects.
 */
class RoundaboutAccountItem2(context: Context) : ComponentUi<LinearLayout>(context) {
	private val iconView: ImageView
	private val titleView: TextView

	init {
		// Theme and style are both 0, so ImageViewFactory returns an AppCompatImageView; the cast
		// to ImageView holds because that class extends ImageView.
		iconView = ImageViewFactory.invoke(createContext(ctx, 0), 0, 0)
			.also {
				// Inside also, this is the RoundaboutAccountItem2 instance, not the new view, so
				// the icon is added to the component only when the component itself implements
				// ViewAddable.
				if (this is ViewAddable) {
					this@RoundaboutAccountItem2.addView(it)
				}
			}
			as ImageView

		// Padding on the end and bottom edges leaves less room for the drawable inside the fixed
		// icon box that createView sets.
		iconView.apply {
			setImageResource(R.drawable.passport_icon_user_unknown)
			// setPaddingRelative keeps the current start, top and bottom padding and sets only the
			// end padding to 4 dp.
			setPaddingRelative(
				paddingStart,
				paddingTop,
				DimensionUtils.dp(4),
				paddingBottom
			)
			// This second call keeps left, top and right as they are and sets only the bottom
			// padding to 4 dp, so the two calls together pad the end and bottom edges.
			setPadding(paddingLeft, paddingTop, paddingRight, DimensionUtils.dp(4))
		}

		// Same pattern as the icon: zeros make TextViewFactory return an AppCompatTextView, which
		// is a TextView, and the component adds it only if it is ViewAddable.
		titleView = TextViewFactory.invoke(createContext(ctx, 0), 0, 0)
			.also {
				if (this is ViewAddable) {
					this@RoundaboutAccountItem2.addView(it)
				}
			}
			as TextView

		titleView.apply {
			// Gives the title a stable view id, so it can be looked up in the view hierarchy by
			// that id.
			id = R.id.passport_roundabout_phonish_title
			// The shared text style is applied first and the ellipsize and single-line settings
			// after it, so those two settings take effect whatever the style sets for them.
			TextStyles.primaryStyle.applyTo(this)
			ellipsize = TextUtils.TruncateAt.END
			// With a single line and END truncation, a long title is cut and ends with an ellipsis
			// instead of wrapping onto more lines.
			isSingleLine = true
		}
	}

	/**
	 * Builds the row container and places the two views made in init into it; it reads iconView
	 * and titleView, so it depends on init having finished.
	 */
	override fun UiContext.createView(): LinearLayout {
		val ui = this
		return LinearLayoutView(createContext(ctx, 0), 0, 0).apply {
			// Here ui is the UiContext receiver, so the new row is attached to that context only
			// when it can take children.
			if (ui is ViewAddable) {
				ui.addView(this)
			}

			orientation = LinearLayout.HORIZONTAL
			// The icon is placed first, so in a horizontal layout it sits at the start edge and
			// the title follows it.
			initView(iconView) {
				// The cast to LinearLayout.LayoutParams is what allows the gravity field set on
				// the title params below.
				val params = createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
					as LinearLayout.LayoutParams
				// Width and height both take RoundaboutSizes.iconSize(), overriding the
				// WRAP_CONTENT passed above, so the icon is a square of that size whatever the
				// size of the drawable.
				params.width = RoundaboutSizes.iconSize()
				params.height = RoundaboutSizes.iconSize()

				// 12 dp on start, end, top and bottom; the title has no start margin, so the gap
				// between icon and title is exactly the icon's 12 dp end margin.
				params.setStartMargin(DimensionUtils.dp(12))
				params.setEndMargin(DimensionUtils.dp(12))
				params.setVerticalMargin(DimensionUtils.dp(12))

				layoutParams = params
			}
			initView(titleView) {
				val params = createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
					as LinearLayout.LayoutParams
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT
				// MATCH_PARENT width in a horizontal LinearLayout lets the title take the space
				// left after the icon and its margins, and the ellipsis applies at the end of that
				// space.
				params.width = ViewGroup.LayoutParams.MATCH_PARENT
				// The 12 dp end margin keeps the title's text, and its ellipsis, that far from the
				// row's end edge.
				params.setEndMargin(DimensionUtils.dp(12))
				// Start plus center vertical keeps the title level with the middle of the row
				// rather than at its top.
				params.gravity = Gravity.START or Gravity.CENTER_VERTICAL

				layoutParams = params
			}
		}
	}

	/**
	 * Returns the same TextView created in init, so text set on it shows in the row built by
	 * createView.
	 */
	fun getTitle(): TextView {
		return titleView
	}

	/**
	 * Runs on the built LinearLayout and only sets the row background drawable; the icon and title
	 * content are not touched here.
	 */
	override fun LinearLayout.bindView() {
		setBackgroundRes(R.drawable.passport_roundabout_account)
	}

	// Without explicit styles AppCompat variants are preferred; otherwise the styled constructors are used.
	object ImageViewFactory : (Context, Int, Int) -> View {
		/**
		 * Delegates to createImageView with the same three arguments.
		 */
		override fun invoke(ctx: Context, theme: Int, attrs: Int): View {
			return createImageView(ctx, theme, attrs)
		}

		/**
		 * The class tested is fixed to ImageView, so the branch taken depends only on theme and
		 * attrs: both zero gives an AppCompatImageView, any other pair gives a plain ImageView
		 * from the styled constructor.
		 */
		fun createImageView(factoryContext: Context, theme: Int, attrs: Int): View {
			val view = if (theme == 0 && attrs == 0) when {
				// Each condition compares ImageView with a constant class, so this TextView test
				// and the Button test are false and the first true condition is the ImageView test
				// two branches down.
				ImageView::class.java == TextView::class.java || ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(
					factoryContext
				)
				ImageView::class.java == Button::class.java -> Button(factoryContext)
				ImageView::class.java == ImageView::class.java || ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
					factoryContext
				)
				ImageView::class.java == EditText::class.java || ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(
					factoryContext
				)
				ImageView::class.java == Spinner::class.java -> Spinner(factoryContext)
				ImageView::class.java == ImageButton::class.java || ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
					factoryContext
				)
				ImageView::class.java == CheckBox::class.java || ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
					factoryContext
				)
				ImageView::class.java == RadioButton::class.java || ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
					factoryContext
				)
				ImageView::class.java == RadioGroup::class.java -> RadioGroup(factoryContext)
				ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(factoryContext)
				ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(factoryContext)
				ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(factoryContext)
				ImageView::class.java == RatingBar::class.java || ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
					factoryContext
				)
				ImageView::class.java == SeekBar::class.java || ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
					factoryContext
				)
				ImageView::class.java == ProgressBar::class.java -> ProgressBar(factoryContext)
				ImageView::class.java == Space::class.java -> Space(factoryContext)
				ImageView::class.java == RecyclerView::class.java -> RecyclerView(factoryContext)
				ImageView::class.java == View::class.java -> View(factoryContext)
				ImageView::class.java == Toolbar::class.java -> Toolbar(factoryContext)
				ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
					factoryContext
				)
				ImageView::class.java == SwitchCompat::class.java -> CustomSwitch(factoryContext)
				else -> ViewFactory.createView(ImageView::class.java, factoryContext)
			} else when (ImageView::class.java) {
				// In this branch theme is passed as defStyleAttr and attrs as defStyleRes of the
				// platform four-argument constructor; the AppCompat constructors listed here take
				// three arguments, so attrs is dropped for them.
				TextView::class.java -> TextView(factoryContext, null, theme, attrs)
				AppCompatTextView::class.java -> AppCompatTextView(factoryContext, null, theme)
				Button::class.java -> Button(factoryContext, null, theme, attrs)
				// Matching branch for ImageView when either value is non-zero; the platform
				// four-argument View constructor exists only from API 21.
				ImageView::class.java -> ImageView(factoryContext, null, theme, attrs)
				AppCompatImageView::class.java -> AppCompatImageView(factoryContext, null, theme)
				EditText::class.java -> EditText(factoryContext, null, theme, attrs)
				AppCompatEditText::class.java -> AppCompatEditText(factoryContext, null, theme)
				Spinner::class.java -> Spinner(factoryContext, null, theme, attrs)
				ImageButton::class.java -> ImageButton(factoryContext, null, theme, attrs)
				AppCompatImageButton::class.java -> AppCompatImageButton(factoryContext, null, theme)
				CheckBox::class.java -> CheckBox(factoryContext, null, theme, attrs)
				AppCompatCheckBox::class.java -> AppCompatCheckBox(factoryContext, null, theme)
				RadioButton::class.java -> RadioButton(factoryContext, null, theme, attrs)
				AppCompatRadioButton::class.java -> AppCompatRadioButton(factoryContext, null, theme)
				CheckedTextView::class.java -> CheckedTextView(factoryContext, null, theme, attrs)
				AutoCompleteTextView::class.java -> AutoCompleteTextView(factoryContext, null, theme, attrs)
				MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
					factoryContext,
					null,
					theme,
					attrs
				)
				RatingBar::class.java -> RatingBar(factoryContext, null, theme, attrs)
				AppCompatRatingBar::class.java -> AppCompatRatingBar(factoryContext, null, theme)
				SeekBar::class.java -> SeekBar(factoryContext, null, theme, attrs)
				AppCompatSeekBar::class.java -> AppCompatSeekBar(factoryContext, null, theme)
				ProgressBar::class.java -> ProgressBar(factoryContext, null, theme, attrs)
				Space::class.java -> Space(factoryContext, null, theme, attrs)
				RecyclerView::class.java -> RecyclerView(factoryContext, null, theme)
				Toolbar::class.java -> Toolbar(factoryContext, null, theme)
				View::class.java -> View(factoryContext, null, theme, attrs)
				FloatingActionButton::class.java -> FloatingActionButton(factoryContext, null, theme)
				SwitchCompat::class.java -> CustomSwitch(factoryContext, null, theme)
				CustomViewWrapper::class.java -> CustomViewWrapper(factoryContext, null, theme, attrs)
				else -> ViewFactory.createView<View>(ImageView::class.java, factoryContext, theme, attrs)
			}
			// The cast succeeds for both reachable results, AppCompatImageView and ImageView.
			return view as ImageView
		}
	}

	// Without explicit styles AppCompat variants are preferred; otherwise the styled constructors are used.
	object TextViewFactory : (Context, Int, Int) -> View {
		/**
		 * Delegates to createTextView with the same three arguments.
		 */
		override fun invoke(ctx: Context, theme: Int, attrs: Int): View {
			return createTextView(ctx, theme, attrs)
		}

		/**
		 * Mirror of createImageView with TextView as the fixed class: zeros give an
		 * AppCompatTextView, any other values give a plain TextView from the styled constructor.
		 */
		fun createTextView(factoryContext: Context, theme: Int, attrs: Int): View {
			val view = if (theme == 0 && attrs == 0) when {
				// With zeros the very first condition is true because TextView is compared with
				// itself, so no later condition is evaluated.
				TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(
					factoryContext
				)
				TextView::class.java == Button::class.java -> Button(factoryContext)
				TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(
					factoryContext
				)
				TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(
					factoryContext
				)
				TextView::class.java == Spinner::class.java -> Spinner(factoryContext)
				TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(
					factoryContext
				)
				TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(
					factoryContext
				)
				TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(
					factoryContext
				)
				TextView::class.java == RadioGroup::class.java -> RadioGroup(factoryContext)
				TextView::class.java == CheckedTextView::class.java -> CheckedTextView(factoryContext)
				TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(factoryContext)
				TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(factoryContext)
				TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(
					factoryContext
				)
				TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(
					factoryContext
				)
				TextView::class.java == ProgressBar::class.java -> ProgressBar(factoryContext)
				TextView::class.java == Space::class.java -> Space(factoryContext)
				TextView::class.java == RecyclerView::class.java -> RecyclerView(factoryContext)
				TextView::class.java == View::class.java -> View(factoryContext)
				TextView::class.java == Toolbar::class.java -> Toolbar(factoryContext)
				TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(
					factoryContext
				)
				TextView::class.java == SwitchCompat::class.java -> CustomSwitch(factoryContext)
				else -> ViewFactory.createView(TextView::class.java, factoryContext)
			} else when (TextView::class.java) {
				// Branch used when theme or attrs is non-zero; attrs reaches the constructor as
				// defStyleRes and theme as defStyleAttr.
				TextView::class.java -> TextView(factoryContext, null, theme, attrs)
				AppCompatTextView::class.java -> AppCompatTextView(factoryContext, null, theme)
				Button::class.java -> Button(factoryContext, null, theme, attrs)
				ImageView::class.java -> ImageView(factoryContext, null, theme, attrs)
				AppCompatImageView::class.java -> AppCompatImageView(factoryContext, null, theme)
				EditText::class.java -> EditText(factoryContext, null, theme, attrs)
				AppCompatEditText::class.java -> AppCompatEditText(factoryContext, null, theme)
				Spinner::class.java -> Spinner(factoryContext, null, theme, attrs)
				ImageButton::class.java -> ImageButton(factoryContext, null, theme, attrs)
				AppCompatImageButton::class.java -> AppCompatImageButton(factoryContext, null, theme)
				CheckBox::class.java -> CheckBox(factoryContext, null, theme, attrs)
				AppCompatCheckBox::class.java -> AppCompatCheckBox(factoryContext, null, theme)
				RadioButton::class.java -> RadioButton(factoryContext, null, theme, attrs)
				AppCompatRadioButton::class.java -> AppCompatRadioButton(factoryContext, null, theme)
				CheckedTextView::class.java -> CheckedTextView(factoryContext, null, theme, attrs)
				AutoCompleteTextView::class.java -> AutoCompleteTextView(factoryContext, null, theme, attrs)
				MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(
					factoryContext,
					null,
					theme,
					attrs
				)
				RatingBar::class.java -> RatingBar(factoryContext, null, theme, attrs)
				AppCompatRatingBar::class.java -> AppCompatRatingBar(factoryContext, null, theme)
				SeekBar::class.java -> SeekBar(factoryContext, null, theme, attrs)
				AppCompatSeekBar::class.java -> AppCompatSeekBar(factoryContext, null, theme)
				ProgressBar::class.java -> ProgressBar(factoryContext, null, theme, attrs)
				Space::class.java -> Space(factoryContext, null, theme, attrs)
				RecyclerView::class.java -> RecyclerView(factoryContext, null, theme)
				Toolbar::class.java -> Toolbar(factoryContext, null, theme)
				View::class.java -> View(factoryContext, null, theme, attrs)
				FloatingActionButton::class.java -> FloatingActionButton(factoryContext, null, theme)
				SwitchCompat::class.java -> CustomSwitch(factoryContext, null, theme)
				CustomViewWrapper::class.java -> CustomViewWrapper(factoryContext, null, theme, attrs)
				else -> ViewFactory.createView<View>(TextView::class.java, factoryContext, theme, attrs)
			}
			// Both reachable results, AppCompatTextView and TextView, satisfy this cast.
			return view as TextView
		}
	}
}
