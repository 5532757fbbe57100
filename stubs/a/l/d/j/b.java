// Stands in for ZXing's BitMatrix (renamed a.l.d.j.b); reads the served one.
package a.l.d.j;

import com.google.zxing.common.BitMatrix;

public final class b {
    public final int d;
    public final int e;
    private final BitMatrix matrix;

    public b(BitMatrix matrix) {
        this.matrix = matrix;
        this.d = matrix.getWidth();
        this.e = matrix.getHeight();
    }

    /** get(x, y). */
    public boolean a(int x, int y) {
        return matrix.get(x, y);
    }
}
