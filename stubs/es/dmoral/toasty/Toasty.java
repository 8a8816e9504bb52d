// Stand-in for the Toasty library, not served here: success and error show a plain Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    /**
     * Unstyled Toast here; Toasty styles success green and error red.
     */
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return success(context, message, duration, withIcon);
    }

}
