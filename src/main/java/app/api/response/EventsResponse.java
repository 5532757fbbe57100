/*
 * Holds the list of named ids that a response carries under its "data" key.
 */
package app.api.response;

import app.model.NamedId;

import a.l.c.b0.a_2;
import a.l.c.b0.c;

import java.util.ArrayList;

public final class EventsResponse {

    @a_2
    @c("data")
    public ArrayList<NamedId> events;
}
