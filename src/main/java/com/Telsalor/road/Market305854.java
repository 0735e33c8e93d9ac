/*
 * Opens the store page named by one string resource and logs the opened link to Analytics under
 * the Market category. The link's form depends on which store MarketLinks reports: an amzn-scheme
 * link built from an extracted package name, a link built by MarketLinks itself, or a
 * market-scheme link paired with a web address.
 */
package com.Telsalor.road;

import android.content.Context;
import android.widget.Toast;

public class Market305854 {
    
    public void runIntent(Context context) {
        final Context appContext = context.getApplicationContext();
        String subLink = appContext.getResources().getString(R.string.Market305854_sublink);
        if (MarketLinks.isAmazonStore()) {
            String packageName = MarketLinks.extractPackageName(subLink);
            // An empty package name leaves nothing to link to, so a short toast is shown and
            // nothing is logged.
            if (packageName.length() > 0) {
                String uri = "amzn://apps/" + packageName;
                String webUri = "http://www.amazon.com/gp/mas/dl/" + packageName;
                MarketLinks.openLink(context, uri, webUri);
                Analytics.logEvent("Market", uri, null);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (MarketLinks.isOtherStore()) {
            String uri = MarketLinks.getOtherStoreLink(context, subLink);
            if (uri != null && !uri.equals("")) {
                MarketLinks.openLink(context, uri, uri);
                Analytics.logEvent("Market", uri, null);
            }
        } else {
            String uri = "market://" + subLink;
            String base = "http://play.google.com/store/";
            // In the web address, details? and developer? sub-links get the apps path, dev? gets
            // it over https, and other sub-links keep the plain store base.
            if (subLink.startsWith("details?") || subLink.startsWith("developer?")) {
                base = "http://play.google.com/store/apps/";
            } else if (subLink.startsWith("dev?")) {
                base = "https://play.google.com/store/apps/";
            }
            String webUri = base + subLink;
            MarketLinks.openLink(context, uri, webUri);
            Analytics.logEvent("Market", uri, null);
        }
        
    }
}
