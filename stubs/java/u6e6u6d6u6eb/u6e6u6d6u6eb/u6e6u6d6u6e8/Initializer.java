// Stand-in for an outside start-up library that MainActivity calls first; it is not available,
// and this stand-in does nothing.
package u6e6u6d6u6eb.u6e6u6d6u6eb.u6e6u6d6u6e8;

import android.content.Context;

public class Initializer {
    public static void init(Context context) {
    }
}
