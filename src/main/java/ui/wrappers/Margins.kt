/*
 * Extension properties on MarginLayoutParams that set several sides in one assignment. Each getter
 * returns just one side.
 */
package ui.wrappers

import android.view.ViewGroup

/**
 * For example, margin = 8 sets all four sides to 8, and reading it back gives leftMargin, which is
 * 8.
 */
inline var ViewGroup.MarginLayoutParams.margin: Int
	set(value) { setMargins(value, value, value, value) }
	get() = leftMargin

inline var ViewGroup.MarginLayoutParams.startMargin: Int
	set(value){ setMarginStart(value) }
	get() = leftMargin

inline var ViewGroup.MarginLayoutParams.endMargin: Int
	set(value) { setMarginEnd(value) }
	get() = rightMargin

inline var ViewGroup.MarginLayoutParams.verticalMargin: Int
	set(value) {
		topMargin = value
		bottomMargin = value
	}
	get() = topMargin

inline var ViewGroup.MarginLayoutParams.horizontalMargin: Int
	set(value) {
		leftMargin = value
		rightMargin = value
	}
	get() = leftMargin
