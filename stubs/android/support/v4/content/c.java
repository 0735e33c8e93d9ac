/*
 * Stand-in for an obfuscated support-library class that no served package holds. It is only the
 * type of InterstitialHelperBase.localBroadcastManager; nothing calls its members, so it has none.
 */
package android.support.v4.content;

public class c {
}
