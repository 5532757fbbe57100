// Stands in for ZXing's MultiFormatWriter (renamed a.l.d.e_2); hands on to the served ZXing core.
package a.l.d;

import a.l.d.j.b;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.Map;

public final class e_2 {
    /** encode(...); contents the format cannot hold end in IllegalArgumentException. */
    public b a(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        try {
            return new b(new MultiFormatWriter().encode(contents, format, width, height, hints));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
