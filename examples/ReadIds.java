/*
 * Prints a few R ids in hex. It then checks that indexing a styleable array with its index
 * constant yields the matching attr id, and throws if it does not.
 */
import com.google.android.gms.measurement.R;

/** Reads a few ids from R as a caller does and prints them in hex. */
public class ReadIds {
    public static void main(String[] args) {
        System.out.printf("R.layout.homescreen = 0x%08x%n", R.layout.homescreen);
        System.out.printf("R.string.AccessDenied = 0x%08x%n", R.string.AccessDenied);
        // MapAttrs_cameraZoom is a position in the MapAttrs array, not an id, so indexing the
        // array yields the attr id itself.
        int attr = R.styleable.MapAttrs[R.styleable.MapAttrs_cameraZoom];
        System.out.printf("R.styleable.MapAttrs[MapAttrs_cameraZoom] = 0x%08x, R.attr.cameraZoom = 0x%08x%n",
                attr, R.attr.cameraZoom);
        if (attr != R.attr.cameraZoom) {
            throw new IllegalStateException("styleable index does not point at its attr");
        }
    }
}
