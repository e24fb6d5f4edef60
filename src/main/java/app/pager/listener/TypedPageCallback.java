/*
 * Generic callback reporting an item of type T together with its position.
 */
package app.pager.listener;

public interface TypedPageCallback<T> {
    void onItemChanged(T item, int position);
}
