// Stand-in for me.zhanghai.android.fastscroll.Predicate of the AndroidFastScroll library
// (me.zhanghai.android.fastscroll:library, not served by the registry): a test on a value.
package me.zhanghai.android.fastscroll;

public interface Predicate<T> {
    boolean test(T t);
}
