/*
 * View visibility shortcuts, plus a luminance test for choosing text contrast against a background
 * colour.
 */
package net.talnodor.accounting.utils.ext

import android.content.Context
import android.support.v4.graphics.ColorUtils
import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * The JvmName keeps these from clashing with the extensions, which compile to the same static
 * signatures.
 */
@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

/**
 * 浅色背景上用深色文字，深色背景上用浅色文字
 */
fun Context.isLightColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) >= 0.5
