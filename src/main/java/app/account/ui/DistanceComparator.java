/*
 * Orders businesses by straight-line distance from the app's current location, nearest first, for
 * sorting the business list.
 */
package app.account.ui;

import android.location.Location;

import app.model.business.Business;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.Comparator;

public class DistanceComparator implements Comparator {
    public DistanceComparator(DiscoFragment discoFragment){

    }

    @Override
    public int compare(Object object1, Object object2) {
        Business b1 = (Business) object1;
        Business b2 = (Business) object2;
        Location locationA = new Location("");
        locationA.setLatitude(b1.latitude);
        locationA.setLongitude(b1.longitude);
        Location locationB = new Location("");
        locationB.setLatitude(b2.latitude);
        locationB.setLongitude(b2.longitude);

        // With no current location, both distances stay 0 and every pair compares equal, so a
        // stable sort such as Collections.sort keeps the list in its incoming order.
        int distance1 = 0;
        int distance2 = 0;
        if (PartyApplication.currentLocation != null) {
            // distanceTo returns metres as a float and the int cast truncates them, so 120.9 m and
            // 120.2 m both become 120 and compare equal.
            distance1 = (int) PartyApplication.currentLocation.distanceTo(locationA);
            distance2 = (int) PartyApplication.currentLocation.distanceTo(locationB);
        }
        int result = 0;
        if (distance1 < distance2)
            result = -1;
        else if (distance1 > distance2)
            result = 1;

        return result;
    }
}
