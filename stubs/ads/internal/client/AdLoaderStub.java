/*
 * Stand-in for Google Mobile Ads SDK internals (not served here), only as far as the unused
 * ads.internal.client files of the app name them.
 */
package ads.internal.client;

public abstract class AdLoaderStub {
    public abstract boolean isServiceAvailable();

    public abstract void onRequest(AdRequestParcel request);

    public abstract void handleRequest(AdRequestParcel request, int pendingIntent);

    public abstract String getIdentifier();

    public abstract String getDescription();
}
