/*
 * Maps each list item to a registered delegate and forwards every RecyclerView callback to it.
 * register and registerType fill types; getItemViewType looks up the item's class in types and
 * returns an index into it. onCreateViewHolder, binding, recycling and the attach callbacks turn
 * that view type back into a delegate through delegateOf. getCurrentList is the one source of
 * items for counting, typing and binding, so a subclass that overrides it changes all of them.
 */
package com.lanlatix.weparty.commonui.recycleview.adapter.multitype;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewDelegate;
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MutableTypes;
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.OneToManyBuilder;
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.OneToManyFlow;
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.Type;
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * RecyclerView adapter whose item types are registered delegates: each item is shown by the
 * delegate registered for its class (an exact class first, else the first registered supertype).
 * Setting the items does not notify; callers notify as they need.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 until setItems runs.
     */
    @NonNull
    private List<?> items = Collections.emptyList();

    @NonNull
    private final Types types = new MutableTypes(0, new ArrayList<>());

    @NonNull
    @SuppressWarnings("unchecked")
    public List<Object> getItems() {
        // Reads through getCurrentList, so an override there also changes what callers get here.
        return getCurrentList();
    }

    public void setItems(@NonNull List<Object> items) {
        // Keeps the caller's list itself; later edits to it show up in counts and binds, and the
        // adapter sends no notify for them.
        this.items = items;
    }

    /**
     * The list the adapter shows; a subclass that keeps its own list returns it here.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public List<Object> getCurrentList() {
        return (List<Object>) items;
    }

    /**
     * One-to-one: items of clazz are shown by delegate. A registration for the same class made
     * before is replaced.
     */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewDelegate<T, ?> delegate) {
        // Removing first makes a second register for the same class replace the delegate rather
        // than add a second entry for it.
        unregisterType(clazz);
        // The linker always returns 0, so this type's view type is its own index in types.
        registerType(new Type<T>(clazz, delegate, (position, item) -> 0));
    }

    public <T> void register(@NonNull KClass<? extends T> clazz, @NonNull ItemViewDelegate<T, ?> delegate) {
        // A Kotlin class reference is turned into its Java class and takes the same path.
        register(JvmClassMappingKt.getJavaClass(clazz), delegate);
    }

    /**
     * One-to-many: register(clazz).to(delegates...).withClassLinker { position, item -> ... }.
     */
    @NonNull
    public <T> OneToManyFlow<T> register(@NonNull Class<T> clazz) {
        // Returns a builder bound to this adapter and clazz; the delegates and the linker are
        // supplied through it.
        return new OneToManyBuilder<>(this, clazz);
    }

    @NonNull
    public <T> OneToManyFlow<T> register(@NonNull KClass<T> clazz) {
        return register(JvmClassMappingKt.getJavaClass(clazz));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerType(@NonNull Type<?> type) {
        // The delegate is handed this adapter before it enters types.
        type.getDelegate().setAdapter(this);
        types.register((Type) type);
    }

    public boolean unregisterType(@NonNull Class<?> clazz) {
        return types.unregister(clazz);
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object item = getCurrentList().get(position);
        int index = types.indexOf(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("No delegate registered for " + item.getClass().getName());
        }
        Type<Object> type = types.getType(index);
        // The view type is the found index plus the linker's offset: with the class at index 2 and
        // a linker returning 1, the item gets view type 3, which delegateOf reads back as
        // types.getType(3). An item whose class has no registration throws above, before any
        // holder is made.
        return index + type.getLinker().index(position, item);
    }

    @Override
    public long getItemId(int position) {
        Object item = getCurrentList().get(position);
        // The id comes from the item's own delegate, found by working out its view type again.
        return delegateOf(getItemViewType(position)).getItemId(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegateOf(viewType).onCreateViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A bind without payloads goes through the payload form with an empty list, so delegates
        // have one bind entry point.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object item = getCurrentList().get(position);
        // The delegate is chosen from the holder's view type, fixed when the holder was created,
        // and not worked out again from the item.
        delegateOf(holder.getItemViewType()).onBindViewHolder(holder, item, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        delegateOf(holder.getItemViewType()).onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return delegateOf(holder.getItemViewType()).onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegateOf(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegateOf(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }

    @SuppressWarnings("unchecked")
    private ItemViewDelegate<Object, RecyclerView.ViewHolder> delegateOf(int viewType) {
        Type<Object> type = types.getType(viewType);
        return (ItemViewDelegate<Object, RecyclerView.ViewHolder>) type.getDelegate();
    }
}
