/*
 * Defines the built-in promotional cards: each has an id, resource ids for header, body, button
 * label and image, a dismissDetail flag and an action that takes one argument. AdListProvider
 * builds the card list on the first read of ads, shuffles it once and keeps it. pickAd indexes
 * into that list cyclically and skips cards whose button is the top or premium label when the
 * caller disallows them. defaultAd appears twice in the list, so it is picked more often than any
 * other card.
 */
package app.gallery.model;

import android.os.Build;

import com.gallenor.GalleNor;
import com.gallenor.R;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.GalleryActionLambda;

public final class LocalAd {

  public final int id;

  //res ids
  public final int header;
  public final int body;
  /**
   * Several cards in the list use 0 here, and the filter in pickAd never matches 0.
   */
  public final int button;
  public final int image;

  public final boolean dismissDetail;
  public final Function1<GalleNor, Unit> action;

  /**
   * LazyKt.lazy runs AdListProvider once, on the first getValue, with synchronized initialization,
   * so the shuffled order then stays fixed for the life of the class.
   */
  public static final Lazy<List<LocalAd>> ads = LazyKt.lazy(AdListProvider.INSTANCE);

  public static final LocalAd pickAd(int pos, boolean allowTop, boolean allowPremium) {
    // Example: with 14 cards, pos 20 maps to index 6; if that card's button is btn_premium and
    // allowPremium is false, the call retries with pos 21, which is index 7, until a card passes.
    LocalAd ad = ads.getValue().get(pos % ads.getValue().size());
    return !allowTop && ad.button == R.string.btn_top || !allowPremium && ad
        .button == R.string.btn_premium ? pickAd(pos + 1, allowTop, allowPremium) : ad;
  }

  public LocalAd(int id, int header, int body, int button,
      int image,
      boolean dismissDetail, Function1<? super GalleNor, Unit> action) {
    Intrinsics.checkNotNullParameter(action, "action");
    this.id = id;
    this.header = header;
    this.body = body;
    this.button = button;
    this.image = image;
    this.dismissDetail = dismissDetail;
    // The cast holds because a function accepting any supertype of GalleNor also accepts a
    // GalleNor.
    this.action = (Function1<GalleNor, Unit>) action;
  }

  /**
   * The provider reads this field, and static initialization sets it right after ads is created;
   * ads builds its list only on the first getValue, which comes after this assignment.
   */
  public static final LocalAd defaultAd
      = new LocalAd(1, R.string.card_new, R.string.cta_colors, R.string.btn_colors,
      R.drawable.ic_color, true, LocalAdClickAction.INSTANCE);

  public static final class AdListProvider extends Lambda<List<LocalAd>> implements Function0<List<LocalAd>> {

    public static final AdListProvider INSTANCE = new AdListProvider();

    public AdListProvider() {
      super(0);
    }

    @Override public List<LocalAd> invoke() {
      // mutableListOf returns a list that accepts the add and shuffle calls below.
      List<LocalAd> ads = CollectionsKt.mutableListOf(new LocalAd(2, R.string.card_folder, R.string.cta_folder,
          R.string.btn_premium, R.drawable.ic_text, true, GalleryActionLambda.openNewFilter), new LocalAd(3, R.string.card_filters, R.string.cta_filters, 0, R.drawable.ic_filter, false, GalleryActionLambda.noopSecond), new LocalAd(
          4, R.string.card_thumbnails, R.string.cta_thumbnails, R.string.action_settings, R.drawable.ic_smile, true, GalleryActionLambda.openSettings), new LocalAd(
          5, R.string.card_size, R.string.cta_size, R.string.action_settings, R.drawable.ic_size, true, GalleryActionLambda.openSettingsAlt), new LocalAd(
          6, R.string.card_invert, R.string.cta_invert, 0, R.drawable.ic_dots, false, GalleryActionLambda.noopThird), new LocalAd(
          7, R.string.card_scan, R.string.cta_scan, 0, R.drawable.ic_label, false, GalleryActionLambda.noopFourth), new LocalAd(
          8, R.string.card_random, R.string.cta_random, 0, R.drawable.ic_random, false, GalleryActionLambda.noopFifth), new LocalAd(
          9, R.string.card_ignore, R.string.cta_ignore, R.string.btn_ignore, R.drawable.ic_ignore, true, GalleryActionLambda.openIgnoredFiles), new LocalAd(
          10, R.string.card_rotation, R.string.cta_rotation, R.string.btn_backup, R.drawable.ic_backup, false, GalleryActionLambda.toggleRotation), new LocalAd(
          11, R.string.card_change_cover, R.string.cta_change_cover, R.string.btn_change_cover, R.drawable.ic_swipe, false, GalleryActionLambda.hidePager), new LocalAd(
          12, R.string.card_new_swipe, R.string.cta_new_swipe, R.string.btn_thumbnails, R.drawable.ic_size, false, GalleryActionLambda.showPager));
      // Two entries of the same instance give it 2 of 13 positions below API 26 and 2 of 14 from
      // API 26.
      ads.add(defaultAd);
      ads.add(defaultAd);
      // Only this card uses btn_top, so allowTop changes what pickAd returns only on API 26 and
      // up.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ads.add(new LocalAd(13, R.string.card_new_shortcut, R.string.cta_new_shortcut,
            R.string.btn_top, R.drawable.ic_home, false, GalleryActionLambda.noopFirst));
      }
      // Shuffles with the default random source, so the order differs between processes but not
      // between calls within one.
      Collections.shuffle(ads);
      return ads;
    }
  }

  public static final class LocalAdClickAction extends Lambda<Unit> implements Function1<GalleNor, Unit> {

    public static final LocalAdClickAction INSTANCE = new LocalAdClickAction();

    public LocalAdClickAction() {
      super(1);
    }

    /**
     * Serves as the action of defaultAd and calls checkBilling on its argument with the tag
     * "local_ad".
     */
    @Override public Unit invoke(GalleNor galleNor) {
      GalleNor state = galleNor;
      Intrinsics.checkNotNullParameter(state, "it");
      state.checkBilling("local_ad");
      return Unit.INSTANCE;
    }
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("LocalAd(id=");
    sb.append(this.id);
    sb.append(", header=");
    sb.append(this.header);
    sb.append(", body=");
    sb.append(this.body);
    sb.append(", button=");
    sb.append(this.button);
    sb.append(", image=");
    sb.append(this.image);
    sb.append(", dismissDetail=");
    sb.append(this.dismissDetail);
    sb.append(", action=");
    sb.append(this.action);
    sb.append(")");
    return sb.toString();
  }

  @Override public int hashCode() {
    int num = ((((((((id * 31) + header) * 31) + body) * 31) + button) * 31) + image) * 31;
    boolean local = dismissDetail;
    int ret = (num + (local ? 1 : 0)) * 31 + (action != null ? action.hashCode() : 0);
    return ret;
  }

  /**
   * action is compared through Intrinsics.areEqual; the two defaultAd entries are one instance, so
   * they are equal.
   */
  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if ((obj instanceof LocalAd)) {
        LocalAd data = (LocalAd)obj;
        return id == data.id && header == data.header && body == data.body
            && button == data.button && image == data.image
            && dismissDetail == data.dismissDetail && Intrinsics.areEqual(action, data.action);
      }
      return false;
    }
    return true;
  }
}
