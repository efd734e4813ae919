/*
 * Lists the selectable image effects in a fixed order, each with the string resource id of its
 * display label.
 */
package app.gallery.model;

import com.gallenor.R;

public enum FilterType {

  /**
   * values() and ordinal() follow this declaration order, so NONE is ordinal 0 and VIGNETTE is
   * last; inserting or moving a constant shifts the ordinals of the constants after it.
   */
  NONE(R.string.no_effect), AUTO_FIX(R.string.effectAutoFix), BLACK_WHITE(
      R.string.effectBlackAndWhite), BRIGHTNESS(R.string.effectBrightness), CONTRAST(
      R.string.effectContrast), CROSS_PROCESS(R.string.effectCrossProcess), DOCUMENTARY(
      R.string.effectDocumentary), DUE_TONE(R.string.effectDueTone), FILL_LIGHT(
      R.string.effectFillLight), FISH_EYE(R.string.effectFishEye), FLIP_VERTICAL(
      R.string.effectFlipVertical), FLIP_HORIZONTAL(R.string.effectFlipHorizontal), GRAIN(
      R.string.effectGrain), GRAY_SCALE(R.string.effectGrayScale), LOMISH(
      R.string.effectLomish), NEGATIVE(R.string.effectNegative), POSTERIZE(
      R.string.effectPosterize), ROTATE(R.string.effectRotate), SATURATE(
      R.string.effectSaturate), SEPIA(R.string.effectSepia), SHARPEN(
      R.string.effectSharpen), TEMPERATURE(R.string.effectTemperature), TINT(
      R.string.effectTint), VIGNETTE(R.string.effectVignette);

  /**
   * This is a resource id, not text, so it must be resolved through resources before it is shown.
   */
  public final int labelRes;

  private FilterType(int labelRes) {
    this.labelRes = labelRes;
  }

}
