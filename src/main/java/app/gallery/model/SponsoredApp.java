package app.gallery.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app entry read from a JSON object. equals and hashCode cover every field, link included, so
 * two entries are equal only when all seven match.
 */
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
	 * id, name, icon and package are required: a missing key throws JSONException. extensions and
	 * mimes fall back to an empty list, and link falls back to null.
	 */
	public SponsoredApp(JSONObject app) throws JSONException {
		m0.m.c.h.e(app, "app");
		int id = app.getInt("id");
		List<String> extensions = Companion.readStringList(Companion, app, "extensions");
		List<String> mimes = Companion.readStringList(Companion, app, "mimes");
		String name = app.getString("name");
		m0.m.c.h.d(name, "app.getString(\"name\")");
		String icon = app.getString("icon");
		m0.m.c.h.d(icon, "app.getString(\"icon\")");
		String packageName = app.getString("package");
		m0.m.c.h.d(packageName, "app.getString(\"package\")");
		// A missing key and an explicit JSON null both leave link null.
		String link = app.has("link") && !app.isNull("link") ? app.getString("link") : null;
		m0.m.c.h.e(extensions, "extensions");
		m0.m.c.h.e(mimes, "mimes");
		m0.m.c.h.e(name, "name");
		m0.m.c.h.e(icon, "icon");
		m0.m.c.h.e(packageName, "packageName");
		this.id = id;
		this.extensions = extensions;
		this.mimes = mimes;
		this.name = name;
		this.icon = icon;
		this.packageName = packageName;
		this.link = link;
	}

	public static final class Companion {
		public Companion(m0.m.c.f marker) {
		}

		/**
		 * Returns the array under key as strings. If the key is absent or null, it returns an
		 * empty list. A value that is not an array throws JSONException.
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
						m0.m.c.h.d(string, "json.getString(index)");
						values.add(string);
					}
					list = m0.i.d.r(values);
				} else {
					list = m0.i.f.e_3;
				}
				return list;
			} catch (Throwable th) {
				throw rethrow(th);
			}
		}

		// passes checked exceptions on without declaring them
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof SponsoredApp) {
				SponsoredApp sponsoredApp = (SponsoredApp) obj;
				if (id == sponsoredApp.id && m0.m.c.h.a(extensions, sponsoredApp.extensions) && m0.m.c.h.a(mimes, sponsoredApp.mimes) && m0.m.c.h.a(name, sponsoredApp.name) && m0.m.c.h.a(icon, sponsoredApp.icon) && m0.m.c.h.a(packageName, sponsoredApp.packageName) && m0.m.c.h.a(link, sponsoredApp.link)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the same fields as equals with multiplier 31, so equal entries hash equally.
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
		StringBuilder builder = j.c.b.a.a.s("SponsoredApp(id=");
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
		return j.c.b.a.a.o(builder, link, ")");
	}
}
