/*
 * Observer that copies each non-null value it receives, cast to EventFilters, into
 * PartyApplication.filters; null values leave the stored filters as they are.
 */
package app.session.observer;

import app.event.model.EventFilters;

import com.velbelia.partyadvisor.utils.PartyApplication;

import androidx.lifecycle.Observer;

// Keeps the latest event filters in the application-wide state.
public final class PartyInfoObserver<T> implements Observer {
  public static final PartyInfoObserver INSTANCE = new PartyInfoObserver<>();

  @Override
  public void onChanged(Object it) {
    if (it != null) {
      PartyApplication.filters = (EventFilters) it;
    }
  }
}
