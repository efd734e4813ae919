/*
 * Builds an immutable description of an app from one JSON object and gives it value semantics. The
 * constructor reads id, name, icon and package as required keys, so a missing one throws
 * JSONException. The optional extensions and mimes arrays are read through
 * Companion.readStringList, and link is optional as well. equals, hashCode and toString all cover
 * the same seven fields.
 */
package app.gallery.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SponsoredApp {
	public static final Companion Companion = new Companion(null);
	public final String icon;
	public final int id;
	public final List<String> extensions;
	public final String link;
	public final List<String> mimes;
	public final String name;
	public final String packageName;

	/**
	 * Every value is read before any field is assigned, so a failing key stops construction before
	 * the object is filled in.
	 */
	public SponsoredApp(JSONObject app) throws JSONException {
		Intrinsics.checkNotNullParameter(app, "app");
		int id = app.getInt("id");
		List<String> extensions = Companion.readStringList(Companion, app, "extensions");
		List<String> mimes = Companion.readStringList(Companion, app, "mimes");
		String name = app.getString("name");
		Intrinsics.checkNotNullExpressionValue(name, "app.getString(\"name\")");
		String icon = app.getString("icon");
		Intrinsics.checkNotNullExpressionValue(icon, "app.getString(\"icon\")");
		String packageName = app.getString("package");
		Intrinsics.checkNotNullExpressionValue(packageName, "app.getString(\"package\")");
		// A missing link key and an explicit JSON null both store null; for example, {"link":
		// null} gives link == null.
		String link = app.has("link") && !app.isNull("link") ? app.getString("link") : null;
		Intrinsics.checkNotNullParameter(extensions, "extensions");
		Intrinsics.checkNotNullParameter(mimes, "mimes");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(icon, "icon");
		Intrinsics.checkNotNullParameter(packageName, "packageName");
		this.id = id;
		this.extensions = extensions;
		this.mimes = mimes;
		this.name = name;
		this.icon = icon;
		this.packageName = packageName;
		this.link = link;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		/**
		 * A missing or null key gives an empty list; otherwise each element is read with getString
		 * into a new list, so ["jpg","png"] becomes [jpg, png]. A value that is not an array, or a
		 * bad element, surfaces its JSONException through rethrow.
		 */
		public static final List readStringList(Companion companion, JSONObject json, String key) {
			try {
				List list;
				if (json.has(key) && !json.isNull(key)) {
					JSONArray jsonArray = json.getJSONArray(key);
					ArrayList<String> values = new ArrayList<>();
					int length = jsonArray.length();
					for (int i = 0; i < length; i++) {
						String string = jsonArray.getString(i);
						Intrinsics.checkNotNullExpressionValue(string, "json.getString(index)");
						values.add(string);
					}
					list = CollectionsKt.toList(values);
				} else {
					list = CollectionsKt.emptyList();
				}
				return list;
			} catch (Throwable th) {
				throw rethrow(th);
			}
		}

		// passes checked exceptions on without declaring them
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast to T is erased at run time, so the original throwable is thrown unchanged;
			// the RuntimeException return type only lets callers write throw rethrow(th).
			throw (T) thrown;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof SponsoredApp) {
				SponsoredApp sponsoredApp = (SponsoredApp) obj;
				// Lists compare element by element, so two apps parsed from the same JSON are
				// equal even though each holds its own list.
				if (id == sponsoredApp.id && Intrinsics.areEqual(extensions, sponsoredApp.extensions) && Intrinsics.areEqual(mimes, sponsoredApp.mimes) && Intrinsics.areEqual(name, sponsoredApp.name) && Intrinsics.areEqual(icon, sponsoredApp.icon) && Intrinsics.areEqual(packageName, sponsoredApp.packageName) && Intrinsics.areEqual(link, sponsoredApp.link)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the usual 31-multiplier chain over the seven fields in the same order as equals,
		// with a null field adding 0; with id 1 and every other field adding 0, the result is 31^6
		// = 887503681.
		int hash = (this.id * 31);
		List<String> extensions = this.extensions;
		int i = 0;
		int hashCode = (hash + (extensions != null ? extensions.hashCode() : 0)) * 31;
		List<String> mimes = this.mimes;
		int hashCode2 = (hashCode + (mimes != null ? mimes.hashCode() : 0)) * 31;
		String name = this.name;
		int hashCode3 = (hashCode2 + (name != null ? name.hashCode() : 0)) * 31;
		String icon = this.icon;
		int hashCode4 = (hashCode3 + (icon != null ? icon.hashCode() : 0)) * 31;
		String packageName = this.packageName;
		int hashCode5 = (hashCode4 + (packageName != null ? packageName.hashCode() : 0)) * 31;
		String link = this.link;
		if (link != null) {
			i = link.hashCode();
		}
		return hashCode5 + i;
	}

	@Override
	public String toString() {
		// Produces text such as SponsoredApp(id=1, extensions=[jpg], mimes=[], ..., link=null),
		// with lists printed by their own toString.
		StringBuilder builder = new StringBuilder().append("SponsoredApp(id=");
		builder.append(id);
		builder.append(", extensions=");
		builder.append(extensions);
		builder.append(", mimes=");
		builder.append(mimes);
		builder.append(", name=");
		builder.append(name);
		builder.append(", icon=");
		builder.append(icon);
		builder.append(", packageName=");
		builder.append(packageName);
		builder.append(", link=");
		return builder.append(link).append(")").toString();
	}
}
