// Stand-in for Google Play Billing's BillingClient: no Play Store here, so it answers unpaid.
// The connection succeeds; product and sku queries describe each requested id with a price;
// purchase queries list the purchases in PURCHASES, which starts empty and has no public way to
// be filled; a purchase flow ends with USER_CANCELED and no purchase. Listeners are called on
// the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** The price every product of this store shows. */
    static final String PRICE = "1,99 €";

    /** The purchases this store knows of. Only tests put any here, by reflection. */
    private static final List<Purchase> PURCHASES = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; the library's builder needs it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Always succeeds on the next main-looper turn, whereas the library binds to Google Play and
     * can report setup errors or disconnects.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Answers even if startConnection never ran, unlike the library, which reports
     * SERVICE_DISCONNECTED when not connected.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> found = purchasesOfType(skuType);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.getProductType(), listener);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        // Every requested id gets details at PRICE, while the library returns only products set up
        // for the app in Play.
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, PRICE));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType(), PRICE));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.acknowledge();
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = new BillingResult(code);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (PURCHASES) {
            Iterator<Purchase> it = PURCHASES.iterator();
            while (it.hasNext()) {
                if (it.next().getPurchaseToken().equals(params.getPurchaseToken())) {
                    it.remove();
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = new BillingResult(code);
        mainHandler.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    /** No purchase screen exists here: the flow ends as if the user closed it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The library opens the Play purchase screen and returns OK when it launches; this stub
        // always returns USER_CANCELED.
        BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED);
        if (purchasesUpdatedListener != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    private static List<Purchase> purchasesOfType(String type) {
        List<Purchase> found = new ArrayList<>();
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                if (purchase.getProductType().equals(type)) {
                    found.add(purchase);
                }
            }
        }
        return found;
    }
}
