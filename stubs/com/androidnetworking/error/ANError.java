// Stand-in for Fast Android Networking's ANError under its real name: the core's error a.f.c.a_2
package com.androidnetworking.error;

public class ANError extends a.f.c.a_2 {
    public ANError(a.f.c.a_2 from) {
        super(from.getMessage(), from.getCause());
        d = from.d;
        e = from.e;
        f = from.f;
    }
}
