package c;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

// Starts the skeleton's loading state
public final class a_2 implements Runnable {

    private final SkeletonRelativeLayout layout;

    public a_2(SkeletonRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.b();
    }
}
