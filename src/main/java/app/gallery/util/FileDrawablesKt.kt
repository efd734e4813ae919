/*
 * Builds tinted file-icon and filename-background drawables, and picks a palette colour for a file
 * from its extension and its full name. getFileNameDrawableAndColor hashes the name to an index
 * into the lazily built colorPalette. It then passes that colour to getFileDrawable, which tints
 * the shading and stroke layers of the ic_file layer drawable. getFileDrawable and
 * getFileNameBackground mutate the loaded drawable before changing it, so the tint stays on the
 * returned instance.
 */
package app.gallery.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import androidx.core.graphics.ColorUtils
import app.lifecycle.drawable as loadDrawable
import app.util.withAlpha
import com.gallenor.R
import java.util.Locale

private val colorPalette: Array<Int> by lazy { arrayOf( 9455744, 8941632, 8929344, 8417344, 8415296, 8403000, 7899224, 7891048, 7891016, 7888952, 7882824, 7880776, 7880768, 7368816, 7368808, 7368800, 7366728, 7366720, 7362688, 7362648, 7356504, 7354432, 6846544, 6842440, 6840432, 6840392, 6840368, 6836304, 6832192, 6830176, 6828096, 6320248, 6318176, 6316136, 6316128, 6314048, 6314040, 6311984, 6309968, 6309960, 6305864, 6305848, 5795904, 5793912, 5793840, 5791824, 5789808, 5789792, 5789784, 5789760, 5787736, 5787728, 5785680, 5783632, 5779504, 5271680, 5269640, 5269560, 5267568, 5267520, 5265512, 5265496, 5263448, 5263440, 5263432, 5263424, 5263408, 5263400, 5261408, 5261360, 5261352, 5259328, 5257288, 4751432, 4741224, 4739160, 4739152, 4739144, 4739136, 4739120, 4737120, 4737104, 4737096, 4737088, 4737080, 4735024, 4735016, 4735008, 4732984, 4730944, 4730928, 4728872, 4726816, 4221040, 4220992, 4219016, 4218984, 4216896, 4214888, 4214832, 4214824, 4212816, 4212808, 4212792, 4210760, 4210752, 4210744, 4208712, 4208704, 4208696, 4208672, 4206648, 4206640, 4204608, 4202536, 4202528, 3700792, 3698744, 3696768, 3690600, 3690584, 3690576, 3690552, 3688528, 3688520, 3688512, 3688496, 3686480, 3686472, 3686464, 3686456, 3686448, 3684416, 3684408, 3684400, 3684392, 3684384, 3682360, 3682352, 3680304, 3680296, 3678240, 3170368, 3170352, 3168360, 3162192, 3162144, 3160136, 3160128, 3160120, 3160112, 3160104, 3160096, 3158072, 3158064, 3158056, 3158048, 3156024, 3156008, 3155992, 3153960, 3153952, 3151904, 3151896, 2639952, 2633784, 2633776, 2633768, 2633752, 2631728, 2631720, 2631712, 2631704, 2629672, 2629664, 2627616, 2627608, 2115632, 2107448, 2107440, 2107432, 2107424, 2105400, 2105392, 2105376, 2105368, 2105360, 2103328, 2103320, 2101272, 2101264, 1585176, 1583128, 1581104, 1581096, 1581088, 1581080, 1579048, 1579040, 1579032, 1579024, 1576976 ) }

fun Context.getFileDrawable(color: Int): Drawable =
    (loadDrawable(R.drawable.ic_file)?.mutate() as LayerDrawable).also { layer ->

        val isDarkMode: Boolean = resources.getBoolean(R.bool.dark_mode)
        // In dark mode the colour is moved a quarter of the way toward 0xFFFFFF before any alpha
        // is applied.
        val fileColor: Int     = if (!isDarkMode) color else ColorUtils.blendARGB(color, 0xFFFFFF, 0.25f)

        // Shading and stroke use the same colour, passed to withAlpha with 80 and 117.
        val shading:   Int = withAlpha(fileColor,  80)
        val stroke:    Int = withAlpha(fileColor, 117)

        (layer.findDrawableByLayerId(R.id.file_shading) as GradientDrawable).setColor(shading)
        (layer.findDrawableByLayerId(R.id.file_stroke) as GradientDrawable).setStroke(0, stroke)
    }

fun Context.getAdDetailDrawable(color: Int): Drawable {
    return (loadDrawable(R.drawable.ic_ad) as LayerDrawable).apply {
        (findDrawableByLayerId(R.id.file_shading) as GradientDrawable).setColor(color)
    }
}

/**
 * The theme-aware getDrawable overload needs API 21, and older releases fall back to the
 * deprecated one, which is why the warning is suppressed.
 */
@Suppress("DEPRECATION")
fun Context.getFileNameBackground(color: Int): Drawable =
        ((if (Build.VERSION.SDK_INT >= 21) resources.getDrawable(R.drawable.filename_bg, theme)
                else resources.getDrawable(R.drawable.filename_bg)).mutate() as GradientDrawable).also {
            it.setStroke(1, withAlpha(color, 119))
        }

fun Context.getFileNameDrawableAndColor(fileName: String): Pair<Drawable, Int> {

    val size = colorPalette.size

    val affix: String = fileName.substringAfterLast(".", "").lowercase(Locale.ENGLISH)

    // The palette is read in bands of divisor entries. A 200-entry palette, for example, gives a
    // divisor of 10.
    val divisor: Int = size / 20

    // A "pdf" extension always gets factor 0, which puts PDFs in the lowest band. Every other
    // extension gets a factor from 2 to divisor+1.
    val affixFactor: Int = if (affix == "pdf") 0 else Math.abs(affix.hashCode()) % divisor + 2

    // The extension picks a band start of affixFactor*15, and the full name adds an offset below
    // divisor. With factor 3 and divisor 10, an offset of 4 gives index 49.
    val nameIndex: Int = (affixFactor * 15) + (Math.abs(fileName.hashCode()) % divisor)

    // Indices past the end are mirrored back into the palette, then clamped to its bounds
    val colorIndex: Int = (if (nameIndex < size) nameIndex else {
        // Mirroring example: an index of size+2 gives over 3, so the result is size-4.
        val over: Int = (nameIndex - size) + 1
        nameIndex - (over * 2)
    }).let {
        if (it > size-1) size-1 else it
    }.let {
        // This last clamp catches any negative result, so the index is never below 0.
        if (it >= 0) it else 0
    }

    val fileColor: Int = colorPalette[colorIndex]

    val drawable: Drawable = getFileDrawable(fileColor)

    return Pair(drawable, fileColor)
}
