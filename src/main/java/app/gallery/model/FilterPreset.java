/*
 * Defines three built-in filter presets, each with a negative id and a label resource id, and
 * turns one into a FileFilter on request. toFilter uses the preset id as the filter's id and sets
 * every file type, an empty text and the current time. FAVORITE gets DATE ordering and mode 2,
 * while the other two presets get NAME ordering and mode 1.
 */
package app.gallery.model;

import app.media.filetype.FileType2;
import app.media.filetype.SortOrder;
import app.gallery.util.TimeProvider;

public enum FilterPreset {
	QUICK_FIND(-20L, 2131820618), IGNORED(-11L, 2131820924), FAVORITE(-13L, 2131820813);

	public static final Companion Companion = new Companion(null);
	public final long presetId;
	public final int labelRes;
	FilterPreset(long presetId, int labelRes)
	{
		this.presetId = presetId;
		this.labelRes = labelRes;
	}

	public final FileFilter toFilter()
	{
		// touching CREATOR makes sure FileFilter is initialised first
		Object creator = FileFilter.CREATOR;
		long presetId = this.presetId;
		FileType2 fileType = FileType2.EVERYTHING;
		FilterPreset favorite = FAVORITE;
		SortOrder sortOrder = this == favorite ? SortOrder.DATE : SortOrder.NAME;
		int mode = this == favorite ? 2 : 1;
		return new FileFilter("", fileType, null, null, null, null, null, 0.0F, null, 0.0F, null, true, null, null, sortOrder, false, presetId, TimeProvider.now(),
				0, 0, null, null, null, mode, true, true, null, -1);
	}

	public static final class Companion {
		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
		}
	}
}
