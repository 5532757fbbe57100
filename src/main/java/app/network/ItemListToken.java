/*
 * Empty subclass whose generic supertype records ArrayList<PartyWithTicket> as the full type
 * argument.
 */
package app.network;

import app.model.PartyWithTicket;

import java.util.ArrayList;

public final class ItemListToken extends a.l.c.d0.a_2<ArrayList<PartyWithTicket>> {
}
