/*
 * Empty subclass whose generic supertype records ArrayList<Event> as the full type argument.
 */
package app.network;

import app.event.model.Event;

import java.util.ArrayList;

public final class ActivityListToken extends a.l.c.d0.a_2<ArrayList<Event>> {
}
