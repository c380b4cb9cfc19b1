/*
 * Runnable that keeps one SkeletonRelativeLayout and calls its b() when run, so that call can be
 * queued like any other task.
 */
package actions;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

// Starts the skeleton's loading state
public final class SkeletonLoadTask implements Runnable {

    private final SkeletonRelativeLayout layout;

    public SkeletonLoadTask(SkeletonRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.b();
    }
}
