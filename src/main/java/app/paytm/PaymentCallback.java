package app.paytm;

/**
 * Marker for the screens that start a Paytm payment through PaytmLauncher (which holds it as its
 * callback). No method is called through it.
 */
public interface PaymentCallback {
}
