/*
 * Stand-in for Google Mobile Ads SDK internals (not served here), only as far as the unused
 * ads.internal.client files of the app name them.
 */
package ads.internal.client;

public interface CallbackInterface {
}
