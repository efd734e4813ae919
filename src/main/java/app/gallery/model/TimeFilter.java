/*
 * Describes a time-based filter entry with a type, an order within that type, optional since and
 * until bounds, a label value and an optional query. Instances sort by type and then by order, and
 * types 2 and 3 count as ranges. create builds a range entry for a day offset through the masked
 * constructor.
 */
package app.gallery.model;

import app.gallery.util.TimeProvider;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TimeFilter implements Comparable {
	public static final TimeFilter Companion = null;
	public static final List<Integer> labelResIds = CollectionsKt.listOf(new Integer[]{2131820946, 2131820814, 2131821021, 2131820622,
			2131821037, 2131820951, 2131820950, 2131820630, 2131821370, 2131821117, 2131821112, 2131820700});
	public final int label;
	public final int order;
	public final String query;
	public final Integer since;
	public final int type;
	public final Integer until;

	public static final TimeFilter create(int offset) {
		// Offset 0 gives type 2 with no until bound. Offset 3 gives type 3 with since =
		// TimeProvider.dayStartOf(3), until = dayStartOf(2) and label = currentDay() - 3. Mask 32
		// sets none of the bits 4, 8 or 16, so these values are kept and query is null.
		return new TimeFilter(offset == 0 ? 2 : 3, offset, Integer.valueOf(TimeProvider.dayStartOf(offset)), offset == 0 ? null : Integer.valueOf(TimeProvider.dayStartOf(offset - 1)), TimeProvider.currentDay() - offset, null, 32);
	}

	@Override
	public int compareTo(Object obj) {
		TimeFilter other = (TimeFilter) obj;
		Intrinsics.checkNotNullParameter(other, "other");
		// Type decides first and only equal types fall back to order, so an entry with type 2 and
		// order 9 sorts before one with type 3 and order 1.
		return this.type == other.type ? Intrinsics.compare(this.order, other.order) : Intrinsics.compare(this.type, other.type);
	}

	public final boolean isRange() {
		int i = this.type;
		return i == 2 || i == 3;
	}

	public TimeFilter(int type, int order, Integer since, Integer until, int label, String query) {
		this.type = type;
		this.order = order;
		this.since = since;
		this.until = until;
		this.label = label;
		this.query = query;
	}

	public TimeFilter(int type, int order, Integer since, Integer until, int label, String query, int mask) {
		// Bit 4 clears since, bit 8 clears until and bit 16 zeroes label; for example, mask 12
		// drops both bounds. query is set to null here whatever is passed in.
		Integer sinceValue = (mask & 4) != 0 ? null : since;
		Integer untilValue = (mask & 8) != 0 ? null : until;
		label = (mask & 16) != 0 ? 0 : label;
		this.type = type;
		this.order = order;
		this.since = sinceValue;
		this.until = untilValue;
		this.label = label;
		this.query = null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof TimeFilter) {
				TimeFilter timeFilter = (TimeFilter) obj;
				if (this.type == timeFilter.type && this.order == timeFilter.order && Intrinsics.areEqual(this.since, timeFilter.since) && Intrinsics.areEqual(this.until, timeFilter.until) && this.label == timeFilter.label && Intrinsics.areEqual(this.query, timeFilter.query)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int i = ((this.type * 31) + this.order) * 31;
		Integer since = this.since;
		int i2 = 0;
		int hashCode = (i + (since != null ? since.hashCode() : 0)) * 31;
		Integer until = this.until;
		int hashCode2 = (((hashCode + (until != null ? until.hashCode() : 0)) * 31) + this.label) * 31;
		String query = this.query;
		if (query != null) {
			i2 = query.hashCode();
		}
		return hashCode2 + i2;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder().append("TimeFilter(type=");
		builder.append(this.type);
		builder.append(", order=");
		builder.append(this.order);
		builder.append(", since=");
		builder.append(this.since);
		builder.append(", until=");
		builder.append(this.until);
		builder.append(", label=");
		builder.append(this.label);
		builder.append(", query=");
		return builder.append(this.query).append(")").toString();
	}
}
