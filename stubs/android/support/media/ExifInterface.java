// Stand-in for the support library's ExifInterface (com.android.support is not served here), which
// Picasso reads a file's orientation with: it hands on to androidx's ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
