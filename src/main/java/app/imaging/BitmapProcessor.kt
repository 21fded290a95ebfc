/*
 * Suspending, named transform producing a bitmap from an input bitmap and size.
 */
package app.imaging

import android.graphics.Bitmap
import size.Size

interface BitmapProcessor {
    suspend fun process(input: Bitmap, size: Size): Bitmap
    fun getName(): String
}
