/*
 * Models the rows of a mixed list in four kinds (an action, a tag record, a query history entry
 * and a time filter group), each reporting a fixed viewType from 0 to 3. Items sort by
 * compareNatural on their sortKey, except that among history items, entries without an alias come
 * before aliased ones. Each subclass defines equality through its hashCode, which comes from its
 * id or its wrapped object, so the marked, checked and pinned flags never affect equality.
 * RecordItem and GroupItem share the checked and pinned state of SelectableItem.
 */
package app.gallery.model;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class ListItem implements Comparable<ListItem> {

  public boolean marked;

  public ListItem() {
  }

  public ListItem(DefaultConstructorMarker marker) {
  }

  //0
  public static final class ActionItem extends ListItem {

    /**
     * Serves as both the hashCode and the sole identity of the item; labelRes and action are not
     * compared.
     */
    public final int id;

    public final int labelRes;
    public final Function0<Unit> action;

    public ActionItem(int id, int labelRes, Function0<Unit> action) {
      super(null);
      this.id = id;
      this.labelRes = labelRes;
      this.action = action;
    }

    //constructor with default arguments; action is always left null
    public ActionItem(int id, int labelRes, Function0<Unit> action, int mask) {
      super(null);
      this.id = id;
      this.labelRes = labelRes;
      this.action = null;
    }

    @Override
    public String sortKey() {
      return "";
    }

    public int viewType() {
      return 0;
    }

    public boolean equals(Object obj) {
      // When the other side is an ActionItem, its hashCode is its id, so two ActionItems are equal
      // exactly when their ids match.
      return obj instanceof ActionItem && this.id == obj.hashCode();
    }

    public int hashCode() {
      return this.id;
    }

  }

  //1
  public static final class RecordItem extends SelectableItem {

    public final Tag item;

    public RecordItem(Tag item, boolean checked) {
      super();
      Intrinsics.checkNotNullParameter(item, "item");
      this.item = item;
      this.checked = checked;
    }

    @Override public String sortKey() {
      return this.item.name;
    }

    public int viewType() {
      return 1;
    }

    public boolean equals(Object obj) {
      // Two records are equal when their wrapped Tag objects hash the same; checked and pinned are
      // ignored.
      return obj instanceof RecordItem && hashCode() == obj.hashCode();
    }

    public int hashCode() {
      return item.hashCode();
    }
  }

  //2
  public static final class HistoryItem extends ListItem {

    public final QueryHistory query;

    public HistoryItem(QueryHistory item) {
      super(null);
      Intrinsics.checkNotNullParameter(item, "item");
      this.query = item;
    }

    public String sortKey() {
      return this.query.query;
    }

    public int viewType() {
      return 2;
    }

    public boolean equals(Object obj) {
      return obj instanceof HistoryItem && hashCode() == obj.hashCode();
    }

    public int hashCode() {
      return query.hashCode();
    }

    @Override
    public int compareTo(ListItem listItem) {
      ListItem obj = listItem;
      Intrinsics.checkNotNullParameter(obj, "other");
      // Items that are not history entries fall back to the plain sortKey comparison.
      if (!(obj instanceof HistoryItem)) {
        return super.compareTo(listItem);
      }
      QueryHistory query = this.query;
      // Example: if this alias is null and the other alias is 3, the result is -1, and the reverse
      // gives 1; when both or neither have an alias, the query texts decide.
      if (query.queryAlias == null
          && ((HistoryItem)listItem).query.queryAlias != null) {
        return -1;
      }
      if (query.queryAlias != null
          && ((HistoryItem)listItem).query.queryAlias == null) {
        return 1;
      }
      return super.compareTo(listItem);
    }

  }

  //3
  public static final class GroupItem extends SelectableItem {

    public final TimeFilter item;

    public GroupItem(TimeFilter item, boolean checked) {
      super();
      Intrinsics.checkNotNullParameter(item, "item");
      this.item = item;
      this.checked = checked;
    }

    public String sortKey() {
      return "";
    }

    public int viewType() {
      return 3;
    }

    public boolean equals(Object obj) {
      return obj instanceof GroupItem && hashCode() == obj.hashCode();
    }

    public int hashCode() {
      return item.hashCode();
    }
  }

  /**
   * checked and pinned are mutable and stay outside equals and hashCode, so toggling them keeps an
   * item equal to its earlier state.
   */
  public abstract static class SelectableItem extends ListItem {
    public boolean checked;
    public boolean pinned;

    public SelectableItem() {
      super(null);
    }
  }

  public abstract String sortKey();

  @Override
  public int compareTo(ListItem other) {
    Intrinsics.checkNotNullParameter(other, "other");
    // Throws on a null other before comparing the two sort keys.
    return AppUtilsKt.compareNatural(sortKey(), other.sortKey());
  }

  //0 = ActionItem
  //1 = RecordItem
  //2 = HistoryItem (query history)
  //3 = GroupItem
  public abstract int viewType();

  /** [viewType] as a Kotlin property. */
  public final int getViewType() {
    return viewType();
  }

  /**
   * Requires the same runtime class and the same hashCode; each of the four subclasses here
   * replaces it with its own instanceof check.
   */
  public boolean equals(Object obj) {
    return obj != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(this.getClass()),
        Reflection.getOrCreateKotlinClass(obj.getClass())) && this.hashCode() == obj.hashCode();
  }

  public abstract int hashCode();

}
