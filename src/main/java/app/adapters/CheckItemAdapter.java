/*
 * Shows FilterOption entries in a list view, drawing each one through the check_item data-binding
 * layout. Every option it holds gets its adapter field pointed back at this adapter, both in the
 * constructor and in replaceItems. The count, the ids and the bound items all come from the items
 * list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search.filter.FilterOption;
import app.databinding.SelectableItemBinding;

import com.velbelia.partyadvisor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CheckItemAdapter extends ArrayAdapter<FilterOption> {
    public final List<FilterOption> items;

    public CheckItemAdapter(Context context, List<FilterOption> items) {
        super(context, 0, items);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        if (items == null) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            throw null;
        }

        this.items = items;
        for (FilterOption filterOption : this.items) {
            filterOption.adapter = this;
        }
    }

    public final void replaceItems(List<FilterOption> items) {
        // A null list is ignored and the current options stay shown.
        if (items == null) return;

        // clear and addAll change the list passed to super, the same object held in items, so
        // getCount and getView see the new contents; addAll receives a copy of the argument.
        clear();
        for (FilterOption item : items) {
            item.adapter = this;
        }
        addAll(CollectionsKt.toList(items));
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }

        SelectableItemBinding binding = null;
        if (convertView != null) {
            // Reuses the binding of a recycled row; a view without one falls through to a fresh
            // inflate.
            binding = DataBindingUtil.getBinding(convertView);
        }
        if (binding == null) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.check_item, parent, false);
            ViewDataBinding inflatedBinding = DataBindingUtil.bind(inflate);
            if (inflatedBinding == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            binding = (SelectableItemBinding) inflatedBinding;
        }
        binding.setItem(items.get(position));
        View root = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        return root;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a row slot rather than a particular option.
        return (long) position;
    }
}
