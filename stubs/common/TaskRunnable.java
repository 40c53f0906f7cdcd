/*
 * Stand-in for Google Mobile Ads SDK internals (not served here), only as far as the unused
 * ads.internal.client files of the app name them.
 */
package common;

public class TaskRunnable implements Runnable {
    public TaskRunnable(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
