/*
 * Empty subclass whose generic supertype records ArrayList<PartyInfo> as the full type argument.
 */
package app.network;

import app.model.PartyInfo;

import java.util.ArrayList;

public final class UserListToken extends a.l.c.d0.a_2<ArrayList<PartyInfo>> {
}
