/*
 * Converts between stored column values and in-memory types: integer lists to and from
 * comma-joined text, string lists to and from newline-joined text, and FileType2 and SortOrder to
 * and from numeric codes. Each from/to pair is meant to round-trip, and the joinLines, splitLines
 * and other forwarding methods at the end only delegate to these.
 */
package app.data.tags;

import app.media.filetype.FileType2;
import app.media.filetype.SortOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class Converters {
	/**
	 * Null and empty lists both yield "", and [3, 14, 7] joins to "3,14,7" with no trailing comma.
	 */
	public final String fromIntList(List<Integer> list) {
		String empty = "";
		String joined;
		if (list == null) {
			joined = null;
		} else {
			int size = list.size();
			if (size == 0) {
				joined = "";
			} else {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < size; i++) {
					builder.append(list.get(i));
					if (i < size - 1) {
						builder.append(",");
					}
				}
				joined = builder.toString();
			}
		}
		return joined != null ? joined : empty;
	}

	public final long fromScope(FileType2 type) {
		return type.getCode();
	}

	public final FileType2 toFileType(int code) {
		return FileType2.Lookup.fromCode(code);
	}

	public final long fromSortType(SortOrder sortOrder) {
		return sortOrder.code;
	}

	/**
	 * Scans the SortOrder values in order for a matching code; an unknown code falls back to
	 * SortOrder.DEFAULT, so this never returns null.
	 */
	public final SortOrder toSortOrder(int code) {
		SortOrder sortOrder;
		SortOrder[] values = SortOrder.values();
		int index = 0;
		while (true) {
			if (index >= 12) {
				sortOrder = null;
				break;
			}
			sortOrder = values[index];
			if (sortOrder.code == code) {
				break;
			}
			index++;
		}
		return sortOrder != null ? sortOrder : SortOrder.DEFAULT;
	}

	public final String fromStringList(List<String> list) {
		String result = "";
		if (list == null || list.isEmpty()) {
			return "";
		}
		for (String line : list) {
			// A separator is added only once result has text, so ["", "a"] joins to "a" rather
			// than "\na".
			if (result.length() > 0) {
				result = result + "\n";
			}
			result = result + line;
		}
		return result;
	}

	public final List<Integer> toIntList(String str) {
		List empty = CollectionsKt.emptyList();
		if (str == null || StringsKt.isBlank(str)) {
			return empty;
		}
		ArrayList<Integer> list = new ArrayList<>();
		// StringTokenizer drops empty tokens, so "3,,7" gives [3, 7].
		StringTokenizer tokenizer = new StringTokenizer(str, ",");
		while (tokenizer.hasMoreElements()) {
			String token = tokenizer.nextToken();
			try {
				// Tokens that fail parseInt, such as "x" or " 5" with a space, are dropped, so
				// "3,x,7" also yields [3, 7].
				list.add(Integer.valueOf(Integer.parseInt(token)));
			} catch (NumberFormatException e) {
				// entries that are not numbers are skipped
			}
		}
		return list;
	}

	public final List<String> toStringList(String str) {
		if (str == null || StringsKt.isBlank(str)) {
			return new ArrayList<>();
		}
		// Splitting "a\nb" gives [a, b], the inverse of fromStringList; the pieces are copied into
		// a mutable list.
		List<String> lines = StringsKt.split(str, new String[]{"\n"}, false, 0);
		if (lines.size() == 1 && StringsKt.isBlank(lines.get(0))) {
			return new ArrayList<>();
		}
		return CollectionsKt.toMutableList(lines);
	}
	// The names FilterDaoImpl and PrefsStore call.
	public final String joinLines(List<String> list) {
		return fromStringList(list);
	}

	public final List<String> splitLines(String str) {
		return toStringList(str);
	}

	public final String joinIntList(List<Integer> list) {
		return fromIntList(list);
	}

	public final List<Integer> splitIntList(String str) {
		return toIntList(str);
	}

	public final FileType2 toScope(int code) {
		return toFileType(code);
	}

	public final SortOrder toSortType(int code) {
		return toSortOrder(code);
	}
}
