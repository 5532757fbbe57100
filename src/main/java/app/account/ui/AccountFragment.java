/*
 * Fills the profile page of the home pager from two models and wires its two header icons. The
 * layout is inflated through data binding, and a HomeProfileViewModel scoped to this fragment
 * feeds the name and avatar. The settings and edit icons each start their own activity. The
 * bookings list reads the one shared BookingsViewModel held by PartyApplication: the fragment
 * observes it, then asks it to fetch, and each result replaces the ticket adapter's rows.
 */
package app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.BookingsResponse;
import app.booking.BookingsViewModel;
import app.booking.TicketAdapter;
import app.databinding.HomeProfileBinding;
import app.viewmodel.HomeProfileViewModelFactory;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.ModifyProfileActivity;
import com.velbelia.partyadvisor.activities.SettingsActivity;
import com.velbelia.partyadvisor.fragments.HomeProfileViewModel;
import com.velbelia.partyadvisor.utils.PartyApplication;

/**
 * Profile page of the home pager: name and avatar from the profile, the user's bookings, and the
 * settings and edit icons.
 */
public class AccountFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.home_profile_fragment, container, false);
        // The factory gets the context, and the model is kept per fragment. It outlives a rebuilt
        // view, so its init load of the profile runs once per fragment rather than once per view.
        HomeProfileViewModel viewModel = ViewModelProviders.of(this, new HomeProfileViewModelFactory(getContext()))
                .get(HomeProfileViewModel.class);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, the LiveData name and avatar used in the layout's expressions
        // would never update the bound views.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        View view = binding.getRoot();

        view.findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });
        view.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ModifyProfileActivity.class));
            }
        });

        RecyclerView bookingList = view.findViewById(R.id.bookings);
        bookingList.setLayoutManager(new LinearLayoutManager(getContext()));
        final TicketAdapter ticketAdapter = new TicketAdapter();
        bookingList.setAdapter(ticketAdapter);
        // This is one static instance shared across the application, so a result it already holds
        // is shown as soon as the observer attaches.
        BookingsViewModel bookingsViewModel = PartyApplication.bookingsViewModel;
        // Observing with the view's lifecycle drops the observer when the view is destroyed, so a
        // rebuilt view doesn't stack a second one on the shared model.
        bookingsViewModel.bookings.observe(getViewLifecycleOwner(), new Observer<BookingsResponse>() {
            @Override
            public void onChanged(BookingsResponse response) {
                // Each response replaces the whole list: a response with two bookings followed by
                // one with three leaves three rows, not five.
                ticketAdapter.bookings.clear();
                ticketAdapter.bookings.addAll(response.bookings);
                ticketAdapter.notifyDataSetChanged();
            }
        });
        // A fetch runs on every view creation, so the list is refreshed each time the page is
        // built again.
        bookingsViewModel.fetchBookings();
        return view;
    }
}
