/*
 * Builds one promotional entry from a JSON object, reading the keys id, title, body, action, link,
 * image and until into immutable fields. A missing key makes getInt or getString throw
 * JSONException, and so does an id or until that getInt cannot turn into an int, so no partly
 * filled instance is created. Equality and hashing compare all seven fields in declaration order.
 */
package app.gallery.model;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteAd {

  public final int id;

  public final String title;

  public final String body;

  public final String action;

  public final String link;

  public final String image;

  public final int until;

  public RemoteAd(JSONObject jsonObject) throws JSONException {
    // Throws for a null argument, with the name ad in the message, before any key is read.
    Intrinsics.checkNotNullParameter(jsonObject, "ad");
    int id = jsonObject.getInt("id");
    String title = jsonObject.getString("title");
    Intrinsics.checkNotNullExpressionValue(title, "ad.getString(\"title\")");
    String body = jsonObject.getString("body");
    Intrinsics.checkNotNullExpressionValue(body, "ad.getString(\"body\")");
    String action = jsonObject.getString("action");
    Intrinsics.checkNotNullExpressionValue(action, "ad.getString(\"action\")");
    String link = jsonObject.getString("link");
    Intrinsics.checkNotNullExpressionValue(link, "ad.getString(\"link\")");
    String image = jsonObject.getString("image");
    Intrinsics.checkNotNullExpressionValue(image, "ad.getString(\"image\")");
    int until = jsonObject.getInt("until");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(body, "body");
    Intrinsics.checkNotNullParameter(action, "action");
    Intrinsics.checkNotNullParameter(link, "link");
    Intrinsics.checkNotNullParameter(image, "image");
    this.id = id;
    this.title = title;
    this.body = body;
    this.action = action;
    this.link = link;
    this.image = image;
    this.until = until;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("RemoteAd(id=");
    sb.append(this.id);
    sb.append(", title=");
    sb.append(this.title);
    sb.append(", body=");
    sb.append(this.body);
    sb.append(", action=");
    sb.append(this.action);
    sb.append(", link=");
    sb.append(this.link);
    sb.append(", image=");
    sb.append(this.image);
    sb.append(", until=");
    sb.append(this.until);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Strings are compared by content through Intrinsics.areEqual, which also treats two nulls as
   * equal, and the two ints are compared by value.
   */
  public boolean equals(Object obj) {
    if (this != obj) {
      if ((obj instanceof RemoteAd)) {
        RemoteAd data = (RemoteAd)obj;
        return id == data.id && Intrinsics.areEqual(title, data.title)
            && Intrinsics.areEqual(body, data.body) && Intrinsics.areEqual(action, data.action)
            && Intrinsics.areEqual(link, data.link) && Intrinsics.areEqual(image, data.image)
            && until == data.until;
      }
      return false;
    }
    return true;
  }

  /**
   * Uses the same field order as equals, with multiplier 31, so equal ads hash equally; int
   * overflow only wraps.
   */
  public int hashCode() {
    int i = id * 31;
    String str = title;
    int j = (((((i + (str != null ? str.hashCode() : 0)) * 31) + (body != null
        ? body.hashCode() : 0)) * 31) + (action != null
        ? action.hashCode() : 0)) * 31;
    return ((((j + (link != null ? link.hashCode() : 0)) * 31) + (image
        != null ? image.hashCode() : 0)) * 31) + until;
  }

}
