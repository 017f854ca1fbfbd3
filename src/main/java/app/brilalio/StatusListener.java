/*
 * Callback pair that reports status changes and errors, each with two strings and an int.
 */
package app.brilalio;

public interface StatusListener {

    void onStatusChanged(String status, String msg, int code);

    void onError(String error, String msg, int type);
}
