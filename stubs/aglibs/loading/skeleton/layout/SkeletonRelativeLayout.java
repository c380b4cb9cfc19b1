// Stand-in for the skeleton loading widget: a RelativeLayout that shows a grey placeholder while
// it is loading.
package aglibs.loading.skeleton.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SkeletonRelativeLayout extends RelativeLayout {

    public boolean loading;

    public SkeletonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b() {
        loading = true;
        setBackgroundColor(Color.GRAY);
    }

    public void a() {
        loading = false;
        setBackgroundColor(Color.TRANSPARENT);
    }
}
