/*
 * Represents a named tag with an optional id. Ordering uses AppUtilsKt.compareNatural on names
 * only, while equals and hashCode use both id and name. Two tags with the same name and different
 * ids therefore compare as 0 yet are not equal.
 */
package app.gallery.model;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Tag implements Comparable {
	/**
	 * Mutable and nullable; changing it after the tag is stored in a hash-based collection changes
	 * its hashCode.
	 */
	public Long id;
	public final String name;

	public Tag(Long id, String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		this.id = id;
		this.name = name;
	}

	@Override
	public int compareTo(Object obj) {
		Tag other = (Tag) obj;
		Intrinsics.checkNotNullParameter(other, "other");
		return AppUtilsKt.compareNatural(this.name, other.name);
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof Tag) {
				Tag tag = (Tag) obj;
				if (Intrinsics.areEqual(this.id, tag.id) && Intrinsics.areEqual(this.name, tag.name)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		Long id = this.id;
		int i = 0;
		int hashCode = (id != null ? id.hashCode() : 0) * 31;
		String name = this.name;
		if (name != null) {
			i = name.hashCode();
		}
		return hashCode + i;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("Tag(id=");
		builder.append(this.id);
		builder.append(", name=");
		return builder.append(this.name).append(")").toString();
	}
}
