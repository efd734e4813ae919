/*
 * Stores one saved search: query text, gallery id, an optional alias key and a time. Alias keys 0
 * to 19 index two static tables filled in the static block: labelResIds holds a string resource
 * per key, and folderAliases holds a match string per key. getLabel turns a key into display text
 * through Context.getString and caches it in labelCache, so each key reaches resources only once.
 * Equality and hashing cover all four fields.
 */
package app.gallery.model;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.gallenor.R;

import java.io.File;

import app.gallery.util.TimeProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QueryHistory {

  public final String query;

  public final long gallery;

  //key of an alias in folderAliases and labelResIds, if any
  public Integer queryAlias;

  //timestamp
  public int time;

  public QueryHistory(String query, long gallery, Integer queryAlias,
      int time) {
    Intrinsics.checkNotNullParameter(query, "query");
    this.query = query;
    this.gallery = gallery;
    this.queryAlias = queryAlias;
    this.time = time;
  }

  //constructor with default arguments: bit 4 of mask leaves queryAlias null,
  //bit 8 replaces time by the current time
  public QueryHistory(String query, long gallery, Integer queryAlias, int time, int mask) {
    // Example: mask 12 sets both bits, so queryAlias becomes null and time becomes
    // TimeProvider.now(); mask 0 keeps both arguments.
    this(query, gallery, (mask & 4) != 0 ? null : queryAlias,
        (mask & 8) != 0 ? TimeProvider.now() : time);
  }

  //labels already resolved, by alias key
  public static final SparseArray<String> labelCache = new SparseArray<>();

  public static final class Companion {

    /**
     * key must be one of 0 to 19, because for any other key labelResIds.get returns 0 and
     * getString(0) throws Resources.NotFoundException.
     */
    public final String getLabel(Context context, int key) {
      // The cache is static and shared by every caller, and entries are never removed, so a key
      // keeps the first text resolved for it.
      SparseArray<String> cache = QueryHistory.labelCache;
      String label = cache.get(key);
      if (label != null)
        return label;
      int resId = QueryHistory.labelResIds.get(key);
      label = context.getString(resId);
      Intrinsics.checkNotNullExpressionValue(label, "this");
      // The value is stored only after the lookup, so a failed getString leaves nothing in the
      // cache.
      cache.put(key, label);
      return label;
    }

    public Companion(DefaultConstructorMarker marker) {
    }
  }

  /**
   * Holds getLabel, and the static getLabel below delegates to it.
   */
  public static final Companion Companion;

  public static String getLabel(Context context, int key) {
    return Companion.getLabel(context, key);
  }

  public static final SparseIntArray labelResIds;
  public static final SparseArray<String> folderAliases;

  static {
    Companion = new Companion(null);
    SparseIntArray resIds = new SparseIntArray();
    resIds.put(0, R.string.alias_downloads);
    resIds.put(1, R.string.alias_camera);
    resIds.put(2, R.string.alias_screenshots);
    resIds.put(3, R.string.alias_whatsapp);
    resIds.put(4, R.string.alias_facebook);
    resIds.put(5, R.string.alias_twitter);
    resIds.put(6, R.string.alias_reddit);
    resIds.put(7, R.string.alias_gif);
    resIds.put(8, R.string.alias_dng);
    resIds.put(9, R.string.alias_pef);
    resIds.put(10, R.string.alias_crw);
    resIds.put(11, R.string.alias_arw);
    resIds.put(12, R.string.alias_nef);
    resIds.put(13, R.string.alias_raw);
    resIds.put(14, R.string.alias_pdf);
    resIds.put(15, R.string.alias_doc);
    resIds.put(16, R.string.alias_xls);
    resIds.put(17, R.string.alias_ppt);
    resIds.put(18, R.string.alias_music);
    resIds.put(19, R.string.alias_apps);
    labelResIds = resIds;
    SparseArray<String> aliases = new SparseArray<>();
    // Keys 0 to 6 map to a lowercase name wrapped in the separator, which is "/" on Android; for
    // example, key 1 gives "/camera/".
    String val2 = File.separator;
    aliases.put(0, val2 + "download" + val2);
    aliases.put(1, val2 + "camera" + val2);
    aliases.put(2, val2 + "screenshots" + val2);
    aliases.put(3, val2 + "whatsapp" + val2);
    aliases.put(4, val2 + "facebook" + val2);
    aliases.put(5, val2 + "twitter" + val2);
    aliases.put(6, val2 + "reddit" + val2);
    aliases.put(7, "\u2022gif");
    aliases.put(8, "\u2022dng");
    aliases.put(9, "\u2022pef");
    aliases.put(10, "\u2022crw");
    aliases.put(11, "\u2022arw");
    aliases.put(12, "\u2022nef");
    aliases.put(13, "\u2022raw");
    aliases.put(14, "\u2022pdf");
    aliases.put(15, "\u2022docx");
    aliases.put(16, "\u2022xlsx");
    aliases.put(17, "\u2022pptx");
    aliases.put(18, "\u2022mp3");
    aliases.put(19, "\u2022apk");
    folderAliases = aliases;
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("QueryHistory(query=");
    sb.append(this.query);
    sb.append(", gallery=");
    sb.append(this.gallery);
    sb.append(", queryAlias=");
    sb.append(this.queryAlias);
    sb.append(", time=");
    sb.append(this.time);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Uses the same field order as equals; query cannot be null after the constructor check, and a
   * null alias adds 0.
   */
  @Override public int hashCode() {
    String string = query;
    return (((((string != null ? string.hashCode() : 0) * 31)
        + Long.hashCode(gallery)) * 31) + (queryAlias != null ? queryAlias.hashCode() : 0)) * 31 + time;
  }

  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if ((obj instanceof QueryHistory)) {
        QueryHistory data = (QueryHistory)obj;
        return Intrinsics.areEqual(query, data.query) && gallery == data.gallery
            && Intrinsics.areEqual(queryAlias, data.queryAlias) && time == data.time;
      }
      return false;
    }
    return true;
  }
}
