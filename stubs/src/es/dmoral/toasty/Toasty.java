// Stand-in for the Toasty library, which no registry here serves: a plain Toast, no styling.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty
{
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon)
    {
        // Ignores withIcon; real Toasty styles a success toast.
        return Toast.makeText(context, message, duration);
    }
}
