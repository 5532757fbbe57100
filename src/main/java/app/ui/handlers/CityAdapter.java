/*
 * RecyclerView adapter that shows one row per NamedId city from the list it is given. Each row is
 * labelled with the city name and given a click listener built from that city. The list is kept as
 * passed, not copied, and its size is the item count.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NamedId;

import com.velbelia.partyadvisor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CityAdapter extends RecyclerView.Adapter {
    public final ArrayList<NamedId> cities;

    public final class CityViewHolder extends RecyclerView.ViewHolder {
        public CityViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.throwNpe("itemView");
                throw null;
            }
        }
    }

    public CityAdapter(ArrayList<NamedId> arrayList) {
        if (arrayList != null) {
            this.cities = arrayList;
        } else {
            Intrinsics.throwNpe("cities");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
        if (cityViewHolder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        } else if (this.cities.size() > i2) {
            ArrayList<NamedId> arrayList = this.cities;
            Object obj = arrayList.get(i2);
            Intrinsics.checkNotNullExpressionValue(obj, "cities[position]");
            NamedId city = (NamedId) obj;
            // A fresh listener is set on every bind, so a recycled row always points to the city
            // it now shows.
            cityViewHolder.itemView.setOnClickListener(new CityClickListener(city));
            TextView textView = (TextView) cityViewHolder.itemView.findViewById(R.id.city_title);
            textView.setText(city.name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        if (viewGroup != null) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is still passed for layout params.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_city, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "cityCard");
            return new CityViewHolder(inflate);
        }
        Intrinsics.throwNpe("parent");
        throw null;
    }
}
